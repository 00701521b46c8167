/*
 * Holds day and night pricing values plus account and polling settings, and stores them in the
 * SharedPreferences file named by PREFERENCES_NAME. saveInfo writes every field, getInfo builds a
 * new FeeData from that file, and saveBalance overwrites only the balance entry. Doubles are
 * stored as strings through String.valueOf and read back with Double.parseDouble, while the ints,
 * the long id and the boolean use typed entries, so each key must keep the same storage type in
 * saveInfo and getInfo. All three methods open the file with mode value 32768, and each write ends
 * with a synchronous commit.
 */
package com.fenbetra.driver.bean.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 费用数据
 * 
 */
public class FeeData {

	/**
	 * Stored as a long, the only field saved with putLong.
	 */
	public long id;
	public double dayStartingPrice;// 白天起步价
	public double dayJourneyPrice;// 白天超几公里起步/公里价
	public double dayTimePrice;// 白天低速计时费价格
	public double dayPerPrice;// 白天每公里费用
	/**
	 * Kept as free text, which nothing here parses as a time. getInfo gives "" when it is missing.
	 */
	public String nightStartTime;// 夜间开始时间
	public String nightEndTime;// 夜间结束时间
	public double nightStartingPrice;// 夜间起步价
	public double nightJourneyPrice;// 夜间超几公里起步/公里价
	public double nightTimePrice;// 夜间低速计时费价格
	public double nightPerPrice;// 夜间每公里费用
	public double overKm;// 超过多少公里 加价
	public int overTime;//超时时间
	public double nightServicePrice;// 夜间服务费
	public double overKmAgain;// 超过多少公里 再加价
	public double overTimeAgain;// 超过多少时间 再加价
	public int serviceType;// 收费类型
	public int isPackage;//是否包车
	public double packageKm;// 包车公里数
	public int packageTime;// 包车时间
	public int carTypeId;// 发布车型Id
	public boolean isBind;// 是否绑定
	/**
	 * Kept as a string rather than a number. getInfo defaults it to "0".
	 */
	public String requestQuency;// 执行轮询的频率
	public String alarmQuency;// 报警频率
	/**
	 * Besides saveInfo, saveBalance can change this value in storage on its own.
	 */
	public double balance;// 余额
	public String alarmProportion;// 报警比例
	/**
	 * Saved and loaded by saveInfo and getInfo, but left out of toString, as is alarmProportion.
	 */
	public int userId;//用户Id

	public String getAlarmProportion() {
		return alarmProportion;
	}

	public String getAlarmQuency() {
		return alarmQuency;
	}

	public double getBalance() {
		return balance;
	}

	public int getCarTypeId() {
		return carTypeId;
	}

	public double getDayJourneyPrice() {
		return dayJourneyPrice;
	}

	public double getDayPerPrice() {
		return dayPerPrice;
	}

	public double getDayStartingPrice() {
		return dayStartingPrice;
	}

	public double getDayTimePrice() {
		return dayTimePrice;
	}

	public long getId() {
		return id;
	}

	public int getIsPackage() {
		return isPackage;
	}

	public String getNightEndTime() {
		return nightEndTime;
	}

	public double getNightJourneyPrice() {
		return nightJourneyPrice;
	}

	public double getNightPerPrice() {
		return nightPerPrice;
	}

	public double getNightServicePrice() {
		return nightServicePrice;
	}

	public String getNightStartTime() {
		return nightStartTime;
	}

	public double getNightStartingPrice() {
		return nightStartingPrice;
	}

	public double getNightTimePrice() {
		return nightTimePrice;
	}

	public double getOverKm() {
		return overKm;
	}

	public double getOverKmAgain() {
		return overKmAgain;
	}

	public int getOverTime() {
		return overTime;
	}

	public double getOverTimeAgain() {
		return overTimeAgain;
	}

	public double getPackageKm() {
		return packageKm;
	}

	public int getPackageTime() {
		return packageTime;
	}

	public String getRequestQuency() {
		return requestQuency;
	}

	public int getServiceType() {
		return serviceType;
	}

	public int getUserId() {
		return userId;
	}

	/**
	 * Drops the is prefix of the field, so under bean naming the getter and setBind describe a
	 * property called bind.
	 */
	public boolean isBind() {
		return isBind;
	}

	public void setAlarmProportion(String alarmProportion) {
		this.alarmProportion = alarmProportion;
	}

