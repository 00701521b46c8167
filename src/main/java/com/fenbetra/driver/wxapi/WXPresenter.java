/*
 * Wraps two WeChat-style web calls: exchanging an authorization code for an access token, and
 * fetching user info with that token. Both calls go through ApiClient. Each request builds a
 * parameter map, names a response class for ApiClient to produce, and forwards the outcome to a
 * single ResultCallback. That callback receives the typed data object on success or the
 * SerializableParams on failure, so callers must check the type before they use it.
 */
package com.fenbetra.driver.wxapi;

import android.content.Context;

import com.fenbetra.driver.activity.minibus.activity.data.WXAuthData;
import com.fenbetra.driver.activity.minibus.activity.data.WXUserInfoData;

import java.util.HashMap;
import java.util.Map;

import app.env.EnvManager;
import app.net.ApiClient;
import app.net.SerializableParams;

import app.base.BasePresenter;

import callback.ResultCallback;

public class WXPresenter extends BasePresenter {
    public Context context;
    /**
     * Field initializers run in order when each instance is built, so the two URLs below are
     * derived from this value. A base URL B gives B/sns/oauth2/access_token and B/sns/userinfo.
     */
    public String baseUrl = EnvManager.getInstance().getEnvConfig().getBaseUrl() + "/sns";
    public String accessTokenUrl = baseUrl + "/oauth2/access_token";
    public String userInfoUrl = baseUrl + "/userinfo";

    public WXPresenter(Context context) {
        this.context = context;
    }


    public void requestAccessToken(String code, final ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appid", "");
        params.put("secret", "");
        params.put("code", code);
        params.put("grant_type", "authorization_code");
        // This request is tagged 1, while the user info request uses 2.
        ApiClient.getInstance().getWithCallback(1, accessTokenUrl, params, WXAuthData.class, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(int type, SerializableParams retParams) {
                WXAuthData data = (WXAuthData) retParams.getTypedTag();
                callback.onResult(data);
            }

            @Override
            public void onFailure(int type, SerializableParams retParam) {
                // The failure payload goes through the same onResult as success, so the callback
                // receives a SerializableParams object here instead of WXAuthData.
                callback.onResult(retParam);
            }
        });

    }

    public void requestUserInfo(String token, String openId, final ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", token);
        params.put("openid", openId);
        // The response is mapped to WXUserInfoData, and failures again reach the callback as a
        // SerializableParams object.
        ApiClient.getInstance().getWithCallback(2, userInfoUrl, params, WXUserInfoData.class, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(int type, SerializableParams retParams) {
                WXUserInfoData data = (WXUserInfoData) retParams.getTypedTag();
                callback.onResult(data);
            }

            @Override
            public void onFailure(int type, SerializableParams retParam) {
                callback.onResult(retParam);
            }
        });
    }
}
