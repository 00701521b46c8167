/*
 * Carries a single date-time string, stored and returned unchanged with no parsing; it is null
 * until set.
 */
package com.fenbetra.driver.bean.data;

import java.io.Serializable;

public class SFOrderStartAndStopData implements Serializable{
    public String dateTime;

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
