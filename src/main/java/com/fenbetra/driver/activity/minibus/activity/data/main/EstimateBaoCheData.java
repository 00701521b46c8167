/*
 * Carries one estimate response: a status and message, trip-wide figures such as travel time,
 * mileage and estimateFlowId, and a list of per-option estimates in EstimatesDataBean. Both levels
 * are plain holders whose public fields, getters and setters give the same access without checks
 * or conversion. Counts and codes are int, while prices, mileage texts and display strings stay as
 * String, so any arithmetic on a price needs parsing first and cannot assume a number is present.
 * Unset ints read 0 and unset references read null.
 */
package com.fenbetra.driver.activity.minibus.activity.data.main;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape, and any field
 * change breaks reading of older serialized bytes.
 */
public class EstimateBaoCheData implements Serializable {
    public int status;
    public String msg;
    public int travelTime;
    public int travelMileage;
    public int estimateFlowId;
    public String lowConsumptionStr;
    /**
     * Declared as the List interface, which is not itself Serializable. Serializing this object
     * succeeds only if the actual list implementation and every element are serializable, and a
     * null list is written as null.
     */
    public List<EstimatesDataBean> estimatesData;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getTravelTime() {
        return travelTime;
    }

    public void setTravelTime(int travelTime) {
        this.travelTime = travelTime;
    }

    public int getTravelMileage() {
        return travelMileage;
    }

    public void setTravelMileage(int travelMileage) {
        this.travelMileage = travelMileage;
    }

    public int getEstimateFlowId() {
        return estimateFlowId;
    }

    public void setEstimateFlowId(int estimateFlowId) {
        this.estimateFlowId = estimateFlowId;
    }

    public String getLowConsumptionStr() {
        return lowConsumptionStr;
    }

