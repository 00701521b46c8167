// Stand-in for the Baidu IM SDK (not served): there is no account service, so nobody is signed in and sign-in is refused; answers come on the main looper.
package com.baidu.navisdk.framework;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.navisdk.framework.interfaces.account.AccountInfoListener;
import com.baidu.navisdk.framework.interfaces.account.AccountLoginListener;

public class NavFrameworkBridge {

    private static final int ERROR_NO_ACCOUNT_SERVICE = -1;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static boolean isLogin() {
        return false;
    }

    public static void login(final AccountLoginListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onLoginError(ERROR_NO_ACCOUNT_SERVICE, "无账号服务，未登录");
            }
        });
    }

    /** Not signed in: the name, picture and nickname are empty. */
    public static void requestAccountInfo(final AccountInfoListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onAccountInfoRsp("", "", "");
            }
        });
    }

    /** The framework's own pages are not part of the stand-in, so nothing opens. */
    public static void openPage(int page, Bundle arguments) {
    }
}
