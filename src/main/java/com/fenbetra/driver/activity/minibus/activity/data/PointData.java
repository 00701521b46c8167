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

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getTransmitAddress() {
        return transmitAddress;
    }

    public void setTransmitAddress(String transmitAddress) {
        this.transmitAddress = transmitAddress;
    }

    public String getTransmitName() {
        return transmitName;
    }

    public void setTransmitName(String transmitName) {
        this.transmitName = transmitName;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getAttentionRate() {
        return attentionRate;
    }

    public void setAttentionRate(int attentionRate) {
        this.attentionRate = attentionRate;
    }
}