    public void setLowConsumptionStr(String lowConsumptionStr) {
        this.lowConsumptionStr = lowConsumptionStr;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this object's contents.
     */
    public List<EstimatesDataBean> getEstimatesData() {
        return estimatesData;
    }

    /**
     * Keeps the caller's list reference without copying and stores null as is, so readers must
     * handle a missing list as well as an empty one.
     */
    public void setEstimatesData(List<EstimatesDataBean> estimatesData) {
        this.estimatesData = estimatesData;
    }

    /**
     * One priced option within the estimate. It implements Serializable because the outer object
     * holds these in its list, and a non-serializable element would make writing the whole
     * estimate throw NotSerializableException.
     */
    public static class EstimatesDataBean implements Serializable{
        /**
         * isLow and lowConsumption are int values with no range enforced. They are independent of
         * the outer lowConsumptionStr text, and nothing here keeps them consistent.
         */
        public int isLow;
        public int schemeId;
        public int carType;
        public String carTypeName;
        /**
         * Several priced items come as a value and a separate Str display text, for example
         * mileagePrice and mileagePriceStr. Setting one never updates the other, so the pair can
         * disagree unless both are set together.
         */
        public String mileage;
        public String mileagePrice;
        public String mileagePriceStr;
        /**
         * minuteNum is an int while mileage is a String, so time and distance for the same option
         * need different handling when compared or summed.
         */
        public int minuteNum;
        public String minuteNumPrice;
        public String minuteNumPriceStr;
        public String nightPrice;
        public String nightPriceStr;
        public String totalPrice;
        public String totalPriceSiji;
        public String priceTag;
        public int lowConsumption;
        /**
         * The Ck and Siji variants follow the same split, with mileage values as String and minute
         * counts as int.
         */
        public String mileageCk;
        public int minuteNumCk;
        public String mileageSiji;
        public int minuteNumSiji;
        public String overKmStr;
        public String overKmPrice;
        /**
         * Field and accessor names such as APP0013 and totalPrice_deduction match character for
         * character, so renaming a field without its getter and setter breaks that pairing.
         */
        public String APP0013;
        /**
         * totalCoupons is an int count, while couponsStatisticsStr, maxYhMoney and maxYhMoneyDes
         * are text whose content is never checked against it.
         */
        public int totalCoupons;
        public String couponsStatisticsStr;
        public String maxYhMoney;
        public String maxYhMoneyDes;
        public String totalPrice_deduction;
        public String startPrice;

        public int getIsLow() {
            return isLow;
        }

        public void setIsLow(int isLow) {
            this.isLow = isLow;
        }

        public int getSchemeId() {
            return schemeId;
        }

        public void setSchemeId(int schemeId) {
            this.schemeId = schemeId;
        }

        public int getCarType() {
            return carType;
        }

        public void setCarType(int carType) {
            this.carType = carType;
        }

        public String getCarTypeName() {
            return carTypeName;
        }

        public void setCarTypeName(String carTypeName) {
            this.carTypeName = carTypeName;
        }

        public String getMileage() {
            return mileage;
        }

        public void setMileage(String mileage) {
            this.mileage = mileage;
        }

        public String getMileagePrice() {
            return mileagePrice;
        }

        public void setMileagePrice(String mileagePrice) {
            this.mileagePrice = mileagePrice;
        }

        public String getMileagePriceStr() {
            return mileagePriceStr;
        }

        public void setMileagePriceStr(String mileagePriceStr) {
            this.mileagePriceStr = mileagePriceStr;
        }

        public int getMinuteNum() {
            return minuteNum;
        }

        public void setMinuteNum(int minuteNum) {
            this.minuteNum = minuteNum;
        }

        public String getMinuteNumPrice() {
            return minuteNumPrice;
        }

        public void setMinuteNumPrice(String minuteNumPrice) {
            this.minuteNumPrice = minuteNumPrice;
        }

        public String getMinuteNumPriceStr() {
            return minuteNumPriceStr;
        }

        public void setMinuteNumPriceStr(String minuteNumPriceStr) {
            this.minuteNumPriceStr = minuteNumPriceStr;
        }

        public String getNightPrice() {
            return nightPrice;
        }

        public void setNightPrice(String nightPrice) {
            this.nightPrice = nightPrice;
        }

        public String getNightPriceStr() {
            return nightPriceStr;
        }

        public void setNightPriceStr(String nightPriceStr) {
            this.nightPriceStr = nightPriceStr;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getTotalPriceSiji() {
            return totalPriceSiji;
        }

        public void setTotalPriceSiji(String totalPriceSiji) {
            this.totalPriceSiji = totalPriceSiji;
        }

        public String getPriceTag() {
            return priceTag;
        }

        public void setPriceTag(String priceTag) {
            this.priceTag = priceTag;
        }

        public int getLowConsumption() {
            return lowConsumption;
        }

        public void setLowConsumption(int lowConsumption) {
            this.lowConsumption = lowConsumption;
        }

        public String getMileageCk() {
            return mileageCk;
        }

        public void setMileageCk(String mileageCk) {
            this.mileageCk = mileageCk;
        }

        public int getMinuteNumCk() {
            return minuteNumCk;
        }

        public void setMinuteNumCk(int minuteNumCk) {
            this.minuteNumCk = minuteNumCk;
        }

        public String getMileageSiji() {
            return mileageSiji;
        }

        public void setMileageSiji(String mileageSiji) {
            this.mileageSiji = mileageSiji;
        }

        public int getMinuteNumSiji() {
            return minuteNumSiji;
        }

        public void setMinuteNumSiji(int minuteNumSiji) {
            this.minuteNumSiji = minuteNumSiji;
        }

        public String getOverKmStr() {
            return overKmStr;
        }

        public void setOverKmStr(String overKmStr) {
            this.overKmStr = overKmStr;
        }

        public String getOverKmPrice() {
            return overKmPrice;
        }

        public void setOverKmPrice(String overKmPrice) {
            this.overKmPrice = overKmPrice;
        }

        public String getAPP0013() {
            return APP0013;
        }

        public void setAPP0013(String APP0013) {
            this.APP0013 = APP0013;
        }

        public int getTotalCoupons() {
            return totalCoupons;
        }

        public void setTotalCoupons(int totalCoupons) {
            this.totalCoupons = totalCoupons;
        }

        public String getCouponsStatisticsStr() {
            return couponsStatisticsStr;
        }

        public void setCouponsStatisticsStr(String couponsStatisticsStr) {
            this.couponsStatisticsStr = couponsStatisticsStr;
        }

        public String getMaxYhMoney() {
            return maxYhMoney;
        }

        public void setMaxYhMoney(String maxYhMoney) {
            this.maxYhMoney = maxYhMoney;
        }

        public String getMaxYhMoneyDes() {
            return maxYhMoneyDes;
        }

        public void setMaxYhMoneyDes(String maxYhMoneyDes) {
            this.maxYhMoneyDes = maxYhMoneyDes;
        }

        public String getTotalPrice_deduction() {
            return totalPrice_deduction;
        }

        public void setTotalPrice_deduction(String totalPrice_deduction) {
            this.totalPrice_deduction = totalPrice_deduction;
        }

        public String getStartPrice() {
            return startPrice;
        }

        public void setStartPrice(String startPrice) {
            this.startPrice = startPrice;
        }
    }
}
