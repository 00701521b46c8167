/*
 * Serializable holder for three double amounts, each with a plain getter and setter.
 */
package com.fenbetra.driver.activity.minibus.activity.data.passenger;

import java.io.Serializable;

public class BalanceData implements Serializable{

    /**
     * zsMoney : 0
     * totalMoney : 0
     * money : 0
     */

    public double zsMoney;
    /**
     * totalMoney is stored, not computed. Nothing here keeps it equal to zsMoney plus money, so a
     * caller that needs them to agree must set all three consistently.
     */
    public double totalMoney;
    public double money;

    public double getZsMoney() {
        return zsMoney;
    }

    public void setZsMoney(double zsMoney) {
        this.zsMoney = zsMoney;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
