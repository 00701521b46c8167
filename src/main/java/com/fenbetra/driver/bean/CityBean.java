/*
 * Serializable city record with a string id, three name forms, double longitude and latitude, and
 * an int hot flag. Every field is public and mirrored by a getter and setter that do no checks.
 */
package com.fenbetra.driver.bean;

import java.io.Serializable;

public class CityBean implements Serializable{
	
	public String id;
	public String name;
	public String enName;
	/**
	 * The field keeps its underscore, but the accessors are named getPositionLng/setPositionLng;
	 * code that reads the field directly must use position_lng.
	 */
	public double position_lng;
	public double position_lat;
	/**
	 * Plain int with no range check, so 0 is returned when it was never set.
	 */
	public int isHot;
	public String shortEnName;

	public String getEnName() {
		return enName;
	}
	public String getId() {
		return id;
	}

	public int getIsHot() {
		return isHot;
	}
	public String getName() {
		return name;
	}

	public double getPositionLat() {
		return position_lat;
	}
	public double getPositionLng() {
		return position_lng;
	}
	public String getShortEnName() {
		return shortEnName;
	}

	public void setEnName(String enName) {
		this.enName = enName;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIsHot(int isHot) {
		this.isHot = isHot;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPositionLat(double position_lat) {
		this.position_lat = position_lat;
	}
	public void setPositionLng(double position_lng) {
		this.position_lng = position_lng;
	}
	public void setShortEnName(String shortEnName) {
		this.shortEnName = shortEnName;
	}

}
