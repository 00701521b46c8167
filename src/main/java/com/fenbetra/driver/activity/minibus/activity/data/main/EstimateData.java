/*
 * Carries one fare-estimate reply as plain data: reply-level fields such as status, message, flow
 * id, mileage and time, and a list of EstimatesDataBean entries. Each entry may point to an
 * AdjustmentMapBean and a PackagePriceBean. No method here computes anything: each getter returns
 * its field as stored and each setter overwrites it. Every field is also public, so code may
 * bypass the accessors with the same result. All of these classes implement Serializable, and Java
 * serialization of an instance also writes the list and every nested object reachable from it, so
 * each of those must be serializable as well.
 */
package com.fenbetra.driver.activity.minibus.activity.data.main;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure. Adding, removing
 * or retyping a field changes it, and bytes written before such a change then fail to read back
 * with InvalidClassException.
 */
public class EstimateData implements Serializable{

    public int status;
    public String msg;
    public int estimateFlowId;
    public String fareMsg;
    /**
     * Mileage and time are ints, so only whole units are held; a fractional value has to be
     * rounded or truncated before it is set, and the unit itself is not fixed by this class.
     */
    public int travelMileage;
    public int travelTime;
    /**
     * The field is named isCompany but its accessors are isCompany() and setCompany(), so
     * JavaBeans introspection reports a boolean property called company, not isCompany; an unset
     * value reads as false.
     */
    public boolean isCompany;
    /**
     * The initializer gives the same 0 Java would assign anyway. When an instance is restored by
     * Java deserialization, field initializers in this class are not run, and the value comes from
     * the stream instead.
     */
    public int noLogin = 0;//未登录
    /**
     * Null until a list is set, and null is a different state from an empty list, so callers must
     * check for null before iterating.
     */
    public List<EstimatesDataBean> estimatesData;//价格列表

    public int getNoLogin() {
        return noLogin;
    }

    public void setNoLogin(int noLogin) {
        this.noLogin = noLogin;
    }

    public boolean isCompany() {
        return isCompany;
    }

    public void setCompany(boolean company) {
        isCompany = company;
    }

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

    public int getEstimateFlowId() {
        return estimateFlowId;
    }

    public void setEstimateFlowId(int estimateFlowId) {
        this.estimateFlowId = estimateFlowId;
    }

    public String getFareMsg() {
        return fareMsg;
    }

    public void setFareMsg(String fareMsg) {
        this.fareMsg = fareMsg;
    }

    public int getTravelMileage() {
        return travelMileage;
    }

    public void setTravelMileage(int travelMileage) {
        this.travelMileage = travelMileage;
    }

    public int getTravelTime() {
        return travelTime;
    }

    public void setTravelTime(int travelTime) {
        this.travelTime = travelTime;
    }

    /**
     * Hands back the stored list itself, not a copy, so adding or removing items through the
     * result changes this object.
     */
    public List<EstimatesDataBean> getEstimatesData() {
        return estimatesData;
    }

    /**
     * Keeps the caller's reference rather than copying it, so later changes the caller makes to
     * that list are seen here; passing null leaves the field null.
     */
    public void setEstimatesData(List<EstimatesDataBean> estimatesData) {
        this.estimatesData = estimatesData;
    }

    /**
     * Being a static nested class, an entry holds no hidden reference to an EstimateData, so it
     * can be built, stored or serialized on its own. Most amounts in it are strings, while
     * farePrice and lowConsumption are doubles. Text amounts must be parsed before arithmetic, and
     * nothing here keeps a string amount and a numeric one consistent.
     */
    public static class EstimatesDataBean implements Serializable{

