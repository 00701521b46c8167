/*
 * Holds one int, grabState, readable directly or through its accessors; a fresh instance reads 0
 * until it is set.
 */
package com.fenbetra.driver.bean.data;

import java.io.Serializable;

/**
 * @Description 特惠抢单
 */
 @SuppressWarnings("serial")
public class SFLootOrderResultData implements Serializable {

    public int grabState;// 抢单状态(0）失败  1）成功)

	public int getGrabState() {
		return grabState;
	}

	public void setGrabState(int grabState) {
		this.grabState = grabState;
	}

   
}
