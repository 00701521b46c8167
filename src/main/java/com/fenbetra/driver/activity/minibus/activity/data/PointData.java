/*
 * Serializable transfer station. The id, name and address are Strings, the coordinates are double
 * lat and lng, and attentionRate is an int. It has getters only. Missing numbers read as 0, so an
 * absent coordinate gives the point (0, 0).
 */
package com.fenbetra.driver.activity.minibus.activity.data;

import java.io.Serializable;

/**
 * 中转站点
 */
public class PointData implements Serializable {

    public String stationId;
    public String transmitAddress;
    public String transmitName;
    public double lat;
    public double lng;
    public int attentionRate;

    public String getStationId() {
        return stationId;
    }

    public String getTransmitAddress() {
        return transmitAddress;
    }

    public String getTransmitName() {
        return transmitName;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getAttentionRate() {
        return attentionRate;
    }
}