        public AdjustmentMapBean adjustmentMap;//调价信息
        public String APP0013;
        /**
         * Each Str field and its plain twin are independent strings; setting one leaves the other
         * as it was, and neither is derived from the other in this class.
         */
        public String allowExceedMileageFeeStr;//超里程单价
        public String allowExceedMileageFee;//超里程单价
        public String allowExceedTimeFeeStr;//超时间单价
        public String allowExceedTimeFee;//超时间单价
        /**
         * An int code here, whereas MapDriverData keeps carType as a String, so values from the
         * two classes cannot be compared without converting one side.
         */
        public int carType;//车型
        public String carTypeName;
        public String couponsStatisticsStr;
        public String driverDisValue;
        public String driverPrice;
        /**
         * The two multiple-fee pairs follow the same pattern as the allow-exceed pairs: parallel
         * strings with no link between them in code.
         */
        public String exceedMileageMultipleFeeStr;//超里程加价倍率A
        public String exceedMileageMultipleFee;
        public String exceedTimeMultipleFeeStr;
        public String exceedTimeMultipleFee;
        public String fareInfo;
        /**
         * A double cannot hold most decimal amounts exactly; for example 0.1 + 0.2 evaluates to
         * 0.30000000000000004, so round to the needed places before showing or comparing prices.
         */
        public double farePrice;
        /**
         * Kept as an int rather than a boolean, so the setter accepts any value; nothing here
         * limits it to 0 and 1, and the same holds for isPackage.
         */
        public int isLow;//是否最低消费
        public int isPackage;
        public double lowConsumption;
        public String maxValue;//优惠
        public String maxYhMoney;
        public String maxYhMoneyDes;
        public int mileageCk;
        public int mileageSiji;//超时间安排起步距离
        public int minuteNumCk;
        public int minuteNumSiji;
        public String nightPrice;
        public String nightPriceTypeStartToEnd;//夜间费开始时间
        public String nightPriceTypeStr;
        public PackagePriceBean packagePrice;
        /**
         * The rate is text, so it must be parsed before use in arithmetic; for example
         * Double.parseDouble("1.2") gives 1.2, and Double.parseDouble throws NullPointerException
         * while the field is still null.
         */
        public String priceFloatRate;
        public String priceFloatRateTxt;
        public int priceId;
        public String priceTag;
        public String ratePrice;//超里程费
        public String ratePriceDes;
        /**
         * ratePriceText and ratePriceTxt are two separate fields with their own accessors, as is
         * ratePriceDes; writing one never changes the others.
         */
        public String ratePriceText;
        public String ratePriceTxt;
        public String startingPrice;
        public String startingPriceStr;
        public int totalCoupons;
        public String totalJine;
        public String totalJineSiji;
        public String totalPrice;//总价
        /**
         * Accessor names keep the underscore, so JavaBeans introspection reports the property as
         * totalPrice_deduction.
         */
        public String totalPrice_deduction;//抵扣余额

        public AdjustmentMapBean getAdjustmentMap() {
            return adjustmentMap;
        }

        /**
         * Stores the reference given; if the same AdjustmentMapBean is passed to several entries
         * they share it, and a change made through one shows in all of them.
         */
        public void setAdjustmentMap(AdjustmentMapBean adjustmentMap) {
            this.adjustmentMap = adjustmentMap;
        }

        /**
         * The accessors copy the all-capital name, and because its first two letters are capitals,
         * JavaBeans decapitalizing leaves the property name as APP0013.
         */
        public String getAPP0013() {
            return APP0013;
        }

        public void setAPP0013(String APP0013) {
            this.APP0013 = APP0013;
        }

        public String getAllowExceedMileageFeeStr() {
            return allowExceedMileageFeeStr;
        }

        public void setAllowExceedMileageFeeStr(String allowExceedMileageFeeStr) {
            this.allowExceedMileageFeeStr = allowExceedMileageFeeStr;
        }

        public String getAllowExceedMileageFee() {
            return allowExceedMileageFee;
        }

        public void setAllowExceedMileageFee(String allowExceedMileageFee) {
            this.allowExceedMileageFee = allowExceedMileageFee;
        }

        public String getAllowExceedTimeFeeStr() {
            return allowExceedTimeFeeStr;
        }

        public void setAllowExceedTimeFeeStr(String allowExceedTimeFeeStr) {
            this.allowExceedTimeFeeStr = allowExceedTimeFeeStr;
        }

        public String getAllowExceedTimeFee() {
            return allowExceedTimeFee;
        }

