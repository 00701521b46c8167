package com.fenbetra.driver.activity.minibus.activity.data;

import java.io.Serializable;

/**
 * 车票行程的途经点（pointType 3 为途经点）
 */
public class TicketDetailTransitList implements Serializable {

    public String pointType;
    public String lat;
    public String lng;
    public String name;

    public String getPointType() {
        return pointType;
    }

    public void setPointType(String pointType) {
        this.pointType = pointType;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
