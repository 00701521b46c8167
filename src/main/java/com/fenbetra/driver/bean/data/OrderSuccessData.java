package com.fenbetra.driver.bean.data;

import com.fenbetra.driver.bean.EndAddressPushBean;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 推送服务包装数据
 */
public class OrderSuccessData implements Serializable {

    /**
     * Fixed so serialized instances stay readable after compatible field additions; changing the
     * number makes earlier ones fail to deserialize with InvalidClassException.
     */
    public static final long serialVersionUID = -2123713452806002268L;

    /**
     * Primitive long, so an absent id reads as 0 rather than null, unlike the boxed id in
     * OrderDetails.
     */
    public long                    id; // 订单ID标识
    public String                  shangChe; // 上车地址
    public String                  shangCheTime; // 上车时间
    public String                  xiaChe; // 订单下车地址
    /**
     * Holds EndAddressPushBean, not the EndAddressBean used by OrderDetails.orderAddress, so the
     * two lists cannot be assigned to each other.
     */
    public List<EndAddressPushBean> orderAddress;//途径地址
    public String                 ccrName;//客户姓名
    public String                 ccrPhone;//客户电话
    /**
     * Kept as text rather than a number, so no arithmetic happens on it here.
     */
    public String                 orderAPrice;// 获得众筹信息
    /*订单类型(0:特惠,1:爱代驾,2:车管家,3:长途,97:取车服务,98:送车服务)*/
    public int                     type;
    public int                     isAutoLoot;//特惠爱代驾是否自动抢单 0：否，1：是
    /*是否企业单（0 为不是，1,是企业单）*/
    public int                     entOrder;
    /*推送时的A券信息描述*/
    public String                  showAPriceTxt;
    public int                     origin;
    /*推送价格描述*/
    public String                  sendOrderPrice;

    /**
     * 用车类型 0: 接机  1: 接站  2: 其他
     */
    public int orderMileageType;

    /**
     * Uses the same 0/1/2 codes as OrderDetails.orderMileageType; values outside them are stored
     * unchecked.
     */
    public int getOrderMileageType() {
        return orderMileageType;
    }

    public void setOrderMileageType(int orderMileageType) {
        this.orderMileageType = orderMileageType;
    }

    public String getSendOrderPrice() {
        return sendOrderPrice;
    }

    public void setSendOrderPrice(String sendOrderPrice) {
        this.sendOrderPrice = sendOrderPrice;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public int getEntOrder() {
        return entOrder;
    }

    public void setEntOrder(int entOrder) {
        this.entOrder = entOrder;
    }

    /**
     * @return the shangCheTime
     */

    public String getShangCheTime() {
        return shangCheTime;
    }

    /**
     * @param shangCheTime
     *            the shangCheTime to set
     */

    public void setShangCheTime(String shangCheTime) {
        this.shangCheTime = shangCheTime;
    }

    /**
     * @return the type
     */

    public int getType() {
        return type;
    }

    /**
     * @param type
     *            the type to set
     */

    public void setType(int type) {
        this.type = type;
    }

    /**
     * @return the orderAPrice
     */

    public String getOrderAPrice() {
        return orderAPrice;
    }

    /**
     * @param orderAPrice
     *            the orderAPrice to set
     */

    public void setOrderAPrice(String orderAPrice) {
        this.orderAPrice = orderAPrice;
    }

    /**
     * @return the ccrPhone
     */

    public String getCcrPhone() {
        return ccrPhone;
    }

    /**
     * @param ccrPhone
     *            the ccrPhone to set
     */

    public void setCcrPhone(String ccrPhone) {
        this.ccrPhone = ccrPhone;
    }

    /**
     * @return the ccrName
     */

    public String getCcrName() {
        return ccrName;
    }

    /**
     * @param ccrName
     *            the ccrName to set
     */

    public void setCcrName(String ccrName) {
        this.ccrName = ccrName;
    }

    /**
     * @return the id
     */

    public long getId() {
        return id;
    }

    /**
     * @param id
     *            the id to set
     */

    public void setId(long id) {
        this.id = id;
    }

    /**
     * @return the xiaChe
     */

    public String getXiaChe() {
        return xiaChe;
    }

    /**
     * @param xiaChe
     *            the xiaChe to set
     */

    public void setXiaChe(String xiaChe) {
        this.xiaChe = xiaChe;
    }

    /**
     * @return the shangChe
     */

    public String getShangChe() {
        return shangChe;
    }

    /**
     * @param shangChe
     *            the shangChe to set
     */

    public void setShangChe(String shangChe) {
        this.shangChe = shangChe;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object; the
     * setter likewise keeps the caller's list.
     */
    public List<EndAddressPushBean> getOrderAddress() {
        return orderAddress;
    }

    public void setOrderAddress(List<EndAddressPushBean> orderAddress) {
        this.orderAddress = orderAddress;
    }

    public String getShowAPriceTxt() {
        return showAPriceTxt;
    }

    public void setShowAPriceTxt(String showAPriceTxt) {
        this.showAPriceTxt = showAPriceTxt;
    }

    /**
     * An absent value reads as 0, which the field comment defines as no automatic grab.
     */
    public int getIsAutoLoot() {
        return isAutoLoot;
    }

    public void setIsAutoLoot(int isAutoLoot) {
        this.isAutoLoot = isAutoLoot;
    }
}
