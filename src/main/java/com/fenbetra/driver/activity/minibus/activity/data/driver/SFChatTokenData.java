/*
 * Holds one chat token String, exposed through getToken only.
 */
package com.fenbetra.driver.activity.minibus.activity.data.driver;

import java.io.Serializable;

/**
 * 聊天 token（缓存于 KeyValueStore）
 */
public class SFChatTokenData implements Serializable {

    public String token;

    public String getToken() {
        return token;
    }
}
