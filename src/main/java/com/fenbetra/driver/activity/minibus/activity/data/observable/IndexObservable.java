/*
 * Serializable pair of int counters, flag and countMsg, both starting at 0. Setting either one
 * notifies nothing, so any holder must read the values again to see a change.
 */
package com.fenbetra.driver.activity.minibus.activity.data.observable;

import java.io.Serializable;

public class IndexObservable implements Serializable {

    public int flag = 0;
    public int countMsg = 0;

    public int getCountMsg() {
        return countMsg;
    }

    public void setCountMsg(int countMsg) {
        this.countMsg = countMsg;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
