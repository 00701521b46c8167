/*
 * Mutable, Serializable record of an offered order: ids and code, pickup and drop-off addresses
 * with double coordinates, several prices kept as Strings, int type, mileage and city values, and
 * the fields lastShowTime, distanceMe, fareMoney and fareId, which are absent from the sample
 * listing below. Every field is public and each accessor only reads or assigns one field, so no
 * value is checked, converted or computed in this class; any distance, price or display logic
 * lives with the callers.
 */
package com.fenbetra.driver.bean.jpush;

import java.io.Serializable;

public class JpushNewMessageReminderBean implements Serializable {
    /**
     * id : 1
     * code : code111
     * origin : 1
     * type : 1
     * xiaCheLat :
     * xiaCheLng :
     * likeCarType : 0
     * fixPrice : 888
     * travelTime : 3
     * packageInfo : 0
     * entOrder : 0
     * carTypeRatePrice : 0
     * distanceMileage : 15
     * orderMileageType : 8
     * raisePrice : 280
     * pushId : 1
     * des : 精准把控
     * cityId : 47
     * cancelTimeM : 123
     */

    public long id;//订单ID
    public String code;//订单编码
    public int origin;//订单来源
    public int type;//订单类型
    public String jieSongTime;//接送时间
    public String shangCheAddress;//上车地点
    public String xiaCheAddress;//下车地点
    /**
     * Coordinates are primitive doubles defaulting to 0.0, so a missing coordinate reads as 0.0
     * rather than null, and callers can't detect absence from the value alone.
     */
    public double shangCheLng;//上车经度
    public double shangCheLat;//上车纬度
    /**
     * The sample listing shows these two blank; as doubles they cannot hold a blank, only 0.0 when
     * unset.
     */
    public double xiaCheLat;//下车纬度
    public double xiaCheLng;//下车经度
    public String shangChe;//上车人电话
    public String xiaChe;//下车人电话
    public String likeCarType;//乘坐车辆类型
    /**
     * This and carTypeRatePrice, raisePrice and fareMoney are Strings even where the sample shows
     * numbers such as 888 and 280, so callers must parse them before adding or comparing.
     */
    public String fixPrice;//包车价格
    public int travelTime;//包车时间
    /**
     * A String although the sample shows 0; a numeric check needs parsing by the caller.
     */
    public String packageInfo;
    public int entOrder;//是否是机构
    public String carTypeRatePrice;
    /**
     * An int, 15 in the sample, so only whole units can be held.
     */
    public int distanceMileage;
    public int orderMileageType;//包天 或者半天
    public String raisePrice;//平台加价
    public int customId;//客人电话
    public int pushId;
    public String des;
    public int cityId;//城市编码(区分是那一个分公司)
    /**
     * An int, 123 in the sample; no unit conversion happens here.
     */
    public int cancelTimeM;
    /**
     * The explicit 0 equals Java's default; not in the sample listing, so it stays 0 until
     * setLastShowTime assigns it.
     */
    public long lastShowTime = 0;
    /**
     * Also absent from the sample and 0 until setDistanceMe is called; as an int it holds whole
     * units only.
     */
    public int distanceMe=0;//距离用户多少公里
    public String fareMoney;  //补贴价格
    /**
     * An int that reads 0 when unset, which can't be told apart from an id of 0.
     */
    public int fareId;

    public int getCancelTimeM() {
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

    public int getCustomId() {
        return customId;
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

    public String getFareMoney() {
        return fareMoney;
    }

    public String getFixPrice() {
        return fixPrice;
    }

    public long getId() {
        return id;
    }

    public int getFareId() {
        return fareId;
    }

    public String getJieSongTime() {
        return jieSongTime;
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    public String getLikeCarType() {
        return likeCarType;
    }

    public int getOrderMileageType() {
        return orderMileageType;
    }

    public int getOrigin() {
        return origin;
    }

    public String getPackageInfo() {
        return packageInfo;
    }

    public int getPushId() {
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

    public double getShangCheLat() {
        return shangCheLat;
    }

    public double getShangCheLng() {
        return shangCheLng;
    }

    public int getTravelTime() {
        return travelTime;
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

    public void setCustomId(int customId) {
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

    public void setFareId(int fareId) {
        this.fareId = fareId;
    }

    public void setFareMoney(String fareMoney) {
        this.fareMoney = fareMoney;
    }

    public void setFixPrice(String fixPrice) {
        this.fixPrice = fixPrice;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setJieSongTime(String jieSongTime) {
        this.jieSongTime = jieSongTime;
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }

    public void setLikeCarType(String likeCarType) {
        this.likeCarType = likeCarType;
    }

    public void setOrderMileageType(int orderMileageType) {
        this.orderMileageType = orderMileageType;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public void setPackageInfo(String packageInfo) {
        this.packageInfo = packageInfo;
    }

    public void setPushId(int pushId) {
        this.pushId = pushId;
    }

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
