/*
 * Wraps one ccrPhone list of strings; the setter keeps the caller's list and the getter returns
 * it, so edits show through both.
 */
package com.fenbetra.driver.bean.data;

import java.io.Serializable;
import java.util.List;

public class SFValidCodeData implements Serializable{
    public List<String> ccrPhone;

    public List<String> getCcrPhone() {
        return ccrPhone;
    }

    public void setCcrPhone(List<String> ccrPhone) {
        this.ccrPhone = ccrPhone;
    }
}
