/*
 * Non-Serializable log entry with six string fields (customer id, operator name, id, operation
 * time, record text and source), each exposed through a getter and setter with no checks.
 */
package com.fenbetra.driver.bean;

public class RecordLogBean {
	/**
	 * A String here, while EndAddressBean and OrderPushBean store customId as a long.
	 */
	public String customId;
	
	public String operName;
	
	public String id;
	
	/**
	 * Kept as raw text; nothing here parses or validates it.
	 */
	public String operTime;
	
	public String recordInfo;
	
	/**
	 * Plain string with no fixed set of values enforced.
	 */
	public String source;

	public String getCustomId() {
		return customId;
	}

	public String getId() {
		return id;
	}

	public String getOperName() {
		return operName;
	}

	public String getOperTime() {
		return operTime;
	}

	public String getRecordInfo() {
		return recordInfo;
	}

	public String getSource() {
		return source;
	}

	public void setCustomId(String customId) {
		this.customId = customId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOperName(String operName) {
		this.operName = operName;
	}

	public void setOperTime(String operTime) {
		this.operTime = operTime;
	}

	public void setRecordInfo(String recordInfo) {
		this.recordInfo = recordInfo;
	}

	public void setSource(String source) {
		this.source = source;
	}
	
}
