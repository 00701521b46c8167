/*
 * Holds one statistics snapshot as a plain Serializable bean: eleven top-level fields, of which
 * nine are int counters and two point to nested beans describing a single demand and a single
 * ticket. Each field is public and also has a getter and setter that read or write it directly,
 * with no checks, conversion or derived values, so assigning the field and calling the setter have
 * the same effect. Nothing ties one field to another, and no total is ever computed from the
 * others. A fresh instance holds 0 in every counter and null in both nested references until
 * something fills them.
 */
package com.fenbetra.driver.activity.minibus.activity.data;

import java.io.Serializable;

/**
 * Implements Serializable with no declared serialVersionUID, so the JVM derives one from the class
 * shape. Adding, removing or retyping a field changes that value, and copies serialized before the
 * change then fail to deserialize. Both nested types also implement Serializable, which Java
 * requires before newestDemand or newestTicket can be written while non-null.
 */
public class SFStatistics implements Serializable{

    /**
     * Counters are plain ints with no range check, so a setter accepts negatives. A counter that
     * was never set reads as 0, which cannot be told apart from a real zero.
     */
    public int demandCount;
    public int unPayTickets;
    public int collectShiftCount;
    public int collectDriverCount;
    /**
     * The area and cross-area pairs are stored apart from demandCount and collectShiftCount.
     * Nothing here checks that they sum to any other field, so a caller needing a total or a
     * consistency check must do it itself.
     */
    public int areaDemandCount;
    public int areaShiftCount;
    public int crossAreaDemandCount;
    public int crossAreaShiftCount;
    /**
     * Null until set, the default for an object field, so readers must test it before touching its
     * members.
     */
    public NewestDemandBean newestDemand;
    /**
     * ticketCount is independent of newestTicket: a nonzero count can sit beside a null
     * newestTicket, because nothing sets one from the other.
     */
    public int ticketCount;
    public NewestTicketBean newestTicket;

    public int getAreaDemandCount() {
        return areaDemandCount;
    }

    public int getAreaShiftCount() {
        return areaShiftCount;
    }

    public int getCollectDriverCount() {
        return collectDriverCount;
    }

    public int getCollectShiftCount() {
        return collectShiftCount;
    }

    public int getCrossAreaDemandCount() {
        return crossAreaDemandCount;
    }

    public int getCrossAreaShiftCount() {
        return crossAreaShiftCount;
    }

    public int getDemandCount() {
        return demandCount;
    }

    /**
     * Returns the stored reference itself, not a copy, so changes made through the returned bean
     * also show up in this statistics object.
     */
    public NewestDemandBean getNewestDemand() {
        return newestDemand;
    }

    public NewestTicketBean getNewestTicket() {
        return newestTicket;
    }

    public int getTicketCount() {
        return ticketCount;
    }

    public int getUnPayTickets() {
        return unPayTickets;
    }

    public void setAreaDemandCount(int areaDemandCount) {
        this.areaDemandCount = areaDemandCount;
    }

    public void setAreaShiftCount(int areaShiftCount) {
        this.areaShiftCount = areaShiftCount;
    }

    public void setCollectDriverCount(int collectDriverCount) {
        this.collectDriverCount = collectDriverCount;
    }

    public void setCollectShiftCount(int collectShiftCount) {
        this.collectShiftCount = collectShiftCount;
    }

    public void setCrossAreaDemandCount(int crossAreaDemandCount) {
        this.crossAreaDemandCount = crossAreaDemandCount;
    }

    public void setCrossAreaShiftCount(int crossAreaShiftCount) {
        this.crossAreaShiftCount = crossAreaShiftCount;
    }

    public void setDemandCount(int demandCount) {
        this.demandCount = demandCount;
    }

    /**
     * Stores the passed reference as-is. Passing null clears it, and because no copy is taken,
     * later changes to the caller's bean are visible here.
     */
    public void setNewestDemand(NewestDemandBean newestDemand) {
        this.newestDemand = newestDemand;
    }

    public void setNewestTicket(NewestTicketBean newestTicket) {
        this.newestTicket = newestTicket;
    }

    public void setTicketCount(int ticketCount) {
        this.ticketCount = ticketCount;
    }

    public void setUnPayTickets(int unPayTickets) {
        this.unPayTickets = unPayTickets;
    }

    /**
     * Static nested, so an instance carries no reference to an enclosing SFStatistics and can be
     * created, serialized or passed around alone. A non-static inner class would hold the outer
     * object and pull it into serialization as well.
     */
    public static class NewestDemandBean implements Serializable {

        /**
         * Mixes int ids and codes with String text fields. Unset ints read as 0 and unset Strings
         * as null, so an unset id looks like id 0 rather than like an absent value.
         */
        public int id;
        public int startDistrictCode;
        public int endDistrictCode;
        public String startStreetName;
        public String startAddress;
        /**
         * Coordinates are doubles with no range check. A bean whose coordinates were never set
         * yields the point 0.0, 0.0, which looks the same as a real position there.
         */
        public double startLat;
        public double startLng;
        public String endStreetName;
        public String endAddress;
        /**
         * endLng is declared before endLat, the reverse of the start pair. This has no effect on
         * the getters, but code that copies coordinates by position must not assume the two pairs
         * share an order.
         */
        public double endLng;
        public double endLat;
        public int status;
        /**
         * A binary double, so a decimal amount such as 0.1 is held as the nearest representable
         * value, and display code needs explicit rounding.
         */
        public double price;
        public String shangChe;
        public String xiaChe;
        public String jieSongTime;
        public int ccrNum;
        public int customId;
        public String remark;
        /**
         * instertTime and jieSongTime are raw Strings. No parsing or format check happens here, so
         * any date handling, and any failure from it, belongs to the caller.
         */
        public String instertTime;

