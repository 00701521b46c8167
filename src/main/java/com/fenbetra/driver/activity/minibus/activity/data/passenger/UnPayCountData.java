/*
 * Serializable holder for a single count, waitPayTicketCount, reachable through the public field
 * or its getter and setter.
 */
package com.fenbetra.driver.activity.minibus.activity.data.passenger;

import java.io.Serializable;

public class UnPayCountData implements Serializable{
	//未付款车票数
	public int waitPayTicketCount;

	public int getWaitPayTicketCount() {
		return waitPayTicketCount;
	}

	public void setWaitPayTicketCount(int waitPayTicketCount) {
		this.waitPayTicketCount = waitPayTicketCount;
	}
	
	
}
