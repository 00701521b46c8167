/*
 * Checks network availability and saved credentials before a login flow starts, and reports each
 * outcome to the current LoginListener. The listener does the actual work in onContextReady.
 */
package app.helper;

import android.content.Context;
import android.text.TextUtils;

import app.listener.LoginListener;
import app.util.AppUtils;

import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.bean.LoginUser;
import com.fenbetra.driver.bean.data.UserData;

/**
 * 检查网络和保存的登录信息，再回调 LoginListener
 */
public class AutoLoginHelper {

    /**
     * Must be non-null before start or autoLogin is called; attach replaces it for later calls.
     */
    public LoginListener listener;

    public AutoLoginHelper(LoginListener listener) {
        this.listener = listener;
    }

    public void attach(LoginListener listener) {
        this.listener = listener;
    }

    /**
     * 有网络时回调 onContextReady，否则 onNetworkError
     */
    public void start(Context context) {
        if (!AppUtils.isNetworkAvailable(context)) {
            listener.onNetworkError();
            return;
        }
        listener.onContextReady(context);
    }

    /**
     * 丢弃旧会话后重新开始，下一次请求取得新会话
     */
    public void authenticate(Context context) {
        // The token is cleared before the network check, so it stays cleared even when
        // onNetworkError is reported.
        ShareCarDriverApplication.getInstance().setAuthToken("");
        start(context);
    }

    /**
     * 用保存的账号重新登录：没有保存的用户名和令牌时回调 onHttpError(0)
     */
    public void autoLogin(Context context) {
        LoginUser user = UserData.getLoginInfo(context);
        if (user == null || TextUtils.isEmpty(user.getUsername()) || TextUtils.isEmpty(user.getAcessToken())) {
            // Status 0 marks missing saved credentials, which keeps it apart from the -1 that
            // LoginListener uses for no network.
            listener.onHttpError(0);
            return;
        }
        start(context);
    }
}
