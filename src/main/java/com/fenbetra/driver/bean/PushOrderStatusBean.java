/*
 * Serializable status result with two int flags, where 0 means no, a message, a nested
 * OrderPushBean and a long order id. All are public and mirrored by accessors.
 */
package com.fenbetra.driver.bean;

import java.io.Serializable;

public class PushOrderStatusBean implements Serializable{

	/** 是否接单首先， 0-否*/
	public int isJoinLoot;
	
	/** 是否已经被接单， 0-否*/
	public int isOrderDriver;
	
	public String msg;
	
	/**
	 * Null unless set, so check it before reading its fields.
	 */
	public OrderPushBean orderDetail;
	
	/**
	 * Stored apart from orderDetail.id; nothing here keeps the two in step.
	 */
	public long orderId;

	public int getIsJoinLoot() {
		return isJoinLoot;
	}

	public int getIsOrderDriver() {
		return isOrderDriver;
	}

	public String getMsg() {
		return msg;
	}

	public OrderPushBean getOrderDetail() {
		return orderDetail;
	}

	public long getOrderId() {
		return orderId;
	}

	public void setIsJoinLoot(int isJoinLoot) {
		this.isJoinLoot = isJoinLoot;
	}

	public void setIsOrderDriver(int isOrderDriver) {
		this.isOrderDriver = isOrderDriver;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setOrderDetail(OrderPushBean orderDetail) {
		this.orderDetail = orderDetail;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

}
