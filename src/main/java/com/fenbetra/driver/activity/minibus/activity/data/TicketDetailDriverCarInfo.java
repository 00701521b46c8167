/*
 * Groups thirteen String fields about a driver, a car and a user into one Serializable bean. Each
 * field can be read and written directly or through a plain getter and setter. No field is
 * validated or derived, and every field reads as null until set.
 */
package com.fenbetra.driver.activity.minibus.activity.data;

import java.io.Serializable;

public class TicketDetailDriverCarInfo implements Serializable{

    public String driverId;
    public String driverNick;
    /**
     * The head picture URLs are stored as given, with nothing checking that they form a usable
     * URL, so code that loads them must handle null or malformed values.
     */
    public String driverHeadPicUrl;
    public String carSubBrand;
    public String carColor;
    public String carNo;
    /**
     * Held as text, so arithmetic or sorting needs parsing first. Compared as Strings, "10" sorts
     * before "9".
     */
    public String completedCount;
    public String carApc;
    public String dirverMobile;
    /**
     * The user fields sit beside the driver fields with nothing linking them, and setting one side
     * never touches the other.
     */
    public String userId;
    public String userNick;
    public String userHeadPicUrl;
    public String userMobile;

    public String getCarApc() {
        return carApc;
    }

    public String getCarColor() {
        return carColor;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getCarSubBrand() {
        return carSubBrand;
    }

    public String getCompletedCount() {
        return completedCount;
    }

    public String getDirverMobile() {
        return dirverMobile;
    }

    public String getDriverHeadPicUrl() {
        return driverHeadPicUrl;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getDriverNick() {
        return driverNick;
    }

    public String getUserHeadPicUrl() {
        return userHeadPicUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setCarApc(String carApc) {
        this.carApc = carApc;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setCarSubBrand(String carSubBrand) {
        this.carSubBrand = carSubBrand;
    }

    public void setCompletedCount(String completedCount) {
        this.completedCount = completedCount;
    }

    public void setDirverMobile(String dirverMobile) {
        this.dirverMobile = dirverMobile;
    }

    public void setDriverHeadPicUrl(String driverHeadPicUrl) {
        this.driverHeadPicUrl = driverHeadPicUrl;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setDriverNick(String driverNick) {
        this.driverNick = driverNick;
    }

    public void setUserHeadPicUrl(String userHeadPicUrl) {
        this.userHeadPicUrl = userHeadPicUrl;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }
}
