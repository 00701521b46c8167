/*
 * Holds one order's details as a serializable set of public fields. The fields cover ids, int
 * status codes and flags, two located points (the shangChe and xiaChe groups, each with a name, an
 * address and a latitude/longitude), times kept as strings, price parts with their text
 * descriptions, ccr and siJi contact strings, and a list of stop addresses. Each field can be read
 * or written directly or through its getter and setter, and both paths use the same storage. No
 * accessor checks, converts or derives a value except getId, and nothing is computed from other
 * fields, so whoever fills the object must set every total. No call order is needed, and unset
 * fields keep Java's defaults.
 */
package com.fenbetra.driver.bean.data;

import com.fenbetra.driver.bean.EndAddressBean;

import java.io.Serializable;
import java.util.List;

/**
 * Default Java serialization writes every non-static field here, since none is transient, and that
 * includes the orderAddress list. Writing the object throws NotSerializableException if the list
 * object or any of its elements is not serializable.
 */
public class OrderDetails implements Serializable {

    /**
     * The stream check compares this fixed value instead of a hash computed from the class shape.
     * Added fields therefore still read from older streams and get their defaults, but changing a
     * field's type makes those streams fail to load.
     */
    public static final long serialVersionUID = 5996327513960533096L;

    /**
     * Only this numeric field is boxed, so only it can hold null; getId turns null into 0L. The
     * other numbers are primitives and read 0 when never set.
     */
    public Long                 id;
    public String               des;                         //订单需求描述
    public String               code;
    /**
     * Primitive longs, so an unset pushId or fareId reads as 0 and cannot be told apart from a
     * real 0.
     */
    public long                 pushId;
    public long                 fareId;
    /**
     * Plain int codes with no constants or range checks in this class; any int passed in is stored
     * as given.
     */
    public int                  type;
    public int                  customId;
    public int                  status;
    /**
     * These times are kept as unparsed strings: whatever format the producer used is what readers
     * get, and null when unset.
     */
    public String               shangCheTime;
    public String               kaiShiTime;
    public String               jieSuTime;
    public String               jieSongTime;
    public String               shangChe;
    /**
     * Unset coordinates default to 0.0, which is itself a valid latitude/longitude, so a missing
     * point cannot be detected from these two fields alone.
     */
    public double               shangCheLat;
    public double               shangCheLng;
    public String               shangCheAddress;
    /**
     * These three prices are stored apart from overDistancePrice, timePrice and the other price
     * fields; no code here keeps them in step.
     */
    public double               priceBase;
    public double               priceOverDistance;
    public double               priceOverTime;
    public double               distanceMe;
    /**
     * Kept as a string, unlike the int travelTimeMe, so no arithmetic or unit conversion applies
     * to it.
     */
    public String               totalTime;

    /**
     * Int flags whose getters use the getIs prefix, which keeps each bean property name equal to
     * the field name.
     */
    public int entOrder;
    public int isTalk;
    public int settleCarTypeId;
    public int carTypeId;

    /**
     * The xiaChe group matches the shangChe group field for field, and the two are set
     * independently.
     */
    public String    jiuWeiTime;
    public double    xiaCheLat;
    public double    xiaCheLng;
    public String    xiaCheAddress;
    public String    xiaChe;
    /**
     * travelTimeMe is an int and travelMileage a double; neither is derived from the coordinates.
     */
    public int       travelTimeMe;
    public double    travelMileage;
    public int       isTeShuChengKe;
    public int       pauseType;

    /**
     * totalPrice is not a sum of the fields below. For example, after setStartingPrice(10) and
     * setDistancePrice(5) on a new object, getTotalPrice() still returns 0.0 until setTotalPrice
     * is called.
     */
    public double                totalPrice      ;
    public double startingPrice   ;
    public double distancePrice   ;
    public double subsidyNum      ;
    public double awarPrice     ;
    public double toTip       ;
    public double timePrice       ;
    /**
     * These three are also stored separately from totalPrice, so the object can hold two different
     * totals at once.
     */
    public double orderTotalFarePrice;//路费
    public double  nightServicePrice;//晚间服务费
    public double  orderTotalPrice;//总费用
    public String orderFeeMemo;//费用描述
    /*订单状态对应的按钮, 0： 不显示， 1： 显示*/
    public int            showDissentBtn     ;
    public String         hangBanCode        ;
    public String         packageInfo        ;
    public String         carTypeName        ;
    /**
     * A separate stored price that no other field feeds into.
     */
    public double         ratePrice        ;
    public int            exStatus            ;//必须明确（ 0： 未确认， 1： 已确认）

