/*
 * Mutable, Serializable holder for a failed-loot result: a long order id, message text, two int
 * flags and an optional nested OrderDetailBean with the order's code, addresses, type values and
 * city. Every field is public, and each getter and setter only reads or assigns one field, so
 * callers may bypass the accessors and nothing is validated, converted or derived here. Field
 * names mirror the keys in the sample listing below.
 */
package com.fenbetra.driver.bean.jpush;

import java.io.Serializable;

/**
 * 抢单失败
 */
public class JpushLootFailBean implements Serializable {
    /**
     * isOrderDriver : 1
     * isJoinLoot : 0
     * msg : 该订单已被抢
     * orderId : 1
     */

    public int isOrderDriver;
    /**
     * Held as an int, not a boolean; the sample shows 0, and a value that was never set also reads
     * as 0, so the two cases can't be told apart.
     */
    public int isJoinLoot;
    public String msg;
    /**
     * long here, while JpushUpdateAddressBean holds its orderId as an int, so a value copied there
     * must fit in int range.
     */
    public long orderId;
    /**
     * Stays null until something assigns it; getOrderDetail returns it as is, so callers need
     * their own null check.
     */
    public OrderDetailBean orderDetail;

    public int getIsJoinLoot() {
        return isJoinLoot;
    }

    public int getIsOrderDriver() {
        return isOrderDriver;
    }

    public String getMsg() {
        return msg;
    }

    public OrderDetailBean getOrderDetail() {
        return orderDetail;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setIsJoinLoot(int isJoinLoot) {
        this.isJoinLoot = isJoinLoot;
    }

    public void setIsOrderDriver(int isOrderDriver) {
        this.isOrderDriver = isOrderDriver;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOrderDetail(OrderDetailBean orderDetail) {
        this.orderDetail = orderDetail;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    /**
     * Static nested, so it holds no reference to an enclosing instance and serializes on its own.
     * It is a separate type from JpushOrderCancelBean.OrderDetailBean despite identical fields, so
     * instances of one can't be passed where the other is expected without copying each field.
     */
    public static class OrderDetailBean implements Serializable {
        /**
         * id : 1
         * code : code111
         * origin : 1
         * type : 1
         * shangCheAddress : 金水区xxx
         * xiaCheAddress : 金水区xxx
         * entOrder : 0
         * orderMileageType : 0
         */

        public long id;
        public String code;
        public int origin;
        public int type;
        /**
         * Not in the sample listing; it is a plain String, and no parsing or format check happens
         * in this class.
         */
        public String jieSongTime;
        public String shangCheAddress;
        public String xiaCheAddress;
        public String shangChe;
        public String xiaChe;
        public int entOrder;
        public int orderMileageType;
        public int cityId;//city_id 订单城市编码(区分是那一个分公司)


        public int getCityId() {
            return cityId;
        }

        public String getCode() {
            return code;
        }

        public String getDes() {
            return des;
        }

        /**
         * Declared after its getter; Java resolves fields regardless of position, so getDes above
         * compiles and reads this field.
         */
        public String des;


        public int getEntOrder() {
            return entOrder;
        }

        public long getId() {
            return id;
        }

        public String getJieSongTime() {
            return jieSongTime;
        }

        public int getOrderMileageType() {
            return orderMileageType;
        }

        public int getOrigin() {
            return origin;
        }

        public String getShangChe() {
            return shangChe;
        }

        public String getShangCheAddress() {
            return shangCheAddress;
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

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDes(String des) {
            this.des = des;
        }


        public void setEntOrder(int entOrder) {
            this.entOrder = entOrder;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setJieSongTime(String jieSongTime) {
            this.jieSongTime = jieSongTime;
        }

        public void setOrderMileageType(int orderMileageType) {
            this.orderMileageType = orderMileageType;
        }

        public void setOrigin(int origin) {
            this.origin = origin;
        }

        public void setShangChe(String shangChe) {
            this.shangChe = shangChe;
        }

        public void setShangCheAddress(String shangCheAddress) {
            this.shangCheAddress = shangCheAddress;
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
    }
}
