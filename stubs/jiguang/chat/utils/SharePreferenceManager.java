// Stand-in for the JChat preferences helper (not served): the chat settings file is named here; nothing reads the chat settings in this build.
package jiguang.chat.utils;

import android.content.Context;

public class SharePreferenceManager {

    public static void init(Context context, String name) {
    }
}
