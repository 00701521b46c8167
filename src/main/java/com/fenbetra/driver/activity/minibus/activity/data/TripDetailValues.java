/*
 * Groups what one trip-detail view needs into a single Serializable object: the order, the trip
 * record, the intermediate stops, driver and car data, the motorway flag and an old-data marker.
 * Each part is a public field with a plain getter and setter. The parts are filled independently,
 * and any of them may be null.
 */
package com.fenbetra.driver.activity.minibus.activity.data;

import java.io.Serializable;
import java.util.List;

/**
 * 行程详情
 */

public class TripDetailValues implements Serializable{

    public TicketDateilOrder order;                //订单
    public TripDateil detail;                              //行程详情
    /**
     * Held by reference, so the getter returns the same list the setter received; null and an
     * empty list are both possible, and callers must tell them apart.
     */
    public List<TicketDetailTransitList> transitList;        //中途站点
    public TicketDetailDriverCarInfo driverCarInfo;        //司机与车辆信息
    public TripDetailShift shift;                            //上下高速
    public String checkOldData;                            //是否是旧订单

    public String getCheckOldData() {
        return checkOldData;
    }

    public void setCheckOldData(String checkOldData) {
        this.checkOldData = checkOldData;
    }

    public TicketDetailDriverCarInfo getDriverCarInfo() {
        return driverCarInfo;
    }

    public void setDriverCarInfo(TicketDetailDriverCarInfo driverCarInfo) {
        this.driverCarInfo = driverCarInfo;
    }

    public List<TicketDetailTransitList> getTransitList() {
        return transitList;
    }

    public void setTransitList(List<TicketDetailTransitList> transitList) {
        this.transitList = transitList;
    }

    public TripDetailShift getShift() {
        return shift;
    }

    public void setShift(TripDetailShift shift) {
        this.shift = shift;
    }

    public TicketDateilOrder getOrder() {
        return order;
    }

    public void setOrder(TicketDateilOrder order) {
        this.order = order;
    }

    public TripDateil getDetail() {
        return detail;
    }

    public void setDetail(TripDateil detail) {
        this.detail = detail;
    }
}
