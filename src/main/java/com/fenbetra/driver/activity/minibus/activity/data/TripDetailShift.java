/*
 * Wraps one motorway flag as text, so compare it by content, as in "1".equals(isMotorway), never
 * with ==.
 */
package com.fenbetra.driver.activity.minibus.activity.data;

import java.io.Serializable;

public class TripDetailShift implements Serializable{

    public String isMotorway;      //1:上高速 0:下高速

    public String getIsMotorway() {
        return isMotorway;
    }

    public void setIsMotorway(String isMotorway) {
        this.isMotorway = isMotorway;
    }
}
