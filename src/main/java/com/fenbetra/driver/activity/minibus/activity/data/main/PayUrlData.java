/*
 * Serializable holder for one public string, singUrl, readable directly or through its plain
 * getter and setter.
 */
package com.fenbetra.driver.activity.minibus.activity.data.main;

import java.io.Serializable;

public class PayUrlData implements Serializable{


    /**
     * singUrl
     */

    public String singUrl;

    public String getSingUrl() {
        return singUrl;
    }

    public void setSingUrl(String singUrl) {
        this.singUrl = singUrl;
    }
}
