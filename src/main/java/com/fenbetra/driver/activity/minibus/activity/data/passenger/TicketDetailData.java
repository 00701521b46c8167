/*
 * Holds the full details of one ticket as one serializable object graph. It is made of a
 * DetailBean with its own boarding and alighting point objects, an OrderBean, a ShiftBean, a list
 * of TransitListBean entries, and a DriverInfo. Every shown type is a passive holder: public
 * fields with matching getters and setters that read and write the same field with no checks.
 * Because of that, no call order is required, and unset fields keep Java's defaults (null, 0, 0.0,
 * false). The nested types are static and each implements Serializable, so any of them can be
 * created or serialized without an outer instance.
 */
package com.fenbetra.driver.activity.minibus.activity.data.passenger;

import com.fenbetra.driver.activity.minibus.activity.data.driver.DriverInfo;

import java.io.Serializable;
import java.util.List;

/*
 * 我的车票
 */
public class TicketDetailData implements Serializable {

    /**
     * Null until set, and the getters never create a value, so a chain such as
     * getDetail().getUp().getLat() throws NullPointerException unless every link was filled in. No
     * serialVersionUID is declared for this class or its nested classes, so the JVM derives one
     * from each class's shape; adding, removing or retyping a field makes previously serialized
     * instances fail to deserialize.
     */
    public DetailBean detail;
    public OrderBean order;
    public ShiftBean shift;
    /**
     * Explicitly set to false, which is also the default for a boolean field. Nothing in this
     * class reads the flag, so whatever it controls is decided by the callers of isCheckOldData.
     */
    public boolean checkOldData = false;
    /**
     * Null until set. The setter keeps the caller's list reference and the getter hands back that
     * same reference, so adding or removing through either side is visible to both.
     */
    public List<TransitListBean> transitList;
    /**
     * DriverInfo is the only field type defined outside this file. It is stored and returned by
     * reference like the other nested objects.
     */
    public DriverInfo driverCarInfo;

    public DetailBean getDetail() {
        return detail;
    }

    public DriverInfo getDriverCarInfo() {
        return driverCarInfo;
    }

    public OrderBean getOrder() {
        return order;
    }

    public ShiftBean getShift() {
        return shift;
    }

    /**
     * Returns the list in whatever order it was set; nothing here sorts it by
     * TransitListBean.sort.
     */
    public List<TransitListBean> getTransitList() {
        return transitList;
    }

    /**
     * Uses the "is" prefix that the JavaBeans convention gives boolean getters, so bean-based
     * tools see a property named checkOldData and pair it with setCheckOldData.
     */
    public boolean isCheckOldData() {
        return checkOldData;
    }

