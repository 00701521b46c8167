/*
 * Serializable result record with an integer status and string fields for message, JSON text,
 * type, time and a second message. All fields are public and also exposed through getters and
 * setters.
 */
package com.fenbetra.driver.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {

	/** 返回结果标识(200(成功)、600(失败))*/
	public int status;
	
	/** 返回的json */
	public String success;
	
	/** 接口返回信息*/
	public String msg;
	
	/** 接口返回访问类型*/
	public String type;
	
	/** 接口返回时间信息*/
	public String dateTime;
	
	/** 接口返回信息*/
	public String newMsg;

	public String getDateTime() {
		return dateTime;
	}

	public String getMsg() {
		return msg;
	}
	public String getNewMsg() {
		return newMsg;
	}

	public int getStatus() {
		return status;
	}
	public String getSuccess() {
		return success;
	}

	public String getType() {
		return type;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setNewMsg(String newMsg) {
		this.newMsg = newMsg;
	}

	public void setStatus(int status) {
		this.status = status;
	}
	public void setSuccess(String success) {
		this.success = success;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Only status and msg appear, with no separator before the message: status 200 and msg "ok"
	 * give "status:200msgok", and a null msg prints as "null".
	 */
	public String toString() {
		return "status:" + status + "msg" + msg;
	}
}
