/*
 * Holds a WeChat user's nickname and headimgurl, both Strings, read through getters only.
 */
package com.fenbetra.driver.activity.minibus.activity.data;

import java.io.Serializable;

/**
 * 微信用户信息
 */
public class WXUserInfoData implements Serializable {

    public String nickname;
    public String headimgurl;

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
