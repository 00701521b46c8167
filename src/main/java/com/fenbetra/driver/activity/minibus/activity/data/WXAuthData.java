/*
 * Holds the access token and openid from WeChat authorisation, both Strings, read through getters
 * only.
 */
package com.fenbetra.driver.activity.minibus.activity.data;

import java.io.Serializable;

/**
 * 微信授权令牌
 */
public class WXAuthData implements Serializable {

    public String access_token;
    public String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
