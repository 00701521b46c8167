/*
 * Serializable holder of a string status and a list of DemurralTagBean entries.
 */
package com.fenbetra.driver.bean;

import java.io.Serializable;
import java.util.List;

public class OptionBean implements Serializable{
	/** 返回结果标识(200(成功)、600(失败))*/
	public String status;
	
	public List<DemurralTagBean> tags;

	/**
	 * The accessors are named for demurralTagList but read and write the tags field, returning the
	 * stored list itself.
	 */
	public List<DemurralTagBean> getDemurralTagList() {
		return tags;
	}

	public String getStatus() {
		return status;
	}

	public void setDemurralTagList(List<DemurralTagBean> demurralTagList) {
		this.tags = demurralTagList;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	
}
