// Stand-in for the Baidu IM SDK (not served): the SDK's resource ids the chat page names; the SDK's layout and strings are not served, so these ids name no resource in this app.
package com.baidu.navisdk.embed;

public final class R {

    public static final class layout {
        public static final int nsdk_im_chat_view_layout = 0x7f7b0001;
    }

    public static final class id {
        public static final int bd_im_chat_main_input = 0x7f7c0001;
        public static final int bd_im_chat_main_content = 0x7f7c0002;
        public static final int bd_im_chat_title = 0x7f7c0003;
        public static final int bd_im_chat_statement = 0x7f7c0004;
        public static final int bd_im_title_bar = 0x7f7c0005;
        public static final int bd_im_chat_main_error_content = 0x7f7c0006;
        public static final int bd_im_chat_main_retry_content = 0x7f7c0007;
        public static final int bd_im_chat_main_retry_button = 0x7f7c0008;
    }

    public static final class string {
        public static final int bd_im_read_error = 0x7f7d0001;
        public static final int bd_im_zhida_login_error = 0x7f7d0002;
        public static final int bd_im_ugc_chat_title = 0x7f7d0003;
    }
}
