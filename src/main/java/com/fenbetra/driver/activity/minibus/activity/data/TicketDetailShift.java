/*
 * Holds one shift record as a Serializable bean of twenty-three String fields. Each field is
 * public and also has a getter and setter that copy the value unchanged. Because every value is
 * text, including counts and prices, callers parse what they need, and a null or malformed value
 * fails at that parse rather than here. No field is computed from another: totalCount, soldCount
 * and remainingCount are stored separately and never reconciled.
 */
package com.fenbetra.driver.activity.minibus.activity.data;

import java.io.Serializable;

public class TicketDetailShift implements Serializable{

    public String shiftId;
    /**
     * transmitId0 and transmitId1 are two independent Strings, and neither setter reads or changes
     * the other.
     */
    public String transmitId0;
    /**
     * hh and mm are separate Strings that nothing here combines, pads or range-checks.
     */
    public String hh;
    public String mm;
    public String timePeriod;
    public String volume;
    /**
     * Both prices are Strings, so Double.parseDouble or new BigDecimal on them must be guarded
     * against null and non-numeric text. The class never compares or relates the two.
     */
    public String pricePassenger;
    public String priceDriver;
    public String isMotorway;
    /**
     * Each count setter writes only its own field. After setSoldCount("5") on a shift whose
     * remainingCount is "10", remainingCount still reads "10", so any relation among the three
     * counts holds only if the sender keeps it.
     */
    public String totalCount;
    public String startName;
    public String startLongAddress;
    public String endName;
    public String endLongAddress;
    /**
     * transitPoints and transitNames are single Strings; nothing here splits either into a list or
     * checks that the two line up.
     */
    public String transitPoints;
    public String remainingCount;
    public String soldCount;
    public String transitNames;
    public String remark;
    /**
     * updateTime and insertTime are kept as raw text, so ordering or comparing them as times needs
     * parsing by the caller.
     */
    public String updateTime;
    public String insertTime;
    public String cityId;
    public String transmitId1;

    public String getCityId() {
        return cityId;
    }

    public String getEndLongAddress() {
        return endLongAddress;
    }

    public String getEndName() {
        return endName;
    }

    public String getHh() {
        return hh;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public String getIsMotorway() {
        return isMotorway;
    }

    public String getMm() {
        return mm;
    }

    public String getPriceDriver() {
        return priceDriver;
    }

    public String getPricePassenger() {
        return pricePassenger;
    }

    public String getRemainingCount() {
        return remainingCount;
    }

    public String getRemark() {
        return remark;
    }

    public String getShiftId() {
        return shiftId;
    }

    public String getSoldCount() {
        return soldCount;
    }

    public String getStartLongAddress() {
        return startLongAddress;
    }

    public String getStartName() {
        return startName;
    }

    public String getTimePeriod() {
        return timePeriod;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public String getTransitNames() {
        return transitNames;
    }

    public String getTransitPoints() {
        return transitPoints;
    }

    public String getTransmitId0() {
        return transmitId0;
    }

    public String getTransmitId1() {
        return transmitId1;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getVolume() {
        return volume;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setEndLongAddress(String endLongAddress) {
        this.endLongAddress = endLongAddress;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    public void setHh(String hh) {
        this.hh = hh;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public void setIsMotorway(String isMotorway) {
        this.isMotorway = isMotorway;
    }

    public void setMm(String mm) {
        this.mm = mm;
    }

    public void setPriceDriver(String priceDriver) {
        this.priceDriver = priceDriver;
    }

    public void setPricePassenger(String pricePassenger) {
        this.pricePassenger = pricePassenger;
    }

    public void setRemainingCount(String remainingCount) {
        this.remainingCount = remainingCount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShiftId(String shiftId) {
        this.shiftId = shiftId;
    }

    public void setSoldCount(String soldCount) {
        this.soldCount = soldCount;
    }

    public void setStartLongAddress(String startLongAddress) {
        this.startLongAddress = startLongAddress;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public void setTimePeriod(String timePeriod) {
        this.timePeriod = timePeriod;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public void setTransitNames(String transitNames) {
        this.transitNames = transitNames;
    }

    public void setTransitPoints(String transitPoints) {
        this.transitPoints = transitPoints;
    }

    public void setTransmitId0(String transmitId0) {
        this.transmitId0 = transmitId0;
    }

    public void setTransmitId1(String transmitId1) {
        this.transmitId1 = transmitId1;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
}
