/*
 * Carries a single float rating for an order evaluation, which reads 0 until a caller sets it.
 */
package com.fenbetra.driver.bean.data;

import java.io.Serializable;

/**
 * @Description 评价单数据包装
 */
 @SuppressWarnings("serial")
public class OrderSucRateData implements Serializable {

     public float rate = 0; // 评价星数

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

}
