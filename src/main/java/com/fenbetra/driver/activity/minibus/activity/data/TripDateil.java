/*
 * Holds one trip record as plain data: two nested stop objects, down and up, plus order, shift,
 * price and status values that are all Strings. Every field is public and also has a getter and
 * setter that read or write it directly with no checks. Setting a field and calling its setter
 * therefore change the same state. Nothing is parsed or validated here, so a time, price or status
 * arrives as text and stays text until a caller converts it.
 */
package com.fenbetra.driver.activity.minibus.activity.data;

import java.io.Serializable;

//行程
public class TripDateil implements Serializable{

    /**
     * Serializing a TripDateil also writes this object and up, so both nested types must be
     * Serializable or writeObject fails with NotSerializableException; a null reference is simply
     * written as null.
     */
    public TicketDetailDownList down;                         //始发站
    public TicketDetailUpList up;                            //终点站
    public String ticketId;                                //线路Id
    public String orderId;                                 //订单id
    public String orderStatus;                             //订单状态
    public String startPointId;                            //出发点id
    public String endPointId;                              //目的站点id
    public String shiftId;                                 //班次id
    /**
     * Kept as raw text with no format enforced, so any parsing into a date or time falls to
     * callers, who must also handle null.
     */
    public String ticketTime;                              //班次时间
    /**
     * A String rather than a number, so arithmetic needs a parse such as new
     * BigDecimal(ticketPrice), which throws on null or non-numeric text.
     */
    public String ticketPrice;                             //班次价钱
    public String insertBy;                                //插入用户Id
    public String insertTime;                              //插入时间（发布时间）
    /**
     * The three status fields are independent Strings that this class never relates to each other,
     * so any combination the caller sets is stored as is.
     */
    public String statusPay;                               //支付状态
    public String statusModify;                            //更改状态
    public String statusMove;                              //行程状态
    public String ccrName;                                 //陪同人数
    public String shiftName;                               //班次名称
    public String ccrPhone;                                //陪同人手机
    public String customerId;                              //客户id

    /**
     * Like every getter here, returns the field itself rather than a copy, so changes made through
     * the returned nested object are seen by this TripDateil as well.
     */
    public TicketDetailDownList getDown() {
        return down;
    }

    public void setDown(TicketDetailDownList down) {
        this.down = down;
    }

    public TicketDetailUpList getUp() {
        return up;
    }

    public void setUp(TicketDetailUpList up) {
        this.up = up;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getStartPointId() {
        return startPointId;
    }

    public void setStartPointId(String startPointId) {
        this.startPointId = startPointId;
    }

    public String getEndPointId() {
        return endPointId;
    }

    public void setEndPointId(String endPointId) {
        this.endPointId = endPointId;
    }

    public String getShiftId() {
        return shiftId;
    }

    public void setShiftId(String shiftId) {
        this.shiftId = shiftId;
    }

    public String getTicketTime() {
        return ticketTime;
    }

    public void setTicketTime(String ticketTime) {
        this.ticketTime = ticketTime;
    }

    public String getTicketPrice() {
        return ticketPrice;
    }

    public void setTicketPrice(String ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    public String getInsertBy() {
        return insertBy;
    }

    public void setInsertBy(String insertBy) {
        this.insertBy = insertBy;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public String getStatusPay() {
        return statusPay;
    }

    public void setStatusPay(String statusPay) {
        this.statusPay = statusPay;
    }

    public String getStatusModify() {
        return statusModify;
    }

    public void setStatusModify(String statusModify) {
        this.statusModify = statusModify;
    }

    public String getStatusMove() {
        return statusMove;
    }

    public void setStatusMove(String statusMove) {
        this.statusMove = statusMove;
    }

    public String getCcrName() {
        return ccrName;
    }

    public void setCcrName(String ccrName) {
        this.ccrName = ccrName;
    }

    public String getShiftName() {
        return shiftName;
    }

    public void setShiftName(String shiftName) {
        this.shiftName = shiftName;
    }

    public String getCcrPhone() {
        return ccrPhone;
    }

    public void setCcrPhone(String ccrPhone) {
        this.ccrPhone = ccrPhone;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
