/*
 * Serializable holder of a status code and message, a driver and a passenger point-collection
 * count that are both 10 by default, and an order-end switch that stays null until it is set.
 */
package com.fenbetra.driver.bean.trace;

import java.io.Serializable;

public class GisConfigBean implements Serializable {

    public Integer status;
    public String msg;
    /**
     * The default of 10 holds only until a setter runs; setCollectPointCount(null) stores null, so
     * readers of either count must handle null.
     */
    public Integer collectPointCount = 10;// 司机收集points数量
    public Integer passengerCollectPointCount = 10;// 乘客收集points数量
    public Integer orderEndSwitch;

    public Integer getCollectPointCount() {
        return collectPointCount;
    }

    public void setCollectPointCount(Integer collectPointCount) {
        this.collectPointCount = collectPointCount;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Integer getOrderEndSwitch() {
        return orderEndSwitch;
    }

    public void setOrderEndSwitch(Integer orderEndSwitch) {
        this.orderEndSwitch = orderEndSwitch;
    }

    public Integer getPassengerCollectPointCount() {
        return passengerCollectPointCount;
    }

    public void setPassengerCollectPointCount(Integer passengerCollectPointCount) {
        this.passengerCollectPointCount = passengerCollectPointCount;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
