/*
 * Serializable record of one demand. Its start and end points are each described by an address
 * string, a street name, a district code and a latitude/longitude pair, alongside a double price,
 * an int count, a status, time strings, and two further strings, shangChe and xiaChe. Every
 * accessor only reads or writes its public field. Nothing here checks that coordinates are in
 * range or that the two ends differ.
 */
package com.fenbetra.driver.activity.minibus.activity.data.passenger;

import java.io.Serializable;

public class DemandData implements Serializable{

    /**
     * Explicitly set to 0, the Java default, so an instance never given a count reads 0.
     */
    public int ccrNum = 0;
    public String remark;
    public int id;
    /**
     * Kept as a raw string; it is never parsed here, so any format set on it is returned
     * unchanged.
     */
    public String jieSongTime;
    public double price;
    /**
     * Coordinates default to 0.0, which is also a valid position, so an unset coordinate cannot be
     * told apart from a real one. The ranges of -90 to 90 for latitude and -180 to 180 for
     * longitude are not enforced.
     */
    public double endLng;
    public String xiaChe;
    public int status;
    /**
     * Spelled instertTime, and getInstertTime and setInstertTime use the same spelling, so a
     * name-based mapping must match it exactly.
     */
    public String instertTime;
    public int customId;
    public String endAddress;
    public double startLng;
    public String startAddress;
    /**
     * District codes are ints defaulting to 0; no lookup or validation happens here.
     */
    public int endDistrictCode;
    public double endLat;
    public String endStreetName;
    public String shangChe;
    public int startDistrictCode;
    public double startLat;
    public String startStreetName;

    public int getCcrNum() {
        return ccrNum;
    }

    public void setCcrNum(int ccrNum) {
        this.ccrNum = ccrNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getJieSongTime() {
        return jieSongTime;
    }

    public void setJieSongTime(String jieSongTime) {
        this.jieSongTime = jieSongTime;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getEndLng() {
        return endLng;
    }

    public void setEndLng(double endLng) {
        this.endLng = endLng;
    }

    public String getXiaChe() {
        return xiaChe;
    }

    public void setXiaChe(String xiaChe) {
        this.xiaChe = xiaChe;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInstertTime() {
        return instertTime;
    }

    public void setInstertTime(String instertTime) {
        this.instertTime = instertTime;
    }

    public int getCustomId() {
        return customId;
    }

    public void setCustomId(int customId) {
        this.customId = customId;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public double getStartLng() {
        return startLng;
    }

    public void setStartLng(double startLng) {
        this.startLng = startLng;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public int getEndDistrictCode() {
        return endDistrictCode;
    }

    public void setEndDistrictCode(int endDistrictCode) {
        this.endDistrictCode = endDistrictCode;
    }

    public double getEndLat() {
        return endLat;
    }

    public void setEndLat(double endLat) {
        this.endLat = endLat;
    }

    public String getEndStreetName() {
        return endStreetName;
    }

    public void setEndStreetName(String endStreetName) {
        this.endStreetName = endStreetName;
    }

    public String getShangChe() {
        return shangChe;
    }

    public void setShangChe(String shangChe) {
        this.shangChe = shangChe;
    }

    public int getStartDistrictCode() {
        return startDistrictCode;
    }

    public void setStartDistrictCode(int startDistrictCode) {
        this.startDistrictCode = startDistrictCode;
    }

    public double getStartLat() {
        return startLat;
    }

    public void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    public String getStartStreetName() {
        return startStreetName;
    }

    public void setStartStreetName(String startStreetName) {
        this.startStreetName = startStreetName;
    }
}
