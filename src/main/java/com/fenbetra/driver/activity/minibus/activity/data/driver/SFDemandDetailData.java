/*
 * Holds one demand's detail in three parts: a DemandBean with the trip fields, a tag string, and a
 * UserInfoBean with the person and car fields. All fields are public, so reading a field directly
 * and calling its getter give the same value, and a setter call is seen by direct field readers
 * too. The outer class and both nested beans implement Serializable, so the whole tree can be
 * written with Java serialization; the nested beans must stay Serializable for that to keep
 * working. No method checks input or ties the three parts together.
 */
package com.fenbetra.driver.activity.minibus.activity.data.driver;

import java.io.Serializable;

/**
 * The two nested beans are held by reference and start as null, so code reading demand or userInfo
 * fields must check that the bean was set first.
 */
public class SFDemandDetailData implements Serializable{

    public DemandBean demand;
    /**
     * Kept as one string rather than a list; nothing here splits or parses it, so any separator
     * format is up to the code that reads it.
     */
    public String tagNames;
    public UserInfoBean userInfo;

    /**
     * Getters return the stored reference itself with no copy, so changes made to the returned
     * DemandBean are changes to this object's demand.
     */
    public DemandBean getDemand() {
        return demand;
    }

    public String getTagNames() {
        return tagNames;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setDemand(DemandBean demand) {
        this.demand = demand;
    }

    public void setTagNames(String tagNames) {
        this.tagNames = tagNames;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Trip fields of the demand. Unset ints and doubles read as 0 and unset strings as null, so a
     * 0 id or district code looks the same as one that was never filled in.
     */
    public static class DemandBean implements Serializable{

        public String remark;
        public int customId;
        /**
         * The name is used exactly as spelled, and renaming the field also renames getInstertTime
         * and setInstertTime, which callers use by those names.
         */
        public String instertTime;
        /**
         * Each end is stored as two separate doubles rather than one point object, so latitude and
         * longitude must both be set; setting only one leaves the other at 0.0.
         */
        public double endLng;
        public String jieSongTime;
        public int endDistrictCode;
        public String endStreetName;
        public String shangChe;
        public int id;
        /**
         * Stored as the double it was given, with no rounding or currency handling here.
         */
        public double price;
        /**
         * A plain int with no constants defined in this class, so the meaning of each value lives
         * with the code that sets or compares it.
         */
        public int status;
        public int ccrNum;
        public int startDistrictCode;
        public String endAddress;
        public String xiaChe;
        public double startLng;
        public double startLat;
        public String startAddress;
        public double endLat;
        public String startStreetName;

        public String getRemark() {
            return remark;
        }

        public int getCustomId() {
            return customId;
        }

        public String getInstertTime() {
            return instertTime;
        }

        public double getEndLng() {
            return endLng;
        }

        public String getJieSongTime() {
            return jieSongTime;
        }

        public int getEndDistrictCode() {
            return endDistrictCode;
        }

        public String getEndStreetName() {
            return endStreetName;
        }

        public String getShangChe() {
            return shangChe;
        }

        public int getId() {
            return id;
        }

        public double getPrice() {
            return price;
        }

        public int getStatus() {
            return status;
        }

        public int getCcrNum() {
            return ccrNum;
        }

        public int getStartDistrictCode() {
            return startDistrictCode;
        }

        public String getEndAddress() {
            return endAddress;
        }

        public String getXiaChe() {
            return xiaChe;
        }

        public double getStartLng() {
            return startLng;
        }

        public double getStartLat() {
            return startLat;
        }

        public String getStartAddress() {
            return startAddress;
        }

        public double getEndLat() {
            return endLat;
        }

        public String getStartStreetName() {
            return startStreetName;
        }

        /**
         * Setters store the argument as is: null strings, negative numbers and coordinates outside
         * valid ranges are all accepted.
         */
        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setCustomId(int customId) {
            this.customId = customId;
        }

        public void setInstertTime(String instertTime) {
            this.instertTime = instertTime;
        }

        public void setEndLng(double endLng) {
            this.endLng = endLng;
        }

        public void setJieSongTime(String jieSongTime) {
            this.jieSongTime = jieSongTime;
        }

        public void setEndDistrictCode(int endDistrictCode) {
            this.endDistrictCode = endDistrictCode;
        }

        public void setEndStreetName(String endStreetName) {
            this.endStreetName = endStreetName;
        }

        public void setShangChe(String shangChe) {
            this.shangChe = shangChe;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setCcrNum(int ccrNum) {
            this.ccrNum = ccrNum;
        }

        public void setStartDistrictCode(int startDistrictCode) {
            this.startDistrictCode = startDistrictCode;
        }

        public void setEndAddress(String endAddress) {
            this.endAddress = endAddress;
        }

        public void setXiaChe(String xiaChe) {
            this.xiaChe = xiaChe;
        }

        public void setStartLng(double startLng) {
            this.startLng = startLng;
        }

        public void setStartLat(double startLat) {
            this.startLat = startLat;
        }

        public void setStartAddress(String startAddress) {
            this.startAddress = startAddress;
        }

        public void setEndLat(double endLat) {
            this.endLat = endLat;
        }

        public void setStartStreetName(String startStreetName) {
            this.startStreetName = startStreetName;
        }
    }

    /**
     * Person and car fields shown with the demand. Several values come in pairs, such as userNick
     * and wxUserNick, userSex and wxUserSex, and userHeadPicUrl and wxUserHeadImgUrl. This class
     * keeps both values of each pair and picks neither, so the caller must choose which one to
     * show.
     */
    public static class UserInfoBean implements Serializable {

        public String carSubBrand;
        public String wxUserOpenId;
        public String carNo;
        /**
         * An int count with no lower bound enforced, so a negative value is stored unchanged.
         */
        public int completedCount;
        public String userNick;
        public int carApc;
        public int userSex;
        public String wxUserHeadImgUrl;
        public String userHeadPicUrl;
        public int wxUserSex;
        public String carColor;
        public String wxUserNick;
        public String userRealName;
        /**
         * An int rather than a boolean; nothing here limits it to 0 or 1.
         */
        public int isSiji;
        public int userId;
        /**
         * A String, so leading zeros and a plus sign in the number are kept as given.
         */
        public String userMobile;

        public String getCarSubBrand() {
            return carSubBrand;
        }

        public String getWxUserOpenId() {
            return wxUserOpenId;
        }

        public String getCarNo() {
            return carNo;
        }

        public int getCompletedCount() {
            return completedCount;
        }

        public String getUserNick() {
            return userNick;
        }

        public int getCarApc() {
            return carApc;
        }

        public int getUserSex() {
            return userSex;
        }

        public String getWxUserHeadImgUrl() {
            return wxUserHeadImgUrl;
        }

        public String getUserHeadPicUrl() {
            return userHeadPicUrl;
        }

        public int getWxUserSex() {
            return wxUserSex;
        }

        public String getCarColor() {
            return carColor;
        }

        public String getWxUserNick() {
            return wxUserNick;
        }

        public String getUserRealName() {
            return userRealName;
        }

        public int getIsSiji() {
            return isSiji;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserMobile() {
            return userMobile;
        }

        /**
         * Like the demand setters, these only assign the field, so validation has to happen before
         * they are called.
         */
        public void setCarSubBrand(String carSubBrand) {
            this.carSubBrand = carSubBrand;
        }

        public void setWxUserOpenId(String wxUserOpenId) {
            this.wxUserOpenId = wxUserOpenId;
        }

        public void setCarNo(String carNo) {
            this.carNo = carNo;
        }

        public void setCompletedCount(int completedCount) {
            this.completedCount = completedCount;
        }

        public void setUserNick(String userNick) {
            this.userNick = userNick;
        }

        public void setCarApc(int carApc) {
            this.carApc = carApc;
        }

        public void setUserSex(int userSex) {
            this.userSex = userSex;
        }

        public void setWxUserHeadImgUrl(String wxUserHeadImgUrl) {
            this.wxUserHeadImgUrl = wxUserHeadImgUrl;
        }

        public void setUserHeadPicUrl(String userHeadPicUrl) {
            this.userHeadPicUrl = userHeadPicUrl;
        }

        public void setWxUserSex(int wxUserSex) {
            this.wxUserSex = wxUserSex;
        }

        public void setCarColor(String carColor) {
            this.carColor = carColor;
        }

        public void setWxUserNick(String wxUserNick) {
            this.wxUserNick = wxUserNick;
        }

        public void setUserRealName(String userRealName) {
            this.userRealName = userRealName;
        }

        public void setIsSiji(int isSiji) {
            this.isSiji = isSiji;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUserMobile(String userMobile) {
            this.userMobile = userMobile;
        }
    }
}
