/*
 * Serializable holder pairing an int type and long orderId with a payload kept as a plain Object.
 */
package com.fenbetra.driver.bean.jpush;

import java.io.Serializable;

public class JpushMessageBean implements Serializable {

    /**
     * type : 0
     * orderId : 1
     * data : {}
     */

    public int type;
    public long orderId;
    public int isOrderDriver;
    public Object data;

    public int getIsOrderDriver() {
        return isOrderDriver;
    }

    public void setIsOrderDriver(int isOrderDriver) {
        this.isOrderDriver = isOrderDriver;
    }

    /**
     * Because of erasure the cast is unchecked, so a wrong T fails with ClassCastException where
     * the caller assigns the result, not inside this method.
     */
    public <T> T getData() {
        return (T)data;
    }

    public long getOrderId() {
        return orderId;
    }

    public int getType() {
        return type;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
