/*
 * Carries one order record as a Serializable bean of seventeen String fields. Each field is public
 * and also has a getter and setter that copy the value with no checks or conversion. Because every
 * field is text, any numeric use of id, cityId or ccrNum requires parsing by the reader. The bean
 * itself never derives one field from another.
 */
package com.fenbetra.driver.activity.minibus.activity.data;

import java.io.Serializable;

public class TicketDateilOrder implements Serializable{

    public String id;
    public String cityId;
    public String type;
    public String code;
    public String insertTime;
    /**
     * status, isModify, autoSendOrder and urgent have no fixed set of accepted values here. A
     * setter stores any text unchanged, including null or an empty string.
     */
    public String status;
    public String isModify;
    public String origin;
    public String des;
    public String shangChe;
    public String xiaChe;
    public String jieSongTime;
    public String siJiId;
    /**
     * Stored as a String rather than an int, so Integer.parseInt on it throws
     * NumberFormatException when the value is null, empty or not a number. When unset it is null,
     * not 0.
     */
    public String ccrNum;
    public String transitNames;
    public String autoSendOrder;
    public String urgent;

    public String getAutoSendOrder() {
        return autoSendOrder;
    }

    public String getCcrNum() {
        return ccrNum;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCode() {
        return code;
    }

    public String getDes() {
        return des;
    }

    public String getId() {
        return id;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public String getIsModify() {
        return isModify;
    }

    public String getJieSongTime() {
        return jieSongTime;
    }

    public String getOrigin() {
        return origin;
    }

    public String getShangChe() {
        return shangChe;
    }

    public String getSiJiId() {
        return siJiId;
    }

    public String getStatus() {
        return status;
    }

    public String getTransitNames() {
        return transitNames;
    }

    public String getType() {
        return type;
    }

    public String getUrgent() {
        return urgent;
    }

    public String getXiaChe() {
        return xiaChe;
    }

    public void setAutoSendOrder(String autoSendOrder) {
        this.autoSendOrder = autoSendOrder;
    }

    public void setCcrNum(String ccrNum) {
        this.ccrNum = ccrNum;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public void setIsModify(String isModify) {
        this.isModify = isModify;
    }

    public void setJieSongTime(String jieSongTime) {
        this.jieSongTime = jieSongTime;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setShangChe(String shangChe) {
        this.shangChe = shangChe;
    }

    public void setSiJiId(String siJiId) {
        this.siJiId = siJiId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTransitNames(String transitNames) {
        this.transitNames = transitNames;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrgent(String urgent) {
        this.urgent = urgent;
    }

    public void setXiaChe(String xiaChe) {
        this.xiaChe = xiaChe;
    }
}
