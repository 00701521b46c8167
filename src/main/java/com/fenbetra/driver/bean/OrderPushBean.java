/*
 * Serializable record of one order: fare and times as text, pickup and drop-off names with double
 * coordinates, distances and durations as ints, several ids, state flags, and two TextView
 * references. Every field is public and mirrored by accessors, and only getCancelTimeM changes
 * what it returns, giving 120 when the stored value is 0. countDown starts at 120, and the four
 * booleans and orderStatus are set explicitly to their default values. The record is the
 * description of PushNewOrderBean and the orderDetail of PushOrderStatusBean.
 */
package com.fenbetra.driver.bean;

import android.widget.TextView;

import java.io.Serializable;

public class OrderPushBean implements Serializable {
	
	/** 订单费用 */
    public  String fareMoney;	
	
	/** 上车时间 */
    public  String jieSongTime;	
	
	/** 订单id */
    public  long id;	
	
	/** 类型  1-抢单; 2推送*/
    public  int type;	
	
	/** 上车地址  */
    public  String shangCheAddress;	
	
	/**上车地址的维度*/
    public  double shangCheLat;
	
	/** 上车地址的经度*/
    public  double shangCheLng; 
	
	/**下车地址  */
    public  String xiaCheAddress;	
	
	/**下车地址维度*/
    public  double xiaCheLat;
	
	/** 下车地址经度*/
    public  double xiaCheLng; 
	
	/** 到达上车地理位置距离 */
    public  int distanceMe;
	
	/** 自身到达上车地点时间 */
    public  int travelTimeMe;
	
	public  TextView meView;
	
	/** 代驾距离  */
    public  int distanceMileage;	
	
	/** 代驾时间 */
    public  int travelTime;	
	
	public  TextView joView;
	
	/** 计算类型(1-按公里,2-按多边形类型) */
    public  int orderMileageType;

	/** 倒计时 */
   public  int countDown = 120;	
	
	/** 推送ID */
    public  long pushId;

	/**
	 * Plain int with no bounds, reading 0 until setPosition is called.
	 */
	public int position;

	/** 用户Id */
    public  long customId;	

	/** 订单号*/
    public  String shangChe;	

	/** 城市ID*/
    public  int cityId;
	
	/** 上下班 1-上班; 2下班 */
    public  String code;	

	/** 预计取消时间(分钟) */
    public  int cancelTimeM;
	
	/** 是否是长单 */
    public int entOrder;

	/**
	 * Long id, 0 when unset; it is separate from id and pushId.
	 */
	public long fareId;
	
	/**
	 * Kept as text and never parsed in this class.
	 */
	public String carTypeRatePrice;
	
	public String likeCarType;
	
	/**调价成功代表没说新单 */
	public  String raisePrice;

	/** 标识该条信息是否点击语音文本*/
    public  boolean isAddSpeak = false;

	/** 等待司机是否点击的超时時間) */
    public  boolean isCalculationTimeOut = false;

	/** 保证订单结束前只添加一次*/
    public  boolean isAlarmAdd = false;

	/** 订单实时状态*/
    public  int orderStatus = 0;
	
    /**
     * Its setter is setIsLootOrder, which keeps the "is" prefix, unlike setAddSpeak and the other
     * flag setters.
     */
    public boolean isLootOrder = false;
    
    /**
     * Treats 0 as "not set". cancelTimeM 0 returns 120 and 5 returns 5, and negative values pass
     * through unchanged, so setCancelTimeM(0) can never read back 0.
     */
    public int getCancelTimeM() {
    	if(cancelTimeM == 0) {
    		return 120;
    	}
		return cancelTimeM;
	}
	public String getCarTypeRatePrice() {
		return carTypeRatePrice;
	}
	public int getCityId() {
		return cityId;
	}
    public String getCode() {
        return code;
    }
	/**
	 * Has no fallback, unlike getCancelTimeM: it starts at 120, but setCountDown(0) reads back 0.
	 */
	public int getCountDown() {
		return countDown;
	}
	public long getCustomId() {
		return customId;
	}
	/**
	 * Returns des, which is declared further down with packageInfo and xiaChe.
	 */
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
	public long getFareId() {
		return fareId;
	}
	/**
	 * Returned exactly as stored; no numeric parsing or formatting happens here.
	 */
	public String getFareMoney() {
		return fareMoney;
	}

