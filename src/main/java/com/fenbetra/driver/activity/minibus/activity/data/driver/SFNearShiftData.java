/*
 * Holds one nearby shift: a string shift id, the start latitude and longitude, and an isRecommend
 * flag, all as public fields with getters and setters.
 */
package com.fenbetra.driver.activity.minibus.activity.data.driver;

import java.io.Serializable;

public class SFNearShiftData implements Serializable{
    public String shiftId;
    public double startLat;
    public double startLng;
    /**
     * Set to 0 explicitly, which is also the int default. As an int, it keeps values other than 0
     * and 1 exactly as given.
     */
    public int isRecommend = 0;

    public int getIsRecommend() {
        return isRecommend;
    }

    public String getShiftId() {
        return shiftId;
    }

    public void setShiftId(String shiftId) {
        this.shiftId = shiftId;
    }

    public double getStartLat() {
        return startLat;
    }

    public double getStartLng() {
        return startLng;
    }

    public void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    public void setStartLng(double startLng) {
        this.startLng = startLng;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }
}
