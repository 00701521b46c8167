/*
 * Serializable selectable tag with a code and its text. The selected state is stored as an int but
 * read back as a boolean.
 */
package com.fenbetra.driver.bean;

import java.io.Serializable;

public class DemurralTagBean implements Serializable{
	public static final long serialVersionUID = 1L;

	/** 是否选中(1-选中) */
	public int isSelected;
	
	/** 标签编码值 */
	public String code;
	
	/** 标签内容 */
	public String content;
	
	public String getCode() {
		return code;
	}
	public String getContent() {
		return content;
	}
	/**
	 * Only the exact value 1 gives true; 0, 2 or any other number gives false.
	 */
	public boolean isSelected() {
		return isSelected == 1;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setIsSelected(int isSelected) {
		this.isSelected = isSelected;
	}
	
}
