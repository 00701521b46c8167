/*
 * Holds one order summary as a flat mutable object. Its field names are a subset of ZcOrderBean's,
 * but it has no coordinate fields, no phone fields and no jieSuTime, jiuWeiTime or kaiShiTime.
 * Each getter returns its field and each setter stores the value unchanged, with no validation;
 * unset strings read null and unset numbers read 0. All fields are primitives or strings, so an
 * instance can go through Java serialization with nothing else to check.
 */
package com.fenbetra.driver.bean.data;

import java.io.Serializable;

public class SFTodoOrderData implements Serializable{
    public int autoSendOrder;
    public int ccrNum;
    public int cityId;
    public String code;
    /**
     * estimateMoney is a String here but a double in ZcOrderBean; parsing it with
     * Double.parseDouble throws NullPointerException when it is null and NumberFormatException on
     * non-numeric text.
     */
    public String estimateMoney;
    /**
     * id is the only long field; every other numeric field is an int.
     */
    public long id;
    public String insertTime;
    /**
     * The flag-style fields are ints, not booleans, and nothing restricts them to 0 and 1.
     */
    public int isAfterPay;
    public int isAllot;
    public int isAutoLoot;
    public int isModify;
    /**
     * jieDanTime, jieSongTime and insertTime stay raw strings; comparing them directly is lexical,
     * not chronological.
     */
    public String jieDanTime;
    public String jieSongTime;
    public int msgRemind;
    public int origin;
    public String productName;
    public String shangChe;
    public int siJiId;
    public int status;
    public int type;
    public int urgent;
    public String xiaChe;

    public int getAutoSendOrder() {
        return autoSendOrder;
    }

    public int getCcrNum() {
        return ccrNum;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCode() {
        return code;
    }

    public String getEstimateMoney() {
        return estimateMoney;
    }

    public long getId() {
        return id;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public int getIsAfterPay() {
        return isAfterPay;
    }

    public int getIsAllot() {
        return isAllot;
    }

    public int getIsAutoLoot() {
        return isAutoLoot;
    }

    public int getIsModify() {
        return isModify;
    }

    public String getJieDanTime() {
        return jieDanTime;
    }

    public String getJieSongTime() {
        return jieSongTime;
    }

    public int getMsgRemind() {
        return msgRemind;
    }

    public int getOrigin() {
        return origin;
    }

    public String getProductName() {
        return productName;
    }

    public String getShangChe() {
        return shangChe;
    }

    public int getSiJiId() {
        return siJiId;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public int getUrgent() {
        return urgent;
    }

    public String getXiaChe() {
        return xiaChe;
    }

    public void setAutoSendOrder(int autoSendOrder) {
        this.autoSendOrder = autoSendOrder;
    }

    public void setCcrNum(int ccrNum) {
        this.ccrNum = ccrNum;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Stores the text as given, with no numeric check, so a malformed amount only shows up when it
     * is parsed.
     */
    public void setEstimateMoney(String estimateMoney) {
        this.estimateMoney = estimateMoney;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public void setIsAfterPay(int isAfterPay) {
        this.isAfterPay = isAfterPay;
    }

    public void setIsAllot(int isAllot) {
        this.isAllot = isAllot;
    }

    public void setIsAutoLoot(int isAutoLoot) {
        this.isAutoLoot = isAutoLoot;
    }

    public void setIsModify(int isModify) {
        this.isModify = isModify;
    }

    public void setJieDanTime(String jieDanTime) {
        this.jieDanTime = jieDanTime;
    }

    public void setJieSongTime(String jieSongTime) {
        this.jieSongTime = jieSongTime;
    }

    public void setMsgRemind(int msgRemind) {
        this.msgRemind = msgRemind;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setShangChe(String shangChe) {
        this.shangChe = shangChe;
    }

    public void setSiJiId(int siJiId) {
        this.siJiId = siJiId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrgent(int urgent) {
        this.urgent = urgent;
    }

    public void setXiaChe(String xiaChe) {
        this.xiaChe = xiaChe;
    }
}
