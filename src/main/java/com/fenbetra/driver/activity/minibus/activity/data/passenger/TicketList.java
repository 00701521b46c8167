/*
 * Holds one ticket as a single flat serializable object: passenger name and phone, city and
 * customer ids, start, end, getting-on and getting-off point ids and names, status codes, price,
 * times and transitNames. Access goes through public fields and matching getters and setters that
 * assign without checks. Unlike TicketDetailData it has no nested point, order or shift objects,
 * and it carries startName, endName and transitNames directly as Strings.
 */
package com.fenbetra.driver.activity.minibus.activity.data.passenger;

import java.io.Serializable;

/*
 * 我的车票
 */
public class TicketList implements Serializable{

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape, and changing
     * the fields breaks reading instances serialized earlier. Unset String fields are null.
     */
    public String ccrName;
    public String ccrPhone;
    /**
     * cityId and customerId default to 0 when unset, so a missing id reads as 0.
     */
    public int cityId;
    public int customerId;
    public String endName;
    public String endPointId;
    public String getoffPointId;
    public String getoffPointName;
    public String getonPointId;
    public String getonPointName;
    public String insertTime;
    public String shiftId;
    public String shiftName;
    public String startName;
    public String startPointId;
    /**
     * The status codes accept any int with no range check, and their meanings are not defined
     * here.
     */
    public int statusBook;
    public int statusModify;
    public int statusMove;
    public int statusPay;
    public String ticketId;
    /**
     * A double, so decimal amounts are stored approximately; round before display or comparison.
     */
    public double ticketPrice;
    public String ticketTime;
    /**
     * One raw String, not split into stops, and not linked to any list of points.
     */
    public String transitNames;
    public String updateTime;
    public String valcode;

    public String getCcrName() {
        return ccrName;
    }

    public void setCcrName(String ccrName) {
        this.ccrName = ccrName;
    }

    public String getCcrPhone() {
        return ccrPhone;
    }

    public void setCcrPhone(String ccrPhone) {
        this.ccrPhone = ccrPhone;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getEndName() {
        return endName;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    public String getEndPointId() {
        return endPointId;
    }

    public void setEndPointId(String endPointId) {
        this.endPointId = endPointId;
    }

    public String getGetoffPointId() {
        return getoffPointId;
    }

    public void setGetoffPointId(String getoffPointId) {
        this.getoffPointId = getoffPointId;
    }

    public String getGetoffPointName() {
        return getoffPointName;
    }

    public void setGetoffPointName(String getoffPointName) {
        this.getoffPointName = getoffPointName;
    }

    public String getGetonPointId() {
        return getonPointId;
    }

    public void setGetonPointId(String getonPointId) {
        this.getonPointId = getonPointId;
    }

    public String getGetonPointName() {
        return getonPointName;
    }

    public void setGetonPointName(String getonPointName) {
        this.getonPointName = getonPointName;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public String getShiftId() {
        return shiftId;
    }

    public void setShiftId(String shiftId) {
        this.shiftId = shiftId;
    }

    public String getShiftName() {
        return shiftName;
    }

    public void setShiftName(String shiftName) {
        this.shiftName = shiftName;
    }

    public String getStartName() {
        return startName;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public String getStartPointId() {
        return startPointId;
    }

    public void setStartPointId(String startPointId) {
        this.startPointId = startPointId;
    }

    public int getStatusBook() {
        return statusBook;
    }

    public void setStatusBook(int statusBook) {
        this.statusBook = statusBook;
    }

    public int getStatusModify() {
        return statusModify;
    }

    public void setStatusModify(int statusModify) {
        this.statusModify = statusModify;
    }

    public int getStatusMove() {
        return statusMove;
    }

    public void setStatusMove(int statusMove) {
        this.statusMove = statusMove;
    }

    public int getStatusPay() {
        return statusPay;
    }

    public void setStatusPay(int statusPay) {
        this.statusPay = statusPay;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public double getTicketPrice() {
        return ticketPrice;
    }

    public void setTicketPrice(double ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    public String getTicketTime() {
        return ticketTime;
    }

    public void setTicketTime(String ticketTime) {
        this.ticketTime = ticketTime;
    }

    public String getTransitNames() {
        return transitNames;
    }

    public void setTransitNames(String transitNames) {
        this.transitNames = transitNames;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getValcode() {
        return valcode;
    }

    public void setValcode(String valcode) {
        this.valcode = valcode;
    }
}
