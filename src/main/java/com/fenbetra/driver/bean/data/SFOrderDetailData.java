/*
 * Holds one order-detail record as a tree of plain mutable objects. The root carries a time
 * string, an OrderDetailBean and a ShiftDetailBean, and these in turn hold the order, ticket,
 * order-link and endpoint beans. No method computes, parses or checks anything: each getter
 * returns its field and each setter stores the passed value or reference as is, so the public
 * field and its accessor always show the same state. Every class implements Serializable, so the
 * whole tree can go through Java serialization only while each nested object, including the
 * runtime List implementation, is serializable too. Unset fields keep Java defaults, objects and
 * strings null and numbers 0 or 0.0, so readers must null-check each level before going deeper.
 */
package com.fenbetra.driver.bean.data;

import java.io.Serializable;
import java.util.List;

/**
 * orderDetail and shiftDetail are set independently and either may be null; for example
 * getOrderDetail().getZcOrder() throws NullPointerException when setOrderDetail was never called.
 */
public class SFOrderDetailData implements Serializable{

    /**
     * The public fields can be written directly, which bypasses the setters; since the setters
     * only assign, both routes end in the same state.
     */
    public OrderDetailBean orderDetail;
    /**
     * Kept as raw text with no format check or conversion, so comparing it with the order's time
     * strings here would be lexical, not chronological.
     */
    public String nowTime;
    public ShiftDetailBean shiftDetail;

    public String getNowTime() {
        return nowTime;
    }

