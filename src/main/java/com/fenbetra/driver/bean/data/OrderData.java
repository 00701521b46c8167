/*
 * Holds one order's data as public fields, each also reachable through a getter and setter, so
 * either route changes the same state and nothing is computed or validated. Prices come as strings
 * except fixedPrice, coordinates as doubles, and addresses beyond pickup and drop-off as a list of
 * EndAddressBean items. Two transient TextView fields let screen code attach views to an order
 * without those views taking part in serialization. A fixed serialVersionUID keeps Java
 * deserialization working across compatible field changes.
 */
package com.fenbetra.driver.bean.data;

import android.widget.TextView;

import com.fenbetra.driver.bean.EndAddressBean;

import java.io.Serializable;
import java.util.List;

public class OrderData implements Serializable {

	/**
	 * Keep this value unchanged: altering it makes every previously serialized OrderData fail to
	 * deserialize with InvalidClassException.
	 */
	public static final long serialVersionUID = 4987495317730959615L;
	/**
	 * id and fareId are long while customId and carTypeId are int, so values past 2147483647 fit
	 * only in the first two.
	 */
	public long id;
	public int origin;// 来源
	public String carName;// 车辆品牌
	public int distanceMileage;// 车辆行驶里程
	public int entOrder;// 是否有企业订单
	/**
	 * ratePrice, price, raisePrice and carTypeRatePrice are strings, so any arithmetic needs
	 * parsing at the call site, whereas fixedPrice is already an int.
	 */
	public String ratePrice;// 评估价格
	/**
	 * Coordinates default to 0.0 when never set, which is indistinguishable here from a real zero
	 * reading.
	 */
	public double xiaCheLat;// 下车纬度
	public int type;// 指令类型
	public String xiaCheAddress;// 下车地址
	public String shangCheAddress;// 上车地址
	public String dcrPhone;// 代驾人员电话
	public int distanceMe;// 距离我多少
	public String des;// 指令描述
	/**
	 * code is a string while id is a long; the class keeps both without linking them.
	 */
	public String code;// 订单编号
	public String xiaChe;// 下车地址
	/**
	 * Null when unset, like every String field here.
	 */
	public String hangBanCode;// 航班号
	public int fixedPrice;// 预估固定价格
	public double shangCheLng;// 上车经度
	public String packageInfo;// 套餐信息
	/**
	 * status and exStatus are independent ints; this class does not relate them.
	 */
	public int status;// 订单状态
	public String carTypeName;// 车辆类型名称
	public String jieSongTime;// 接送时间
	public String price;// 当前订单价格
	public int exStatus;// 订单异常状态
	public int travelTimeMe;// 距离我时间多少
	public String kaiShiTime;// 时间
	public long fareId;// 预估价格费用明细ID
	public double shangCheLat;// 上车纬度
	public String shangChe;// 上车地址
	public String raisePrice;// 预估提价价格
	public int travelTime;// 预计行驶时长

	/**
	 * carType and carTypeId are separate fields with no link enforced between them.
	 */
	public int carType;
	public int carTypeId;// 车辆类型
	/**
	 * Serialized along with the order, so every element must be serializable at runtime or
	 * writeObject throws NotSerializableException; null until set.
	 */
	public List<EndAddressBean> orderAddress;
	public String carTypeRatePrice;
	public int isJoinLoot;// 是否参与抢单
	public String dcrName;// 代驾司机姓名
	public double xiaCheLng;// 下车经度
	public String likeCarType;// 预订的车辆类型
	public int customId;

	/**
	 * Stored as a bare int with no range check.
	 */
	public int isSiJiPingJia;

	public int orderMileageType;

	public int getOrderMileageType() {
		return orderMileageType;
	}

	public void setOrderMileageType(int orderMileageType) {
		this.orderMileageType = orderMileageType;
	}

	/**
	 * The explicit 0 matches the int default; a constructor run sets it, while Java
	 * deserialization restores the streamed value instead.
	 */
	public int forcedOrder = 0;

	/**
	 * @return the forcedOrder
	 */
	public int getForcedOrder() {
		return forcedOrder;
	}

	/**
	 * @param forcedOrder
	 *            the forcedOrder to set
	 */
	public void setForcedOrder(int forcedOrder) {
		this.forcedOrder = forcedOrder;
	}

	/**
	 * The getters and setters below each read or assign one field only; none copies, trims or
	 * converts.
	 */
	public String getCarName() {
		return carName;
	}

	public int getCarType() {
		return carType;
	}

	public int getCarTypeId() {
		return carTypeId;
	}

	public String getCarTypeName() {
		return carTypeName;
	}

	public String getCarTypeRatePrice() {
		return carTypeRatePrice;
	}

	public String getCode() {
		return code;
	}

	public int getCustomId() {
		return customId;
	}

	public String getDcrName() {
		return dcrName;
	}

	public String getDcrPhone() {
		return dcrPhone;
	}

	public String getDes() {
		return des;
	}

	public int getDistanceMe() {
		return distanceMe;
	}

	public int getDistanceMileage() {
		return distanceMileage;
	}

	public int getEntOrder() {
		return entOrder;
	}

	public int getExStatus() {
		return exStatus;
	}

	public long getFareId() {
		return fareId;
	}

	public int getFixedPrice() {
		return fixedPrice;
	}

	public String getHangBanCode() {
		return hangBanCode;
	}

	public long getId() {
		return id;
	}

	public int getIsJoinLoot() {
		return isJoinLoot;
	}

	public int getIsSiJiPingJia() {
		return isSiJiPingJia;
	}

	public String getJieSongTime() {
		return jieSongTime;
	}

	public String getKaiShiTime() {
		return kaiShiTime;
	}

