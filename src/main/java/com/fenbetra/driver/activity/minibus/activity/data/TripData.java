/*
 * Holds one trip summary as a Serializable bean: two names, a ticket id, a demand id, a status
 * with its text, and three time strings, each with a plain getter and setter. Nothing links status
 * to statusName, so code that updates one must update the other to keep them in step.
 */
package com.fenbetra.driver.activity.minibus.activity.data;

import java.io.Serializable;

public class TripData implements Serializable {

    public String startName;
    public String endName;
    public int status;
    public String statusName;
    public String ticketId;
    /**
     * The explicit 0 is the value an int field gets anyway, so a TripData whose demandId was never
     * set reads 0. Code cannot tell an unset demandId from an id of 0.
     */
    public int demandId = 0;
    public String jieSongTime;
    /**
     * The two estimate times and jieSongTime are raw Strings, with parsing and format handling
     * left to callers. An unset value reads as null.
     */
    public String getonEstimateArrivalTime;
    public String getoffEstimateArrivalTime;

    public int getDemandId() {
        return demandId;
    }

    public String getEndName() {
        return endName;
    }

    public String getGetoffEstimateArrivalTime() {
        return getoffEstimateArrivalTime;
    }

    public String getGetonEstimateArrivalTime() {
        return getonEstimateArrivalTime;
    }

    public String getJieSongTime() {
        return jieSongTime;
    }

    public String getStartName() {
        return startName;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setDemandId(int demandId) {
        this.demandId = demandId;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    public void setGetoffEstimateArrivalTime(String getoffEstimateArrivalTime) {
        this.getoffEstimateArrivalTime = getoffEstimateArrivalTime;
    }

    public void setGetonEstimateArrivalTime(String getonEstimateArrivalTime) {
        this.getonEstimateArrivalTime = getonEstimateArrivalTime;
    }

    public void setJieSongTime(String jieSongTime) {
        this.jieSongTime = jieSongTime;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }
}