	public long getId() {
		return id;
	}

	public String getJieSongTime() {
		return jieSongTime;
	}
	public TextView getJoView() {
		return joView;
	}
	public String getLikeCarType() {
		return likeCarType;
	}
	
	public TextView getMeView() {
		return meView;
	}
	public int getOrderMileageType() {
		return orderMileageType;
	}
	/**
	 * Starts at 0 and changes only through setOrderStatus.
	 */
	public int getOrderStatus() {
		return orderStatus;
	}
	public int getPosition() {
		return position;
	}
	public long getPushId() {
		return pushId;
	}
	public String getRaisePrice() {
		return raisePrice;
	}
	public String getShangChe() {
        return shangChe;
    }
	public String getShangCheAddress() {
		return shangCheAddress;
	}
	/**
	 * Pickup latitude as a double, 0.0 when never set; the longitude and the drop-off pair behave
	 * the same way.
	 */
	public double getShangCheLat() {
		return shangCheLat;
	}
	public double getShangCheLng() {
		return shangCheLng;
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
	/**
	 * Returns xiaChe, whose field is declared after the boolean getters.
	 */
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

	/**
	 * The flag getters keep the "is" prefix, while their setters (setAddSpeak, setAlarmAdd,
	 * setCalculationTimeOut) drop it.
	 */
	public boolean isAddSpeak() {
		return isAddSpeak;
	}

	public boolean isAlarmAdd() {
		return isAlarmAdd;
	}

	public boolean isCalculationTimeOut() {
		return isCalculationTimeOut;
	}
    public boolean isLootOrder() {
		return isLootOrder;
	}
    
    /**客人备注*/
    public String xiaChe;
    
    /**
     * Plain string with no comment of its own, read through getPackageInfo and written through
     * setPackageInfo.
     */
    public String packageInfo;
    
    public String des ;

	public String getPackageInfo() {
		return packageInfo;
	}
    
    public void setAddSpeak(boolean isAddSpeak) {
        this.isAddSpeak = isAddSpeak;
    }

	public void setAlarmAdd(boolean isAlarmAdd) {
		this.isAlarmAdd = isAlarmAdd;
	}

	public void setCalculationTimeOut(boolean isCalculationTimeOut) {
		this.isCalculationTimeOut = isCalculationTimeOut;
	}

	/**
	 * Storing 0 here makes getCancelTimeM report 120, not 0.
	 */
	public void setCancelTimeM(int cancelTimeM) {
		this.cancelTimeM = cancelTimeM;
	}

	public void setCarTypeRatePrice(String carTypeRatePrice) {
		this.carTypeRatePrice = carTypeRatePrice;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}
    public void setCode(String code) {
        this.code = code;
    }

	/**
	 * Replaces the starting value of 120; no lower or upper limit is applied.
	 */
	public void setCountDown(int countDown) {
		this.countDown = countDown;
	}
	public void setCustomId(long customId) {
		this.customId = customId;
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

	public void setFareId(long fareId) {
		this.fareId = fareId;
	}

	public void setFareMoney(String fareMoney) {
		this.fareMoney = fareMoney;
	}

	public void setId(long id) {
		this.id = id;
	}

    /**
     * The name keeps "Is", so the getter isLootOrder pairs with setIsLootOrder.
     */
    public void setIsLootOrder(boolean isLootOrder) {
		this.isLootOrder = isLootOrder;
	}

	public void setJieSongTime(String jieSongTime) {
		this.jieSongTime = jieSongTime;
	}

	public void setJoView(TextView joView) {
		this.joView = joView;
	}
	public void setLikeCarType(String likeCarType) {
		this.likeCarType = likeCarType;
	}

	public void setMeView(TextView meView) {
		this.meView = meView;
	}

	public void setOrderMileageType(int orderMileageType) {
		this.orderMileageType = orderMileageType;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setPackageInfo(String packageInfo) {
		this.packageInfo = packageInfo;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setPushId(long pushId) {
		this.pushId = pushId;
	}

	/**
	 * Stored as text with no parsing or checks.
	 */
	public void setRaisePrice(String raisePrice) {
		this.raisePrice = raisePrice;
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

	public void setXiaCheLng(double xiaCheLng) {
		this.xiaCheLng = xiaCheLng;
	}

}