	public String getLikeCarType() {
		return likeCarType;
	}

	/**
	 * Returns the live list, not a copy, so changes through it alter this order.
	 */
	public List<EndAddressBean> getOrderAddress() {
		return orderAddress;
	}

	public int getOrigin() {
		return origin;
	}

	public String getPackageInfo() {
		return packageInfo;
	}

	public String getPrice() {
		return price;
	}

	public String getRaisePrice() {
		return raisePrice;
	}

	public String getRatePrice() {
		return ratePrice;
	}

	public String getShangChe() {
		return shangChe;
	}

	public String getShangCheAddress() {
		return shangCheAddress;
	}

	public double getShangCheLat() {
		return shangCheLat;
	}

	public double getShangCheLng() {
		return shangCheLng;
	}

	public int getStatus() {
		return status;
	}

	public int getTravelTime() {
		return travelTime;
	}

	public int getTravelTimeMe() {
		return travelTimeMe;
	}

	public int getType() {
		return type;
	}

	public String getXiaChe() {
		return xiaChe;
	}

	public String getXiaCheAddress() {
		return xiaCheAddress;
	}

	public double getXiaCheLat() {
		return xiaCheLat;
	}

	public double getXiaCheLng() {
		return xiaCheLng;
	}

	public void setCarName(String carName) {
		this.carName = carName;
	}

	public void setCarType(int carType) {
		this.carType = carType;
	}

	public void setCarTypeId(int carTypeId) {
		this.carTypeId = carTypeId;
	}

	public void setCarTypeName(String carTypeName) {
		this.carTypeName = carTypeName;
	}

	public void setCarTypeRatePrice(String carTypeRatePrice) {
		this.carTypeRatePrice = carTypeRatePrice;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCustomId(int customId) {
		this.customId = customId;
	}

	public void setDcrName(String dcrName) {
		this.dcrName = dcrName;
	}

	public void setDcrPhone(String dcrPhone) {
		this.dcrPhone = dcrPhone;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public void setDistanceMe(int distanceMe) {
		this.distanceMe = distanceMe;
	}

	public void setDistanceMileage(int distanceMileage) {
		this.distanceMileage = distanceMileage;
	}

	public void setEntOrder(int entOrder) {
		this.entOrder = entOrder;
	}

	public void setExStatus(int exStatus) {
		this.exStatus = exStatus;
	}

	public void setFareId(long fareId) {
		this.fareId = fareId;
	}

	public void setFixedPrice(int fixedPrice) {
		this.fixedPrice = fixedPrice;
	}

	public void setHangBanCode(String hangBanCode) {
		this.hangBanCode = hangBanCode;
	}

	/**
	 * Accepts any long, including 0 or negative; nothing checks uniqueness.
	 */
	public void setId(long id) {
		this.id = id;
	}

	public void setIsJoinLoot(int isJoinLoot) {
		this.isJoinLoot = isJoinLoot;
	}

	public void setIsSiJiPingJia(int isSiJiPingJia) {
		this.isSiJiPingJia = isSiJiPingJia;
	}

	public void setJieSongTime(String jieSongTime) {
		this.jieSongTime = jieSongTime;
	}

	public void setKaiShiTime(String kaiShiTime) {
		this.kaiShiTime = kaiShiTime;
	}

	public void setLikeCarType(String likeCarType) {
		this.likeCarType = likeCarType;
	}

	public void setOrderAddress(List<EndAddressBean> orderAddress) {
		this.orderAddress = orderAddress;
	}

	public void setOrigin(int origin) {
		this.origin = origin;
	}

	public void setPackageInfo(String packageInfo) {
		this.packageInfo = packageInfo;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setRaisePrice(String raisePrice) {
		this.raisePrice = raisePrice;
	}

	public void setRatePrice(String ratePrice) {
		this.ratePrice = ratePrice;
	}

	public void setShangChe(String shangChe) {
		this.shangChe = shangChe;
	}

	public void setShangCheAddress(String shangCheAddress) {
		this.shangCheAddress = shangCheAddress;
	}

	public void setShangCheLat(double shangCheLat) {
		this.shangCheLat = shangCheLat;
	}

	public void setShangCheLng(double shangCheLng) {
		this.shangCheLng = shangCheLng;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTravelTime(int travelTime) {
		this.travelTime = travelTime;
	}

	public void setTravelTimeMe(int travelTimeMe) {
		this.travelTimeMe = travelTimeMe;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setXiaChe(String xiaChe) {
		this.xiaChe = xiaChe;
	}

	public void setXiaCheAddress(String xiaCheAddress) {
		this.xiaCheAddress = xiaCheAddress;
	}

	public void setXiaCheLat(double xiaCheLat) {
		this.xiaCheLat = xiaCheLat;
	}

	/**
	 * Latitude and longitude are set by separate calls, so a reader between them can see a mixed
	 * pair.
	 */
	public void setXiaCheLng(double xiaCheLng) {
		this.xiaCheLng = xiaCheLng;
	}

	// 自定义字段

	public transient TextView meView;
	/**
	 * meView and joView hold views attached at runtime, apart from the order fields; transient, so
	 * neither Gson nor Java serialization touches them.
	 */
	public transient TextView joView;

	/**
	 * After Java deserialization this returns null, because transient fields are not restored;
	 * views must be attached again.
	 */
	public TextView getJoView() {
		return joView;
	}

	public TextView getMeView() {
		return meView;
	}

	public void setJoView(TextView joView) {
		this.joView = joView;
	}

	/**
	 * Overwrites any view set earlier; passing null clears it.
	 */
	public void setMeView(TextView meView) {
		this.meView = meView;
	}
}
