/*
 * Holds a status and message with a list of bad-review tag entities.
 */
package com.fenbetra.driver.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 差评标签（TOP_BAD_REVIEWS_URL 返回），status 为 "0" 表示成功
 */
public class EvaluateTagBean implements Serializable {

	public String status;
	public String msg;
	/**
	 * Holds the tags themselves; it may be null when the reply has none.
	 */
	public List<EvaluateTagEntity> content;

	public String getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}

	public List<EvaluateTagEntity> getContent() {
		return content;
	}
}
