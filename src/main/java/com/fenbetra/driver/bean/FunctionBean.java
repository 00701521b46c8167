/*
 * Two int-coded feature switches with getters and setters. Unlike most beans here it is not
 * Serializable, and both fields start at 0.
 */
package com.fenbetra.driver.bean;

public class FunctionBean {

	/** 区分是否开启轨迹计算功能:0-未开启;1-开启*/
	public int calculateMileageTrace;
	
	/** 0-可以进行车辆自动派遣;1-不可以派遣 */
	public int platformSend;

	public int getCalculateMileageTrace() {
		return calculateMileageTrace;
	}

	public int getPlatformSend() {
		return platformSend;
	}

	public void setCalculateMileageTrace(int calculateMileageTrace) {
		this.calculateMileageTrace = calculateMileageTrace;
	}

	public void setPlatformSend(int platformSend) {
		this.platformSend = platformSend;
	}
	
	
}
