/*
 * Wraps one online-time value kept as text, with no parsing or checks here.
 */
package com.fenbetra.driver.bean.data;

import java.io.Serializable;

public class OnlineTimeData implements Serializable {

	public String onlineTime;

	public String getOnlineTime() {
		return onlineTime;
	}

	public void setOnlineTime(String onlineTime) {
		this.onlineTime = onlineTime;
	}

}
