/*
 * Carries one order as a serializable bean: a long id, a code, a product name, type and status
 * ints, two location strings shangChe and xiaChe, a count ccrNum, a description, a time string,
 * the isOnLooting and cityId ints, and an estimated amount. Each field is public and paired with a
 * getter and setter that only read or assign it, with no validation. Nulls and any int value
 * therefore pass through unchanged.
 */
package com.fenbetra.driver.bean.data;

import java.io.Serializable;

/**
 * 订单信息类
 */
public class SFOrderData implements Serializable {

    /**
     * A long, unlike the int ids in the other beans here, so values above Integer.MAX_VALUE fit.
     * Narrowing it into an int would drop the high bits.
     */
    public long id;
    public String code;
    public String productName;
    public int type;
    public int status;
    public String shangChe;
    public String xiaChe;
    public int ccrNum;
    public String des;
    /**
     * The time is kept as text; no parsing or format check happens here.
     */
    public String jieSongTimeStr;
    public int isOnLooting;
    public int cityId;
    /**
     * The estimate is a String, so it is stored exactly as received and must be parsed before any
     * arithmetic.
     */
    public String estimateMoney;

    public String getEstimateMoney() {
        return estimateMoney;
    }

    public void setEstimateMoney(String estimateMoney) {
        this.estimateMoney = estimateMoney;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public int getCcrNum() {
        return ccrNum;
    }

    public void setCcrNum(int ccrNum) {
        this.ccrNum = ccrNum;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getJieSongTimeStr() {
        return jieSongTimeStr;
    }

    public void setJieSongTimeStr(String jieSongTimeStr) {
        this.jieSongTimeStr = jieSongTimeStr;
    }

    public int getIsOnLooting() {
        return isOnLooting;
    }

    public void setIsOnLooting(int isOnLooting) {
        this.isOnLooting = isOnLooting;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }
}
