/*
 * Holds a favourite flag as a String, not a boolean.
 */
package com.fenbetra.driver.activity.minibus.activity.data;

public class IsCollectData {

    public String isCollect;

    public String getIsCollect() {
        return isCollect;
    }
}
