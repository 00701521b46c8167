/*
 * Serializable snapshot of a visitor: account profile, vehicle details, an organisation and a
 * linked WeChat identity. Each value is exposed both as a public field and through a getter and
 * setter, with no checks or conversions. The account fields and the wx-prefixed fields sit side by
 * side and are never reconciled here, so a caller must choose which set to show.
 */
package com.fenbetra.driver.activity.minibus.activity.data.passenger;

import java.io.Serializable;

public class VisitorData implements Serializable{
	/**
	 * Counts and ids are ints, so an unset value reads as 0 and cannot be told apart from a real
	 * zero by this class.
	 */
	public int carApc;
	public String carColor;
	public String carNo;
	public String carSubBrand;
	public int completedCount;
	public int corporationId;
	public String corporationName;
	/**
	 * isSiji is an int, not a boolean, and no values of it are interpreted here.
	 */
	public int isSiji;
	public String userHeadPicUrl;
	public int userId;
	public String userMobile;
	public String userNick;
	public String userRealName;
	/**
	 * userSex and wxUserSex are separate raw int codes; nothing maps one onto the other.
	 */
	public int userSex;
	/**
	 * visitedDate is an unparsed String in whatever format the source used.
	 */
	public String visitedDate;
	/**
	 * Image addresses are stored as plain Strings and are not checked as URLs.
	 */
	public String wxUserHeadImgUrl;
	public String wxUserNick;
	/**
	 * wxUserOpenId is held as a String beside userId; this class does not link the two.
	 */
	public String wxUserOpenId;
	public int wxUserSex;
	public int getCarApc() {
		return carApc;
	}
	public String getCarColor() {
		return carColor;
	}
	public String getCarNo() {
		return carNo;
	}
	public String getCarSubBrand() {
		return carSubBrand;
	}
	public int getCompletedCount() {
		return completedCount;
	}
	public int getCorporationId() {
		return corporationId;
	}
	public String getCorporationName() {
		return corporationName;
	}
	public int getIsSiji() {
		return isSiji;
	}
	public String getUserHeadPicUrl() {
		return userHeadPicUrl;
	}
	public int getUserId() {
		return userId;
	}
	public String getUserMobile() {
		return userMobile;
	}
	public String getUserNick() {
		return userNick;
	}
	public String getUserRealName() {
		return userRealName;
	}
	public int getUserSex() {
		return userSex;
	}
	public String getVisitedDate() {
		return visitedDate;
	}
	public String getWxUserHeadImgUrl() {
		return wxUserHeadImgUrl;
	}
	public String getWxUserNick() {
		return wxUserNick;
	}
	public String getWxUserOpenId() {
		return wxUserOpenId;
	}
	public int getWxUserSex() {
		return wxUserSex;
	}
	public void setCarApc(int carApc) {
		this.carApc = carApc;
	}
	public void setCarColor(String carColor) {
		this.carColor = carColor;
	}
	public void setCarNo(String carNo) {
		this.carNo = carNo;
	}
	public void setCarSubBrand(String carSubBrand) {
		this.carSubBrand = carSubBrand;
	}
	public void setCompletedCount(int completedCount) {
		this.completedCount = completedCount;
	}
	public void setCorporationId(int corporationId) {
		this.corporationId = corporationId;
	}
	public void setCorporationName(String corporationName) {
		this.corporationName = corporationName;
	}
	public void setIsSiji(int isSiji) {
		this.isSiji = isSiji;
	}
	public void setUserHeadPicUrl(String userHeadPicUrl) {
		this.userHeadPicUrl = userHeadPicUrl;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}
	public void setUserNick(String userNick) {
		this.userNick = userNick;
	}
	public void setUserRealName(String userRealName) {
		this.userRealName = userRealName;
	}
	public void setUserSex(int userSex) {
		this.userSex = userSex;
	}
	public void setVisitedDate(String visitedDate) {
		this.visitedDate = visitedDate;
	}
	public void setWxUserHeadImgUrl(String wxUserHeadImgUrl) {
		this.wxUserHeadImgUrl = wxUserHeadImgUrl;
	}
	public void setWxUserNick(String wxUserNick) {
		this.wxUserNick = wxUserNick;
	}
	public void setWxUserOpenId(String wxUserOpenId) {
		this.wxUserOpenId = wxUserOpenId;
	}
	public void setWxUserSex(int wxUserSex) {
		this.wxUserSex = wxUserSex;
	}
	
	
}