        public int getCcrNum() {
            return ccrNum;
        }

        public int getCustomId() {
            return customId;
        }

        public String getEndAddress() {
            return endAddress;
        }

        public int getEndDistrictCode() {
            return endDistrictCode;
        }

        public double getEndLat() {
            return endLat;
        }

        public double getEndLng() {
            return endLng;
        }

        public String getEndStreetName() {
            return endStreetName;
        }

        public int getId() {
            return id;
        }

        public String getInstertTime() {
            return instertTime;
        }

        public String getJieSongTime() {
            return jieSongTime;
        }

        public double getPrice() {
            return price;
        }

        public String getRemark() {
            return remark;
        }

        public String getShangChe() {
            return shangChe;
        }

        public String getStartAddress() {
            return startAddress;
        }

        public int getStartDistrictCode() {
            return startDistrictCode;
        }

        public double getStartLat() {
            return startLat;
        }

        public double getStartLng() {
            return startLng;
        }

        public String getStartStreetName() {
            return startStreetName;
        }

        public int getStatus() {
            return status;
        }

        public String getXiaChe() {
            return xiaChe;
        }

        public void setCcrNum(int ccrNum) {
            this.ccrNum = ccrNum;
        }

        public void setCustomId(int customId) {
            this.customId = customId;
        }

        public void setEndAddress(String endAddress) {
            this.endAddress = endAddress;
        }

        public void setEndDistrictCode(int endDistrictCode) {
            this.endDistrictCode = endDistrictCode;
        }

        public void setEndLat(double endLat) {
            this.endLat = endLat;
        }

        public void setEndLng(double endLng) {
            this.endLng = endLng;
        }

        public void setEndStreetName(String endStreetName) {
            this.endStreetName = endStreetName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInstertTime(String instertTime) {
            this.instertTime = instertTime;
        }

        public void setJieSongTime(String jieSongTime) {
            this.jieSongTime = jieSongTime;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setShangChe(String shangChe) {
            this.shangChe = shangChe;
        }

        public void setStartAddress(String startAddress) {
            this.startAddress = startAddress;
        }

        public void setStartDistrictCode(int startDistrictCode) {
            this.startDistrictCode = startDistrictCode;
        }

        public void setStartLat(double startLat) {
            this.startLat = startLat;
        }

        public void setStartLng(double startLng) {
            this.startLng = startLng;
        }

        public void setStartStreetName(String startStreetName) {
            this.startStreetName = startStreetName;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setXiaChe(String xiaChe) {
            this.xiaChe = xiaChe;
        }
    }

    /**
     * Also static nested and Serializable. ticketId, shiftId and the three point ids are Strings,
     * while cityId and customerId are ints, so matching them against int ids elsewhere needs a
     * conversion.
     */
    public static class NewestTicketBean implements Serializable {

        public String ticketId;
        public String ticketTime;
        /**
         * The four status ints are independent: each setter changes only its own value, so no
         * combination is rejected or kept consistent here.
         */
        public int statusBook;
        /**
         * statusPay is not read by SFStatistics; unPayTickets in the outer class is a separate
         * counter that is never recounted from it.
         */
        public int statusPay;
        public int statusMove;
        public int statusModify;
        /**
         * ticketPrice is a double with the same rounding behaviour as price in NewestDemandBean;
         * no currency or scale is attached.
         */
        public double ticketPrice;
        public int customerId;
        public String shiftId;
        public String insertTime;
        public int cityId;
        public String getonPointId;
        public String endPointId;
        public String ccrName;
        public String ccrPhone;
        public String shiftName;
        public String startPointId;
        public String transitNames;
        public String valcode;

        public String getCcrName() {
            return ccrName;
        }

        public String getCcrPhone() {
            return ccrPhone;
        }

        public int getCityId() {
            return cityId;
        }

        public int getCustomerId() {
            return customerId;
        }

        public String getEndPointId() {
            return endPointId;
        }

        public String getGetonPointId() {
            return getonPointId;
        }

        public String getInsertTime() {
            return insertTime;
        }

        public String getShiftId() {
            return shiftId;
        }

        public String getShiftName() {
            return shiftName;
        }

        public String getStartPointId() {
            return startPointId;
        }

        public int getStatusBook() {
            return statusBook;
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

        public String getTransitNames() {
            return transitNames;
        }

        public String getValcode() {
            return valcode;
        }

        public void setCcrName(String ccrName) {
            this.ccrName = ccrName;
        }

        public void setCcrPhone(String ccrPhone) {
            this.ccrPhone = ccrPhone;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public void setEndPointId(String endPointId) {
            this.endPointId = endPointId;
        }

        public void setGetonPointId(String getonPointId) {
            this.getonPointId = getonPointId;
        }

        public void setInsertTime(String insertTime) {
            this.insertTime = insertTime;
        }

        public void setShiftId(String shiftId) {
            this.shiftId = shiftId;
        }

        public void setShiftName(String shiftName) {
            this.shiftName = shiftName;
        }

        public void setStartPointId(String startPointId) {
            this.startPointId = startPointId;
        }

        public void setStatusBook(int statusBook) {
            this.statusBook = statusBook;
        }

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

        public void setTransitNames(String transitNames) {
            this.transitNames = transitNames;
        }

        public void setValcode(String valcode) {
            this.valcode = valcode;
        }
    }
}
