/*
 * Serializable wrapper that pairs an integer status with a list of CarTypeEntity items. The getter
 * returns the stored list itself, not a copy.
 */
package com.fenbetra.driver.bean;

import java.io.Serializable;
import java.util.List;

public class CarTypeDownBean implements Serializable{
	/**降低车型的集合 */
	public List<CarTypeEntity> downgradeInfos;
	
	public int status;

	public List<CarTypeEntity> getDowngradeInfos() {
		return downgradeInfos;
	}

	public int getStatus() {
		return status;
	}

	public void setDowngradeInfos(List<CarTypeEntity> downgradeInfos) {
		this.downgradeInfos = downgradeInfos;
	}

	public void setStatus(int status) {
		this.status = status;
	}
	
}
