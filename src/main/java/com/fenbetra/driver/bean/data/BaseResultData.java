/*
 * Base of replies read only for a numeric status and a message.
 */
package com.fenbetra.driver.bean.data;

import java.io.Serializable;

/**
 * 只关心 status/msg 的接口返回
 */
public class BaseResultData implements Serializable {

	/** 1-成功 */
	public int status;
	public String msg;

	public int getStatus() {
		return status;
	}
}
