/*
 * One unread notice with id, title, summary and a voice flag.
 */
package com.fenbetra.driver.bean.data;

import java.io.Serializable;

/**
 * 未读公告（UNREAD_NOTICE_LIST_URL）
 */
public class NotifyBean implements Serializable {

	public int id;
	public String title;
	public String summary;
	/** 1-需要语音播报 */
	public int isPlayVoice;

	public int getIsPlayVoice() {
		return isPlayVoice;
	}
}
