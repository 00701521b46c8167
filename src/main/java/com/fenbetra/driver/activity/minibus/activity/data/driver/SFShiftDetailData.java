/*
 * Holds the detail of one shift as plain mutable data: the driver, the shift record, its order, a
 * tag-name string, a flag, and three stop lists whose element types are the static nested beans
 * declared below. Nothing here computes or validates anything. Every getter returns its field as
 * stored and every setter overwrites it, so reading or writing a public field directly and calling
 * its accessor act on the same state. Each type declared here implements Serializable, so a filled
 * instance can be written out whole by Java serialization, provided every object reachable from it
 * is serializable too.
 */
package com.fenbetra.driver.activity.minibus.activity.data.driver;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that value, and bytes written under the earlier shape then fail to
 * deserialize with InvalidClassException. The same holds for each nested bean.
 */
public class SFShiftDetailData implements Serializable {

    /**
     * Java serialization of this object throws NotSerializableException if driverInfo holds a
     * non-null object whose class does not implement Serializable. A null field is written without
     * that check.
     */
    public DriverInfo driverInfo;
    /**
     * shift and order start as null, so a chained call such as getShift().getShiftId() on an
     * unfilled instance throws NullPointerException.
     */
    public ShiftBean shift;
    public OrderBean order;
    /**
     * tagNames is a single String kept apart from every list. Nothing here splits or parses it, so
     * any separator convention is left to the caller.
     */
    public String tagNames;
    /**
     * As a primitive boolean it reads false until set, so "never set" and "set to false" look the
     * same.
     */
    public boolean checkOldData;
    /**
     * The three list fields start as null, not empty, so callers must null-check before iterating.
     * Serialization writes whatever List implementation is assigned, so that implementation must
     * be serializable as well.
     */
    public List<DownListBean> downList;
    public List<UpListBean> upList;
    /**
     * transitList is independent of the transitLngs, transitLats and transitNames strings in
     * ShiftBean. Replacing one does not touch the others.
     */
    public List<TransitListBean> transitList;

    public DriverInfo getDriverInfo() {
        return driverInfo;
    }

    public void setDriverInfo(DriverInfo driverInfo) {
        this.driverInfo = driverInfo;
    }

    public ShiftBean getShift() {
        return shift;
    }

    public void setShift(ShiftBean shift) {
        this.shift = shift;
    }

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public String getTagNames() {
        return tagNames;
    }

    public void setTagNames(String tagNames) {
        this.tagNames = tagNames;
    }

    /**
     * Uses the is- prefix because the field is a primitive boolean; all other getters here use
     * get-.
     */
    public boolean isCheckOldData() {
        return checkOldData;
    }

    public void setCheckOldData(boolean checkOldData) {
        this.checkOldData = checkOldData;
    }

