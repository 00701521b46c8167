/*
 * One list entry with id, title, summary and a mutable read status.
 */
package com.fenbetra.driver.bean.data;

import java.io.Serializable;

/**
 * 公告/奖励列表项，status 1 表示已读
 */
public class RewardData implements Serializable {

	public int id;
	public String title;
	public String summary;
	public int status;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getSummary() {
		return summary;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * Lets a screen mark the entry as read locally.
	 */
	public void setStatus(int status) {
		this.status = status;
	}
}
