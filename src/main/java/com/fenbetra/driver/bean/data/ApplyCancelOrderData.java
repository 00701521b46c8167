/*
 * Carries a titled message split into two nested serializable parts: CustomContentBean with a
 * message type, an order id and a send time, and DescriptionBean with an interaction id, message
 * text, an order id, a response timeout and a type string. The outer class and both nested classes
 * only hold values, with public fields and matching accessors. No method reads across them, so the
 * two order ids are set separately and nothing keeps them equal.
 */
package com.fenbetra.driver.bean.data;

import java.io.Serializable;

public class ApplyCancelOrderData implements Serializable {

    public CustomContentBean custom_content;
    public DescriptionBean description;
    public String title;

    public CustomContentBean getCustom_content() {
        return custom_content;
    }

    public void setCustom_content(CustomContentBean custom_content) {
        this.custom_content = custom_content;
    }

    public DescriptionBean getDescription() {
        return description;
    }

    public void setDescription(DescriptionBean description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Static nested, so it can be created without an outer instance. It implements Serializable
     * itself because serializing the outer object also writes the object held in custom_content.
     */
    public static class CustomContentBean implements Serializable {

        public int msgType;
        public int orderId;
        /**
         * Unlike the int ids beside it, sendTime is a long, so it holds values beyond the int
         * range.
         */
        public long sendTime;

        public int getMsgType() {
            return msgType;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public long getSendTime() {
            return sendTime;
        }

        public void setSendTime(long sendTime) {
            this.sendTime = sendTime;
        }
    }

    /**
     * Also static and Serializable, for the same reason as CustomContentBean, since the outer
     * object holds one in description.
     */
    public static class DescriptionBean implements Serializable {

        /**
         * Boxed Integer, unlike the int fields here, so it stays null when never set and unboxing
         * it then throws NullPointerException.
         */
        public Integer interactionId;
        public String msg;
        public int orderId;
        public int respTimeout;
        public String type;

        public Integer getInteractionId() {
            return interactionId;
        }

        public void setInteractionId(Integer interactionId) {
            this.interactionId = interactionId;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public int getRespTimeout() {
            return respTimeout;
        }

        public void setRespTimeout(int respTimeout) {
            this.respTimeout = respTimeout;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