    /**
     * Returns the stored reference itself, so changes made through the returned bean are seen by
     * every other holder of this object.
     */
    public OrderDetailBean getOrderDetail(){
        return orderDetail;
    }
    public ShiftDetailBean getShiftDetail(){
        return shiftDetail;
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



    /**
     * Groups a shift's numbers and text with two endpoint beans; starTranMit and distTranMit are
     * separate references, and either may be null.
     */
    public static class ShiftDetailBean implements Serializable {
        public String updateTime;
        public String updateBy;
        public DistTranMitBean distTranMit;
        public String endName;
        public String startName;
        /**
         * shiftId is a String while cityId below is an int; TicketBean.shiftId uses the same name,
         * but nothing here checks that the two match.
         */
        public String shiftId;
        /**
         * enabled is an int, not a boolean, and nothing restricts its values; an unset object
         * reads 0.
         */
        public int enabled;
        public StarTranMitBean starTranMit;
        /**
         * Both prices are ints with no unit or scale in the code, unlike
         * ZcOrderBean.estimateMoney, which is a double, so a fractional amount cannot be held here
         * without a chosen scale.
         */
        public int priceDriver;
        public int mm;
        public int cityId;
        public String remark;
        public String insertBy;
        public String insertTime;
        public int hh;
        public int pricePassenger;
        /**
         * transmitId0 and transmitId1 are plain strings; nothing here ties them to the transmitId
         * inside starTranMit or distTranMit.
         */
        public String transmitId1;
        public String transmitId0;
        /**
         * volume and timePeriod default to 0, so an unset value cannot be told apart from a real
         * 0.
         */
        public int volume;
        public int timePeriod;

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public DistTranMitBean getDistTranMit() {
            return distTranMit;
        }

        public String getEndName() {
            return endName;
        }

        public String getStartName() {
            return startName;
        }

        public String getShiftId() {
            return shiftId;
        }

        public int getEnabled() {
            return enabled;
        }

        public StarTranMitBean getStarTranMit() {
            return starTranMit;
        }

        public int getPriceDriver() {
            return priceDriver;
        }

        public int getMm() {
            return mm;
        }

        public int getCityId() {
            return cityId;
        }

        public String getRemark() {
            return remark;
        }

        public String getInsertBy() {
            return insertBy;
        }

        public String getInsertTime() {
            return insertTime;
        }

        public int getHh() {
            return hh;
        }

        public int getPricePassenger() {
            return pricePassenger;
        }

        public String getTransmitId1() {
            return transmitId1;
        }

        public String getTransmitId0() {
            return transmitId0;
        }

        public int getVolume() {
            return volume;
        }

        public int getTimePeriod() {
            return timePeriod;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        /**
         * Stores the caller's bean itself, so later changes to that bean show through this shift
         * as well.
         */
        public void setDistTranMit(DistTranMitBean distTranMit) {
            this.distTranMit = distTranMit;
        }

        public void setEndName(String endName) {
            this.endName = endName;
        }

        public void setStartName(String startName) {
            this.startName = startName;
        }

        public void setShiftId(String shiftId) {
            this.shiftId = shiftId;
        }

        public void setEnabled(int enabled) {
            this.enabled = enabled;
        }

        public void setStarTranMit(StarTranMitBean starTranMit) {
            this.starTranMit = starTranMit;
        }

        public void setPriceDriver(int priceDriver) {
            this.priceDriver = priceDriver;
        }

        public void setMm(int mm) {
            this.mm = mm;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setInsertBy(String insertBy) {
            this.insertBy = insertBy;
        }

        public void setInsertTime(String insertTime) {
            this.insertTime = insertTime;
        }

        public void setHh(int hh) {
            this.hh = hh;
        }

        public void setPricePassenger(int pricePassenger) {
            this.pricePassenger = pricePassenger;
        }

        public void setTransmitId1(String transmitId1) {
            this.transmitId1 = transmitId1;
        }

        public void setTransmitId0(String transmitId0) {
            this.transmitId0 = transmitId0;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }

        public void setTimePeriod(int timePeriod) {
            this.timePeriod = timePeriod;
        }

        /**
         * Has the same nine fields as StarTranMitBean but is a distinct type, so neither can be
         * assigned to the other; converting means copying field by field.
         */
        public static class DistTranMitBean implements Serializable {
            /**
             * lng and lat are doubles that default to 0.0, so an endpoint with no coordinates
             * reads as the point (0.0, 0.0) rather than as absent.
             */
            public double lng;
            public String note;
            public String insertBy;
            public String insertTime;
            public double lat;
            public String transmitId;
            public String updateBy;
            public String updateTime;
            public String name;

            public double getLng() {
                return lng;
            }

            public String getNote() {
                return note;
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

            public String getTransmitId() {
                return transmitId;
            }

            public String getUpdateBy() {
                return updateBy;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getName() {
                return name;
            }

            public void setLng(double lng) {
                this.lng = lng;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public void setInsertBy(String insertBy) {
                this.insertBy = insertBy;
            }

            public void setInsertTime(String insertTime) {
                this.insertTime = insertTime;
            }

            /**
             * setLat and setLng are independent; setting only one leaves the other at its earlier
             * value or 0.0.
             */
            public void setLat(double lat) {
                this.lat = lat;
            }

            public void setTransmitId(String transmitId) {
                this.transmitId = transmitId;
            }

            public void setUpdateBy(String updateBy) {
                this.updateBy = updateBy;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Mirrors DistTranMitBean field for field, so a field added to one class has to be added
         * to the other separately for code that treats the two alike.
         */
        public static class StarTranMitBean implements Serializable {
            public double lng;
            public String note;
            public String insertBy;
            public String insertTime;
            public double lat;
            public String transmitId;
            public String updateBy;
            public String updateTime;
            public String name;

            public double getLng() {
                return lng;
            }

            public String getNote() {
                return note;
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

            public String getTransmitId() {
                return transmitId;
            }

            public String getUpdateBy() {
                return updateBy;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getName() {
                return name;
            }

            public void setLng(double lng) {
                this.lng = lng;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public void setInsertBy(String insertBy) {
                this.insertBy = insertBy;
            }

            public void setInsertTime(String insertTime) {
                this.insertTime = insertTime;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public void setTransmitId(String transmitId) {
                this.transmitId = transmitId;
            }

            public void setUpdateBy(String updateBy) {
                this.updateBy = updateBy;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * Pairs one ZcOrderBean with a list of ticket entries; either may be null, and the list may
     * also be empty.
     */
    public static class OrderDetailBean implements Serializable {
        public ZcOrderBean zcOrder;
        /**
         * Any List implementation is accepted, but Java serialization of this bean succeeds only
         * if the runtime list and every element are serializable.
         */
        public List<MiniTicketOrderListBean> miniTicketOrderList;

        public ZcOrderBean getZcOrder() {
            return zcOrder;
        }

        /**
         * Returns the live list, not a copy, so loops over it need a null check first and see any
         * edits made through other references.
         */
        public List<MiniTicketOrderListBean> getMiniTicketOrderList() {
            return miniTicketOrderList;
        }

        public void setZcOrder(ZcOrderBean zcOrder) {
            this.zcOrder = zcOrder;
        }

        /**
         * Keeps the caller's list itself, so adding or removing entries through either reference
         * changes what getMiniTicketOrderList returns.
         */
        public void setMiniTicketOrderList(List<MiniTicketOrderListBean> miniTicketOrderList) {
            this.miniTicketOrderList = miniTicketOrderList;
        }



        /**
         * A flat order record of ints, doubles, a long and strings, with accessors only; none of
         * its fields depends on another.
         */
        public static class ZcOrderBean implements Serializable {
            /**
             * isAfterPay, isModify, isAutoLoot, isAllot, urgent, msgRemind and autoSendOrder are
             * ints, not booleans, and nothing restricts them to 0 and 1.
             */
            public int isAfterPay;
            public int urgent;
            public int exStatus;
            public String shangChe;
            public int ccrNum;
            /**
             * jieSuLat/jieSuLng and jiuWeiLat/jiuWeiLng are two separate coordinate pairs; each
             * reads 0.0 when unset, as in the endpoint beans.
             */
            public double jieSuLng;
            public int cityId;
            public int isModify;
            public double jieSuLat;
            /**
             * status and exStatus are separate int codes; setting one never changes the other.
             */
            public int status;
            /**
             * ccrPhone and dcrPhone are stored as given, with no format check.
             */
            public String ccrPhone;
            public int isAutoLoot;
            /**
             * The time fields are strings, and nothing here parses, orders or validates them.
             */
            public String jieDanTime;
            public String jieSongTime;
            /**
             * id is the only long in this tree; siJiId, cityId and OrderBean.orderId are ints, so
             * a value above 2147483647 fits only in id.
             */
            public long id;
            public String jieSuTime;
            public int siJiId;
            public String xiaChe;
            public int isAllot;
            /**
             * estimateMoney is a double here but a String in SFTodoOrderData, so moving a value
             * across needs formatting or parsing; Double.parseDouble("12.5") gives 12.5, and
             * non-numeric text throws NumberFormatException.
             */
            public double estimateMoney;
            public int autoSendOrder;
            public String insertTime;
            public int msgRemind;
            public int origin;
            public String jiuWeiTime;
            public String productName;
            public String code;
            public int type;
            public String dcrPhone;

            public double jiuWeiLat;
            public double jiuWeiLng;
            public String kaiShiTime;


            public double getJiuWeiLat() {
                return jiuWeiLat;
            }

            public void setJiuWeiLat(double jiuWeiLat) {
                this.jiuWeiLat = jiuWeiLat;
            }

            public double getJiuWeiLng() {
                return jiuWeiLng;
            }

            public void setJiuWeiLng(double jiuWeiLng) {
                this.jiuWeiLng = jiuWeiLng;
            }

            public String getKaiShiTime() {
                return kaiShiTime;
            }

            public void setKaiShiTime(String kaiShiTime) {
                this.kaiShiTime = kaiShiTime;
            }

            public int getIsAfterPay() {
                return isAfterPay;
            }

            public int getUrgent() {
                return urgent;
            }

            public int getExStatus() {
                return exStatus;
            }

            public String getShangChe() {
                return shangChe;
            }

            public int getCcrNum() {
                return ccrNum;
            }

            public double getJieSuLng() {
                return jieSuLng;
            }

            public int getCityId() {
                return cityId;
            }

            public int getIsModify() {
                return isModify;
            }

            public double getJieSuLat() {
                return jieSuLat;
            }

            public int getStatus() {
                return status;
            }

            public String getCcrPhone() {
                return ccrPhone;
            }

            public int getIsAutoLoot() {
                return isAutoLoot;
            }

            public String getJieDanTime() {
                return jieDanTime;
            }

            public String getJieSongTime() {
                return jieSongTime;
            }

            public long getId() {
                return id;
            }

            public String getJieSuTime() {
                return jieSuTime;
            }

            public int getSiJiId() {
                return siJiId;
            }

            public String getXiaChe() {
                return xiaChe;
            }

            public int getIsAllot() {
                return isAllot;
            }

            public double getEstimateMoney() {
                return estimateMoney;
            }

            public int getAutoSendOrder() {
                return autoSendOrder;
            }

            public String getInsertTime() {
                return insertTime;
            }

            public int getMsgRemind() {
                return msgRemind;
            }

            public int getOrigin() {
                return origin;
            }

            public String getJiuWeiTime() {
                return jiuWeiTime;
            }

            public String getProductName() {
                return productName;
            }

            public String getCode() {
                return code;
            }

            public int getType() {
                return type;
            }

            public String getDcrPhone() {
                return dcrPhone;
            }

            public void setIsAfterPay(int isAfterPay) {
                this.isAfterPay = isAfterPay;
            }

            public void setUrgent(int urgent) {
                this.urgent = urgent;
            }

            public void setExStatus(int exStatus) {
                this.exStatus = exStatus;
            }

            public void setShangChe(String shangChe) {
                this.shangChe = shangChe;
            }

            public void setCcrNum(int ccrNum) {
                this.ccrNum = ccrNum;
            }

            public void setJieSuLng(double jieSuLng) {
                this.jieSuLng = jieSuLng;
            }

            public void setCityId(int cityId) {
                this.cityId = cityId;
            }

            public void setIsModify(int isModify) {
                this.isModify = isModify;
            }

            public void setJieSuLat(double jieSuLat) {
                this.jieSuLat = jieSuLat;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setCcrPhone(String ccrPhone) {
                this.ccrPhone = ccrPhone;
            }

            public void setIsAutoLoot(int isAutoLoot) {
                this.isAutoLoot = isAutoLoot;
            }

            public void setJieDanTime(String jieDanTime) {
                this.jieDanTime = jieDanTime;
            }

            public void setJieSongTime(String jieSongTime) {
                this.jieSongTime = jieSongTime;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setJieSuTime(String jieSuTime) {
                this.jieSuTime = jieSuTime;
            }

            public void setSiJiId(int siJiId) {
                this.siJiId = siJiId;
            }

            public void setXiaChe(String xiaChe) {
                this.xiaChe = xiaChe;
            }

            public void setIsAllot(int isAllot) {
                this.isAllot = isAllot;
            }

            public void setEstimateMoney(double estimateMoney) {
                this.estimateMoney = estimateMoney;
            }

            public void setAutoSendOrder(int autoSendOrder) {
                this.autoSendOrder = autoSendOrder;
            }

            public void setInsertTime(String insertTime) {
                this.insertTime = insertTime;
            }

            public void setMsgRemind(int msgRemind) {
                this.msgRemind = msgRemind;
            }

            public void setOrigin(int origin) {
                this.origin = origin;
            }

            public void setJiuWeiTime(String jiuWeiTime) {
                this.jiuWeiTime = jiuWeiTime;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setDcrPhone(String dcrPhone) {
                this.dcrPhone = dcrPhone;
            }
        }

        /**
         * One list element pairing a TicketBean with an OrderBean; either may be null, and both
         * carry a ticketId that nothing here checks for agreement.
         */
        public static class MiniTicketOrderListBean implements Serializable {
            public TicketBean ticket;
            public OrderBean order;

            public TicketBean getTicket() {
                return ticket;
            }

            public OrderBean getOrder() {
                return order;
            }

            public void setTicket(TicketBean ticket) {
                this.ticket = ticket;
            }

            public void setOrder(OrderBean order) {
                this.order = order;
            }

            /**
             * Holds a ticket's text fields and three separate int status codes, statusModify,
             * statusPay and statusMove, which all default to 0.
             */
            public static class TicketBean implements Serializable {
                public String ticketTime;
                public String ccrName;
                public String shiftId;
                /**
                 * valcode is kept as a plain string with no length or character check.
                 */
                public String valcode;
                public int statusModify;
                public String startPointId;
                public String ccrPhone;
                public String updateTime;
                /**
                 * ticketPrice is an int, so a fractional price cannot be held here without a
                 * chosen scale.
                 */
                public int ticketPrice;
                public String endPointId;
                /**
                 * customerId is an int, so it cannot hold values above 2147483647.
                 */
                public int customerId;
                public String ticketId;
                public String shiftName;
                public String insertTime;
                public int statusPay;
                public int statusMove;

                public String getTicketTime() {
                    return ticketTime;
                }

                public String getCcrName() {
                    return ccrName;
                }

                public String getShiftId() {
                    return shiftId;
                }

                public String getValcode() {
                    return valcode;
                }

                public int getStatusModify() {
                    return statusModify;
                }

                public String getStartPointId() {
                    return startPointId;
                }

                public String getCcrPhone() {
                    return ccrPhone;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public int getTicketPrice() {
                    return ticketPrice;
                }

                public String getEndPointId() {
                    return endPointId;
                }

                public int getCustomerId() {
                    return customerId;
                }

                public String getTicketId() {
                    return ticketId;
                }

                public String getShiftName() {
                    return shiftName;
                }

                public String getInsertTime() {
                    return insertTime;
                }

                public int getStatusPay() {
                    return statusPay;
                }

                public int getStatusMove() {
                    return statusMove;
                }

                public void setTicketTime(String ticketTime) {
                    this.ticketTime = ticketTime;
                }

                public void setCcrName(String ccrName) {
                    this.ccrName = ccrName;
                }

                public void setShiftId(String shiftId) {
                    this.shiftId = shiftId;
                }

                public void setValcode(String valcode) {
                    this.valcode = valcode;
                }

                public void setStatusModify(int statusModify) {
                    this.statusModify = statusModify;
                }

                public void setStartPointId(String startPointId) {
                    this.startPointId = startPointId;
                }

                public void setCcrPhone(String ccrPhone) {
                    this.ccrPhone = ccrPhone;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                public void setTicketPrice(int ticketPrice) {
                    this.ticketPrice = ticketPrice;
                }

                public void setEndPointId(String endPointId) {
                    this.endPointId = endPointId;
                }

                public void setCustomerId(int customerId) {
                    this.customerId = customerId;
                }

                public void setTicketId(String ticketId) {
                    this.ticketId = ticketId;
                }

                public void setShiftName(String shiftName) {
                    this.shiftName = shiftName;
                }

                public void setInsertTime(String insertTime) {
                    this.insertTime = insertTime;
                }

                public void setStatusPay(int statusPay) {
                    this.statusPay = statusPay;
                }

                public void setStatusMove(int statusMove) {
                    this.statusMove = statusMove;
                }
            }

            /**
             * A four-field record of strings and one int; insertTime is a string, like the other
             * beans' time fields, with no parsing.
             */
            public static class OrderBean implements Serializable {
                public String mbId;
                /**
                 * orderId is an int, so values above 2147483647 that fit in ZcOrderBean.id's long
                 * cannot be held here.
                 */
                public int orderId;
                public String insertTime;
                public String ticketId;

                public String getMbId() {
                    return mbId;
                }

                public int getOrderId() {
                    return orderId;
                }

                public String getInsertTime() {
                    return insertTime;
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

                public void setInsertTime(String insertTime) {
                    this.insertTime = insertTime;
                }

                public void setTicketId(String ticketId) {
                    this.ticketId = ticketId;
                }
            }
        }
    }
}
