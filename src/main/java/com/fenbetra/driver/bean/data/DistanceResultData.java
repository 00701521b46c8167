/*
 * Adds the distance, kept as text, and a money amount to the status reply.
 */
package com.fenbetra.driver.bean.data;

/**
 * 服务端计算的里程（单位米，文本）和金额
 */
public class DistanceResultData extends BaseResultData {

	public String distance;
	public double money;

	public String getDistance() {
		return distance;
	}

	public double getMoney() {
		return money;
	}
}
