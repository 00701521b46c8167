/*
 * PushOrderBean subtype whose description is an UpdateAddressBean; everything else is inherited
 * unchanged.
 */
package com.fenbetra.driver.bean;

import java.io.Serializable;

/**
 * 修改地址推送
 */
public class PushUpdateAddressBean extends PushOrderBean implements Serializable{
	public UpdateAddressBean description;

	public UpdateAddressBean getDescription() {
		return description;
	}

	public void setDescription(UpdateAddressBean description) {
		this.description = description;
	}

}
