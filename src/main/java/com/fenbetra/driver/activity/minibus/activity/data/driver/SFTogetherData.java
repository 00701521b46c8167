/*
 * Groups three nested records into one Serializable object: a collect entry, a customer profile
 * and a driver profile. Each level is a plain holder: every field is public and paired with a
 * getter and setter that only read or assign it, so callers may use either route and see the same
 * value. Nothing is validated or derived. Int fields start at 0, and String and nested-object
 * fields start at null until set. The outer object stores the nested ones directly, so each nested
 * class also implements Serializable to let the whole graph be written.
 */
package com.fenbetra.driver.activity.minibus.activity.data.driver;

import java.io.Serializable;

/**
 * No serialVersionUID is declared here or in the nested classes, so Java computes one from each
 * class's structure. Adding, removing or retyping a field changes it, and bytes written before the
 * change then fail to deserialize with InvalidClassException.
 */
public class SFTogetherData implements Serializable{

    /**
     * Any of these three references may be null, including after deserializing an object whose
     * sections were never set, so readers should check before dereferencing.
     */
    public CollectBean collect;
    public CustomerInfoBean customerInfo;
    public DriverInfoBean driverInfo;

    public CollectBean getCollect() {
        return collect;
    }

    /**
     * Stores the given reference as is, null included. The nested object is shared with the caller
     * rather than copied, so later changes through either reference show in both.
     */
    public void setCollect(CollectBean collect) {
        this.collect = collect;
    }

    public CustomerInfoBean getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(CustomerInfoBean customerInfo) {
        this.customerInfo = customerInfo;
    }

    public DriverInfoBean getDriverInfo() {
        return driverInfo;
    }

    public void setDriverInfo(DriverInfoBean driverInfo) {
        this.driverInfo = driverInfo;
    }

    /**
     * Mirrors one collect record. The record id is kept as a String while customerId and driverId
     * are int, so the record id and the two party ids are not interchangeable types.
     */
    public static class CollectBean implements Serializable {
        /**
         * collectTime is held as unparsed text with no format enforced, so any string, empty or
         * null, is accepted.
         */
        public String collectTime;
        /**
         * collectType and status are raw int codes with no range checks. An unset value reads as
         * 0, which cannot be told apart from an explicit 0.
         */
        public int collectType;
        public int customerId;
        public int driverId;
        public String id;
        public int status;

        public String getCollectTime() {
            return collectTime;
        }

        public void setCollectTime(String collectTime) {
            this.collectTime = collectTime;
        }

        public int getCollectType() {
            return collectType;
        }

        public void setCollectType(int collectType) {
            this.collectType = collectType;
        }

