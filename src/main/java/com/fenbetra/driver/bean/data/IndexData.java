/*
 * Carries a summary of counts plus a list of bulletin entries, with every field public and also
 * reachable through a getter and setter pair, so either route reads and writes the same state. No
 * method computes or checks anything; values are whatever the filler stored. The nested bulletin
 * type implements Serializable as well, so a whole IndexData, list included, can go through Java
 * serialization when the list implementation allows it. Neither class declares serialVersionUID,
 * so adding, removing or retyping a field changes the computed one and makes earlier serialized
 * copies unreadable.
 */
package com.fenbetra.driver.bean.data;

import java.io.Serializable;
import java.util.List;

public class IndexData implements Serializable {

	public int status;// 状态
	public int newRewardCount;// 新的奖励信息数量
	/**
	 * Stays null until set; nothing ties its size to newBulletinCount, so a caller wanting one
	 * from the other must not assume they match.
	 */
	public List<NewBulletinBean> newBulletin;
	public int newBulletinCount;// 新的公告数量
	public int toBeOrderCount;// 待处理订单数量
	public int todayOrderCount;// 今日累计订单数量

	/**
	 * Returns the stored reference itself, so edits made through it change this object's list.
	 */
	public List<NewBulletinBean> getNewBulletin() {
		return newBulletin;
	}

	public int getNewBulletinCount() {
		return newBulletinCount;
	}

	public int getNewRewardCount() {
		return newRewardCount;
	}

	public int getStatus() {
		return status;
	}

	public int getToBeOrderCount() {
		return toBeOrderCount;
	}

	public int getTodayOrderCount() {
		return todayOrderCount;
	}

	public void setNewBulletin(List<NewBulletinBean> newBulletin) {
		this.newBulletin = newBulletin;
	}

	public void setNewBulletinCount(int newBulletinCount) {
		this.newBulletinCount = newBulletinCount;
	}

	public void setNewRewardCount(int newRewardCount) {
		this.newRewardCount = newRewardCount;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setToBeOrderCount(int toBeOrderCount) {
		this.toBeOrderCount = toBeOrderCount;
	}

	public void setTodayOrderCount(int todayOrderCount) {
		this.todayOrderCount = todayOrderCount;
	}

	/**
	 * Type of each element of newBulletin; it must stay Serializable, or serializing an IndexData
	 * with a non-empty list throws NotSerializableException.
	 */
	public static class NewBulletinBean implements Serializable {

		public int broadcastCount;// 播报次数
		public int broadcastType;// 播报类型
		/**
		 * The time fields are plain strings, neither parsed nor validated here.
		 */
		public String endTime;
		public int noticeId;
		public int intervalHour;// 播报间隔小时
		public int isPlayVoice;// 是否语音播报
		public String insertTime;
		public int type;// 类型
		public int status;// 状态
		public String summary;
		public String title;
		public String startTime;

		public int getBroadcastCount() {
			return broadcastCount;
		}

		public int getBroadcastType() {
			return broadcastType;
		}

		public String getEndTime() {
			return endTime;
		}

		public String getInsertTime() {
			return insertTime;
		}

		public int getIntervalHour() {
			return intervalHour;
		}

		public int getIsPlayVoice() {
			return isPlayVoice;
		}

		public int getNoticeId() {
			return noticeId;
		}

		public String getStartTime() {
			return startTime;
		}

		public int getStatus() {
			return status;
		}

		public String getSummary() {
			return summary;
		}

		public String getTitle() {
			return title;
		}

		public int getType() {
			return type;
		}

		public void setBroadcastCount(int broadcastCount) {
			this.broadcastCount = broadcastCount;
		}

		public void setBroadcastType(int broadcastType) {
			this.broadcastType = broadcastType;
		}

		public void setEndTime(String endTime) {
			this.endTime = endTime;
		}

		public void setInsertTime(String insertTime) {
			this.insertTime = insertTime;
		}

		public void setIntervalHour(int intervalHour) {
			this.intervalHour = intervalHour;
		}

		public void setIsPlayVoice(int isPlayVoice) {
			this.isPlayVoice = isPlayVoice;
		}

		public void setNoticeId(int noticeId) {
			this.noticeId = noticeId;
		}

		public void setStartTime(String startTime) {
			this.startTime = startTime;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public void setSummary(String summary) {
			this.summary = summary;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setType(int type) {
			this.type = type;
		}
	}
}