        public void setAllowExceedTimeFee(String allowExceedTimeFee) {
            this.allowExceedTimeFee = allowExceedTimeFee;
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

        public String getCouponsStatisticsStr() {
            return couponsStatisticsStr;
        }

        public void setCouponsStatisticsStr(String couponsStatisticsStr) {
            this.couponsStatisticsStr = couponsStatisticsStr;
        }

        public String getDriverDisValue() {
            return driverDisValue;
        }

        public void setDriverDisValue(String driverDisValue) {
            this.driverDisValue = driverDisValue;
        }

        public String getDriverPrice() {
            return driverPrice;
        }

        public void setDriverPrice(String driverPrice) {
            this.driverPrice = driverPrice;
        }

        public String getExceedMileageMultipleFeeStr() {
            return exceedMileageMultipleFeeStr;
        }

        public void setExceedMileageMultipleFeeStr(String exceedMileageMultipleFeeStr) {
            this.exceedMileageMultipleFeeStr = exceedMileageMultipleFeeStr;
        }

        public String getExceedMileageMultipleFee() {
            return exceedMileageMultipleFee;
        }

        public void setExceedMileageMultipleFee(String exceedMileageMultipleFee) {
            this.exceedMileageMultipleFee = exceedMileageMultipleFee;
        }

        public String getExceedTimeMultipleFeeStr() {
            return exceedTimeMultipleFeeStr;
        }

        public void setExceedTimeMultipleFeeStr(String exceedTimeMultipleFeeStr) {
            this.exceedTimeMultipleFeeStr = exceedTimeMultipleFeeStr;
        }

        public String getExceedTimeMultipleFee() {
            return exceedTimeMultipleFee;
        }

        public void setExceedTimeMultipleFee(String exceedTimeMultipleFee) {
            this.exceedTimeMultipleFee = exceedTimeMultipleFee;
        }

        public String getFareInfo() {
            return fareInfo;
        }

        public void setFareInfo(String fareInfo) {
            this.fareInfo = fareInfo;
        }

        public double getFarePrice() {
            return farePrice;
        }

        public void setFarePrice(double farePrice) {
            this.farePrice = farePrice;
        }

        public int getIsLow() {
            return isLow;
        }

        public void setIsLow(int isLow) {
            this.isLow = isLow;
        }

        public int getIsPackage() {
            return isPackage;
        }

        public void setIsPackage(int isPackage) {
            this.isPackage = isPackage;
        }

        public double getLowConsumption() {
            return lowConsumption;
        }

        /**
         * Any double is accepted, including negative values and NaN; no range check is made here
         * or in the other setters.
         */
        public void setLowConsumption(double lowConsumption) {
            this.lowConsumption = lowConsumption;
        }

        public String getMaxValue() {
            return maxValue;
        }

        public void setMaxValue(String maxValue) {
            this.maxValue = maxValue;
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

        public int getMileageCk() {
            return mileageCk;
        }

        public void setMileageCk(int mileageCk) {
            this.mileageCk = mileageCk;
        }

        public int getMileageSiji() {
            return mileageSiji;
        }

        public void setMileageSiji(int mileageSiji) {
            this.mileageSiji = mileageSiji;
        }

        public int getMinuteNumCk() {
            return minuteNumCk;
        }

        public void setMinuteNumCk(int minuteNumCk) {
            this.minuteNumCk = minuteNumCk;
        }

        public int getMinuteNumSiji() {
            return minuteNumSiji;
        }

        public void setMinuteNumSiji(int minuteNumSiji) {
            this.minuteNumSiji = minuteNumSiji;
        }

        public String getNightPrice() {
            return nightPrice;
        }

        public void setNightPrice(String nightPrice) {
            this.nightPrice = nightPrice;
        }

        public String getNightPriceTypeStr() {
            return nightPriceTypeStr;
        }

        public void setNightPriceTypeStr(String nightPriceTypeStr) {
            this.nightPriceTypeStr = nightPriceTypeStr;
        }

        public String getNightPriceTypeStartToEnd() {
            return nightPriceTypeStartToEnd;
        }

        public void setNightPriceTypeStartToEnd(String nightPriceTypeStartToEnd) {
            this.nightPriceTypeStartToEnd = nightPriceTypeStartToEnd;
        }

        /**
         * Like getAdjustmentMap, returns the stored object itself, so edits through the result
         * change this entry; it is null if never set.
         */
        public PackagePriceBean getPackagePrice() {
            return packagePrice;
        }

        public void setPackagePrice(PackagePriceBean packagePrice) {
            this.packagePrice = packagePrice;
        }

        public String getPriceFloatRate() {
            return priceFloatRate;
        }

        public void setPriceFloatRate(String priceFloatRate) {
            this.priceFloatRate = priceFloatRate;
        }

        public String getPriceFloatRateTxt() {
            return priceFloatRateTxt;
        }

        public void setPriceFloatRateTxt(String priceFloatRateTxt) {
            this.priceFloatRateTxt = priceFloatRateTxt;
        }

        public int getPriceId() {
            return priceId;
        }

        public void setPriceId(int priceId) {
            this.priceId = priceId;
        }

        public String getPriceTag() {
            return priceTag;
        }

        public void setPriceTag(String priceTag) {
            this.priceTag = priceTag;
        }

        public String getRatePrice() {
            return ratePrice;
        }

        public void setRatePrice(String ratePrice) {
            this.ratePrice = ratePrice;
        }

        public String getRatePriceDes() {
            return ratePriceDes;
        }

        public void setRatePriceDes(String ratePriceDes) {
            this.ratePriceDes = ratePriceDes;
        }

        public String getRatePriceText() {
            return ratePriceText;
        }

        public void setRatePriceText(String ratePriceText) {
            this.ratePriceText = ratePriceText;
        }

        public String getRatePriceTxt() {
            return ratePriceTxt;
        }

        public void setRatePriceTxt(String ratePriceTxt) {
            this.ratePriceTxt = ratePriceTxt;
        }

        public String getStartingPrice() {
            return startingPrice;
        }

        public void setStartingPrice(String startingPrice) {
            this.startingPrice = startingPrice;
        }

        public String getStartingPriceStr() {
            return startingPriceStr;
        }

        public void setStartingPriceStr(String startingPriceStr) {
            this.startingPriceStr = startingPriceStr;
        }

        public int getTotalCoupons() {
            return totalCoupons;
        }

        public void setTotalCoupons(int totalCoupons) {
            this.totalCoupons = totalCoupons;
        }

        public String getTotalJine() {
            return totalJine;
        }

        public void setTotalJine(String totalJine) {
            this.totalJine = totalJine;
        }

        public String getTotalJineSiji() {
            return totalJineSiji;
        }

        public void setTotalJineSiji(String totalJineSiji) {
            this.totalJineSiji = totalJineSiji;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getTotalPrice_deduction() {
            return totalPrice_deduction;
        }

        public void setTotalPrice_deduction(String totalPrice_deduction) {
            this.totalPrice_deduction = totalPrice_deduction;
        }

        /**
         * Every adjustment value, including the rates, is a string, so each must be parsed before
         * it is applied to a price; a null field makes Double.parseDouble throw
         * NullPointerException.
         */
        public static class AdjustmentMapBean implements Serializable{

            public String adjustmentIdo;//到达目的地后调价费
            public String adjustmentIno;//行程中调价费
            public String adjustmentRateO;//呼叫时调价费倍率
            public String adjustmentRateB;//预约单呼叫时间前，订单提交时调价费倍率
            public String adjustmentRateT;//拉平时调价费倍率
            public String adjustmentPrice;//调价费
            public String adjustmentRemarkStr;//调价费描述
            public String adjustmentConfirmStr;

            public String getAdjustmentIdo() {
                return adjustmentIdo;
            }

            public void setAdjustmentIdo(String adjustmentIdo) {
                this.adjustmentIdo = adjustmentIdo;
            }

            public String getAdjustmentIno() {
                return adjustmentIno;
            }

            public void setAdjustmentIno(String adjustmentIno) {
                this.adjustmentIno = adjustmentIno;
            }

            public String getAdjustmentRateO() {
                return adjustmentRateO;
            }

            public void setAdjustmentRateO(String adjustmentRateO) {
                this.adjustmentRateO = adjustmentRateO;
            }

            public String getAdjustmentRateB() {
                return adjustmentRateB;
            }

            public void setAdjustmentRateB(String adjustmentRateB) {
                this.adjustmentRateB = adjustmentRateB;
            }

            public String getAdjustmentRateT() {
                return adjustmentRateT;
            }

            public void setAdjustmentRateT(String adjustmentRateT) {
                this.adjustmentRateT = adjustmentRateT;
            }

            /**
             * adjustmentPrice and the rate fields are stored independently; setting a rate leaves
             * adjustmentPrice unchanged, and nothing here derives one from the other.
             */
            public String getAdjustmentPrice() {
                return adjustmentPrice;
            }

            public void setAdjustmentPrice(String adjustmentPrice) {
                this.adjustmentPrice = adjustmentPrice;
            }

            public String getAdjustmentRemarkStr() {
                return adjustmentRemarkStr;
            }

            public void setAdjustmentRemarkStr(String adjustmentRemarkStr) {
                this.adjustmentRemarkStr = adjustmentRemarkStr;
            }

            public String getAdjustmentConfirmStr() {
                return adjustmentConfirmStr;
            }

            public void setAdjustmentConfirmStr(String adjustmentConfirmStr) {
                this.adjustmentConfirmStr = adjustmentConfirmStr;
            }
        }

        public static class PackagePriceBean implements Serializable{
        }
    }
}
