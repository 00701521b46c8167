/*
 * Serializable pair of a tag label and an integer value, both public, with matching getters and
 * setters.
 */
package com.fenbetra.driver.bean;

import java.io.Serializable;

public class EvaluateTagEntity implements Serializable{
	/** 标签名 */
	public String flag;
	
	/**标签值 */
	public int times;

	public String getFlag() {
		return flag;
	}

	public int getTimes() {
		return times;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setTimes(int times) {
		this.times = times;
	}
	
}
