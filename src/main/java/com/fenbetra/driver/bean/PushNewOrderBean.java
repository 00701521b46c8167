/*
 * PushOrderBean subtype that carries an OrderPushBean as its description, so one push holds a full
 * order record.
 */
package com.fenbetra.driver.bean;

import java.io.Serializable;

/**
 * 新推送
 */
public class PushNewOrderBean extends PushOrderBean implements Serializable{
	
	public OrderPushBean description;

	public OrderPushBean getDescription() {
		return description;
	}

	public void setDescription(OrderPushBean description) {
		this.description = description;
	}
}
