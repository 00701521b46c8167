/*
 * Holds the switches of the functions that are turned on for this driver.
 */
package com.fenbetra.driver.bean;

/**
 * 灰度功能开关（DRIVER_FN_LIST_URL 返回）
 */
public class HuiduBean extends BaseBean {

	/** 各功能开关 */
	public FunctionBean functions;

	public FunctionBean getFunctions() {
		return functions;
	}

	public void setFunctions(FunctionBean functions) {
		this.functions = functions;
	}
}
