/*
 * Carries an order id, an origin code and two groups of location data, all as public fields with
 * plain accessors. The shangChe group has text, address, latitude and longitude. The xiaChe group
 * has the same four plus a parallel _new set holding a second value for each. Coordinates are
 * Strings, and nothing here parses or checks them.
 */
package com.fenbetra.driver.bean;

import java.io.Serializable;

public class UpdateAddressBean implements Serializable {
    /**
     * A fixed serial version stops Java serialization from deriving one from the class shape.
     * Streams therefore stay readable after compatible changes such as adding a field; an
     * incompatible change needs a new number.
     */
    public static final long serialVersionUID = 3481804892517463609L;
    public long orderId;
    /**
     * Any int is accepted, and no range is checked here.
     */
    public int origin;
    public String shangChe;

    public String xiaChe;
    /**
     * Each _new field has its own accessor pair and is never copied from or to its plain
     * counterpart in this class.
     */
    public String xiaChe_new;
    public String xiaCheAddress_new;
    public String xiaCheAddress;
    public String xiaCheLng_new;
    public String xiaCheLat_new;

    /**
     * Coordinates are kept as text, so an empty or non-numeric string is stored without error.
     * Parsing failures surface only where callers convert them.
     */
    public String shangCheLat;
    public String xiaCheLat;
    public String shangCheLng;
    public String xiaCheLng;
    public String shangCheAddress;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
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

    public String getXiaChe_new() {
        return xiaChe_new;
    }

    public void setXiaChe_new(String xiaChe_new) {
        this.xiaChe_new = xiaChe_new;
    }

    public String getXiaCheAddress_new() {
        return xiaCheAddress_new;
    }

    public void setXiaCheAddress_new(String xiaCheAddress_new) {
        this.xiaCheAddress_new = xiaCheAddress_new;
    }

    public String getXiaCheLng_new() {
        return xiaCheLng_new;
    }

    public void setXiaCheLng_new(String xiaCheLng_new) {
        this.xiaCheLng_new = xiaCheLng_new;
    }

    public String getXiaCheLat_new() {
        return xiaCheLat_new;
    }

    public void setXiaCheLat_new(String xiaCheLat_new) {
        this.xiaCheLat_new = xiaCheLat_new;
    }

    public String getShangCheLat() {
        return shangCheLat;
    }

    public void setShangCheLat(String shangCheLat) {
        this.shangCheLat = shangCheLat;
    }

    public String getXiaCheLat() {
        return xiaCheLat;
    }

    public void setXiaCheLat(String xiaCheLat) {
        this.xiaCheLat = xiaCheLat;
    }

    public String getShangCheLng() {
        return shangCheLng;
    }

    public void setShangCheLng(String shangCheLng) {
        this.shangCheLng = shangCheLng;
    }

    public String getXiaCheLng() {
        return xiaCheLng;
    }

    public void setXiaCheLng(String xiaCheLng) {
        this.xiaCheLng = xiaCheLng;
    }

    public String getShangCheAddress() {
        return shangCheAddress;
    }

    public void setShangCheAddress(String shangCheAddress) {
        this.shangCheAddress = shangCheAddress;
    }

    public String getXiaCheAddress() {
        return xiaCheAddress;
    }

    public void setXiaCheAddress(String xiaCheAddress) {
        this.xiaCheAddress = xiaCheAddress;
    }

}
