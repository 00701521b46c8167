/*
 * Push subtype whose description field holds a ChangePhoneData, added to the fields inherited from
 * PushOrderBean.
 */
package com.fenbetra.driver.bean;

import com.fenbetra.driver.bean.data.ChangePhoneData;

public class PushChangePhoneBean extends PushOrderBean {
	public ChangePhoneData  description;
	
	public ChangePhoneData getDescription() {
		return description;
	}

	public void setDescription(ChangePhoneData description) {
		this.description = description;
	}
	
	
}
