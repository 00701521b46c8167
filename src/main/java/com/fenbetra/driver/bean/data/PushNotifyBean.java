/*
 * Adds one NotifyBean description field, with a plain getter and setter, to whatever PushOrderBean
 * already holds.
 */
package com.fenbetra.driver.bean.data;

import com.fenbetra.driver.bean.PushOrderBean;

import java.io.Serializable;

@SuppressWarnings("serial")
public class PushNotifyBean extends PushOrderBean implements Serializable{
	
	public NotifyBean description;

	public NotifyBean getDescription() {
		return description;
	}

	public void setDescription(NotifyBean description) {
		this.description = description;
	}
	
	
}
