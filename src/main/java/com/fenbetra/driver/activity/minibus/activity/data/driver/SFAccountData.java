/*
 * Carries two account amounts for a driver as doubles in public fields with plain accessors;
 * neither value is computed from the other, and no relation between them is checked.
 */
package com.fenbetra.driver.activity.minibus.activity.data.driver;

import java.io.Serializable;

/**
 * 司机-账户
 */
public class SFAccountData implements Serializable {

    public double ktxAmount;
    public double totalAmount;

    public double getKtxAmount() {
        return ktxAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setKtxAmount(double ktxAmount) {
        this.ktxAmount = ktxAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }
}
