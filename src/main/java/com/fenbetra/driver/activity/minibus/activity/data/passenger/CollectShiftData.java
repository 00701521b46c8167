/*
 * Serializable result with an int status and two strings, type and tip, accessed directly or
 * through plain getters and setters.
 */
package com.fenbetra.driver.activity.minibus.activity.data.passenger;

import java.io.Serializable;

public class CollectShiftData implements Serializable{

    /**
     * status : 0
     * type :
     * tip :
     */

    public int status;
    /**
     * A String rather than a numeric code, so comparisons against it need equals rather than ==,
     * and it may be null when unset.
     */
    public String type;
    public String tip;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
