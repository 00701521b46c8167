/*
 * Holds one passenger record: an id, two place strings, a time string, start and end coordinates
 * with their addresses, two integer settings, a price, a remark and tag text. There are getters
 * but no setters, so values only arrive by writing the public fields.
 */
package com.fenbetra.driver.activity.minibus.activity.data.passenger;

public class SFPassengerCommonData {

    public String id;
    public String shangChe;
    public String xiaChe;
    public String jieSongTime;
    /**
     * Start and end coordinates are kept as separate doubles next to startAddress and endAddress,
     * and nothing here keeps a coordinate pair and its address consistent.
     */
    public double startLat;
    public double startLng;
    public double endLat;
    public double endLng;
    public String startAddress;
    public String endAddress;
    public int circleRule;
    public int ccrNum;
    /**
     * Price is stored as text, so callers must parse it before any arithmetic; a null or
     * non-numeric value is returned unchanged.
     */
    public String price;
    public String remark;
    /**
     * All tags come back as one string, and any splitting into separate names is left to the
     * caller.
     */
    public String tagNames;

    public String getId() {
        return id;
    }

    public String getShangChe() {
        return shangChe;
    }

    public String getXiaChe() {
        return xiaChe;
    }

    public String getJieSongTime() {
        return jieSongTime;
    }

    public double getStartLat() {
        return startLat;
    }

    public double getStartLng() {
        return startLng;
    }

    public double getEndLat() {
        return endLat;
    }

    public double getEndLng() {
        return endLng;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public int getCircleRule() {
        return circleRule;
    }

    public int getCcrNum() {
        return ccrNum;
    }

    public String getPrice() {
        return price;
    }

    public String getRemark() {
        return remark;
    }

    public String getTagNames() {
        return tagNames;
    }
}
