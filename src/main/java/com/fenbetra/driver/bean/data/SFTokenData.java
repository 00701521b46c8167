/*
 * Carries an int status, a tip string and an int type with plain accessors; nothing maps the ints
 * to meanings, and unset values read 0 or null.
 */
package com.fenbetra.driver.bean.data;

import java.io.Serializable;

public class SFTokenData implements Serializable{
    public int status;
    public String tip;
    public int type;

    public int getStatus() {
        return status;
    }

    public String getTip() {
        return tip;
    }

    public int getType() {
        return type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setType(int type) {
        this.type = type;
    }
}
