/*
 * Serializable record of one entry with many fields: a date string, an int hour and minute, start
 * and end names, a start coordinate, three counts, two prices, route and transit details, and
 * strings for who inserted or updated it and when. Every getter and setter only reads or writes
 * its public field, so values come back exactly as they were set. There is no conversion between
 * the numeric and text forms that related fields use.
 */
package com.fenbetra.driver.activity.minibus.activity.data.passenger;

import java.io.Serializable;

public class InterestListData implements Serializable {


    /**
     * jieSongTime : 2018-06-26
     * remark :
     * hh : 07
     * mm : 00
     * orderId : 34955086
     * remainingCount : 13
     * enabled : 1
     * shiftId : 1012080561690
     * priceDriver : 1
     * startCityName : 四川
     * startLat : 30.658218
     * updateTime : 2018-06-11 18:04:01
     * updateBy : sys
     * crossTransitNames : 衡水,无锡,遵化,台州,阿拉善盟,滁州,儋州,济南,通化,抚州,辽源,韶关
     * isOftenShift : 0
     * volume : 13
     * timePeriod : 1
     * isMotorway : 0
     * transitNames : 苏州,安顺,玉树,吉安,邵阳,滁州,日喀则,郑州
     * transmitId0 : wuhan-changchun
     * startName : 地平线商务广场
     * pricePassenger : 1
     * orderStatus : 0
     * startLng : 115.254189
     * insertBy : system
     * navigateType : 1
     * endName : 滨海康城锦泰商业中心
     * cityId : 405
     * endCityName : 安徽
     * soldCount : 0
     * totalCount : 13
     * transmitId1 :
     * routeType : 2
     * insertTime : 2018-06-25 18:36:27
     */

    public String jieSongTime;
    public String remark;
    /**
     * hh and mm are ints, so text such as 07 becomes 7 and 00 becomes 0. Concatenating them gives
     * 7:0, while String.format("%02d:%02d", hh, mm) restores 07:00. Nothing limits hh to 0–23 or
     * mm to 0–59.
     */
    public int hh;
    public int mm;
    /**
     * An int holds up to 2147483647, so an id such as 34955086 fits.
     */
    public int orderId;
    /**
     * remainingCount, soldCount and totalCount are stored separately. Nothing here keeps
     * remainingCount equal to totalCount minus soldCount; in the sample, 13 = 13 − 0 holds only
     * because the values were supplied that way.
     */
    public int remainingCount;
    /**
     * enabled, isOftenShift, isMotorway, timePeriod, navigateType, orderStatus and routeType are
     * ints. Any int is accepted, and an unset one reads 0.
     */
    public int enabled;
    /**
     * A String rather than an int, because a value such as 1012080561690 is above the int maximum
     * of 2147483647 and would not fit.
     */
    public String shiftId;
    /**
     * priceDriver is a double while pricePassenger is a String, so the two need different
     * handling. pricePassenger must be parsed, for example with Double.parseDouble, before it is
     * compared with priceDriver, and that parse throws on non-numeric text.
     */
    public double priceDriver;
    public String startCityName;
    /**
     * startLat and startLng are doubles that default to 0.0. Unlike DemandData, this class has no
     * end coordinates, only endName and endCityName.
     */
    public double startLat;
    /**
     * insertTime, updateTime and jieSongTime are raw strings, so sorting entries by time needs
     * parsing first.
     */
    public String updateTime;
    public String updateBy;
    /**
     * crossTransitNames and transitNames each hold several names in one String, comma-separated in
     * the sample. Code that needs the individual names must split them; for example, split(",") on
     * the sample transitNames gives 8 names, and on crossTransitNames gives 12.
     */
    public String crossTransitNames;
    public int isOftenShift;
    public int volume;
    public int timePeriod;
    public int isMotorway;
    public String transitNames;
    /**
     * transmitId0 and transmitId1 are plain strings that are stored and returned unchanged;
     * nothing here parses or checks them.
     */
    public String transmitId0;
    public String startName;
    public String pricePassenger;
    public int orderStatus;
    public double startLng;
    public String insertBy;
    public int navigateType;
    public String endName;
    public int cityId;
    public String endCityName;
    public int soldCount;
    public int totalCount;
    public String transmitId1;
    public int routeType;
    public String insertTime;

    public String getJieSongTime() {
        return jieSongTime;
    }

    public void setJieSongTime(String jieSongTime) {
        this.jieSongTime = jieSongTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getHh() {
        return hh;
    }

    public void setHh(int hh) {
        this.hh = hh;
    }

    public int getMm() {
        return mm;
    }

    public void setMm(int mm) {
        this.mm = mm;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getRemainingCount() {
        return remainingCount;
    }

    public void setRemainingCount(int remainingCount) {
        this.remainingCount = remainingCount;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public String getShiftId() {
        return shiftId;
    }

    public void setShiftId(String shiftId) {
        this.shiftId = shiftId;
    }

    public double getPriceDriver() {
        return priceDriver;
    }

    public void setPriceDriver(double priceDriver) {
        this.priceDriver = priceDriver;
    }

    public String getStartCityName() {
        return startCityName;
    }

    public void setStartCityName(String startCityName) {
        this.startCityName = startCityName;
    }

    public double getStartLat() {
        return startLat;
    }

    public void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getCrossTransitNames() {
        return crossTransitNames;
    }

    public void setCrossTransitNames(String crossTransitNames) {
        this.crossTransitNames = crossTransitNames;
    }

    public int getIsOftenShift() {
        return isOftenShift;
    }

    public void setIsOftenShift(int isOftenShift) {
        this.isOftenShift = isOftenShift;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getTimePeriod() {
        return timePeriod;
    }

    public void setTimePeriod(int timePeriod) {
        this.timePeriod = timePeriod;
    }

    public int getIsMotorway() {
        return isMotorway;
    }

    public void setIsMotorway(int isMotorway) {
        this.isMotorway = isMotorway;
    }

    public String getTransitNames() {
        return transitNames;
    }

    public void setTransitNames(String transitNames) {
        this.transitNames = transitNames;
    }

    public String getTransmitId0() {
        return transmitId0;
    }

    public void setTransmitId0(String transmitId0) {
        this.transmitId0 = transmitId0;
    }

    public String getStartName() {
        return startName;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public String getPricePassenger() {
        return pricePassenger;
    }

    public void setPricePassenger(String pricePassenger) {
        this.pricePassenger = pricePassenger;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public double getStartLng() {
        return startLng;
    }

    public void setStartLng(double startLng) {
        this.startLng = startLng;
    }

    public String getInsertBy() {
        return insertBy;
    }

    public void setInsertBy(String insertBy) {
        this.insertBy = insertBy;
    }

    public int getNavigateType() {
        return navigateType;
    }

    public void setNavigateType(int navigateType) {
        this.navigateType = navigateType;
    }

    public String getEndName() {
        return endName;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getEndCityName() {
        return endCityName;
    }

    public void setEndCityName(String endCityName) {
        this.endCityName = endCityName;
    }

    public int getSoldCount() {
        return soldCount;
    }

    public void setSoldCount(int soldCount) {
        this.soldCount = soldCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getTransmitId1() {
        return transmitId1;
    }

    public void setTransmitId1(String transmitId1) {
        this.transmitId1 = transmitId1;
    }

    public int getRouteType() {
        return routeType;
    }

    public void setRouteType(int routeType) {
        this.routeType = routeType;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }
}
