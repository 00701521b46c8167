/*
 * Serializable destination record holding a customer id, the end address name with its latitude
 * and longitude, a mobile number, a nickname and an int status. Each field is public and also has
 * a getter and setter; no validation or conversion is done.
 */
package com.fenbetra.driver.bean;

import java.io.Serializable;

public class EndAddressBean implements Serializable {

	/**
	 * Numeric long id, whereas RecordLogBean stores customId as a String.
	 */
	public long customId;

	
	/** 终点地址参考点名字  */
	public String zhongdianAddress;

	
	/**目的地地址参考点纬度 */
	public double zhongdianLat;
	
	/**
	 * Longitude paired with zhongdianLat. Both default to 0.0, so an unset point reads as 0.0,
	 * 0.0.
	 */
	public double zhongdianLng;
	
	/** 手机号*/
	public String mobile;
	
	/** 客人昵称*/
	public String nick;
	
	/** 是否长单 */
	public  int status;

	
	public long getCustomId() {
		return customId;
	}

	public String getMobile() {
		return mobile;
	}

	public String getNick() {
		return nick;
	}

	public int getStatus() {
		return status;
	}

	public String getZhongdianAddress() {
		return zhongdianAddress;
	}

	public double getZhongdianLat() {
		return zhongdianLat;
	}

	public double getZhongdianLng() {
		return zhongdianLng;
	}

	public void setCustomId(long customId) {
		this.customId = customId;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setZhongdianAddress(String zhongdianAddress) {
		this.zhongdianAddress = zhongdianAddress;
	}

	public void setZhongdianLat(double zhongdianLat) {
		this.zhongdianLat = zhongdianLat;
	}

	public void setZhongdianLng(double zhongdianLng) {
		this.zhongdianLng = zhongdianLng;
	}

}
