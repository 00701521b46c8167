/*
 * Mutable, Serializable holder for an order-cancel result: a long order id, message text, two int
 * flags and an optional nested OrderDetailBean with the order's code, addresses, type values and
 * city. Every field is public and each accessor only reads or assigns one field, so callers may
 * bypass the accessors and nothing is validated, converted or derived here. Its shape matches
 * JpushLootFailBean field for field, yet the two classes and their nested types are unrelated, so
 * a change to one does not reach the other.
 */
package com.fenbetra.driver.bean.jpush;

import java.io.Serializable;

public class JpushOrderCancelBean implements Serializable {


    /**
     * isOrderDriver : 1
     * isJoinLoot : 0
     * msg : 该订单已取消
     * orderId : 2
     */

    public int isOrderDriver;
    /**
     * An int flag, 0 in the sample; a value that was never set also reads as 0, so the two cases
     * look the same.
     */
    public int isJoinLoot;
    public String msg;
    /**
     * long here, but JpushUpdateAddressBean uses an int orderId, so values copied there must fit
     * in int range.
     */
    public long orderId;
    /**
     * Null until assigned; getOrderDetail returns it unchecked, so callers must test for null.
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
     * Static nested, so it keeps no link to an enclosing instance and serializes independently; it
     * is a different type from JpushLootFailBean.OrderDetailBean despite identical fields.
     */
    public static class OrderDetailBean implements Serializable {
        /**
         * id : 2
         * code : code22222
         * origin : 1
         * type : 1
         * shangCheAddress : null
         * xiaCheAddress : null
         * shangChe : null
         * xiaChe : null
         * entOrder : 0
         * orderMileageType : 8
         */

        public long id;
        public String code;
        public int origin;
        public int type;
        /**
         * Not in the sample listing; held as a raw String with no parsing or format check here.
         */
        public String jieSongTime;
        /**
         * The sample shows this field, xiaCheAddress, shangChe and xiaChe as null, so their
         * getters may return null.
         */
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
         * Declared after getDes; Java field lookup does not depend on order, so that getter reads
         * this field.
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
