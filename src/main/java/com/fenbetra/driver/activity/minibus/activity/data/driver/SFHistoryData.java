/*
 * Holds one history record as a flat set of public fields, each with a getter and a setter, and no
 * other behaviour. It implements Serializable, so a record can be written with Java serialization.
 * Times are kept as strings, positions as separate latitude and longitude doubles, and flags as
 * ints, all without parsing or checks. Unset numbers therefore read as 0 and unset strings as
 * null.
 */
package com.fenbetra.driver.activity.minibus.activity.data.driver;

import java.io.Serializable;

public class SFHistoryData implements Serializable{

    /**
     * The two amounts use different types: estimateMoney is an int and pricePassenger is a double.
     * Converting between them is left to callers.
     */
    public int estimateMoney;
    /**
     * Time values are raw strings; comparing two of them with String methods orders them by
     * characters, which matches time order only if every value uses the same fixed-width format.
     */
    public String jieSuTime;
    public int urgent;
    public double jieSuLat;
    public String insertTime;
    public String jiuWeiTime;
    public String xiaChe;
    /**
     * isMotorway, isModify, isAfterPay, isAllot, urgent and the other flag-like fields are ints
     * rather than booleans, and nothing here restricts them to 0 or 1.
     */
    public int isMotorway;
    public double pricePassenger;
    public double jiuWeiLat;
    public String code;
    public String shangChe;
    public int ccrNum;
    public String transitNames;
    /**
     * An int with no constants defined here, so any value is stored and its meaning rests with the
     * code that reads it.
     */
    public int status;
    public double jieSuLng;
    public String jieSongTime;
    public int autoSendOrder;
    public int type;
    /**
     * The only long id here, while siJiId and cityId are ints, so an id above 2147483647 fits but
     * would wrap if narrowed to int.
     */
    public long id;
    public int cityId;
    /**
     * transmitId0 and transmitId1 are two separate fields, not an array, and each is set and read
     * on its own.
     */
    public String transmitId0;
    public String productName;
    public double jiuWeiLng;
    public int siJiId;
    /**
     * A String, unlike the int ids beside it, so it can hold non-numeric values and is null when
     * unset.
     */
    public String shiftId;
    public int isModify;
    public int isAfterPay;
    public int ticketCount;
    public int origin;
    public String kaiShiTime;
    public int isAllot;
    public String transmitId1;
    public int msgRemind;

    /**
     * Getters return the stored values directly; string getters return null for fields never set.
     */
    public int getEstimateMoney() {
        return estimateMoney;
    }

    public String getJieSuTime() {
        return jieSuTime;
    }

    public int getUrgent() {
        return urgent;
    }

    public double getJieSuLat() {
        return jieSuLat;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public String getJiuWeiTime() {
        return jiuWeiTime;
    }

    public String getXiaChe() {
        return xiaChe;
    }

    public int getIsMotorway() {
        return isMotorway;
    }

    public double getPricePassenger() {
        return pricePassenger;
    }

    public double getJiuWeiLat() {
        return jiuWeiLat;
    }

    public String getCode() {
        return code;
    }

    public String getShangChe() {
        return shangChe;
    }

    public int getCcrNum() {
        return ccrNum;
    }

    public String getTransitNames() {
        return transitNames;
    }

    public int getStatus() {
        return status;
    }

    public double getJieSuLng() {
        return jieSuLng;
    }

    public String getJieSongTime() {
        return jieSongTime;
    }

    public int getAutoSendOrder() {
        return autoSendOrder;
    }

    public int getType() {
        return type;
    }

    public long getId() {
        return id;
    }

    public int getCityId() {
        return cityId;
    }

    public String getTransmitId0() {
        return transmitId0;
    }

    public String getProductName() {
        return productName;
    }

    public double getJiuWeiLng() {
        return jiuWeiLng;
    }

    public int getSiJiId() {
        return siJiId;
    }

    public String getShiftId() {
        return shiftId;
    }

    public int getIsModify() {
        return isModify;
    }

    public int getIsAfterPay() {
        return isAfterPay;
    }

    public int getTicketCount() {
        return ticketCount;
    }

    public int getOrigin() {
        return origin;
    }

    public String getKaiShiTime() {
        return kaiShiTime;
    }

    public int getIsAllot() {
        return isAllot;
    }

    public String getTransmitId1() {
        return transmitId1;
    }

    public int getMsgRemind() {
        return msgRemind;
    }

    /**
     * Setters assign without checks, so a value set here is what every later getter and direct
     * field read sees.
     */
    public void setEstimateMoney(int estimateMoney) {
        this.estimateMoney = estimateMoney;
    }

    public void setJieSuTime(String jieSuTime) {
        this.jieSuTime = jieSuTime;
    }

    public void setUrgent(int urgent) {
        this.urgent = urgent;
    }

    public void setJieSuLat(double jieSuLat) {
        this.jieSuLat = jieSuLat;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public void setJiuWeiTime(String jiuWeiTime) {
        this.jiuWeiTime = jiuWeiTime;
    }

    public void setXiaChe(String xiaChe) {
        this.xiaChe = xiaChe;
    }

    public void setIsMotorway(int isMotorway) {
        this.isMotorway = isMotorway;
    }

    public void setPricePassenger(double pricePassenger) {
        this.pricePassenger = pricePassenger;
    }

    public void setJiuWeiLat(double jiuWeiLat) {
        this.jiuWeiLat = jiuWeiLat;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setShangChe(String shangChe) {
        this.shangChe = shangChe;
    }

    public void setCcrNum(int ccrNum) {
        this.ccrNum = ccrNum;
    }

    public void setTransitNames(String transitNames) {
        this.transitNames = transitNames;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setJieSuLng(double jieSuLng) {
        this.jieSuLng = jieSuLng;
    }

    public void setJieSongTime(String jieSongTime) {
        this.jieSongTime = jieSongTime;
    }

    public void setAutoSendOrder(int autoSendOrder) {
        this.autoSendOrder = autoSendOrder;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Takes a long, so an int argument widens with no loss.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setTransmitId0(String transmitId0) {
        this.transmitId0 = transmitId0;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setJiuWeiLng(double jiuWeiLng) {
        this.jiuWeiLng = jiuWeiLng;
    }

    public void setSiJiId(int siJiId) {
        this.siJiId = siJiId;
    }

    public void setShiftId(String shiftId) {
        this.shiftId = shiftId;
    }

    public void setIsModify(int isModify) {
        this.isModify = isModify;
    }

    public void setIsAfterPay(int isAfterPay) {
        this.isAfterPay = isAfterPay;
    }

    public void setTicketCount(int ticketCount) {
        this.ticketCount = ticketCount;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public void setKaiShiTime(String kaiShiTime) {
        this.kaiShiTime = kaiShiTime;
    }

    public void setIsAllot(int isAllot) {
        this.isAllot = isAllot;
    }

    public void setTransmitId1(String transmitId1) {
        this.transmitId1 = transmitId1;
    }

    public void setMsgRemind(int msgRemind) {
        this.msgRemind = msgRemind;
    }
}