	public void setAlarmQuency(String alarmQuency) {
		this.alarmQuency = alarmQuency;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public void setBind(boolean isBind) {
		this.isBind = isBind;
	}

	public void setCarTypeId(int carTypeId) {
		this.carTypeId = carTypeId;
	}

	public void setDayJourneyPrice(double dayJourneyPrice) {
		this.dayJourneyPrice = dayJourneyPrice;
	}

	public void setDayPerPrice(double dayPerPrice) {
		this.dayPerPrice = dayPerPrice;
	}

	public void setDayStartingPrice(double dayStartingPrice) {
		this.dayStartingPrice = dayStartingPrice;
	}

	public void setDayTimePrice(double dayTimePrice) {
		this.dayTimePrice = dayTimePrice;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setIsPackage(int isPackage) {
		this.isPackage = isPackage;
	}

	public void setNightEndTime(String nightEndTime) {
		this.nightEndTime = nightEndTime;
	}

	public void setNightJourneyPrice(double nightJourneyPrice) {
		this.nightJourneyPrice = nightJourneyPrice;
	}

	public void setNightPerPrice(double nightPerPrice) {
		this.nightPerPrice = nightPerPrice;
	}

	public void setNightServicePrice(double nightServicePrice) {
		this.nightServicePrice = nightServicePrice;
	}

	public void setNightStartTime(String nightStartTime) {
		this.nightStartTime = nightStartTime;
	}

	public void setNightStartingPrice(double nightStartingPrice) {
		this.nightStartingPrice = nightStartingPrice;
	}

	public void setNightTimePrice(double nightTimePrice) {
		this.nightTimePrice = nightTimePrice;
	}

	public void setOverKm(double overKm) {
		this.overKm = overKm;
	}

	public void setOverKmAgain(double overKmAgain) {
		this.overKmAgain = overKmAgain;
	}

	public void setOverTime(int overTime) {
		this.overTime = overTime;
	}

	public void setOverTimeAgain(double overTimeAgain) {
		this.overTimeAgain = overTimeAgain;
	}

	public void setPackageKm(double packageKm) {
		this.packageKm = packageKm;
	}

	public void setPackageTime(int packageTime) {
		this.packageTime = packageTime;
	}

	public void setRequestQuency(String requestQuency) {
		this.requestQuency = requestQuency;
	}

	public void setServiceType(int serviceType) {
		this.serviceType = serviceType;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		// Lists every field except alarmProportion and userId, so those two never show in its
		// output.
		return "FeeData [id=" + id + ", dayStartingPrice=" + dayStartingPrice
				+ ", dayJourneyPrice=" + dayJourneyPrice + ", dayTimePrice="
				+ dayTimePrice + ", dayPerPrice=" + dayPerPrice
				+ ", nightStartTime=" + nightStartTime + ", nightEndTime="
				+ nightEndTime + ", nightStartingPrice=" + nightStartingPrice
				+ ", nightJourneyPrice=" + nightJourneyPrice
				+ ", nightTimePrice=" + nightTimePrice + ", nightPerPrice="
				+ nightPerPrice + ", overKm=" + overKm + ", overTime="
				+ overTime + ", nightServicePrice=" + nightServicePrice
				+ ", overKmAgain=" + overKmAgain + ", overTimeAgain="
				+ overTimeAgain + ", serviceType=" + serviceType
				+ ", isPackage=" + isPackage + ", packageKm=" + packageKm
				+ ", packageTime=" + packageTime + ", carTypeId=" + carTypeId
				+ ", isBind=" + isBind + ", requestQuency=" + requestQuency
				+ ", alarmQuency=" + alarmQuency + ", balance=" + balance + "]";
	}

	/**
	 * The file name used by saveInfo, getInfo and saveBalance, so stored fees can't be found if it
	 * changes.
	 */
	public final static String PREFERENCES_NAME = "Fee";

	/**
	 * <p>
	 * Function: saveInfo
	 * </p>
	 * <p>
	 * Description: 保存费用数据
	 * </p>
	 * 
	 * @param context
	 * @param data
	 */
	public static void saveInfo(final Context context, FeeData data) {
		// Every value is read through data's getters, so a null data throws NullPointerException
		// before commit is reached.
		SharedPreferences.Editor editor = context.getSharedPreferences(
				PREFERENCES_NAME, 32768).edit();
		// putLong pairs with getLong in getInfo. If one side switched type, the typed getter would
		// throw ClassCastException on the stored value.
		editor.putLong("id", data.getId());
		// Doubles become decimal strings, so 12.5 is written as "12.5" and parseDouble in getInfo
		// turns it back into 12.5.
		editor.putString("dayStartingPrice",
				String.valueOf(data.getDayStartingPrice()));
		editor.putString("dayJourneyPrice",
				String.valueOf(data.getDayJourneyPrice()));
		editor.putString("dayTimePrice", String.valueOf(data.getDayTimePrice()));
		editor.putString("dayPerPrice", String.valueOf(data.getDayPerPrice()));
		// Passing a null string to putString removes the key, so getInfo then returns its default
		// "".
		editor.putString("nightStartTime", data.getNightStartTime());
		editor.putString("nightEndTime", data.getNightEndTime());
		editor.putString("nightStartingPrice",
				String.valueOf(data.getNightStartingPrice()));
		editor.putString("nightJourneyPrice",
				String.valueOf(data.getNightJourneyPrice()));
		editor.putString("nightTimePrice",
				String.valueOf(data.getNightTimePrice()));
		editor.putString("nightPerPrice",
				String.valueOf(data.getNightPerPrice()));
		editor.putString("overKm", String.valueOf(data.getOverKm()));
		editor.putInt("overTime", data.getOverTime());
		editor.putString("nightServicePrice",
				String.valueOf(data.getNightServicePrice()));
		editor.putString("overKmAgain", String.valueOf(data.getOverKmAgain()));
		editor.putString("overTimeAgain",
				String.valueOf(data.getOverTimeAgain()));
		editor.putInt("serviceType", data.getServiceType());
		editor.putInt("isPackage", data.getIsPackage());
		editor.putString("packageKm", String.valueOf(data.getPackageKm()));
		editor.putInt("packageTime", data.getPackageTime());
		editor.putInt("carTypeId", data.getCarTypeId());
		editor.putBoolean("isBind", data.isBind());
		editor.putString("requestQuency", data.getRequestQuency());
		editor.putString("alarmQuency", data.getAlarmQuency());
		editor.putString("balance", String.valueOf(data.getBalance()));
		editor.putString("alarmProportion", data.getAlarmProportion());
		editor.putInt("userId", data.getUserId());
		// commit blocks until the whole batch is written, so a getInfo right after sees all fields
		// from this call together.
		editor.commit();
	}

	/**
	 * <p>
	 * Function: getInfo
	 * </p>
	 * <p>
	 * Description: 获取费用数据
	 * </p>
	 * 
	 * @param context
	 * @return
	 */
	public static FeeData getInfo(final Context context) {
		// Builds a fresh object on each call. Changes to it are kept only when it is passed to
		// saveInfo.
		FeeData data = new FeeData();
		SharedPreferences preferences = context.getSharedPreferences(
				PREFERENCES_NAME, 32768);
		data.setId(preferences.getLong("id", 0L));
		// A missing key defaults to "0", which parses to 0.0. A stored string that is not a number
		// makes parseDouble throw NumberFormatException.
		data.setDayStartingPrice(Double.parseDouble(preferences.getString(
				"dayStartingPrice", "0")));
		data.setDayJourneyPrice(Double.parseDouble(preferences.getString(
				"dayJourneyPrice", "0")));
		data.setDayTimePrice(Double.parseDouble(preferences.getString(
				"dayTimePrice", "0")));
		data.setDayPerPrice(Double.parseDouble(preferences.getString(
				"dayPerPrice", "0")));
		// The time strings default to "", while requestQuency, alarmQuency and alarmProportion
		// below default to "0".
		data.setNightStartTime(preferences.getString("nightStartTime", ""));
		data.setNightEndTime(preferences.getString("nightEndTime", ""));
		data.setNightStartingPrice(Double.parseDouble(preferences.getString(
				"nightStartingPrice", "0")));
		data.setNightJourneyPrice(Double.parseDouble(preferences.getString(
				"nightJourneyPrice", "0")));
		data.setNightTimePrice(Double.parseDouble(preferences.getString(
				"nightTimePrice", "0")));
		data.setNightPerPrice(Double.parseDouble(preferences.getString(
				"nightPerPrice", "0")));
		data.setOverKm(Double.parseDouble(preferences.getString("overKm", "0")));
		data.setOverTime(preferences.getInt("overTime", 0));
		data.setNightServicePrice(Double.parseDouble(preferences.getString(
				"nightServicePrice", "0")));
		data.setOverKmAgain(Double.parseDouble(preferences.getString(
				"overKmAgain", "0")));
		data.setOverTimeAgain(Double.parseDouble(preferences.getString(
				"overTimeAgain", "0")));
		data.setServiceType(preferences.getInt("serviceType", 0));
		data.setIsPackage(preferences.getInt("isPackage", 0));
		data.setPackageKm(Double.parseDouble(preferences
				.getString("packageKm", "0")));
		data.setPackageTime(preferences.getInt("packageTime", 0));
		data.setCarTypeId(preferences.getInt("carTypeId", 0));
		data.setBind(preferences.getBoolean("isBind", false));
		data.setRequestQuency(preferences.getString("requestQuency", "0"));
		data.setAlarmQuency(preferences.getString("alarmQuency", "0"));
		// Reads the same "balance" key that saveBalance writes, so whichever of saveInfo or
		// saveBalance ran last decides the value.
		data.setBalance(Double.parseDouble(preferences.getString("balance",
				"0")));
		data.setAlarmProportion(preferences.getString("alarmProportion",
				"0"));
		data.setUserId(preferences.getInt("userId", 0));
		return data;
	}

	/**
	 * <p>
	 * Function: saveBalance
	 * </p>
	 * <p>
	 * Description: 保存余额信息
	 * </p>
	 * 
	 * @param context
	 */
	public static void saveBalance(final Context context, double balance) {
		// Writes only "balance", so every other stored fee stays as saveInfo last wrote it. For
		// example, after saveBalance(context, 8.5), getInfo returns balance 8.5 and leaves the
		// rest unchanged.
		SharedPreferences.Editor editor = context.getSharedPreferences(
				PREFERENCES_NAME, 32768).edit();
		editor.putString("balance", String.valueOf(balance));
		editor.commit();
	}
}
