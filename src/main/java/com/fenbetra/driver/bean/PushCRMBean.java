/*
 * Serializable set of five string fields (description, message type, origin, push id and title),
 * each readable and writable through accessors with no checks.
 */
package com.fenbetra.driver.bean;

import java.io.Serializable;

public class PushCRMBean implements Serializable{

	/** 推送描述 */
	public String description; 
	
	public String msgType;
	
	public String origin;
	
	/**
	 * The push id is a String here, while PushOrderDataBean and OrderPushBean hold pushId as a
	 * long.
	 */
	public String pushId;
	
	/** 标题 */
	public String title;

	public String getDescription() {
		return description;
	}

	public String getMsgType() {
		return msgType;
	}

	public String getOrigin() {
		return origin;
	}

	public String getPushId() {
		return pushId;
	}
	public String getTitle() {
		return title;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}
	public void setOrigin(String origin) {
		this.origin = origin;
	}
	public void setPushId(String pushId) {
		this.pushId = pushId;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
