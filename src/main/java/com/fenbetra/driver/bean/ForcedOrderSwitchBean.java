/*
 * Serializable result holding an int autoLoot value, a message and an int status. These stay at
 * zero or null until they are set.
 */
package com.fenbetra.driver.bean;

import java.io.Serializable;

public class ForcedOrderSwitchBean implements Serializable{

    	public int autoLoot;

    	public String msg;

    	public int status;

        public int getAutoLoot() {
		return autoLoot;
	}

	public String getMsg() {
		return msg;
	}

	public int getStatus() {
		return status;
	}

	public void setAutoLoot(int autoLoot) {
		this.autoLoot = autoLoot;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	
}
