// Stand-in for the Baidu IM SDK (not served): there is no IM service, so the user is never signed in; sign-in and entering fail, leaving succeeds; answers come on the main looper.
package com.baidu.navisdk.im;

import android.os.Handler;
import android.os.Looper;

import com.baidu.android.imsdk.account.ILoginListener;
import com.baidu.android.imsdk.chatmessage.IChatRoomEnterListener;
import com.baidu.android.imsdk.chatmessage.IChatRoomExitListener;

public class ChatRoomProxy {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static boolean isLogin() {
        return false;
    }

    public static void login(final ILoginListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onLoginFailed(IChatRoomEnterListener.ERROR_NOT_LOGIN);
            }
        });
    }

    /** No IM user key without a sign-in. */
    public static long getMyUk() {
        return -1;
    }

    public static void enterChatRoom(final long roomId, final IChatRoomEnterListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onEnterRoom(roomId, IChatRoomEnterListener.ERROR_NOT_LOGIN);
            }
        });
    }

    public static void exitChatRoom(final long roomId, final IChatRoomExitListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onExitRoom(roomId);
            }
        });
    }
}