    public int            isBank           ;
    /**
     * The only price field held as a String, so it can carry text and is never added to the double
     * prices.
     */
    public String orderAPrice;
    /*A券信息描述*/
    public String               showAPriceTxt;
    /*服务类型 //服务类型（0：接机，1：接站，2：其他）*/
    public int                  orderMileageType;
    /*姓名*/
    public String               ccrName;
    /**
     * The Origin twins are separate fields: setting ccrName or ccrPhone leaves ccrNameOrigin and
     * ccrPhoneOrigin unchanged, and the reverse also holds.
     */
    public String               ccrNameOrigin;
    /*手机*/
    public String ccrPhone;
    public String ccrPhoneOrigin;

    /**
     * More independent price parts; setting any of them does not change totalPrice or
     * orderTotalPrice.
     */
    public double otherPrice;
    public double fixedPrice;
    public double overTimePrice;
    public double fuJiaPrice;
    public double gaoSuPrice;
    public double totalDistance;
    public double driverPriceCkjj;
    /**
     * Description strings stored beside the numeric prices; nothing here builds them from the
     * numbers, so the two can disagree if only one is updated.
     */
    public String timePriceDesc;
    public String distancePriceDesc;
    public String overDistancePriceDesc;
    public String overTimePriceDesc;
    /**
     * Held by reference and null until set: setOrderAddress keeps the caller's list and
     * getOrderAddress returns that same list.
     */
    public List<EndAddressBean> orderAddress;
    public int    origin;
    public int    isJoinLoot;
    /**服务点的司机名字*/
    public String              siJiName;
    /**服务点司机手机号*/
    public String              siJiMobile;
    /**
     * Plain int id for the siJi entries above; it reads 0 when unset.
     */
    public int                 siJiId;
    public String              likeCarType;
    public int                 isSiJiPingJia;
    public String              headPicUrl;
    public String              airCode;
    /**行为追踪的标记*/
    public boolean             behaviorFlag = false;

    /**
     * Both are strings, stored apart from the int type and settleCarTypeId codes; no mapping
     * between code and name happens here.
     */
    public String customType; //用车类型
    public String settleCarTypeName; //结算车型

    /**
     * The is prefix marks this as the read method of the boolean bean property behaviorFlag.
     */
    public boolean isBehaviorFlag() {
        return behaviorFlag;
    }

    public void setBehaviorFlag(boolean behaviorFlag) {
        this.behaviorFlag = behaviorFlag;
    }

    public String getAirCode() {
        return airCode;
    }

