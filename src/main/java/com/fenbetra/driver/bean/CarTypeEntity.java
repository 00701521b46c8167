/*
 * Serializable car type entry holding an integer id, a name, and two flags: selected is a
 * primitive int that defaults to 0.
 */
package com.fenbetra.driver.bean;

import java.io.Serializable;

public class CarTypeEntity implements Serializable{
	/** 车型Id */
	public int carTypeId;
	
	/**降低类型名称 */
	public String carName;
	
	/** 是否选中状态(1-选中,0或其它一律未选中) */
	public int selected;

	/** 是否显示多选框(1-显示,0或其它一律隐藏) */
	public Integer isShowSel;

	public String getCarName() {
		return carName;
	}

	public int getCarTypeId() {
		return carTypeId;
	}
	
	/**
	 * Returns a boxed Integer, so it is null when never set, and unboxing that null into an int
	 * throws NullPointerException.
	 */
	public Integer getIsShowSel() {
		return isShowSel;
	}

	public int getSelected() {
		return selected;
	}

	public void setCarName(String carName) {
		this.carName = carName;
	}

	public void setCarTypeId(int carTypeId) {
		this.carTypeId = carTypeId;
	}

	public void setIsShowSel(Integer isShowSel) {
		this.isShowSel = isShowSel;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

}
