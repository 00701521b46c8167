/*
 * Serializable wrapper around one public string, demandId, with a plain getter and setter.
 */
package com.fenbetra.driver.activity.minibus.activity.data.passenger;

import java.io.Serializable;

/**
 * 实体类id
 */
public class IdData implements Serializable{

    public String demandId;

    public String getDemandId() {
        return demandId;
    }

    public void setDemandId(String demandId) {
        this.demandId = demandId;
    }
}
