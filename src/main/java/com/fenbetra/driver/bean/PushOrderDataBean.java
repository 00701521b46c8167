/*
 * Serializable push metadata: an int message type with the codes listed on it, plus long order and
 * push ids that default to 0 when absent.
 */
package com.fenbetra.driver.bean;

import java.io.Serializable;

/**
 * 订单的基本信息
 */
public class PushOrderDataBean implements Serializable {
	public static final long serialVersionUID = 3683444863994752823L;
	//1-抢单 2-调价单 3-他抢单 4-增加调价金额  5-过了指定时间该单仍未被抢走  7-订单在5秒后结束掉  -1-抢单失败
	public int msgType;
	
	/**
	 * 0 when unset, so it cannot be told apart from a real id of 0.
	 */
	public long orderId;
	
	public long pushId;

	public int getMsgType() {
		return msgType;
	}

	public long getOrderId() {
		return orderId;
	}

	public long getPushId() {
		return pushId;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}


	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	public void setPushId(long pushId) {
		this.pushId = pushId;
	}
	
}
