/*
 * Holds the fields read from a notification push: its title and the voice flag.
 */
package com.fenbetra.driver.bean.jpush;

import java.io.Serializable;

/**
 * 通知类推送：isPlayVoice 为 1 时播报 title
 */
public class JpushNotifyBean implements Serializable {

    public String title;
    public int isPlayVoice;

    public String getTitle() {
        return title;
    }

    public int getIsPlayVoice() {
        return isPlayVoice;
    }
}
