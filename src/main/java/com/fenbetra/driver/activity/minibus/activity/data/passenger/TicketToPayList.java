/*
 * Serializable record of one ticket entry: identifiers, price, stop names, status codes and times.
 * Each is held in a public field and mirrored by a plain getter and setter. Nothing is validated,
 * converted or derived, so callers read exactly what the producer wrote, and the public fields and
 * the accessors always address the same state.
 */
package com.fenbetra.driver.activity.minibus.activity.data.passenger;

import java.io.Serializable;

public class TicketToPayList implements Serializable{
	public int customerId;
	/**
	 * The price is a double exactly as stored; no rounding or currency handling happens here, so
	 * any display formatting is up to the caller.
	 */
	public double ticketPrice;
	public String ccrName;
	public String ccrPhone;
	/**
	 * Ticket, point and shift identifiers are Strings while customerId, cityId and orderId are
	 * ints; keep these types when mapping, since an unset int reads as 0 rather than null.
	 */
	public String ticketId;
	public String endPointId;
	public int cityId;
	public String shiftId;
	public int orderId;
	public String startName;
	/**
	 * The three status fields are raw int codes; this class gives no meaning to any value, and an
	 * unset one reads as 0.
	 */
	public int statusModify;
	public String shiftName;
	/**
	 * Times are kept as unparsed Strings, so their format is whatever the source supplied.
	 */
	public String insertTime;
	public int statusPay;
	public String ticketTime;
	public String getoffPointId;
	public int statusMove;
	public String startPointId;
	public String endName;
	public String getonPointId;
	/**
	 * valcode passes through untouched like the other Strings; its setter applies no check or
	 * transform.
	 */
	public String valcode;
	
	public String getCcrName() {
		return ccrName;
	}
	public String getCcrPhone() {
		return ccrPhone;
	}
	public int getCityId() {
		return cityId;
	}
	public int getCustomerId() {
		return customerId;
	}
	public String getEndName() {
		return endName;
	}
	public String getEndPointId() {
		return endPointId;
	}
	public String getGetoffPointId() {
		return getoffPointId;
	}
	public String getGetonPointId() {
		return getonPointId;
	}
	public String getInsertTime() {
		return insertTime;
	}
	public int getOrderId() {
		return orderId;
	}
	public String getShiftId() {
		return shiftId;
	}
	public String getShiftName() {
		return shiftName;
	}
	public String getStartName() {
		return startName;
	}
	public String getStartPointId() {
		return startPointId;
	}
	public int getStatusModify() {
		return statusModify;
	}
	public int getStatusMove() {
		return statusMove;
	}
	public int getStatusPay() {
		return statusPay;
	}
	public String getTicketId() {
		return ticketId;
	}
	public double getTicketPrice() {
		return ticketPrice;
	}
	public String getTicketTime() {
		return ticketTime;
	}
	public String getValcode() {
		return valcode;
	}
	public void setCcrName(String ccrName) {
		this.ccrName = ccrName;
	}
	public void setCcrPhone(String ccrPhone) {
		this.ccrPhone = ccrPhone;
	}
	public void setCityId(int cityId) {
		this.cityId = cityId;
	}
	public void setCustomerId(int customerId) {
		this.customerId = customerId;
	}
	public void setEndName(String endName) {
		this.endName = endName;
	}
	public void setEndPointId(String endPointId) {
		this.endPointId = endPointId;
	}
	public void setGetoffPointId(String getoffPointId) {
		this.getoffPointId = getoffPointId;
	}
	public void setGetonPointId(String getonPointId) {
		this.getonPointId = getonPointId;
	}
	public void setInsertTime(String insertTime) {
		this.insertTime = insertTime;
	}
	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}
	public void setShiftId(String shiftId) {
		this.shiftId = shiftId;
	}
	public void setShiftName(String shiftName) {
		this.shiftName = shiftName;
	}
	public void setStartName(String startName) {
		this.startName = startName;
	}
	public void setStartPointId(String startPointId) {
		this.startPointId = startPointId;
	}
	public void setStatusModify(int statusModify) {
		this.statusModify = statusModify;
	}
	public void setStatusMove(int statusMove) {
		this.statusMove = statusMove;
	}
	public void setStatusPay(int statusPay) {
		this.statusPay = statusPay;
	}
	public void setTicketId(String ticketId) {
		this.ticketId = ticketId;
	}
	public void setTicketPrice(double ticketPrice) {
		this.ticketPrice = ticketPrice;
	}
	public void setTicketTime(String ticketTime) {
		this.ticketTime = ticketTime;
	}
	public void setValcode(String valcode) {
		this.valcode = valcode;
	}
	
	
}
