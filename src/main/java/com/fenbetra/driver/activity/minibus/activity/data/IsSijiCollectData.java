/*
 * Holds a collected flag as a String, in the field isCollected.
 */
package com.fenbetra.driver.activity.minibus.activity.data;

public class IsSijiCollectData {

    public String isCollected;

    public String getIsCollected() {
        return isCollected;
    }
}
