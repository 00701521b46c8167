/*
 * Holds one record's values as plain public fields, each paired with a getter and setter that only
 * read or assign it, with no checks or conversion. Because the fields are public, code can also
 * bypass the accessors, and both routes touch the same state. The class is Serializable but
 * declares no serialVersionUID, so Java computes one from the class shape. Adding, removing or
 * retyping a field changes that id, and older serialized copies then fail to deserialize.
 */
package com.fenbetra.driver.bean.data;

import java.io.Serializable;

public class SiJiData implements Serializable {
    /**
     * Unset String fields stay null and unset int fields stay 0, so a caller cannot tell an absent
     * int value from a real zero.
     */
    public String carTypeId;
    /**
     * catBrand and carBrand are separate fields, as are catType and carType. Nothing here copies
     * one into the other, so setting one leaves its pair unchanged.
     */
    public String catBrand;
    public String mobile;
    public String catType;
    public String carBrand;
    public String carNo;
    public String nick;
    public String realName;
    public int jiFen;
    public int sex;
    /**
     * star is kept as text, not a number, so any arithmetic or ordering on it needs parsing by the
     * caller.
     */
    public String star;
    /**
     * Flags such as isCollect, isSiJiType, canApply, isOnline and isService are ints rather than
     * booleans, and the class accepts any int without enforcing a set of allowed values.
     */
    public int isCollect;
    public int customId;
    public int cityId;
    public String carType;
    /**
     * The four order counts are stored independently. No rule here keeps today within week, week
     * within month, or month within the total.
     */
    public int todayOrderNum;
    public int weekOrderNum;
    public int monthOrderNum;
    public int countOrderNum;
    public int isSiJiType;
    public int canApply;
    public String headPicUrl;
    public String corporation;
    public int isOnline;
    public int isService;

    /**
     * carConfig is typed Object, so any value can be stored and callers of getCarConfig must cast
     * it. Under Java serialization, a non-serializable value here makes writing the whole object
     * throw NotSerializableException.
     */
    public Object carConfig;
    public String carPicUrl;

    public String getCarTypeId() {
        return carTypeId;
    }

    public void setCarTypeId(String carTypeId) {
        this.carTypeId = carTypeId;
    }

    public String getCatBrand() {
        return catBrand;
    }

    public void setCatBrand(String catBrand) {
        this.catBrand = catBrand;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCatType() {
        return catType;
    }

    public void setCatType(String catType) {
        this.catType = catType;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getJiFen() {
        return jiFen;
    }

    public void setJiFen(int jiFen) {
        this.jiFen = jiFen;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getCustomId() {
        return customId;
    }

    public void setCustomId(int customId) {
        this.customId = customId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public int getTodayOrderNum() {
        return todayOrderNum;
    }

    public void setTodayOrderNum(int todayOrderNum) {
        this.todayOrderNum = todayOrderNum;
    }

    public int getWeekOrderNum() {
        return weekOrderNum;
    }

    public void setWeekOrderNum(int weekOrderNum) {
        this.weekOrderNum = weekOrderNum;
    }

    public int getMonthOrderNum() {
        return monthOrderNum;
    }

    public void setMonthOrderNum(int monthOrderNum) {
        this.monthOrderNum = monthOrderNum;
    }

    public int getCountOrderNum() {
        return countOrderNum;
    }

    public void setCountOrderNum(int countOrderNum) {
        this.countOrderNum = countOrderNum;
    }

    public int getIsSiJiType() {
        return isSiJiType;
    }

    public void setIsSiJiType(int isSiJiType) {
        this.isSiJiType = isSiJiType;
    }

    public int getCanApply() {
        return canApply;
    }

    public void setCanApply(int canApply) {
        this.canApply = canApply;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public String getCorporation() {
        return corporation;
    }

    public void setCorporation(String corporation) {
        this.corporation = corporation;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public int getIsService() {
        return isService;
    }

    public void setIsService(int isService) {
        this.isService = isService;
    }

    public String getCarPicUrl() {
        return carPicUrl;
    }

    public void setCarPicUrl(String carPicUrl) {
        this.carPicUrl = carPicUrl;
    }

    public Object getCarConfig() {
        return carConfig;
    }

    public void setCarConfig(Object carConfig) {
        this.carConfig = carConfig;
    }
}
