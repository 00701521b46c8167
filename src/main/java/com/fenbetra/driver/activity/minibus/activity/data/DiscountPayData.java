/*
 * Holds the amount after discount as a double, read through getDiscountAmt.
 */
package com.fenbetra.driver.activity.minibus.activity.data;

import java.io.Serializable;

/**
 * 优惠后的支付金额
 */
public class DiscountPayData implements Serializable {

    public double discountAmt;

    public double getDiscountAmt() {
        return discountAmt;
    }
}
