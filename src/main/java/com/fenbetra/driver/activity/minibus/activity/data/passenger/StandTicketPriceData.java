/*
 * Nests the suggested fare inside a values object that may be absent, so readers check getValues
 * for null before reading avgPrice.
 */
package com.fenbetra.driver.activity.minibus.activity.data.passenger;

/**
 * 标准票价：values.avgPrice 为建议出价
 */
public class StandTicketPriceData {

    public ValuesBean values;

    public ValuesBean getValues() {
        return values;
    }

    public static class ValuesBean {

        public double avgPrice;

        public double getAvgPrice() {
            return avgPrice;
        }
    }
}
