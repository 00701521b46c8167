/*
 * Holds one nested detail record built only from plain serializable beans. The root carries a time
 * string, two counts, a tag string, one shift detail, one order detail and a list of transit
 * points. The order detail in turn nests driver and car info, an order record, a shift link and a
 * list of ticket orders, each pairing an order reference with a ticket that nests a user record.
 * Every field is public and also has a getter and a setter that read or assign it with no checks,
 * copies or derived values. No method calls another method, no state is shared between instances,
 * and no call order is required.
 */
package com.fenbetra.driver.activity.minibus.activity.data.driver;

import java.io.Serializable;
import java.util.List;

/**
 * None of these classes declares serialVersionUID, so the JVM derives one from each class's
 * structure. Adding, removing or retyping a field therefore makes previously serialized instances
 * fail to deserialize with InvalidClassException. No class here overrides equals, hashCode or
 * toString, so two instances holding identical values still compare unequal, and any set or map
 * keyed by them works by identity.
 */
public class SFTodoOrderDetailData implements Serializable{

    /**
     * Kept as raw text and never parsed here, so its format is whatever the producer supplied; it
     * stays null until assigned.
     */
    public String nowTime;
    /**
     * A single nested shift record that is null until assigned, so code reading through it (for
     * example getShiftDetail().startName) must guard against null first.
     */
    public ShiftDetailBean shiftDetail;
    /**
     * Root of the second subtree (driver info, order record, shift link, ticket list); it defaults
     * to null like every other object field in this file.
     */
    public OrderDetailBean orderDetail;
    /**
     * A primitive int, so it defaults to 0; a record whose producer never set it cannot be told
     * apart from one that set it to 0.
     */
    public int demandCount;
    /**
     * Same default-0 rule as demandCount; nothing in this class relates the two counts or checks
     * one against the other.
     */
    public int visitedCount;
    /**
     * One String rather than a list; this class neither splits nor joins it.
     */
    public String tagNames;
    /**
     * Holds whatever List reference is assigned, with its order as given; null (never set) and an
     * empty list are distinct states that callers must handle separately. For standard
     * serialization to succeed, the list implementation itself must also be serializable, because
     * the element type alone is not enough.
     */
    public List<TransitListBean> transitList;

    /**
     * Each getter in this file returns its field unchanged, with no computation and no null
     * substitution.
     */
    public int getDemandCount() {
        return demandCount;
    }

    public String getNowTime() {
        return nowTime;
    }

    public OrderDetailBean getOrderDetail() {
        return orderDetail;
    }

    public ShiftDetailBean getShiftDetail() {
        return shiftDetail;
    }

