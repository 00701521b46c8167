/*
 * Serializable bean pairing an integer district code with its name; both fields are public as well
 * as having setters, so callers can assign them directly.
 */
package com.fenbetra.driver.activity.minibus.activity.data.passenger;

import java.io.Serializable;

/**
 * 区县
 */
public class SFAreaData implements Serializable {

    public int districtCode;
    public String districtName;

    public int getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(int districtCode) {
        this.districtCode = districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }
}
