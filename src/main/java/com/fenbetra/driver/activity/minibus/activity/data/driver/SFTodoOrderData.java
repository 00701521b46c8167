/*
 * Holds one order as a flat set of public fields with matching getters and setters, and supports
 * Java serialization. It repeats many field names from SFShiftDetailData.OrderBean and adds
 * pricing, counts and several int flags. It links to a shift only through the shiftId string, and
 * it declares no nested types.
 */
package com.fenbetra.driver.activity.minibus.activity.data.driver;

import java.io.Serializable;

/**
 * 待出行数据实体
 */

public class SFTodoOrderData implements Serializable{

    /**
     * Every int field here defaults to 0 and no setter limits its range, so 0 is indistinguishable
     * from an unset value.
     */
    public int status;
    public int isAfterPay;
    public String jieSongTime;
    public String code;
    /**
     * shiftId is a String, so matching it against ShiftBean.shiftId needs equals rather than ==.
     */
    public String shiftId;
    public int isAllot;
    /**
     * id is a long, so OrderBean.id, an int, widens into it without a cast. The reverse direction
     * keeps only the low 32 bits.
     */
    public long id;
    /**
     * estimateMoney is an int while pricePassenger is a double, so the two cannot hold the same
     * fractional amount. Casting 12.5 into estimateMoney keeps 12.
     */
    public int estimateMoney;
    public int isMotorway;
    public String shangChe;
    public String xiaChe;
    public int origin;
    /**
     * insertTime and jieSongTime are Strings. Nothing here parses them, so any format check or
     * time comparison falls to the caller.
     */
    public String insertTime;
    /**
     * Sums of pricePassenger values carry double rounding, for example 0.1 + 0.2 gives
     * 0.30000000000000004, so round before display.
     */
    public double pricePassenger;
    public String transitNames;
    public int ccrNum;
    public int siJiId;
    public int privateOrder;
    public int cityId;
    public int msgRemind;
    public int autoSendOrder;
    /**
     * ticketCount and ccrNum are separate ints, and neither setter adjusts the other.
     */
    public int ticketCount;
    public int type;
    public int usualType;
    public int isModify;
    public int urgent;
    /**
     * productName is null until set, like every other String field here.
     */
    public String productName;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsAfterPay() {
        return isAfterPay;
    }

    public void setIsAfterPay(int isAfterPay) {
        this.isAfterPay = isAfterPay;
    }

    public String getJieSongTime() {
        return jieSongTime;
    }

    public void setJieSongTime(String jieSongTime) {
        this.jieSongTime = jieSongTime;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getShiftId() {
        return shiftId;
    }

    public void setShiftId(String shiftId) {
        this.shiftId = shiftId;
    }

    public int getIsAllot() {
        return isAllot;
    }

    public void setIsAllot(int isAllot) {
        this.isAllot = isAllot;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getEstimateMoney() {
        return estimateMoney;
    }

    public void setEstimateMoney(int estimateMoney) {
        this.estimateMoney = estimateMoney;
    }

    public int getIsMotorway() {
        return isMotorway;
    }

    public void setIsMotorway(int isMotorway) {
        this.isMotorway = isMotorway;
    }

    public String getShangChe() {
        return shangChe;
    }

    public void setShangChe(String shangChe) {
        this.shangChe = shangChe;
    }

    public String getXiaChe() {
        return xiaChe;
    }

    public void setXiaChe(String xiaChe) {
        this.xiaChe = xiaChe;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public double getPricePassenger() {
        return pricePassenger;
    }

    public void setPricePassenger(double pricePassenger) {
        this.pricePassenger = pricePassenger;
    }

    public String getTransitNames() {
        return transitNames;
    }

    public void setTransitNames(String transitNames) {
        this.transitNames = transitNames;
    }

    public int getCcrNum() {
        return ccrNum;
    }

    public void setCcrNum(int ccrNum) {
        this.ccrNum = ccrNum;
    }

    public int getSiJiId() {
        return siJiId;
    }

    public void setSiJiId(int siJiId) {
        this.siJiId = siJiId;
    }

    public int getPrivateOrder() {
        return privateOrder;
    }

    public void setPrivateOrder(int privateOrder) {
        this.privateOrder = privateOrder;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getMsgRemind() {
        return msgRemind;
    }

    public void setMsgRemind(int msgRemind) {
        this.msgRemind = msgRemind;
    }

    public int getAutoSendOrder() {
        return autoSendOrder;
    }

    public void setAutoSendOrder(int autoSendOrder) {
        this.autoSendOrder = autoSendOrder;
    }

    public int getTicketCount() {
        return ticketCount;
    }

    public void setTicketCount(int ticketCount) {
        this.ticketCount = ticketCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUsualType() {
        return usualType;
    }

    public void setUsualType(int usualType) {
        this.usualType = usualType;
    }

    public int getIsModify() {
        return isModify;
    }

    public void setIsModify(int isModify) {
        this.isModify = isModify;
    }

    public int getUrgent() {
        return urgent;
    }

    public void setUrgent(int urgent) {
        this.urgent = urgent;
    }
}
