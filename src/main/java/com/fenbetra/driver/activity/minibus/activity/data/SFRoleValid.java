/*
 * Result of the carpool-driver role check: an int isDriver flag and a DriverInfoBean with the
 * driver's profile and vehicle details. Both are read through getters only. driverInfo is null
 * when the response did not fill it.
 */
package com.fenbetra.driver.activity.minibus.activity.data;

import java.io.Serializable;

/**
 * 顺风车身份校验结果：isDriver 为 0 时不是顺风车司机
 */
public class SFRoleValid implements Serializable {

    /**
     * An int that defaults to 0, so a missing value reads the same as "not a carpool driver".
     */
    public int isDriver;

    public DriverInfoBean driverInfo;

    public int getIsDriver() {
        return isDriver;
    }

    public DriverInfoBean getDriverInfo() {
        return driverInfo;
    }

    /**
     * 顺风车司机信息（缓存于 KeyValueStore）
     */
    public static class DriverInfoBean implements Serializable {
        public String driverId;
        public String driverNick;
        public String driverHeadPicUrl;
        /**
         * Spelled dirverMobile in both the field and the getter, so callers must use that exact
         * name.
         */
        public String dirverMobile;
        public String carNo;
        public String carColor;
        public String carSubBrand;
        /**
         * carApc is an int. The counts below are Strings and need parsing before any arithmetic.
         */
        public int carApc;
        /**
         * completedCount and favoriteCount are Strings, not numbers.
         */
        public String completedCount;
        public String favoriteCount;
        public String corporationName;

        public String getDriverId() {
            return driverId;
        }

        public String getDriverNick() {
            return driverNick;
        }

        public String getDriverHeadPicUrl() {
            return driverHeadPicUrl;
        }

        public String getDirverMobile() {
            return dirverMobile;
        }

        public String getCarNo() {
            return carNo;
        }

        public String getCarColor() {
            return carColor;
        }

        public String getCarSubBrand() {
            return carSubBrand;
        }

        public int getCarApc() {
            return carApc;
        }

        public String getCompletedCount() {
            return completedCount;
        }

        public String getFavoriteCount() {
            return favoriteCount;
        }

        public String getCorporationName() {
            return corporationName;
        }
    }
}
