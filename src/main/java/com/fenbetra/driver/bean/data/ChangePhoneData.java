/*
 * Extends PushOrderBean with a long changeId and a message string, each a public field with a
 * getter and setter.
 */
package com.fenbetra.driver.bean.data;

import com.fenbetra.driver.bean.PushOrderBean;

public class ChangePhoneData extends PushOrderBean {

    public long changeId;
    public String msg;

    public long getChangeId() {
        return changeId;
    }

    public void setChangeId(long changeId) {
        this.changeId = changeId;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
