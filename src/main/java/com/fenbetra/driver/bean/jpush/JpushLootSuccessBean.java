/*
 * Mutable, Serializable holder for a loot-success record: a long order id and code, int type and
 * flag values, names, a phone, times and a price, all public with pass-through accessors. No
 * serialVersionUID is declared, so the JVM derives one from the class structure, and adding or
 * removing a field makes forms serialized earlier fail to load.
 */
package com.fenbetra.driver.bean.jpush;

import java.io.Serializable;

/**
 * 抢单成功信息
 */
public class JpushLootSuccessBean implements Serializable {
    /**
     * id : 1
     * code : code111
     * origin : 1
     * type : 1
     * entOrder : 0
     * isAutoLoot : 0
     * shangCheTime : null
     * ccrName : null
     * ccrPhone : null
     * sendOrderPrice : 888
     * orderMileageType : 0
     */

    public long id;
    public String code;
    public int origin;
    public int type;
    public int entOrder;
    public String jieSongTime;
    /**
     * An int flag, 0 in the sample; a value that was never set also reads 0.
     */
    public int isAutoLoot;
    public String shangChe;
    /**
     * The sample shows this and ccrName and ccrPhone as null; String fields here stay null when
     * unset, so callers must check before use.
     */
    public String shangCheTime;
    public String xiaChe;
    public String ccrName;
    public String ccrPhone;
    /**
     * The sample value 888 is numeric, but the field is a String, so any sum or comparison needs
     * the caller to parse it first.
     */
    public String sendOrderPrice;
    public int orderMileageType;

    public String getCcrName() {
        return ccrName;
    }

    public String getCcrPhone() {
        return ccrPhone;
    }

    public String getCode() {
        return code;
    }

    public int getEntOrder() {
        return entOrder;
    }

    public long getId() {
        return id;
    }

    public int getIsAutoLoot() {
        return isAutoLoot;
    }

    public String getJieSongTime() {
        return jieSongTime;
    }

    public int getOrderMileageType() {
        return orderMileageType;
    }

    public int getOrigin() {
        return origin;
    }

    public String getSendOrderPrice() {
        return sendOrderPrice;
    }

    public String getShangChe() {
        return shangChe;
    }

    public String getShangCheTime() {
        return shangCheTime;
    }

    public int getType() {
        return type;
    }

    public String getXiaChe() {
        return xiaChe;
    }

    public void setCcrName(String ccrName) {
        this.ccrName = ccrName;
    }

    public void setCcrPhone(String ccrPhone) {
        this.ccrPhone = ccrPhone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEntOrder(int entOrder) {
        this.entOrder = entOrder;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsAutoLoot(int isAutoLoot) {
        this.isAutoLoot = isAutoLoot;
    }

    public void setJieSongTime(String jieSongTime) {
        this.jieSongTime = jieSongTime;
    }

    public void setOrderMileageType(int orderMileageType) {
        this.orderMileageType = orderMileageType;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public void setSendOrderPrice(String sendOrderPrice) {
        this.sendOrderPrice = sendOrderPrice;
    }

    public void setShangChe(String shangChe) {
        this.shangChe = shangChe;
    }

    public void setShangCheTime(String shangCheTime) {
        this.shangCheTime = shangCheTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setXiaChe(String xiaChe) {
        this.xiaChe = xiaChe;
    }
}
