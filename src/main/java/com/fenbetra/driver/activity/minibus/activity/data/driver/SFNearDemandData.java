/*
 * Holds one nearby demand as an int id plus the start latitude and longitude, as public fields
 * with matching getters and setters, and is Serializable for Java serialization.
 */
package com.fenbetra.driver.activity.minibus.activity.data.driver;

import java.io.Serializable;

public class SFNearDemandData implements Serializable{
    public int demandId;
    public double startLat;
    public double startLng;

    public int getDemandId() {
        return demandId;
    }

    public double getStartLat() {
        return startLat;
    }

    public double getStartLng() {
        return startLng;
    }

    public void setDemandId(int demandId) {
        this.demandId = demandId;
    }

    public void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    public void setStartLng(double startLng) {
        this.startLng = startLng;
    }
}
