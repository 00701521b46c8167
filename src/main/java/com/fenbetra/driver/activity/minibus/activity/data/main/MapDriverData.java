/*
 * Holds one driver's profile and vehicle details in public fields whose accessors store and return
 * values unchanged, with no checks or conversions.
 */
package com.fenbetra.driver.activity.minibus.activity.data.main;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID, so the computed id changes whenever the field
 * list does.
 */
public class MapDriverData implements Serializable{

    public int customId;
    public String nick;
    public int sex;
    public String mobile;
    public String headPicUrl;
    public String realName;
    /**
     * carBrand and catBrand are two separate fields with their own accessors; setting one leaves
     * the other untouched, so a reader gets only what was stored under that exact name.
     */
    public String carBrand;
    /**
     * carType is text while carTypeId is an int; neither is derived from the other here.
     */
    public String carType;
    /**
     * starRate is text and star is an int, set independently; using starRate in arithmetic needs
     * parsing, which fails on null.
     */
    public String starRate;//星级平分
    public String carNo;
    public String carColor;
    public int carTypeId;//车型id
    public String catBrand;
    public int star;//星级

    public int getCustomId() {
        return customId;
    }

    public void setCustomId(int customId) {
        this.customId = customId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getStarRate() {
        return starRate;
    }

    public void setStarRate(String starRate) {
        this.starRate = starRate;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public int getCarTypeId() {
        return carTypeId;
    }

    public void setCarTypeId(int carTypeId) {
        this.carTypeId = carTypeId;
    }

    public String getCatBrand() {
        return catBrand;
    }

    public void setCatBrand(String catBrand) {
        this.catBrand = catBrand;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }
}
