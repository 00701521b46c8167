/*
 * Holds a status reply: a driver name, mobile and message as strings, an isUsed flag, a boxed
 * server time and a boxed status, as serializable public fields with accessors.
 */
package com.fenbetra.driver.bean.data;

import java.io.Serializable;

/**
 * 连接车辆反馈数据
 */
public class CarInUseData implements Serializable {

	public String driverName;
	public boolean isUsed;
	public String mobile;
	public String msg;
	/**
	 * serverTime and status are boxed, so they stay null when unset, while the primitive isUsed
	 * defaults to false.
	 */
	public Long serverTime;
	public Integer status;

	public String getDriverName() {
		return driverName;
	}

	public String getMobile() {
		return mobile;
	}

	public String getMsg() {
		return msg;
	}

	public Long getServerTime() {
		return serverTime;
	}

	public Integer getStatus() {
		return status;
	}

	/**
	 * Named isIsUsed because the boolean field is itself called isUsed.
	 */
	public boolean isIsUsed() {
		return isUsed;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public void setIsUsed(boolean isUsed) {
		this.isUsed = isUsed;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setServerTime(Long serverTime) {
		this.serverTime = serverTime;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

}
