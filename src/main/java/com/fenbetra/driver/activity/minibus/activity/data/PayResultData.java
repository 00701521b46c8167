/*
 * Wraps the prepay parameters returned when a payment order is created. All seven fields of the
 * nested bean are Strings, timestamp included, and they are read through getters only. The outer
 * getter returns null when the response had no prePayResult.
 */
package com.fenbetra.driver.activity.minibus.activity.data;

import java.io.Serializable;

/**
 * 支付下单结果：微信预支付参数
 */
public class PayResultData implements Serializable {

    public PrePayResultBean prePayResult;

    public PrePayResultBean getPrePayResult() {
        return prePayResult;
    }

    public static class PrePayResultBean implements Serializable {
        public String appid;
        public String partnerid;
        public String prepayid;
        /**
         * The field is wx_package because package is a Java keyword and cannot be a field name.
         */
        public String wx_package;
        public String noncestr;
        /**
         * Kept as a String, so no numeric conversion happens here.
         */
        public String timestamp;
        public String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getWx_package() {
            return wx_package;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
