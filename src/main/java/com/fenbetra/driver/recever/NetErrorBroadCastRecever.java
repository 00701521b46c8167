/*
 * Handles the app's network-error broadcasts. An auth error shows a toast and logs the driver out.
 * A token error requests a new token from the login-config endpoint; it stores the token when the
 * status is 1 and logs out otherwise or if the request fails. The other three actions are matched
 * but do nothing. authHandling guards the logout path, and lastRefreshTime enforces a 3-second
 * refresh window.
 */
package com.fenbetra.driver.recever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.bean.data.TokenData;

import java.util.HashMap;
import java.util.Map;

import app.config2.ServerUrls;

import app.net.ApiClient;
import app.net.SerializableParams;

public class NetErrorBroadCastRecever extends BroadcastReceiver {

    public static final String NET_ERROR_ACTION = "com.fenbetra.driver.recever.NetErrorBroadCastRecever.netErrorAction";

    public static final String AUTH_ERROR_ACTION = "com.fenbetra.driver.recever.NetErrorBroadCastRecever.authErrorAction";

    public static final String DATA_ERROR_ACTION = "com.fenbetra.driver.recever.NetErrorBroadCastRecever.dataErrorAction";

    public static final String NETERROR_500_ACTION = "com.fenbetra.driver.recever.NetErrorBroadCastRecever.NETERROR_500";

    public static final String TOKEN_ERROR_ACTION = "com.fenbetra.driver.recever.NetErrorBroadCastRecever.TOKEN_ERROR_ACTION";

    public boolean authHandling = false;

    /**
     * Epoch milliseconds of the last refresh attempt; zero means no attempt yet.
     */
    public long lastRefreshTime = 0;

    /**
     * token无效后请求刷新token
     */
    private void refreshToken(final Context context) {
        // A request within 3000 ms of the previous attempt is skipped, so a second token error
        // 2500 ms after the first is dropped while one at 3001 ms proceeds. The time is stamped
        // before the request is sent, so even a failing call blocks repeats for the window.
        if (lastRefreshTime > 0 && System.currentTimeMillis() - lastRefreshTime <= 3000) {
            return;
        }
        lastRefreshTime = System.currentTimeMillis();

        Map<String, Object> param = new HashMap<>();
        param.put("appId", "YOUR_APP_ID");
        param.put("appKey", "YOUR_APP_KEY");
        param.put("version", ShareCarDriverApplication.getInstance().getVersionName());
        param.put("terminal", "0");

        ApiClient.getInstance().post(ServerUrls.LOGIN_CONFIG_URL, param, TokenData.class, new ApiClient.ResponseCallback() {

            @Override
            public void onSuccess(int flag, SerializableParams response) {
                TokenData tokenData=(TokenData) response.getTypedTag();
                // A null response or any status other than 1 counts as a failed refresh and ends
                // the session.
                if (tokenData!=null&&tokenData.getStatus() == 1){
                    ShareCarDriverApplication.getInstance().setSafeToken(tokenData.getData().getToken());
                }else {
                    ShareCarDriverApplication.logout(context);
                }
            }

            @Override
            public void onFailure(int flag, SerializableParams response) {
                ShareCarDriverApplication.logout(context);
            }

        });
    }

    /**
     * 处理认证错误
     */
    private void handleAuthError(final Context context) {
        if (authHandling) {
            return;
        }
        authHandling = true;
        Toast.makeText(context, "网络不给力，请重新登录", Toast.LENGTH_LONG).show();
        ShareCarDriverApplication.logout(context);
        authHandling = false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The action is dereferenced directly, so every intent delivered here must carry one.
        if (action.equals(NET_ERROR_ACTION)) {
        } else if (action.equals(AUTH_ERROR_ACTION)) {
            handleAuthError(context);
        } else if (action.equals(DATA_ERROR_ACTION)) {
        } else if (action.equals(NETERROR_500_ACTION)) {
        } else if (action.equals(TOKEN_ERROR_ACTION)) {
            refreshToken(context);
        }
    }
}
