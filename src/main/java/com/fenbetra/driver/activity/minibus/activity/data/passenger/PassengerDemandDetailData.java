/*
 * Response for a passenger's demand detail, nested two levels deep so the demand itself is at
 * values.value. None of the three classes is Serializable. Time and address fields are Strings,
 * coordinates and price are doubles, and ccrNum is an int.
 */
package com.fenbetra.driver.activity.minibus.activity.data.passenger;

/**
 * 乘客需求详情：values.value 为需求本身
 */
public class PassengerDemandDetailData {

    /**
     * Both values and values.value can be null, so check each level before reading the demand.
     */
    public ValuesBean values;

    public ValuesBean getValues() {
        return values;
    }

    public static class ValuesBean {

        public ValueBean value;

        public ValueBean getValue() {
            return value;
        }
    }

    public static class ValueBean {

        public String id;
        /**
         * jieSongTime is kept as a String, and no date parsing happens here.
         */
        public String jieSongTime;
        public String shangChe;
        public String startAddress;
        /**
         * Primitive doubles read 0 when missing, so an absent start or end point shows as (0, 0),
         * not null.
         */
        public double startLat;
        public double startLng;
        public String xiaChe;
        public String endAddress;
        public double endLat;
        public double endLng;
        public int ccrNum;
        /**
         * price is a double, and ccrNum reads 0 when missing.
         */
        public double price;

        public String getId() {
            return id;
        }

        public String getJieSongTime() {
            return jieSongTime;
        }

        public String getShangChe() {
            return shangChe;
        }

        public String getStartAddress() {
            return startAddress;
        }

        public double getStartLat() {
            return startLat;
        }

        public double getStartLng() {
            return startLng;
        }

        public String getXiaChe() {
            return xiaChe;
        }

        public String getEndAddress() {
            return endAddress;
        }

        public double getEndLat() {
            return endLat;
        }

        public double getEndLng() {
            return endLng;
        }

        public int getCcrNum() {
            return ccrNum;
        }

        public double getPrice() {
            return price;
        }
    }
}
