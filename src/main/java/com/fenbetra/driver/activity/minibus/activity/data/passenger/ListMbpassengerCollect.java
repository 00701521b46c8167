/*
 * Serializable record for one collected driver. It holds a record id, driverId, realName, car
 * number, colour, sub-brand, headimgurl and mobile, all as Strings, plus finalMiniOrderCount as an
 * int that reads 0 when missing. It has getters only; the public fields are the only way to set
 * values.
 */
package com.fenbetra.driver.activity.minibus.activity.data.passenger;

import java.io.Serializable;

public class ListMbpassengerCollect implements Serializable {

    public String id;
    public String driverId;
    public String realName;
    public String carNo;
    public int finalMiniOrderCount;
    public String carColor;
    public String subBrand;
    public String headimgurl;
    public String mobile;

    public String getId() {
        return id;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getRealName() {
        return realName;
    }

    public String getCarNo() {
        return carNo;
    }

    public int getFinalMiniOrderCount() {
        return finalMiniOrderCount;
    }

    public String getCarColor() {
        return carColor;
    }

    public String getSubBrand() {
        return subBrand;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getMobile() {
        return mobile;
    }
}