    /**
     * Returns the live list, not a copy, so adding or removing elements through the result changes
     * this bean's contents.
     */
    public List<DownListBean> getDownList() {
        return downList;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list show
     * through this bean.
     */
    public void setDownList(List<DownListBean> downList) {
        this.downList = downList;
    }

    public List<UpListBean> getUpList() {
        return upList;
    }

    public void setUpList(List<UpListBean> upList) {
        this.upList = upList;
    }

    public List<TransitListBean> getTransitList() {
        return transitList;
    }

    public void setTransitList(List<TransitListBean> transitList) {
        this.transitList = transitList;
    }

    /**
     * Declared static so it can be created without an SFShiftDetailData instance and holds no
     * hidden reference to one. A non-static inner class would also pull its enclosing object into
     * serialization.
     */
    public static class ShiftBean implements Serializable {

        /**
         * shiftId is a String, as is TransitListBean.shiftId, so matching a transit point to its
         * shift needs equals rather than ==.
         */
        public String shiftId;
        public String startName;
        /**
         * volume, remainingCount, totalCount and soldCount are independent ints, and no setter
         * keeps them consistent. Raising soldCount from 3 to 4, for example, leaves remainingCount
         * unchanged until it is set separately. Negative values are accepted as well.
         */
        public int volume;
        public int remainingCount;
        public String endLongAddress;
        public int timePeriod;
        public String insertTime;
        public int cityId;
        /**
         * priceDriver and pricePassenger are doubles, so sums of them carry binary rounding: 0.1 +
         * 0.2 gives 0.30000000000000004. Round before display or equality checks.
         */
        public double priceDriver;
        public String updateTime;
        public String insertBy;
        /**
         * enabled and isOftenShift are ints rather than booleans, and their setters accept any
         * value.
         */
        public int enabled;
        public String startLongAddress;
        public int isOftenShift;
        public String transitPoints;
        /**
         * orderId is not linked to the id of the enclosing object's order. Setting one leaves the
         * other as it was.
         */
        public int orderId;
        public double pricePassenger;
        public int totalCount;
        public int hh;
        public int soldCount;
        public String endName;
        public String remark;
        public String updateBy;
        /**
         * transitLngs, transitLats and transitNames are three separate strings. Nothing here keeps
         * them aligned with one another or checks their format.
         */
        public String transitLngs;
        public String transitLats;
        public String transitNames;
        /**
         * transmitId0 and transmitId1 are plain strings. Nothing here ties them to the transmitId
         * field of any stop bean.
         */
        public String transmitId0;
        public String transmitId1;
        public int mm;

        public String getTransmitId0() {
            return transmitId0;
        }

        public void setTransmitId0(String transmitId0) {
            this.transmitId0 = transmitId0;
        }

        public String getTransmitId1() {
            return transmitId1;
        }

        public void setTransmitId1(String transmitId1) {
            this.transmitId1 = transmitId1;
        }

        public String getTransitLngs() {
            return transitLngs;
        }

        public void setTransitLngs(String transitLngs) {
            this.transitLngs = transitLngs;
        }

        public String getTransitLats() {
            return transitLats;
        }

        public void setTransitLats(String transitLats) {
            this.transitLats = transitLats;
        }

        public String getTransitNames() {
            return transitNames;
        }

        public void setTransitNames(String transitNames) {
            this.transitNames = transitNames;
        }

        public String getShiftId() {
            return shiftId;
        }

        public void setShiftId(String shiftId) {
            this.shiftId = shiftId;
        }

        public String getStartName() {
            return startName;
        }

        public void setStartName(String startName) {
            this.startName = startName;
        }

        public int getVolume() {
            return volume;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }

        public int getRemainingCount() {
            return remainingCount;
        }

        public void setRemainingCount(int remainingCount) {
            this.remainingCount = remainingCount;
        }

        public String getEndLongAddress() {
            return endLongAddress;
        }

        public void setEndLongAddress(String endLongAddress) {
            this.endLongAddress = endLongAddress;
        }

        public int getTimePeriod() {
            return timePeriod;
        }

        public void setTimePeriod(int timePeriod) {
            this.timePeriod = timePeriod;
        }

        public String getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(String insertTime) {
            this.insertTime = insertTime;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public double getPriceDriver() {
            return priceDriver;
        }

        public void setPriceDriver(double priceDriver) {
            this.priceDriver = priceDriver;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getInsertBy() {
            return insertBy;
        }

        public void setInsertBy(String insertBy) {
            this.insertBy = insertBy;
        }

        public int getEnabled() {
            return enabled;
        }

        public void setEnabled(int enabled) {
            this.enabled = enabled;
        }

        public String getStartLongAddress() {
            return startLongAddress;
        }

        public void setStartLongAddress(String startLongAddress) {
            this.startLongAddress = startLongAddress;
        }

        public int getIsOftenShift() {
            return isOftenShift;
        }

        public void setIsOftenShift(int isOftenShift) {
            this.isOftenShift = isOftenShift;
        }

        public String getTransitPoints() {
            return transitPoints;
        }

        public void setTransitPoints(String transitPoints) {
            this.transitPoints = transitPoints;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public double getPricePassenger() {
            return pricePassenger;
        }

        public void setPricePassenger(double pricePassenger) {
            this.pricePassenger = pricePassenger;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getHh() {
            return hh;
        }

        public void setHh(int hh) {
            this.hh = hh;
        }

        public int getSoldCount() {
            return soldCount;
        }

        public void setSoldCount(int soldCount) {
            this.soldCount = soldCount;
        }

        public String getEndName() {
            return endName;
        }

        public void setEndName(String endName) {
            this.endName = endName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public int getMm() {
            return mm;
        }

        public void setMm(int mm) {
            this.mm = mm;
        }

    }

    /**
     * id here is an int, while SFTodoOrderData.id is a long. Copying the long into this field
     * needs a cast that keeps only the low 32 bits, so 4294967297L becomes 1.
     */
    public static class OrderBean implements Serializable {

        /**
         * These field names mirror a subset of SFTodoOrderData's, but the two types share no base
         * class. Converting between them means copying each field by hand, and a field added to
         * one is not picked up by the other.
         */
        public String code;
        public String shangChe;
        public String xiaChe;
        public int origin;
        public String des;
        public int id;
        public String insertTime;
        public int isModify;
        public String transitNames;
        public int ccrNum;
        public int siJiId;
        public int cityId;
        /**
         * status, type and urgent are unconstrained ints, and any value supplied is kept as is.
         */
        public int status;
        public int type;
        public String jieSongTime;
        public int autoSendOrder;
        public int urgent;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getShangChe() {
            return shangChe;
        }

        public void setShangChe(String shangChe) {
            this.shangChe = shangChe;
        }

        public String getXiaChe() {
            return xiaChe;
        }

        public void setXiaChe(String xiaChe) {
            this.xiaChe = xiaChe;
        }

        public int getOrigin() {
            return origin;
        }

        public void setOrigin(int origin) {
            this.origin = origin;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(String insertTime) {
            this.insertTime = insertTime;
        }

        public int getIsModify() {
            return isModify;
        }

        public void setIsModify(int isModify) {
            this.isModify = isModify;
        }

        public String getTransitNames() {
            return transitNames;
        }

        public void setTransitNames(String transitNames) {
            this.transitNames = transitNames;
        }

        public int getCcrNum() {
            return ccrNum;
        }

        public void setCcrNum(int ccrNum) {
            this.ccrNum = ccrNum;
        }

        public int getSiJiId() {
            return siJiId;
        }

        public void setSiJiId(int siJiId) {
            this.siJiId = siJiId;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getJieSongTime() {
            return jieSongTime;
        }

        public void setJieSongTime(String jieSongTime) {
            this.jieSongTime = jieSongTime;
        }

        public int getAutoSendOrder() {
            return autoSendOrder;
        }

        public void setAutoSendOrder(int autoSendOrder) {
            this.autoSendOrder = autoSendOrder;
        }

        public int getUrgent() {
            return urgent;
        }

        public void setUrgent(int urgent) {
            this.urgent = urgent;
        }
    }

    /**
     * DownListBean and UpListBean declare identical fields, yet they are distinct classes. A
     * List<DownListBean> cannot be passed where a List<UpListBean> is expected, so shared handling
     * needs separate code or field-by-field copying, and a field added to one must also be added
     * to the other to keep them matching.
     */
    public static class DownListBean implements Serializable {

        public String name;
        public String transmitId;
        public String updateTime;
        public String insertBy;
        /**
         * lng and lat default to 0.0 when unset, which is itself a valid coordinate. An unset
         * point therefore cannot be told from one at 0,0 by these fields alone.
         */
        public double lng;
        public double lat;
        /**
         * pointStr sits alongside lng and lat, but nothing here derives one from the other, so
         * they can disagree.
         */
        public String pointStr;
        public String insertTime;
        public String pointId;
        public String updateBy;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTransmitId() {
            return transmitId;
        }

        public void setTransmitId(String transmitId) {
            this.transmitId = transmitId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getInsertBy() {
            return insertBy;
        }

        public void setInsertBy(String insertBy) {
            this.insertBy = insertBy;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public String getPointStr() {
            return pointStr;
        }

        public void setPointStr(String pointStr) {
            this.pointStr = pointStr;
        }

        public String getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(String insertTime) {
            this.insertTime = insertTime;
        }

        public String getPointId() {
            return pointId;
        }

        public void setPointId(String pointId) {
            this.pointId = pointId;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }
    }

    /**
     * Neither stop bean overrides equals or hashCode. Two instances with identical field values
     * are therefore unequal, and List.contains or List.remove on upList or downList matches only
     * the same instance.
     */
    public static class UpListBean implements Serializable {

        public String name;
        public String transmitId;
        public String updateTime;
        public String insertBy;
        public double lng;
        public double lat;
        public String pointStr;
        public String insertTime;
        public String pointId;
        public String updateBy;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTransmitId() {
            return transmitId;
        }

        public void setTransmitId(String transmitId) {
            this.transmitId = transmitId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getInsertBy() {
            return insertBy;
        }

        public void setInsertBy(String insertBy) {
            this.insertBy = insertBy;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public String getPointStr() {
            return pointStr;
        }

        public void setPointStr(String pointStr) {
            this.pointStr = pointStr;
        }

        public String getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(String insertTime) {
            this.insertTime = insertTime;
        }

        public String getPointId() {
            return pointId;
        }

        public void setPointId(String pointId) {
            this.pointId = pointId;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }
    }

    /**
     * Carries both a sort number and an implicit position in transitList. Nothing here orders the
     * list by sort, so iteration follows whatever order the list was filled in.
     */
    public static class TransitListBean implements Serializable{

        public String pointId;
        public String shiftId;
        public String name;
        public int sort;
        public String pointStr;
        /**
         * pointType and shiftType are unconstrained ints, and gridCode and nextBeeGridCode below
         * are unchecked strings.
         */
        public int pointType;
        public int shiftType;
        public String gridCode;
        public String nextBeeGridCode;
        public int cityId;
        public String cityName;
        /**
         * price is stored independently of startToPointPrice, declared next, whose explicit 0
         * matches the double default. Nothing here computes one from the other, so
         * startToPointPrice stays 0 unless whoever fills the list sets it.
         */
        public double price;
        //开始到该点的钱
        public double startToPointPrice = 0;

        public int estimateTime;//预估时间
        public int  estimateDistance;//预估距离
        /**
         * estimateArrivalTime is a String kept apart from estimateTime. Neither is derived from
         * the other here.
         */
        public String estimateArrivalTime;//预估达到时间


        public String insertTime;
        public String updateTime;
        public String insertBy;
        public String updateBy;
        public double lng;
        public double lat;

        public String getPointId() {
            return pointId;
        }

        public void setPointId(String pointId) {
            this.pointId = pointId;
        }

        public String getShiftId() {
            return shiftId;
        }

        public void setShiftId(String shiftId) {
            this.shiftId = shiftId;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getPointStr() {
            return pointStr;
        }

        public void setPointStr(String pointStr) {
            this.pointStr = pointStr;
        }

        public int getPointType() {
            return pointType;
        }

        public void setPointType(int pointType) {
            this.pointType = pointType;
        }

        public int getShiftType() {
            return shiftType;
        }

        public void setShiftType(int shiftType) {
            this.shiftType = shiftType;
        }

        public String getGridCode() {
            return gridCode;
        }

        public void setGridCode(String gridCode) {
            this.gridCode = gridCode;
        }

        public String getNextBeeGridCode() {
            return nextBeeGridCode;
        }

        public void setNextBeeGridCode(String nextBeeGridCode) {
            this.nextBeeGridCode = nextBeeGridCode;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getEstimateTime() {
            return estimateTime;
        }

        public void setEstimateTime(int estimateTime) {
            this.estimateTime = estimateTime;
        }

        public int getEstimateDistance() {
            return estimateDistance;
        }

        public void setEstimateDistance(int estimateDistance) {
            this.estimateDistance = estimateDistance;
        }

        public String getEstimateArrivalTime() {
            return estimateArrivalTime;
        }

        public void setEstimateArrivalTime(String estimateArrivalTime) {
            this.estimateArrivalTime = estimateArrivalTime;
        }

        public String getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(String insertTime) {
            this.insertTime = insertTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getInsertBy() {
            return insertBy;
        }

        public void setInsertBy(String insertBy) {
            this.insertBy = insertBy;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        /**
         * Returns 0 for a bean built by its constructor and never set, because of the field
         * initializer.
         */
        public double getStartToPointPrice() {
            return startToPointPrice;
        }

        public void setStartToPointPrice(double startToPointPrice) {
            this.startToPointPrice = startToPointPrice;
        }
    }



}
