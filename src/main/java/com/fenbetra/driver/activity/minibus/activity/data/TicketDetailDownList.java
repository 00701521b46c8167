/*
 * One drop-off point. Its name, lat and lng are all Strings, so coordinates must be parsed before
 * numeric use.
 */
package com.fenbetra.driver.activity.minibus.activity.data;

import java.io.Serializable;

/**
 * 车票的下车点
 */
public class TicketDetailDownList implements Serializable {

    public String name;
    public String lat;
    public String lng;

    public String getName() {
        return name;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
