/*
 * Groups a schedule detail record with its list of transit points and its tags, each held in a
 * nested bean with public fields and pass-through accessors. DetailBean and TransitListBean are
 * Serializable only, while TagListBean is both Serializable and Parcelable, so tags can also
 * travel through an Android Parcel. The Parcel path depends on writeToParcel and the Parcel
 * constructor handling the same fields in the same order. It also depends on the static CREATOR
 * that the platform looks up to rebuild instances. Nothing here sorts transit points, matches tags
 * or checks prices.
 */
package com.fenbetra.driver.activity.minibus.activity.data.driver;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 乘客 - 产品日详设置详情
 */
public class SFCYDetailData implements Serializable {

    public DetailBean detail;
    /**
     * Entries keep whatever order they arrive in; each point's sort field is stored but not
     * applied here.
     */
    public List<TransitListBean> transitList;


    /**
     * Declared as ArrayList instead of List, so its setter accepts only that concrete type, while
     * the transit list takes any List.
     */
    public ArrayList<TagListBean> tagList;

    public DetailBean getDetail() {
        return detail;
    }

    public ArrayList<TagListBean> getTagList() {
        return tagList;
    }

    public List<TransitListBean> getTransitList() {
        return transitList;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public void setTagList(ArrayList<TagListBean> tagList) {
        this.tagList = tagList;
    }

    public void setTransitList(List<TransitListBean> transitList) {
        this.transitList = transitList;
    }

    /**
     * Core detail: route end names, price, volume and status codes, with the id and times as
     * Strings; circleRule, isEdit and status are int codes whose values are not interpreted here.
     */
    public static class DetailBean implements Serializable {

        public int circleRule;
        public int driverId;
        public String endName;
        public String id;
        public int isEdit;
        /**
         * Price is a double stored as given, with no rounding and no non-negative check.
         */
        public double price;
        public String remark;
        public String startName;
        public int status;
        public int volume;
        public String insertTime;

        public String ticketTime;

        public String getTicketTime() {
            return ticketTime;
        }

        public void setTicketTime(String ticketTime) {
            this.ticketTime = ticketTime;
        }

        public int getCircleRule() {
            return circleRule;
        }

        public int getDriverId() {
            return driverId;
        }

        public String getEndName() {
            return endName;
        }

        public String getId() {
            return id;
        }

        public int getIsEdit() {
            return isEdit;
        }

        public double getPrice() {
            return price;
        }

        public String getRemark() {
            return remark;
        }

        public String getStartName() {
            return startName;
        }

        public int getStatus() {
            return status;
        }

        public int getVolume() {
            return volume;
        }

        public String getInsertTime() {
            return insertTime;
        }

        public void setCircleRule(int circleRule) {
            this.circleRule = circleRule;
        }

        public void setDriverId(int driverId) {
            this.driverId = driverId;
        }

        public void setEndName(String endName) {
            this.endName = endName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsEdit(int isEdit) {
            this.isEdit = isEdit;
        }

        public void setInsertTime(String insertTime) {
            this.insertTime = insertTime;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStartName(String startName) {
            this.startName = startName;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }
    }

    public static class TagListBean implements Parcelable, Serializable {
        /**
         * Android's Parcelable contract requires this public static CREATOR field;
         * createFromParcel hands off to the Parcel constructor, and newArray returns an array of
         * nulls of the requested size.
         */
        public static final Creator<TagListBean> CREATOR = new Creator<TagListBean>() {
            @Override
            public TagListBean createFromParcel(Parcel in) {
                return new TagListBean(in);
            }

            @Override
            public TagListBean[] newArray(int size) {
                return new TagListBean[size];
            }
        };

        public int tagId;
        public String tagName;

        /**
         * Needed explicitly because declaring the Parcel constructor removes the implicit no-arg
         * one, which plain new TagListBean() calls rely on.
         */
        public TagListBean() {}

        public int getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        @Override
        public int describeContents() {
            // Zero means the parceled content holds no special objects such as file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is tagId then tagName, and the Parcel constructor reads in exactly this
            // order; adding or reordering a field in one place without the other misreads every
            // later value.
            dest.writeInt(tagId);
            dest.writeString(tagName);
        }

        /**
         * Reads the fields back in the order writeToParcel wrote them; readString yields null when
         * a null name was written.
         */
        public TagListBean(Parcel in) {
            tagId = in.readInt();
            tagName = in.readString();
        }
    }

    /**
     * A point on the route with coordinates, a price, type codes, a sort position, and insertBy,
     * insertTime, updateBy and updateTime strings.
     */
    public static class TransitListBean implements Serializable {

        public String insertBy;
        public String insertTime;
        /**
         * Coordinates are plain doubles, so an unset point reads as 0.0, 0.0 rather than null, and
         * these fields alone can't tell absent coordinates from that position.
         */
        public double lat;
        public double lng;
        public String name;
        public String pointId;
        public String pointStr;
        public int pointType;
        public double price;
        public int shiftType;
        /**
         * sort is an int position; any code that displays the list must order by it, since nothing
         * here does.
         */
        public int sort;
        public String stationId;
        public String updateBy;
        public String updateTime;

        public String getInsertBy() {
            return insertBy;
        }

        public String getInsertTime() {
            return insertTime;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getName() {
            return name;
        }

        public String getPointId() {
            return pointId;
        }

        public String getPointStr() {
            return pointStr;
        }

        public int getPointType() {
            return pointType;
        }

        public double getPrice() {
            return price;
        }

        public int getShiftType() {
            return shiftType;
        }

        public int getSort() {
            return sort;
        }

        public String getStationId() {
            return stationId;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setInsertBy(String insertBy) {
            this.insertBy = insertBy;
        }

        public void setInsertTime(String insertTime) {
            this.insertTime = insertTime;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPointId(String pointId) {
            this.pointId = pointId;
        }

        public void setPointStr(String pointStr) {
            this.pointStr = pointStr;
        }

        public void setPointType(int pointType) {
            this.pointType = pointType;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setShiftType(int shiftType) {
            this.shiftType = shiftType;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
