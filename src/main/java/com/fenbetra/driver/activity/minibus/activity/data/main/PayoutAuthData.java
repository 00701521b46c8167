/*
 * Serializable holder for a single public string, infoStr; the getter and setter only read or
 * write it, with no checks.
 */
package com.fenbetra.driver.activity.minibus.activity.data.main;

import java.io.Serializable;

/**
 * 提现授权
 */

public class PayoutAuthData implements Serializable{

    public String infoStr;

    public String getInfoStr() {
        return infoStr;
    }

    public void setInfoStr(String infoStr) {
        this.infoStr = infoStr;
    }
}