    public String getTagNames() {
        return tagNames;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing elements through
     * the result changes this object's contents.
     */
    public List<TransitListBean> getTransitList() {
        return transitList;
    }

    public int getVisitedCount() {
        return visitedCount;
    }

    /**
     * Setters store the argument as given; negative or otherwise out-of-range ints are accepted
     * without complaint.
     */
    public void setDemandCount(int demandCount) {
        this.demandCount = demandCount;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public void setOrderDetail(OrderDetailBean orderDetail) {
        this.orderDetail = orderDetail;
    }

    public void setShiftDetail(ShiftDetailBean shiftDetail) {
        this.shiftDetail = shiftDetail;
    }

    public void setTagNames(String tagNames) {
        this.tagNames = tagNames;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here; passing null clears the field.
     */
    public void setTransitList(List<TransitListBean> transitList) {
        this.transitList = transitList;
    }

    public void setVisitedCount(int visitedCount) {
        this.visitedCount = visitedCount;
    }

    /**
     * The outer class and every nested type implement Serializable, so standard Java
     * serialization of the outer object also covers shiftDetail, orderDetail and transitList.
     */
    public static class ShiftDetailBean implements Serializable {

        /**
         * cityId appears again in ZcOrderBean and TransitListBean; each copy is independent, and
         * nothing here keeps them equal.
         */
        public int cityId;
        public int enabled;
        public String endName;
        /**
         * An unchecked int; any value, including negatives, is stored as given. Use the name as it
         * stands.
         */
        public int hh;
        public String insertBy;
        public String insertTime;
        public int isOftenShift;
        /**
         * An unchecked int like hh; this class never combines the two into a time value.
         */
        public int mm;
        public int orderId;
        /**
         * Two separate doubles with no relation enforced between this one and pricePassenger; both
         * default to 0.0.
         */
        public double priceDriver;
        public double pricePassenger;
        public String remark;
        /**
         * A String identifier, unlike the int orderId in the same bean; OShiftBean and
         * TransitListBean also carry a String shiftId that is not linked to this one by any code
         * here.
         */
        public String shiftId;
        public String startName;
        public int timePeriod;
        /**
         * transitLats, transitLngs and transitPoints are plain Strings that nothing here parses or
         * splits, and they are held apart from the numeric lat and lng in TransitListBean, with no
         * code keeping the two representations consistent.
         */
        public String transitLats;
        public String transitLngs;
        public String transitPoints;
        public String updateBy;
        public String updateTime;
        /**
         * An int defaulting to 0; no bounds apply.
         */
        public int volume;

        public int getCityId() {
            return cityId;
        }

        public int getEnabled() {
            return enabled;
        }

        public String getEndName() {
            return endName;
        }

        public int getHh() {
            return hh;
        }

        public String getInsertBy() {
            return insertBy;
        }

        public String getInsertTime() {
            return insertTime;
        }

        public int getIsOftenShift() {
            return isOftenShift;
        }

        public int getMm() {
            return mm;
        }

        public int getOrderId() {
            return orderId;
        }

        public double getPriceDriver() {
            return priceDriver;
        }

        public double getPricePassenger() {
            return pricePassenger;
        }

        public String getRemark() {
            return remark;
        }

        public String getShiftId() {
            return shiftId;
        }

        public String getStartName() {
            return startName;
        }

        public int getTimePeriod() {
            return timePeriod;
        }

        public String getTransitLats() {
            return transitLats;
        }

        public String getTransitLngs() {
            return transitLngs;
        }

        public String getTransitPoints() {
            return transitPoints;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public int getVolume() {
            return volume;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public void setEnabled(int enabled) {
            this.enabled = enabled;
        }

        public void setEndName(String endName) {
            this.endName = endName;
        }

        /**
         * Stores the value directly; for example, setHh(25) leaves hh equal to 25, because no
         * range check exists.
         */
        public void setHh(int hh) {
            this.hh = hh;
        }

        public void setInsertBy(String insertBy) {
            this.insertBy = insertBy;
        }

        public void setInsertTime(String insertTime) {
            this.insertTime = insertTime;
        }

        public void setIsOftenShift(int isOftenShift) {
            this.isOftenShift = isOftenShift;
        }

        public void setMm(int mm) {
            this.mm = mm;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setPriceDriver(double priceDriver) {
            this.priceDriver = priceDriver;
        }

        public void setPricePassenger(double pricePassenger) {
            this.pricePassenger = pricePassenger;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setShiftId(String shiftId) {
            this.shiftId = shiftId;
        }

        public void setStartName(String startName) {
            this.startName = startName;
        }

        public void setTimePeriod(int timePeriod) {
            this.timePeriod = timePeriod;
        }

        /**
         * Accepts any text, including null; the lat, lng and point strings can be set
         * independently and may end up describing different numbers of entries.
         */
        public void setTransitLats(String transitLats) {
            this.transitLats = transitLats;
        }

        public void setTransitLngs(String transitLngs) {
            this.transitLngs = transitLngs;
        }

        public void setTransitPoints(String transitPoints) {
            this.transitPoints = transitPoints;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }
    }

    /**
     * Groups four independent parts; any of them may be null, and the class does not require them
     * to be set together or in any order.
     */
    public static class OrderDetailBean implements Serializable {

        public DriverCarInfoBean driverCarInfo;
        public ZcOrderBean zcOrder;
        /**
         * The field name starts with a lowercase letter followed by an uppercase one, while its
         * accessors are getOShift and setOShift; tools that map by field name see "oShift",
         * whereas tools that derive names from accessors by JavaBeans rules see "OShift", because
         * decapitalizing a name whose first two letters are uppercase leaves it unchanged.
         */
        public OShiftBean oShift;
        public List<MiniTicketOrderListBean> miniTicketOrderList;

        public DriverCarInfoBean getDriverCarInfo() {
            return driverCarInfo;
        }

        /**
         * Returns the stored list reference itself, so edits made through it affect this bean.
         */
        public List<MiniTicketOrderListBean> getMiniTicketOrderList() {
            return miniTicketOrderList;
        }

        public OShiftBean getOShift() {
            return oShift;
        }

        public ZcOrderBean getZcOrder() {
            return zcOrder;
        }

        public void setDriverCarInfo(DriverCarInfoBean driverCarInfo) {
            this.driverCarInfo = driverCarInfo;
        }

        public void setMiniTicketOrderList(List<MiniTicketOrderListBean> miniTicketOrderList) {
            this.miniTicketOrderList = miniTicketOrderList;
        }

        public void setOShift(OShiftBean oShift) {
            this.oShift = oShift;
        }

        public void setZcOrder(ZcOrderBean zcOrder) {
            this.zcOrder = zcOrder;
        }

        /**
         * Static nested, like every bean in this file, so an instance holds no hidden reference to
         * an enclosing object and can be built, stored or serialized on its own.
         */
        public static class DriverCarInfoBean implements Serializable {

            public int carApc;
            public String carColor;
            public String carNo;
            public String carSubBrand;
            /**
             * The getter and setter use this exact spelling (getDirverMobile, setDirverMobile), so
             * any mapping keyed on the field or accessor name must match it letter for letter.
             */
            public String dirverMobile;
            public String driverHeadPicUrl;
            public int driverId;
            public String driverNick;
            public String realName;
            /**
             * A plain int with no range check; UserRecordBean has its own independent sex field.
             */
            public int sex;
            public String wxHeadPicUrl;
            public String wxNick;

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

            public String getDirverMobile() {
                return dirverMobile;
            }

            public String getDriverHeadPicUrl() {
                return driverHeadPicUrl;
            }

            public int getDriverId() {
                return driverId;
            }

            public String getDriverNick() {
                return driverNick;
            }

            public String getRealName() {
                return realName;
            }

            public int getSex() {
                return sex;
            }

            public String getWxHeadPicUrl() {
                return wxHeadPicUrl;
            }

            public String getWxNick() {
                return wxNick;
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

            public void setDirverMobile(String dirverMobile) {
                this.dirverMobile = dirverMobile;
            }

            public void setDriverHeadPicUrl(String driverHeadPicUrl) {
                this.driverHeadPicUrl = driverHeadPicUrl;
            }

            public void setDriverId(int driverId) {
                this.driverId = driverId;
            }

            public void setDriverNick(String driverNick) {
                this.driverNick = driverNick;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public void setWxHeadPicUrl(String wxHeadPicUrl) {
                this.wxHeadPicUrl = wxHeadPicUrl;
            }

            public void setWxNick(String wxNick) {
                this.wxNick = wxNick;
            }
        }

        /**
         * Several flag-like fields here (autoSendOrder, isAfterPay, isAllot, isModify, msgRemind,
         * urgent) are ints rather than booleans, so any int value is accepted and all default to
         * 0.
         */
        public static class ZcOrderBean implements Serializable {

            public int autoSendOrder;
            public int ccrNum;
            public int cityId;
            public String code;
            public String des;
            /**
             * Stored as an int, while every price field elsewhere in this file (priceDriver,
             * pricePassenger, ticketPrice, price) is a double; converting between them is left to
             * callers.
             */
            public int estimateMoney;
            /**
             * An int id, whereas OShiftBean.id is a String; the two types must be kept in mind if
             * the values are ever compared.
             */
            public int id;
            public String insertTime;
            public int isAfterPay;
            public int isAllot;
            public int isModify;
            /**
             * jieSongTime, shangChe and xiaChe are plain Strings used as named; this class does
             * not parse them.
             */
            public String jieSongTime;
            public int msgRemind;
            public int origin;
            public String productName;
            public String shangChe;
            public int siJiId;
            public int status;
            /**
             * An int that is independent of the length of miniTicketOrderList; nothing here
             * recomputes or checks it against that list.
             */
            public int ticketCount;
            public int type;
            public int urgent;
            public String xiaChe;

            public int getAutoSendOrder() {
                return autoSendOrder;
            }

            public int getCcrNum() {
                return ccrNum;
            }

            public int getCityId() {
                return cityId;
            }

            public String getCode() {
                return code;
            }

            public String getDes() {
                return des;
            }

            public int getEstimateMoney() {
                return estimateMoney;
            }

            public int getId() {
                return id;
            }

            public String getInsertTime() {
                return insertTime;
            }

            public int getIsAfterPay() {
                return isAfterPay;
            }

            public int getIsAllot() {
                return isAllot;
            }

            public int getIsModify() {
                return isModify;
            }

            public String getJieSongTime() {
                return jieSongTime;
            }

            public int getMsgRemind() {
                return msgRemind;
            }

            public int getOrigin() {
                return origin;
            }

            public String getProductName() {
                return productName;
            }

            public String getShangChe() {
                return shangChe;
            }

            public int getSiJiId() {
                return siJiId;
            }

            public int getStatus() {
                return status;
            }

            public int getTicketCount() {
                return ticketCount;
            }

            public int getType() {
                return type;
            }

            public int getUrgent() {
                return urgent;
            }

            public String getXiaChe() {
                return xiaChe;
            }

            public void setAutoSendOrder(int autoSendOrder) {
                this.autoSendOrder = autoSendOrder;
            }

            public void setCcrNum(int ccrNum) {
                this.ccrNum = ccrNum;
            }

            public void setCityId(int cityId) {
                this.cityId = cityId;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setDes(String des) {
                this.des = des;
            }

            public void setEstimateMoney(int estimateMoney) {
                this.estimateMoney = estimateMoney;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setInsertTime(String insertTime) {
                this.insertTime = insertTime;
            }

            public void setIsAfterPay(int isAfterPay) {
                this.isAfterPay = isAfterPay;
            }

            public void setIsAllot(int isAllot) {
                this.isAllot = isAllot;
            }

            public void setIsModify(int isModify) {
                this.isModify = isModify;
            }

            public void setJieSongTime(String jieSongTime) {
                this.jieSongTime = jieSongTime;
            }

            public void setMsgRemind(int msgRemind) {
                this.msgRemind = msgRemind;
            }

            public void setOrigin(int origin) {
                this.origin = origin;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setShangChe(String shangChe) {
                this.shangChe = shangChe;
            }

            public void setSiJiId(int siJiId) {
                this.siJiId = siJiId;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setTicketCount(int ticketCount) {
                this.ticketCount = ticketCount;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUrgent(int urgent) {
                this.urgent = urgent;
            }

            public void setXiaChe(String xiaChe) {
                this.xiaChe = xiaChe;
            }
        }

        /**
         * Holds three identifiers (a String id, an int orderId and a String shiftId); no code here
         * checks them against ZcOrderBean.id or ShiftDetailBean.shiftId.
         */
        public static class OShiftBean implements Serializable {

            public String id;
            public int orderId;
            public String shiftId;

            public String getId() {
                return id;
            }

            public int getOrderId() {
                return orderId;
            }

            public String getShiftId() {
                return shiftId;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

            public void setShiftId(String shiftId) {
                this.shiftId = shiftId;
            }
        }

        /**
         * Pairs one order reference with one ticket; either half may be null, and the pairing is
         * only as consistent as the producer made it.
         */
        public static class MiniTicketOrderListBean implements Serializable {

            public OrderBean order;
            public TicketBean ticket;

            public OrderBean getOrder() {
                return order;
            }

            public TicketBean getTicket() {
                return ticket;
            }

            public void setOrder(OrderBean order) {
                this.order = order;
            }

            public void setTicket(TicketBean ticket) {
                this.ticket = ticket;
            }

            /**
             * Its ticketId is a separate copy from TicketBean.ticketId in the same list entry; the
             * two are never compared or synced here.
             */
            public static class OrderBean implements Serializable {

                public String mbId;
                public int orderId;
                public String ticketId;

                public String getMbId() {
                    return mbId;
                }

                public int getOrderId() {
                    return orderId;
                }

                public String getTicketId() {
                    return ticketId;
                }

                public void setMbId(String mbId) {
                    this.mbId = mbId;
                }

                public void setOrderId(int orderId) {
                    this.orderId = orderId;
                }

                public void setTicketId(String ticketId) {
                    this.ticketId = ticketId;
                }
            }

            /**
             * Its setters are declared before most of its fields (those fields follow further
             * down). Java allows members in any order, so the setters above assign the fields
             * declared below them; only ccrName and ccrPhone are declared first.
             */
            public static class TicketBean implements Serializable {

                public String ccrName;
                public String ccrPhone;

                public void setCcrName(String ccrName) {
                    this.ccrName = ccrName;
                }

                public void setCcrPhone(String ccrPhone) {
                    this.ccrPhone = ccrPhone;
                }

                public void setCustomerId(int customerId) {
                    this.customerId = customerId;
                }

                public void setGetoffName(String getoffName) {
                    this.getoffName = getoffName;
                }

                public void setGetonName(String getonName) {
                    this.getonName = getonName;
                }

                public void setInsertTime(String insertTime) {
                    this.insertTime = insertTime;
                }

                /**
                 * The single boolean in this whole tree; it defaults to false, so an unset value
                 * reads the same as an explicit false.
                 */
                public void setIsCollected(boolean isCollected) {
                    this.isCollected = isCollected;
                }

                public void setShiftName(String shiftName) {
                    this.shiftName = shiftName;
                }

                /**
                 * statusModify, statusMove and statusPay are three independent ints; no
                 * combination of them is validated.
                 */
                public void setStatusModify(int statusModify) {
                    this.statusModify = statusModify;
                }

                public void setStatusMove(int statusMove) {
                    this.statusMove = statusMove;
                }

                public void setStatusPay(int statusPay) {
                    this.statusPay = statusPay;
                }

                public void setTicketId(String ticketId) {
                    this.ticketId = ticketId;
                }

                public void setTicketPrice(double ticketPrice) {
                    this.ticketPrice = ticketPrice;
                }

                public void setTicketTime(String ticketTime) {
                    this.ticketTime = ticketTime;
                }

                /**
                 * Stores the nested record reference as given; replacing it does not copy the old
                 * one or affect any other ticket sharing the same instance.
                 */
                public void setUserRecord(UserRecordBean userRecord) {
                    this.userRecord = userRecord;
                }

                /**
                 * Fields from here down are the ones the setters above write to.
                 */
                public int customerId;
                public String getoffName;
                public String getonName;
                public String insertTime;
                /**
                 * The field name already begins with "is", so its reader is named isIsCollected;
                 * JavaBeans rules strip one "is" from that reader, giving the property name
                 * "isCollected", which matches the field.
                 */
                public boolean isCollected;
                public String shiftName;
                public int statusModify;
                public int statusMove;
                public int statusPay;
                public String ticketId;
                /**
                 * A double that defaults to 0.0; it is kept separately from any shift-level
                 * prices, with no link enforced.
                 */
                public double ticketPrice;
                public String ticketTime;
                /**
                 * Null until set; code that reads nickname or headimgurl through it must check for
                 * null first.
                 */
                public UserRecordBean userRecord;

                public String getCcrName() {
                    return ccrName;
                }

                public String getCcrPhone() {
                    return ccrPhone;
                }

                public int getCustomerId() {
                    return customerId;
                }

                public String getGetoffName() {
                    return getoffName;
                }

                public String getGetonName() {
                    return getonName;
                }

                public String getInsertTime() {
                    return insertTime;
                }

                /**
                 * Returns the boolean field directly; a producer that never set it yields false.
                 */
                public boolean isIsCollected() {
                    return isCollected;
                }

                public String getShiftName() {
                    return shiftName;
                }

                public int getStatusModify() {
                    return statusModify;
                }

                public int getStatusMove() {
                    return statusMove;
                }

                public int getStatusPay() {
                    return statusPay;
                }

                public String getTicketId() {
                    return ticketId;
                }

                public double getTicketPrice() {
                    return ticketPrice;
                }

                public String getTicketTime() {
                    return ticketTime;
                }

                public UserRecordBean getUserRecord() {
                    return userRecord;
                }

                /**
                 * A leaf bean with three values and no further nesting; its sex field is an int
                 * with no range check.
                 */
                public static class UserRecordBean implements Serializable {

                    public String headimgurl;
                    public String nickname;
                    public int sex;

                    public String getHeadimgurl() {
                        return headimgurl;
                    }

                    public String getNickname() {
                        return nickname;
                    }

                    public int getSex() {
                        return sex;
                    }

                    public void setHeadimgurl(String headimgurl) {
                        this.headimgurl = headimgurl;
                    }

                    public void setNickname(String nickname) {
                        this.nickname = nickname;
                    }

                    public void setSex(int sex) {
                        this.sex = sex;
                    }
                }
            }
        }
    }


    /**
     * Each element is one point record; several of them may exist per shift, in the list order
     * supplied.
     */
    public static class TransitListBean implements Serializable {

        public int cityId;
        public String cityName;
        public String estimateArrivalTime;
        /**
         * estimateDistance and estimateTime are ints, while estimateArrivalTime is a String; none
         * of these is derived from the others in this class.
         */
        public int estimateDistance;
        public int estimateTime;
        /**
         * gridCode and nextBeeGridCode are opaque Strings here; no code reads or links them.
         */
        public String gridCode;
        public String insertBy;
        public String insertTime;
        /**
         * lat and lng default to 0.0, so an unset point reads as coordinate 0.0, 0.0 rather than
         * as missing.
         */
        public double lat;
        public double lng;
        public String name;
        public String nextBeeGridCode;
        public String note;
        public int orderId;
        public String pointId;
        public String pointStr;
        /**
         * pointType and shiftType are unchecked ints that default to 0.
         */
        public int pointType;
        /**
         * A per-point double, separate from the ShiftDetailBean prices; nothing sums or compares
         * them.
         */
        public double price;
        public String shiftId;
        public int shiftType;
        /**
         * Just a stored number: nothing in this file reorders transitList by it, so list order and
         * sort values can disagree unless the producer kept them in step.
         */
        public int sort;
        public String updateBy;
        public String updateTime;

        public int getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public String getEstimateArrivalTime() {
            return estimateArrivalTime;
        }

        public int getEstimateDistance() {
            return estimateDistance;
        }

        public int getEstimateTime() {
            return estimateTime;
        }

        public String getGridCode() {
            return gridCode;
        }

        public String getInsertBy() {
            return insertBy;
        }

        public String getInsertTime() {
            return insertTime;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getName() {
            return name;
        }

        public String getNextBeeGridCode() {
            return nextBeeGridCode;
        }

        public String getNote() {
            return note;
        }

        public int getOrderId() {
            return orderId;
        }

        public String getPointId() {
            return pointId;
        }

        public String getPointStr() {
            return pointStr;
        }

        public int getPointType() {
            return pointType;
        }

        public double getPrice() {
            return price;
        }

        public String getShiftId() {
            return shiftId;
        }

        public int getShiftType() {
            return shiftType;
        }

        public int getSort() {
            return sort;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setEstimateArrivalTime(String estimateArrivalTime) {
            this.estimateArrivalTime = estimateArrivalTime;
        }

        public void setEstimateDistance(int estimateDistance) {
            this.estimateDistance = estimateDistance;
        }

        public void setEstimateTime(int estimateTime) {
            this.estimateTime = estimateTime;
        }

        public void setGridCode(String gridCode) {
            this.gridCode = gridCode;
        }

        public void setInsertBy(String insertBy) {
            this.insertBy = insertBy;
        }

        public void setInsertTime(String insertTime) {
            this.insertTime = insertTime;
        }

        /**
         * Stores the coordinate unchecked; values outside normal latitude range are accepted as
         * given.
         */
        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNextBeeGridCode(String nextBeeGridCode) {
            this.nextBeeGridCode = nextBeeGridCode;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setPointId(String pointId) {
            this.pointId = pointId;
        }

        public void setPointStr(String pointStr) {
            this.pointStr = pointStr;
        }

        public void setPointType(int pointType) {
            this.pointType = pointType;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setShiftId(String shiftId) {
            this.shiftId = shiftId;
        }

        public void setShiftType(int shiftType) {
            this.shiftType = shiftType;
        }

        /**
         * Changing sort moves nothing, because the element keeps its position in the enclosing
         * list.
         */
        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }

}
