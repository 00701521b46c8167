/*
 * Mutable holder for a session id, a message and an integer status, each read and written through
 * plain getters and setters with no checks.
 */
package com.fenbetra.driver.bean;

public class AuthCodeBean {
	/** 权限验证码*/
	public String sessionId;
	
	/** 接口返回信息*/
	public String msg;
	
	/** 权限验证码状态*/
	public int status;

	public String getMsg() {
		return msg;
	}

	public String getSessionId() {
		return sessionId;
	}

	public int getStatus() {
		return status;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	

}