        public int getCustomerId() {
            return customerId;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public int getDriverId() {
            return driverId;
        }

        public void setDriverId(int driverId) {
            this.driverId = driverId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Customer profile with user-prefixed nickname, head picture and sex alongside wx-prefixed
     * counterparts and an open id. Each is stored independently, so one set may be filled while
     * the other is null or 0.
     */
    public static class CustomerInfoBean implements Serializable {
        /**
         * isSiji is an int rather than a boolean, so any value, not just 0 and 1, can be stored
         * and is returned unchanged.
         */
        public int isSiji;
        public String userHeadPicUrl;
        public int userId;
        public String userMobile;
        public String userNick;
        public int userSex;
        public String wxUserHeadImgUrl;
        public String wxUserNick;
        public String wxUserOpenId;
        public int wxUserSex;

        public int getIsSiji() {
            return isSiji;
        }

        public void setIsSiji(int isSiji) {
            this.isSiji = isSiji;
        }

        public String getUserHeadPicUrl() {
            return userHeadPicUrl;
        }

        public void setUserHeadPicUrl(String userHeadPicUrl) {
            this.userHeadPicUrl = userHeadPicUrl;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public void setUserMobile(String userMobile) {
            this.userMobile = userMobile;
        }

        public String getUserNick() {
            return userNick;
        }

        public void setUserNick(String userNick) {
            this.userNick = userNick;
        }

        public int getUserSex() {
            return userSex;
        }

        public void setUserSex(int userSex) {
            this.userSex = userSex;
        }

        public String getWxUserHeadImgUrl() {
            return wxUserHeadImgUrl;
        }

        public void setWxUserHeadImgUrl(String wxUserHeadImgUrl) {
            this.wxUserHeadImgUrl = wxUserHeadImgUrl;
        }

        public String getWxUserNick() {
            return wxUserNick;
        }

        public void setWxUserNick(String wxUserNick) {
            this.wxUserNick = wxUserNick;
        }

        public String getWxUserOpenId() {
            return wxUserOpenId;
        }

        public void setWxUserOpenId(String wxUserOpenId) {
            this.wxUserOpenId = wxUserOpenId;
        }

        public int getWxUserSex() {
            return wxUserSex;
        }

        public void setWxUserSex(int wxUserSex) {
            this.wxUserSex = wxUserSex;
        }
    }

    /**
     * Driver profile that repeats every CustomerInfoBean field under the same name and type, and
     * adds car details, completedCount and userRealName. It is a separate class, not a subclass,
     * so a change to the shared fields must be made in both.
     */
    public static class DriverInfoBean implements Serializable {
        /**
         * carApc and completedCount are ints defaulting to 0, while the other car details are
         * Strings defaulting to null.
         */
        public int carApc;
        public String carColor;
        public String carNo;
        public String carSubBrand;
        public int completedCount;
        public int isSiji;
        public String userHeadPicUrl;
        public int userId;
        public String userMobile;
        public String userNick;
        public String userRealName;
        public int userSex;
        public String wxUserHeadImgUrl;
        public String wxUserNick;
        public String wxUserOpenId;
        public int wxUserSex;

        public int getCarApc() {
            return carApc;
        }

        public void setCarApc(int carApc) {
            this.carApc = carApc;
        }

        public String getCarColor() {
            return carColor;
        }

        public void setCarColor(String carColor) {
            this.carColor = carColor;
        }

        public String getCarNo() {
            return carNo;
        }

        public void setCarNo(String carNo) {
            this.carNo = carNo;
        }

        public String getCarSubBrand() {
            return carSubBrand;
        }

        public void setCarSubBrand(String carSubBrand) {
            this.carSubBrand = carSubBrand;
        }

        public int getCompletedCount() {
            return completedCount;
        }

        public void setCompletedCount(int completedCount) {
            this.completedCount = completedCount;
        }

        public int getIsSiji() {
            return isSiji;
        }

        public void setIsSiji(int isSiji) {
            this.isSiji = isSiji;
        }

        public String getUserHeadPicUrl() {
            return userHeadPicUrl;
        }

        public void setUserHeadPicUrl(String userHeadPicUrl) {
            this.userHeadPicUrl = userHeadPicUrl;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public void setUserMobile(String userMobile) {
            this.userMobile = userMobile;
        }

        public String getUserNick() {
            return userNick;
        }

        public void setUserNick(String userNick) {
            this.userNick = userNick;
        }

        public String getUserRealName() {
            return userRealName;
        }

        public void setUserRealName(String userRealName) {
            this.userRealName = userRealName;
        }

        public int getUserSex() {
            return userSex;
        }

        public void setUserSex(int userSex) {
            this.userSex = userSex;
        }

        public String getWxUserHeadImgUrl() {
            return wxUserHeadImgUrl;
        }

        public void setWxUserHeadImgUrl(String wxUserHeadImgUrl) {
            this.wxUserHeadImgUrl = wxUserHeadImgUrl;
        }

        public String getWxUserNick() {
            return wxUserNick;
        }

        public void setWxUserNick(String wxUserNick) {
            this.wxUserNick = wxUserNick;
        }

        public String getWxUserOpenId() {
            return wxUserOpenId;
        }

        public void setWxUserOpenId(String wxUserOpenId) {
            this.wxUserOpenId = wxUserOpenId;
        }

        public int getWxUserSex() {
            return wxUserSex;
        }

        public void setWxUserSex(int wxUserSex) {
            this.wxUserSex = wxUserSex;
        }
    }
}
