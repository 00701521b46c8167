/*
 * One point on a ticket's route. pointType, lat and lng are all Strings, so the class comment's
 * type 3 must be compared as the text "3".
 */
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

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getName() {
        return name;
    }
}
