/*
 * Serializable city record: an int cityId and a display name, with public fields and matching
 * getters and setters. cityId reads 0 when never set.
 */
package com.fenbetra.driver.activity.minibus.activity.data;

import java.io.Serializable;

/**
 * 城市
 */
public class CityData implements Serializable {

    public int cityId;
    public String cityName;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
