/*
 * Non-Serializable config holder with int status and pushType codes, plus the current time and
 * switch time as raw strings.
 */
package com.fenbetra.driver.bean;

public class PushTypeConfigBean {
	/** 当前推送模式0-百度推送模式,1-极光推送模式*/
	public int status;

	/** 当前服务器时间*/
    public String currentTime;

    /** 推送方式切换时间(格式:2015-01-14 10:35)*/
	public String switchTime;

	/** 推送方式配置(0-百度推送,1-极光推送)*/
	public int pushType;

	/**
	 * Returns the raw string; no date parsing happens in this class.
	 */
	public String getCurrentTime() {
		return currentTime;
	}

	public int getPushType() {
		return pushType;
	}

	public int getStatus() {
		return status;
	}
	
	public String getSwitchTime() {
		return switchTime;
	}

	public void setCurrentTime(String currentTime) {
		this.currentTime = currentTime;
	}
	
	public void setPushType(int pushType) {
		this.pushType = pushType;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}
	/**
	 * Stores the text unchanged and does not check it against the documented minute format.
	 */
	public void setSwitchTime(String switchTime) {
		this.switchTime = switchTime;
	}
	
}
