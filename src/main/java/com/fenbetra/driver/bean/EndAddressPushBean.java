/*
 * Holds one address text from a pushed order.
 */
package com.fenbetra.driver.bean;

import java.io.Serializable;

/**
 * 推送订单中的途径/终点地址
 */
public class EndAddressPushBean implements Serializable {

	/** 地址 */
	public String addr;

	public String getAddr() {
		return addr;
	}
}
