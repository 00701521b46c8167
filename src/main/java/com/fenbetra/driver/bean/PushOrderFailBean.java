/*
 * PushOrderBean subtype whose description is a PushOrderStatusBean, which gives join and taken
 * flags, a message and order details.
 */
package com.fenbetra.driver.bean;

import java.io.Serializable;

public class PushOrderFailBean extends PushOrderBean  implements Serializable{

	public PushOrderStatusBean description;

	public PushOrderStatusBean getDescription() {
		return description;
	}

	public void setDescription(PushOrderStatusBean description) {
		this.description = description;
	}
	
}
