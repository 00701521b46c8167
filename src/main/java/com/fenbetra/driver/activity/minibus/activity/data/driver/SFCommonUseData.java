/*
 * Stores one of a driver's commonly used shifts: ids and a ticket time as Strings, two int codes,
 * and shangChe, xiaChe and transitNames text. All of these are public fields with pass-through
 * accessors and no validation.
 */
package com.fenbetra.driver.activity.minibus.activity.data.driver;

import java.io.Serializable;

/**
 * 司机常用班次
 */
public class SFCommonUseData implements Serializable {

    public String ticketTime;
    /**
     * circleShiftId and shiftId are separate String ids; nothing here links one to the other or
     * requires either to be set.
     */
    public String circleShiftId;
    public int circleRule;
    public String shangChe;
    public String xiaChe;
    /**
     * transitNames is a single String rather than a list, so any splitting into separate names
     * happens outside this class.
     */
    public String transitNames;

    /**
     * circleRule and isEdit are int codes that read as 0 when unset; their meanings are not
     * defined here.
     */
    public int isEdit;
    public String shiftId;

    public String getTicketTime() {
        return ticketTime;
    }

    public String getCircleShiftId() {
        return circleShiftId;
    }

    public int getCircleRule() {
        return circleRule;
    }

    public String getShangChe() {
        return shangChe;
    }

    public String getXiaChe() {
        return xiaChe;
    }

    public String getTransitNames() {
        return transitNames;
    }

    public int getIsEdit() {
        return isEdit;
    }

    public String getShiftId() {
        return shiftId;
    }

    public void setTicketTime(String ticketTime) {
        this.ticketTime = ticketTime;
    }

    public void setCircleShiftId(String circleShiftId) {
        this.circleShiftId = circleShiftId;
    }

    public void setCircleRule(int circleRule) {
        this.circleRule = circleRule;
    }

    public void setShangChe(String shangChe) {
        this.shangChe = shangChe;
    }

    public void setXiaChe(String xiaChe) {
        this.xiaChe = xiaChe;
    }

    public void setTransitNames(String transitNames) {
        this.transitNames = transitNames;
    }

    public void setIsEdit(int isEdit) {
        this.isEdit = isEdit;
    }

    public void setShiftId(String shiftId) {
        this.shiftId = shiftId;
    }
}
