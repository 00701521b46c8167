/*
 * Holds one driver's profile and vehicle details as a plain Serializable bean. All of its state
 * lives in public fields, and each field can be read or written directly or through its matching
 * getter and setter. No method derives, checks or converts anything, so whatever a caller or
 * deserializer stores is returned unchanged. Unset fields keep the Java defaults: 0 for the int
 * fields and null for the String ones.
 */
package com.fenbetra.driver.activity.minibus.activity.data.driver;

import java.io.Serializable;

/**
 * 司机信息
 */
public class DriverInfo implements Serializable{

    /**
     * No serialVersionUID is declared, so Java serialization computes one from the class shape;
     * adding, removing or retyping any of these fields makes earlier serialized instances
     * unreadable.
     */
    public int userId;
    public String userMobile;
    public String userNick;
    public String userRealName;
    public int userSex;
    public String userHeadPicUrl;
    /**
     * A flag kept as an int rather than a boolean; the class gives no meaning to particular
     * values, so callers compare numbers, and an unset value reads as 0.
     */
    public int isSiji;
    public String carSubBrand;
    public String carNo;
    public String carColor;
    public int carApc;
    public int completedCount;
    /**
     * The wx-prefixed nick, head image and sex are stored apart from userNick, userHeadPicUrl and
     * userSex, and nothing here copies one set into the other.
     */
    public String wxUserOpenId;
    public String wxUserNick;
    public String wxUserHeadImgUrl;
    public int wxUserSex;

    public int getUserId() {
        return userId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserNick() {
        return userNick;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public int getUserSex() {
        return userSex;
    }

    public String getUserHeadPicUrl() {
        return userHeadPicUrl;
    }

    public int getIsSiji() {
        return isSiji;
    }

    public String getCarSubBrand() {
        return carSubBrand;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getCarColor() {
        return carColor;
    }

    public int getCarApc() {
        return carApc;
    }

    public int getCompletedCount() {
        return completedCount;
    }

    public String getWxUserOpenId() {
        return wxUserOpenId;
    }

    public String getWxUserNick() {
        return wxUserNick;
    }

    public String getWxUserHeadImgUrl() {
        return wxUserHeadImgUrl;
    }

    public int getWxUserSex() {
        return wxUserSex;
    }

    /**
     * Setters assign without checks, so null strings, negative counts or any int code are kept
     * exactly as given.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    public void setUserHeadPicUrl(String userHeadPicUrl) {
        this.userHeadPicUrl = userHeadPicUrl;
    }

    public void setIsSiji(int isSiji) {
        this.isSiji = isSiji;
    }

    public void setCarSubBrand(String carSubBrand) {
        this.carSubBrand = carSubBrand;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public void setCarApc(int carApc) {
        this.carApc = carApc;
    }

    public void setCompletedCount(int completedCount) {
        this.completedCount = completedCount;
    }

    public void setWxUserOpenId(String wxUserOpenId) {
        this.wxUserOpenId = wxUserOpenId;
    }

    public void setWxUserNick(String wxUserNick) {
        this.wxUserNick = wxUserNick;
    }

    public void setWxUserHeadImgUrl(String wxUserHeadImgUrl) {
        this.wxUserHeadImgUrl = wxUserHeadImgUrl;
    }

    public void setWxUserSex(int wxUserSex) {
        this.wxUserSex = wxUserSex;
    }
}
