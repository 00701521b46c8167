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

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