    public void setCheckOldData(boolean checkOldData) {
        this.checkOldData = checkOldData;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public void setDriverCarInfo(DriverInfo driverCarInfo) {
        this.driverCarInfo = driverCarInfo;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public void setShift(ShiftBean shift) {
        this.shift = shift;
    }

    /**
     * Passing null is accepted and makes later getTransitList calls return null rather than an
     * empty list.
     */
    public void setTransitList(List<TransitListBean> transitList) {
        this.transitList = transitList;
    }

    /**
     * Stores the getting-on and getting-off stops in two forms: as UpBean and DownBean objects,
     * and as flat id, name and estimated-arrival strings. Nothing in the class ties the two forms
     * together, so setting one leaves the other unchanged, and callers that update one must update
     * the other themselves.
     */
    public static class DetailBean implements Serializable {

        /**
         * Separate instances are only kept if the caller supplies them; passing the same
         * coordinates to both requires two distinct objects, because DownBean and UpBean are
         * different types.
         */
        public DownBean down;
        public UpBean up;
        public String ccrName;
        public String ccrPhone;
        /**
         * The int ids (cityId, customerId, orderId) default to 0 when never set, so an unset id
         * cannot be told apart from a real id of 0. The String ids in this class are null instead.
         */
        public int cityId;
        public int customerId;
        public String getoffEstimateArrivalTime;
        public String getoffPointId;
        public String getoffPointName;
        public String getonEstimateArrivalTime;
        public String getonPointId;
        public String getonPointName;
        /**
         * The time fields in this class are plain Strings with no parsing or format check. Convert
         * them to a date or time type before comparing them or doing arithmetic.
         */
        public String insertTime;
        public int orderId;
        /**
         * The order and status codes accept any int with no range check, and their meanings are
         * not defined in this file.
         */
        public int orderStatus;
        public String shiftId;
        public String shiftName;
        public String startPointId;
        public int statusBook;
        public int statusModify;
        public int statusMove;
        public int statusPay;
        public String ticketId;
        /**
         * Stored as a double, so a value such as 0.1 is held approximately; summing prices, for
         * example 0.1 + 0.2, gives 0.30000000000000004 rather than 0.3. Round or format the value
         * before showing it.
         */
        public double ticketPrice;
        public String ticketTime;
        public String updateTime;
        public String valcode;
        public String endPointId;

        public String getEndPointId() {
            return endPointId;
        }

        /**
         * Like every setter here, it assigns without checks, so null or an empty string is stored
         * as given.
         */
        public void setEndPointId(String endPointId) {
            this.endPointId = endPointId;
        }

        public DownBean getDown() {
            return down;
        }

        public void setDown(DownBean down) {
            this.down = down;
        }

        public UpBean getUp() {
            return up;
        }

        public void setUp(UpBean up) {
            this.up = up;
        }

        public String getCcrName() {
            return ccrName;
        }

        public void setCcrName(String ccrName) {
            this.ccrName = ccrName;
        }

        public String getCcrPhone() {
            return ccrPhone;
        }

        public void setCcrPhone(String ccrPhone) {
            this.ccrPhone = ccrPhone;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public int getCustomerId() {
            return customerId;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public String getGetoffEstimateArrivalTime() {
            return getoffEstimateArrivalTime;
        }

        public void setGetoffEstimateArrivalTime(String getoffEstimateArrivalTime) {
            this.getoffEstimateArrivalTime = getoffEstimateArrivalTime;
        }

        public String getGetoffPointId() {
            return getoffPointId;
        }

        public void setGetoffPointId(String getoffPointId) {
            this.getoffPointId = getoffPointId;
        }

        public String getGetoffPointName() {
            return getoffPointName;
        }

        public void setGetoffPointName(String getoffPointName) {
            this.getoffPointName = getoffPointName;
        }

        public String getGetonEstimateArrivalTime() {
            return getonEstimateArrivalTime;
        }

        public void setGetonEstimateArrivalTime(String getonEstimateArrivalTime) {
            this.getonEstimateArrivalTime = getonEstimateArrivalTime;
        }

        public String getGetonPointId() {
            return getonPointId;
        }

        public void setGetonPointId(String getonPointId) {
            this.getonPointId = getonPointId;
        }

        public String getGetonPointName() {
            return getonPointName;
        }

        public void setGetonPointName(String getonPointName) {
            this.getonPointName = getonPointName;
        }

        public String getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(String insertTime) {
            this.insertTime = insertTime;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getShiftId() {
            return shiftId;
        }

        public void setShiftId(String shiftId) {
            this.shiftId = shiftId;
        }

        public String getShiftName() {
            return shiftName;
        }

        public void setShiftName(String shiftName) {
            this.shiftName = shiftName;
        }

        public String getStartPointId() {
            return startPointId;
        }

        public void setStartPointId(String startPointId) {
            this.startPointId = startPointId;
        }

        public int getStatusBook() {
            return statusBook;
        }

        public void setStatusBook(int statusBook) {
            this.statusBook = statusBook;
        }

        public int getStatusModify() {
            return statusModify;
        }

        public void setStatusModify(int statusModify) {
            this.statusModify = statusModify;
        }

        public int getStatusMove() {
            return statusMove;
        }

        public void setStatusMove(int statusMove) {
            this.statusMove = statusMove;
        }

        public int getStatusPay() {
            return statusPay;
        }

        public void setStatusPay(int statusPay) {
            this.statusPay = statusPay;
        }

        public String getTicketId() {
            return ticketId;
        }

        public void setTicketId(String ticketId) {
            this.ticketId = ticketId;
        }

        public double getTicketPrice() {
            return ticketPrice;
        }

        public void setTicketPrice(double ticketPrice) {
            this.ticketPrice = ticketPrice;
        }

        public String getTicketTime() {
            return ticketTime;
        }

        public void setTicketTime(String ticketTime) {
            this.ticketTime = ticketTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getValcode() {
            return valcode;
        }

        public void setValcode(String valcode) {
            this.valcode = valcode;
        }

        /**
         * Has the same ten fields as UpBean but is a separate type, so one cannot be assigned
         * where the other is expected. Copying between them must be done field by field.
         */
        public static class DownBean implements Serializable {

            public String insertBy;
            public String insertTime;
            /**
             * lat and lng default to 0.0 when unset, so a missing point reads as the coordinate
             * (0.0, 0.0) and cannot be told apart from a real point there.
             */
            public double lat;
            public double lng;
            public String name;
            public String pointId;
            /**
             * pointStr is kept as a raw String alongside lat and lng. This class does not derive
             * either form from the other.
             */
            public String pointStr;
            public String transmitId;
            public String updateBy;
            public String updateTime;

            public String getInsertBy() {
                return insertBy;
            }

            public void setInsertBy(String insertBy) {
                this.insertBy = insertBy;
            }

            public String getInsertTime() {
                return insertTime;
            }

            public void setInsertTime(String insertTime) {
                this.insertTime = insertTime;
            }

            public double getLat() {
                return lat;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public double getLng() {
                return lng;
            }

            public void setLng(double lng) {
                this.lng = lng;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPointId() {
                return pointId;
            }

            public void setPointId(String pointId) {
                this.pointId = pointId;
            }

            public String getPointStr() {
                return pointStr;
            }

            public void setPointStr(String pointStr) {
                this.pointStr = pointStr;
            }

            public String getTransmitId() {
                return transmitId;
            }

            public void setTransmitId(String transmitId) {
                this.transmitId = transmitId;
            }

            public String getUpdateBy() {
                return updateBy;
            }

            public void setUpdateBy(String updateBy) {
                this.updateBy = updateBy;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }

        /**
         * Mirrors DownBean field for field. Adding a field to one does not add it to the other, so
         * code that handles both alike must be updated in both places.
         */
        public static class UpBean implements Serializable {

            public String insertBy;
            public String insertTime;
            /**
             * Defaults to 0.0 when unset, like DownBean's coordinates.
             */
            public double lat;
            public double lng;
            public String name;
            public String pointId;
            public String pointStr;
            public String transmitId;
            public String updateBy;
            public String updateTime;

            public String getInsertBy() {
                return insertBy;
            }

            public void setInsertBy(String insertBy) {
                this.insertBy = insertBy;
            }

            public String getInsertTime() {
                return insertTime;
            }

            public void setInsertTime(String insertTime) {
                this.insertTime = insertTime;
            }

            public double getLat() {
                return lat;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public double getLng() {
                return lng;
            }

            public void setLng(double lng) {
                this.lng = lng;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPointId() {
                return pointId;
            }

            public void setPointId(String pointId) {
                this.pointId = pointId;
            }

            public String getPointStr() {
                return pointStr;
            }

            public void setPointStr(String pointStr) {
                this.pointStr = pointStr;
            }

            public String getTransmitId() {
                return transmitId;
            }

            public void setTransmitId(String transmitId) {
                this.transmitId = transmitId;
            }

            public String getUpdateBy() {
                return updateBy;
            }

            public void setUpdateBy(String updateBy) {
                this.updateBy = updateBy;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }
    }

    /**
     * Holds the order in flat form. Its boarding and alighting values (shangChe, xiaChe) and
     * transitNames are single Strings, held independently of the point objects in DetailBean and
     * of transitList.
     */
    public static class OrderBean implements Serializable {

        /**
         * autoSendOrder, isModify and urgent are int flags rather than booleans, so any int can be
         * stored, and unset ones read as 0.
         */
        public int autoSendOrder;
        public int ccrNum;
        public int cityId;
        public String code;
        /**
         * Defaults to 0 when unset. Nothing in this class checks it against DetailBean.orderId.
         */
        public int id;
        public String insertTime;
        public int isModify;
        public String jieSongTime;
        public int origin;
        public String shangChe;
        public int siJiId;
        public int status;
        /**
         * One String, not derived from transitList; callers that change the stops must keep both
         * in step themselves.
         */
        public String transitNames;
        public int type;
        public int urgent;
        public String xiaChe;

        public int getAutoSendOrder() {
            return autoSendOrder;
        }

        public void setAutoSendOrder(int autoSendOrder) {
            this.autoSendOrder = autoSendOrder;
        }

        public int getCcrNum() {
            return ccrNum;
        }

        public void setCcrNum(int ccrNum) {
            this.ccrNum = ccrNum;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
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

        public String getJieSongTime() {
            return jieSongTime;
        }

        public void setJieSongTime(String jieSongTime) {
            this.jieSongTime = jieSongTime;
        }

        public int getOrigin() {
            return origin;
        }

        public void setOrigin(int origin) {
            this.origin = origin;
        }

        public String getShangChe() {
            return shangChe;
        }

        public void setShangChe(String shangChe) {
            this.shangChe = shangChe;
        }

        public int getSiJiId() {
            return siJiId;
        }

        public void setSiJiId(int siJiId) {
            this.siJiId = siJiId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTransitNames() {
            return transitNames;
        }

        public void setTransitNames(String transitNames) {
            this.transitNames = transitNames;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getUrgent() {
            return urgent;
        }

        public void setUrgent(int urgent) {
            this.urgent = urgent;
        }

        public String getXiaChe() {
            return xiaChe;
        }

        public void setXiaChe(String xiaChe) {
            this.xiaChe = xiaChe;
        }
    }

    /**
     * Holds the shift the ticket belongs to. shiftId also appears in DetailBean and in each
     * TransitListBean, but this class does not keep those copies equal.
     */
    public static class ShiftBean implements Serializable {

        public int cityId;
        /**
         * enabled, isMotorway and isOftenShift are int flags; any int can be stored, and unset
         * ones read as 0.
         */
        public int enabled;
        public String endLongAddress;
        public String endName;
        public int hh;
        public String insertBy;
        public String insertTime;
        public int isMotorway;
        public int isOftenShift;
        public int mm;
        public int navigateType;
        /**
         * The driver and passenger prices are independent doubles. Nothing here relates either of
         * them to DetailBean.ticketPrice or to the per-stop TransitListBean.price.
         */
        public double priceDriver;
        public double pricePassenger;
        public String remark;
        public int routeType;
        public String shiftId;
        /**
         * soldCount and volume are independent ints, and nothing here keeps soldCount at or below
         * volume.
         */
        public int soldCount;
        public String startLongAddress;
        public String startName;
        public int timePeriod;
        /**
         * transitLats, transitLngs and transitPoints are each held as a single raw String, not
         * split into values. The structured per-stop form lives in transitList, and nothing checks
         * that the two forms agree.
         */
        public String transitLats;
        public String transitLngs;
        public String transitPoints;
        public String transmitId0;
        public String transmitId1;
        public String updateBy;
        public String updateTime;
        public int volume;

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public int getEnabled() {
            return enabled;
        }

        public void setEnabled(int enabled) {
            this.enabled = enabled;
        }

        public String getEndLongAddress() {
            return endLongAddress;
        }

        public void setEndLongAddress(String endLongAddress) {
            this.endLongAddress = endLongAddress;
        }

        public String getEndName() {
            return endName;
        }

        public void setEndName(String endName) {
            this.endName = endName;
        }

        public int getHh() {
            return hh;
        }

        public void setHh(int hh) {
            this.hh = hh;
        }

        public String getInsertBy() {
            return insertBy;
        }

        public void setInsertBy(String insertBy) {
            this.insertBy = insertBy;
        }

        public String getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(String insertTime) {
            this.insertTime = insertTime;
        }

        public int getIsMotorway() {
            return isMotorway;
        }

        public void setIsMotorway(int isMotorway) {
            this.isMotorway = isMotorway;
        }

        public int getIsOftenShift() {
            return isOftenShift;
        }

        public void setIsOftenShift(int isOftenShift) {
            this.isOftenShift = isOftenShift;
        }

        public int getMm() {
            return mm;
        }

        public void setMm(int mm) {
            this.mm = mm;
        }

        public int getNavigateType() {
            return navigateType;
        }

        public void setNavigateType(int navigateType) {
            this.navigateType = navigateType;
        }

        public double getPriceDriver() {
            return priceDriver;
        }

        public void setPriceDriver(double priceDriver) {
            this.priceDriver = priceDriver;
        }

        public double getPricePassenger() {
            return pricePassenger;
        }

        public void setPricePassenger(double pricePassenger) {
            this.pricePassenger = pricePassenger;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getRouteType() {
            return routeType;
        }

        public void setRouteType(int routeType) {
            this.routeType = routeType;
        }

        public String getShiftId() {
            return shiftId;
        }

        public void setShiftId(String shiftId) {
            this.shiftId = shiftId;
        }

        public int getSoldCount() {
            return soldCount;
        }

        public void setSoldCount(int soldCount) {
            this.soldCount = soldCount;
        }

        public String getStartLongAddress() {
            return startLongAddress;
        }

        public void setStartLongAddress(String startLongAddress) {
            this.startLongAddress = startLongAddress;
        }

        public String getStartName() {
            return startName;
        }

        public void setStartName(String startName) {
            this.startName = startName;
        }

        public int getTimePeriod() {
            return timePeriod;
        }

        public void setTimePeriod(int timePeriod) {
            this.timePeriod = timePeriod;
        }

        public String getTransitLats() {
            return transitLats;
        }

        public void setTransitLats(String transitLats) {
            this.transitLats = transitLats;
        }

        public String getTransitLngs() {
            return transitLngs;
        }

        public void setTransitLngs(String transitLngs) {
            this.transitLngs = transitLngs;
        }

        public String getTransitPoints() {
            return transitPoints;
        }

        public void setTransitPoints(String transitPoints) {
            this.transitPoints = transitPoints;
        }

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

        public String getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getVolume() {
            return volume;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }
    }

    /**
     * Holds one entry of transitList. It has the point fields of UpBean and DownBean plus
     * pointType, price, shiftId, shiftType and sort, but it is not related to them by type.
     */
    public static class TransitListBean implements Serializable {

        public String insertBy;
        public String insertTime;
        public double lat;
        public double lng;
        public String name;
        public String pointId;
        public String pointStr;
        /**
         * pointType and shiftType accept any int, and their codes are not defined in this file.
         */
        public int pointType;
        /**
         * A per-stop double price, stored approximately like the other prices and not added into
         * any total here.
         */
        public double price;
        public String shiftId;
        public int shiftType;
        /**
         * Stored exactly as given. getTransitList does not reorder entries by it, so callers that
         * need the list in sort order must sort it themselves.
         */
        public int sort;
        public String updateBy;
        public String updateTime;

        public String getInsertBy() {
            return insertBy;
        }

        public void setInsertBy(String insertBy) {
            this.insertBy = insertBy;
        }

        public String getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(String insertTime) {
            this.insertTime = insertTime;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPointId() {
            return pointId;
        }

        public void setPointId(String pointId) {
            this.pointId = pointId;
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

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getShiftId() {
            return shiftId;
        }

        public void setShiftId(String shiftId) {
            this.shiftId = shiftId;
        }

        public int getShiftType() {
            return shiftType;
        }

        public void setShiftType(int shiftType) {
            this.shiftType = shiftType;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
