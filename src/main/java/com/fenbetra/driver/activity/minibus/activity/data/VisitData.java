/*
 * Holds a list of visitor entries, each a static nested UserListBean that mixes WeChat user
 * fields, car fields and app user fields in one flat record. The outer class only wraps that list
 * with a getter and setter, and it stores the list by reference, so callers share it. Both classes
 * are Serializable, so serializing a VisitData also writes every entry. For that to work, the List
 * object itself must be of a Serializable type.
 */
package com.fenbetra.driver.activity.minibus.activity.data;

import java.io.Serializable;
import java.util.List;

public class VisitData implements Serializable {

    /**
     * May be null when nothing was set; null and an empty list are different states, so check for
     * null before iterating.
     */
    public List<UserListBean> userList;

    public List<UserListBean> getUserList() {
        return userList;
    }

    public void setUserList(List<UserListBean> userList) {
        this.userList = userList;
    }

    /**
     * Static, so an entry holds no hidden reference to a VisitData and can be created, stored or
     * serialized on its own.
     */
    public static class UserListBean implements Serializable {
        /**
         * The wxUser fields and the user fields form two parallel sets, such as wxUserNick beside
         * userNick and wxUserSex beside userSex. Nothing here chooses between them, so display
         * code must pick which to show and handle either being null.
         */
        public String wxUserOpenId;
        public String wxUserNick;
        public String wxUserHeadImgUrl;
        public int wxUserSex;
        public String carNo;
        public String carSubBrand;
        public String carColor;
        /**
         * carApc, completedCount and isSiji are ints, so an unset value reads as 0 and cannot be
         * told apart from a real 0.
         */
        public int carApc;
        /**
         * A date kept as text with no parsing. Sorting these strings orders them by characters,
         * which matches date order only if every entry uses the same fixed-width format.
         */
        public String visitedDate;
        /**
         * userId is an int while wxUserOpenId is a String, so an entry can carry either identity;
         * a missing userId reads as 0.
         */
        public int userId;
        public String userMobile;
        public String userNick;
        public String userHeadPicUrl;
        public int completedCount;
        public int userSex;
        public int isSiji;
        public String userRealName;

        public String getWxUserOpenId() {
            return wxUserOpenId;
        }

        public void setWxUserOpenId(String wxUserOpenId) {
            this.wxUserOpenId = wxUserOpenId;
        }

        public String getWxUserNick() {
            return wxUserNick;
        }

        public void setWxUserNick(String wxUserNick) {
            this.wxUserNick = wxUserNick;
        }

        public String getWxUserHeadImgUrl() {
            return wxUserHeadImgUrl;
        }

        public void setWxUserHeadImgUrl(String wxUserHeadImgUrl) {
            this.wxUserHeadImgUrl = wxUserHeadImgUrl;
        }

        public int getWxUserSex() {
            return wxUserSex;
        }

        public void setWxUserSex(int wxUserSex) {
            this.wxUserSex = wxUserSex;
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

        public String getCarColor() {
            return carColor;
        }

        public void setCarColor(String carColor) {
            this.carColor = carColor;
        }

        public int getCarApc() {
            return carApc;
        }

        public void setCarApc(int carApc) {
            this.carApc = carApc;
        }

        public String getVisitedDate() {
            return visitedDate;
        }

        public void setVisitedDate(String visitedDate) {
            this.visitedDate = visitedDate;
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

        public String getUserHeadPicUrl() {
            return userHeadPicUrl;
        }

        public void setUserHeadPicUrl(String userHeadPicUrl) {
            this.userHeadPicUrl = userHeadPicUrl;
        }

        public int getCompletedCount() {
            return completedCount;
        }

        public void setCompletedCount(int completedCount) {
            this.completedCount = completedCount;
        }

        public int getUserSex() {
            return userSex;
        }

        public void setUserSex(int userSex) {
            this.userSex = userSex;
        }

        public int getIsSiji() {
            return isSiji;
        }

        public void setIsSiji(int isSiji) {
            this.isSiji = isSiji;
        }

        public String getUserRealName() {
            return userRealName;
        }

        public void setUserRealName(String userRealName) {
            this.userRealName = userRealName;
        }
    }
}
