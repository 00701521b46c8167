/*
 * Carries one bill entry as a serializable bean: a date string, the flag-like ints hasBill,
 * hasNext and hasPrev, an id, a money amount, a position, an order count and a bill type. Each has
 * a getter and setter that only read or assign the public field.
 */
package com.fenbetra.driver.bean.data;

import java.io.Serializable;

/**
 * 司机账单信息类
 */
public class SFOrderBillData implements Serializable {
    public String dateStr;
    /**
     * These three are ints rather than booleans, and no setter restricts them, so any int value is
     * stored as given.
     */
    public int hasBill;
    public int hasNext;
    public int hasPrev;
    public int sijiId;
    /**
     * Held as an int, so the amount has no fractional part here, and the class attaches no unit to
     * it.
     */
    public int sijiSrMoney;
    public int position;
    public int orderNum;
    public int billType;

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public int getHasBill() {
        return hasBill;
    }

    public void setHasBill(int hasBill) {
        this.hasBill = hasBill;
    }

    public int getHasNext() {
        return hasNext;
    }

    public void setHasNext(int hasNext) {
        this.hasNext = hasNext;
    }

    public int getHasPrev() {
        return hasPrev;
    }

    public void setHasPrev(int hasPrev) {
        this.hasPrev = hasPrev;
    }

    public int getSijiId() {
        return sijiId;
    }

    public void setSijiId(int sijiId) {
        this.sijiId = sijiId;
    }

    public int getSijiSrMoney() {
        return sijiSrMoney;
    }

    public void setSijiSrMoney(int sijiSrMoney) {
        this.sijiSrMoney = sijiSrMoney;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getBillType() {
        return billType;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }
}
