/*
 * Pairs a status code with a list of car-type entries, each holding an id, a name and a selected
 * value stored as an int.
 */
package com.fenbetra.driver.bean.data;

import java.io.Serializable;
import java.util.List;

public class ModifyDownGradeData implements Serializable {

	public int status;
	/**
	 * Null until set; it and each entry must stay Serializable for Java serialization of the whole
	 * object to succeed.
	 */
	public List<HasDowngradeBean> hasDowngrade;

	public List<HasDowngradeBean> getHasDowngrade() {
		return hasDowngrade;
	}

	public int getStatus() {
		return status;
	}

	public void setHasDowngrade(List<HasDowngradeBean> hasDowngrade) {
		this.hasDowngrade = hasDowngrade;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public static class HasDowngradeBean implements Serializable {

		public int carTypeId;
		public String carName;
		/**
		 * An int rather than a boolean; no values are checked here.
		 */
		public int selected;

		public String getCarName() {
			return carName;
		}

		public int getCarTypeId() {
			return carTypeId;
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

		public void setSelected(int selected) {
			this.selected = selected;
		}
	}
}
