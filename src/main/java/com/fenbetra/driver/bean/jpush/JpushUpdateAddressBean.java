/*
 * Mutable, Serializable record of an address change on an order: origin and order id as ints,
 * current pickup and drop-off values, and a parallel set of *_new drop-off values, with every
 * coordinate held as a String. Only plain accessors exist, so comparing old with new values or
 * parsing coordinates is left to the callers.
 */
package com.fenbetra.driver.bean.jpush;

import java.io.Serializable;

public class JpushUpdateAddressBean implements Serializable {
    /**
     * origin : 2
     * orderId : 4305
     */

    public int origin;
    /**
     * An int, unlike the long orderId in the other beans of this package, so it holds at most
     * 2147483647.
     */
    public int orderId;
    public String shangCheAddress;
    /**
     * Coordinates are Strings here but doubles in JpushNewMessageReminderBean, so moving values
     * between the two needs parsing, and an unset value is null, not 0.0.
     */
    public String shangCheLng;
    public String shangCheLat;
    public String xiaCheLat;
    public String xiaCheLng;
    public String shangChe;
    public String xiaChe;
    /**
     * The _new fields cover only the drop-off side (address, longitude, latitude and xiaChe); no
     * pickup field has a _new counterpart.
     */
    public String xiaCheAddress_new;
    public String xiaCheLng_new;
    public String xiaCheLat_new;
    public String xiaCheAddress;
    public String xiaChe_new;

    public int getOrderId() {
        return orderId;
    }

    public int getOrigin() {
        return origin;
    }

    public String getShangChe() {
        return shangChe;
    }

    public String getShangCheAddress() {
        return shangCheAddress;
    }

    public String getShangCheLat() {
        return shangCheLat;
    }

    public String getShangCheLng() {
        return shangCheLng;
    }

    public String getXiaChe() {
        return xiaChe;
    }

    public String getXiaCheAddress() {
        return xiaCheAddress;
    }

    public String getXiaCheAddress_new() {
        return xiaCheAddress_new;
    }

    public String getXiaCheLat() {
        return xiaCheLat;
    }

    public String getXiaCheLat_new() {
        return xiaCheLat_new;
    }

    public String getXiaCheLng() {
        return xiaCheLng;
    }

    public String getXiaCheLng_new() {
        return xiaCheLng_new;
    }

    public String getXiaChe_new() {
        return xiaChe_new;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public void setShangChe(String shangChe) {
        this.shangChe = shangChe;
    }

    public void setShangCheAddress(String shangCheAddress) {
        this.shangCheAddress = shangCheAddress;
    }

    public void setShangCheLat(String shangCheLat) {
        this.shangCheLat = shangCheLat;
    }

    public void setShangCheLng(String shangCheLng) {
        this.shangCheLng = shangCheLng;
    }

    public void setXiaChe(String xiaChe) {
        this.xiaChe = xiaChe;
    }

    public void setXiaCheAddress(String xiaCheAddress) {
        this.xiaCheAddress = xiaCheAddress;
    }

    public void setXiaCheAddress_new(String xiaCheAddress_new) {
        this.xiaCheAddress_new = xiaCheAddress_new;
    }

    public void setXiaCheLat(String xiaCheLat) {
        this.xiaCheLat = xiaCheLat;
    }

    public void setXiaCheLat_new(String xiaCheLat_new) {
        this.xiaCheLat_new = xiaCheLat_new;
    }

    public void setXiaCheLng(String xiaCheLng) {
        this.xiaCheLng = xiaCheLng;
    }

    public void setXiaCheLng_new(String xiaCheLng_new) {
        this.xiaCheLng_new = xiaCheLng_new;
    }

    public void setXiaChe_new(String xiaChe_new) {
        this.xiaChe_new = xiaChe_new;
    }
}
