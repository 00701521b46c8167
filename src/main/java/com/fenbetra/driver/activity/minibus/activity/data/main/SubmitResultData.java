/*
 * Serializable result of a submit call, holding an int status, a message, a price as text and an
 * int order id, all with plain accessors.
 */
package com.fenbetra.driver.activity.minibus.activity.data.main;

import java.io.Serializable;

/***
 * 提交线路，并给出状态和运费金额
 */

public class SubmitResultData implements Serializable {

    /**
     * status : 1
     * msg : 下单成功
     * needPrice : 144.00
     */

    public int status;
    public String msg;
    /**
     * Kept as a String, so a value such as 144.00 keeps its two decimals for display. Arithmetic
     * needs parsing first, and Double.parseDouble throws NumberFormatException on non-numeric
     * text.
     */
    public String needPrice;
    public int orderId;

    public int getOrderId() {

        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getNeedPrice() {
        return needPrice;
    }

    public void setNeedPrice(String needPrice) {
        this.needPrice = needPrice;
    }
}