    public void setAirCode(String airCode) {
        this.airCode = airCode;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    /**
     * JavaBeans accepts an is-prefixed getter only for boolean properties, so int flags like this
     * one need the getIs form to be found as properties.
     */
    public int getIsSiJiPingJia() {
        return isSiJiPingJia;
    }

    public void setIsSiJiPingJia(int isSiJiPingJia) {
        this.isSiJiPingJia = isSiJiPingJia;
    }

    public String getLikeCarType() {
        return likeCarType;
    }

    public void setLikeCarType(String likeCarType) {
        this.likeCarType = likeCarType;
    }

    public int getSiJiId() {
        return siJiId;
    }

    public void setSiJiId(int siJiId) {
        this.siJiId = siJiId;
    }

    public String getSiJiMobile() {
        return siJiMobile;
    }

    public void setSiJiMobile(String siJiMobile) {
        this.siJiMobile = siJiMobile;
    }

    public String getSiJiName() {
        return siJiName;
    }

    public void setSiJiName(String siJiName) {
        this.siJiName = siJiName;
    }

    public int getIsJoinLoot() {
        return isJoinLoot;
    }

    public void setIsJoinLoot(int isJoinLoot) {
        this.isJoinLoot = isJoinLoot;
    }

    public int getIsTalk() {
        return isTalk;
    }

    public void setIsTalk(int isTalk) {
        this.isTalk = isTalk;
    }

    public int getIsBank() {
        return isBank;
    }

    public void setIsBank(int isBank) {
        this.isBank = isBank;
    }

    public String getOrderFeeMemo() {
        return orderFeeMemo;
    }

    public void setOrderFeeMemo(String orderFeeMemo) {
        this.orderFeeMemo = orderFeeMemo;
    }

    /**
     * Returns the stored value as set, not a sum of the fee fields.
     */
    public double getOrderTotalPrice() {
        return orderTotalPrice;
    }

    public void setOrderTotalPrice(double orderTotalPrice) {
        this.orderTotalPrice = orderTotalPrice;
    }

    public double getNightServicePrice() {
        return nightServicePrice;
    }

    public void setNightServicePrice(double nightServicePrice) {
        this.nightServicePrice = nightServicePrice;
    }

    public double getOrderTotalFarePrice() {
        return orderTotalFarePrice;
    }

    public void setOrderTotalFarePrice(double orderTotalFarePrice) {
        this.orderTotalFarePrice = orderTotalFarePrice;
    }

    public int getIsTeShuChengKe() {
        return isTeShuChengKe;
    }

    public void setIsTeShuChengKe(int isTeShuChengKe) {
        this.isTeShuChengKe = isTeShuChengKe;
    }

    public int getPauseType() {
        return pauseType;
    }

    public void setPauseType(int pauseType) {
        this.pauseType = pauseType;
    }

    public double getRatePrice() {
        return ratePrice;
    }

    public void setRatePrice(double ratePrice) {
        this.ratePrice = ratePrice;
    }

    public double getDistanceMe() {
        return distanceMe;
    }

    /**
     * The parameter is named distance, but the value lands in distanceMe.
     */
    public void setDistanceMe(double distance) {
        this.distanceMe = distance;
    }

    public int getTravelTimeMe() {
        return travelTimeMe;
    }

    public void setTravelTimeMe(int travelTimeMe) {
        this.travelTimeMe = travelTimeMe;
    }

    public double getTravelMileage() {
        return travelMileage;
    }

    public void setTravelMileage(double travelMileage) {
        this.travelMileage = travelMileage;
    }

    public String getJiuWeiTime() {
        return jiuWeiTime;
    }

    public void setJiuWeiTime(String jiuWeiTime) {
        this.jiuWeiTime = jiuWeiTime;
    }

    public double getXiaCheLat() {
        return xiaCheLat;
    }

    public void setXiaCheLat(double xiaCheLat) {
        this.xiaCheLat = xiaCheLat;
    }

    public double getXiaCheLng() {
        return xiaCheLng;
    }

    public void setXiaCheLng(double xiaCheLng) {
        this.xiaCheLng = xiaCheLng;
    }

    public String getXiaCheAddress() {
        return xiaCheAddress;
    }

    public void setXiaCheAddress(String xiaCheAddress) {
        this.xiaCheAddress = xiaCheAddress;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    public String getHangBanCode() {
        return hangBanCode;
    }

    public void setHangBanCode(String hangBanCode) {
        this.hangBanCode = hangBanCode;
    }

    public String getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(String packageInfo) {
        this.packageInfo = packageInfo;
    }

    public int getSettleCarTypeId() {
        return settleCarTypeId;
    }

    public void setSettleCarTypeId(int settleCarTypeId) {
        this.settleCarTypeId = settleCarTypeId;
    }

    public int getCarTypeId() {
        return carTypeId;
    }

    public void setCarTypeId(int carTypeId) {
        this.carTypeId = carTypeId;
    }

    public int getEntOrder() {
        return entOrder;
    }

    public void setEntOrder(int entOrder) {
        this.entOrder = entOrder;
    }

    /**
     * Returns the live list, so changes made through it alter this object's addresses.
     */
    public List<EndAddressBean> getOrderAddress() {
        return orderAddress;
    }

    /**
     * Stores the caller's list itself, so the caller's later edits to that list show up here.
     */
    public void setOrderAddress(List<EndAddressBean> orderAddress) {
        this.orderAddress = orderAddress;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public double getDriverPriceCkjj() {
        return driverPriceCkjj;
    }

    public void setDriverPriceCkjj(double driverPriceCkjj) {
        this.driverPriceCkjj = driverPriceCkjj;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public double getDistancePrice() {
        return distancePrice;
    }

    public void setDistancePrice(double distancePrice) {
        this.distancePrice = distancePrice;
    }

    public double getSubsidyNum() {
        return subsidyNum;
    }

    public void setSubsidyNum(double subsidyNum) {
        this.subsidyNum = subsidyNum;
    }

    public double getAwarPrice() {
        return awarPrice;
    }

    public void setAwarPrice(double awarPrice) {
        this.awarPrice = awarPrice;
    }

    public double getToTip() {
        return toTip;
    }

    public void setToTip(double toTip) {
        this.toTip = toTip;
    }

    public double getTimePrice() {
        return timePrice;
    }

    public void setTimePrice(double timePrice) {
        this.timePrice = timePrice;
    }

    public double getStartingPrice() {
        return startingPrice;
    }

    public void setStartingPrice(double startingPrice) {
        this.startingPrice = startingPrice;
    }

    public double getFuJiaPrice() {
        return fuJiaPrice;
    }

    public void setFuJiaPrice(double fuJiaPrice) {
        this.fuJiaPrice = fuJiaPrice;
    }

    public double getOtherPrice() {
        return otherPrice;
    }

    public void setOtherPrice(double otherPrice) {
        this.otherPrice = otherPrice;
    }

    public double getFixedPrice() {
        return fixedPrice;
    }

    public void setFixedPrice(double fixedPrice) {
        this.fixedPrice = fixedPrice;
    }

    public double getGaoSuPrice() {
        return gaoSuPrice;
    }

    public void setGaoSuPrice(double gaoSuPrice) {
        this.gaoSuPrice = gaoSuPrice;
    }

    public double getOverTimePrice() {
        return overTimePrice;
    }

    public void setOverTimePrice(double overTimePrice) {
        this.overTimePrice = overTimePrice;
    }

    public String getCcrNameOrigin() {
        return ccrNameOrigin;
    }

    public void setCcrNameOrigin(String ccrNameOrigin) {
        this.ccrNameOrigin = ccrNameOrigin;
    }

    public String getCcrPhoneOrigin() {
        return ccrPhoneOrigin;
    }

    public void setCcrPhoneOrigin(String ccrPhoneOrigin) {
        this.ccrPhoneOrigin = ccrPhoneOrigin;
    }

    public String getTimePriceDesc() {
        return timePriceDesc;
    }

    public void setTimePriceDesc(String timePriceDesc) {
        this.timePriceDesc = timePriceDesc;
    }

    public String getDistancePriceDesc() {
        return distancePriceDesc;
    }

    public void setDistancePriceDesc(String distancePriceDesc) {
        this.distancePriceDesc = distancePriceDesc;
    }

    public String getOverDistancePriceDesc() {
        return overDistancePriceDesc;
    }

    public void setOverDistancePriceDesc(String overDistancePriceDesc) {
        this.overDistancePriceDesc = overDistancePriceDesc;
    }

    public String getOverTimePriceDesc() {
        return overTimePriceDesc;
    }

    public void setOverTimePriceDesc(String overTimePriceDesc) {
        this.overTimePriceDesc = overTimePriceDesc;
    }

    public String getCcrPhone() {
        return ccrPhone;
    }

    public void setCcrPhone(String ccrPhone) {
        this.ccrPhone = ccrPhone;
    }

    public String getCcrName() {
        return ccrName;
    }

    public void setCcrName(String ccrName) {
        this.ccrName = ccrName;
    }

    public String getShowAPriceTxt() {
        return showAPriceTxt;
    }

    public void setShowAPriceTxt(String showAPriceTxt) {
        this.showAPriceTxt = showAPriceTxt;
    }

    public int getOrderMileageType() {
        return orderMileageType;
    }

    public void setOrderMileageType(int orderMileageType) {
        this.orderMileageType = orderMileageType;
    }

    public double getOverDistancePrice() {
        return overDistancePrice;
    }

    public void setOverDistancePrice(double overDistancePrice) {
        this.overDistancePrice = overDistancePrice;
    }

    /**
     * Declared after its accessors, which makes no difference: it is an ordinary instance field
     * like the rest.
     */
    public double overDistancePrice;

    public String getJieSongTime() {
        return jieSongTime;
    }

    public void setJieSongTime(String jieSongTime) {
        this.jieSongTime = jieSongTime;
    }

    public int getShowDissentBtn() {
        return showDissentBtn;
    }

    public void setShowDissentBtn(int showDissentBtn) {
        this.showDissentBtn = showDissentBtn;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Maps a null id to 0L, so callers never get null. For example, a new object returns 0L; after
     * setId(42) it returns 42.
     */
    public Long getId() {
        if (id == null) { return 0L; }
        return id;
    }

    /**
     * Takes a primitive long that is boxed on assignment, so this setter cannot store null; only
     * assigning the public field directly can.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getJieSuTime() {
        return jieSuTime;
    }

    public void setJieSuTime(String jieSuTime) {
        this.jieSuTime = jieSuTime;
    }

    public String getKaiShiTime() {
        return kaiShiTime;
    }

    public void setKaiShiTime(String kaiShiTime) {
        this.kaiShiTime = kaiShiTime;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public long getPushId() {
        return pushId;
    }

    public void setPushId(long pushId) {
        this.pushId = pushId;
    }

    public long getFareId() {
        return fareId;
    }

    public void setFareId(long fareId) {
        this.fareId = fareId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCustomId() {
        return customId;
    }

    public void setCustomId(int customId) {
        this.customId = customId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getShangCheTime() {
        return shangCheTime;
    }

    public void setShangCheTime(String shangCheTime) {
        this.shangCheTime = shangCheTime;
    }

    public String getShangChe() {
        return shangChe;
    }

    public void setShangChe(String shangChe) {
        this.shangChe = shangChe;
    }

    public double getShangCheLat() {
        return shangCheLat;
    }

    public void setShangCheLat(double shangCheLat) {
        this.shangCheLat = shangCheLat;
    }

    public double getShangCheLng() {
        return shangCheLng;
    }

    public void setShangCheLng(double shangCheLng) {
        this.shangCheLng = shangCheLng;
    }

    public String getShangCheAddress() {
        return shangCheAddress;
    }

    public void setShangCheAddress(String shangCheAddress) {
        this.shangCheAddress = shangCheAddress;
    }

    public double getPriceBase() {
        return priceBase;
    }

    public void setPriceBase(double priceBase) {
        this.priceBase = priceBase;
    }

    public double getPriceOverDistance() {
        return priceOverDistance;
    }

    public void setPriceOverDistance(double priceOverDistance) {
        this.priceOverDistance = priceOverDistance;
    }

    public double getPriceOverTime() {
        return priceOverTime;
    }

    public void setPriceOverTime(double priceOverTime) {
        this.priceOverTime = priceOverTime;
    }

    /**
     * Returns only what setTotalPrice or a direct assignment last stored.
     */
    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getExStatus() {
        return exStatus;
    }

    public void setExStatus(int exStatus) {
        this.exStatus = exStatus;
    }

    public String getCustomType() {
        return customType;
    }

    public void setCustomType(String customType) {
        this.customType = customType;
    }

    public String getSettleCarTypeName() {
        return settleCarTypeName;
    }

    public void setSettleCarTypeName(String settleCarTypeName) {
        this.settleCarTypeName = settleCarTypeName;
    }

    public String getOrderAPrice() {
        return orderAPrice;
    }

    public void setOrderAPrice(String orderAPrice) {
        this.orderAPrice = orderAPrice;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getXiaChe() {
        return xiaChe;
    }

    public void setXiaChe(String xiaChe) {
        this.xiaChe = xiaChe;
    }

}
