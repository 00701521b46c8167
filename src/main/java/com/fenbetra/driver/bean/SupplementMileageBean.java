/*
 * Describes one route segment between two coordinate pairs, with timing strings, an ordering
 * number, a success flag, a driving policy and a TextView to show a result in. getKey and
 * getOrderKey build string identifiers from the coordinates on each call, and getOrderKey also
 * adds orderBy. Two beans with equal coordinates therefore share a key, but their order keys
 * differ when orderBy differs.
 */
package com.fenbetra.driver.bean;

import android.widget.TextView;

import com.baidu.mapapi.search.route.DrivingRoutePlanOption;

/**
 * 本地路程路径补全model
 */
public class SupplementMileageBean {
    public long num;
    public double startLat;
    public double startLng;
    public double endLat;
    public double endLng;
    public int orderBy;
    public String startTime;
    public String endTime;
    /**
     * Holds a strong reference to the view, which stays reachable for as long as the bean does.
     */
    public TextView textView;
    public boolean isSuccessed;
    public String key;
    /**
     * Defaults to ECAR_TIME_FIRST. The int drivingPolicy below is kept separately, and neither
     * setter updates the other.
     */
    public DrivingRoutePlanOption.DrivingPolicy policy = DrivingRoutePlanOption.DrivingPolicy.ECAR_TIME_FIRST;
    public int drivingPolicy;
    
    public int getDrivingPolicy() {
        return drivingPolicy;
    }

    public void setDrivingPolicy(int drivingPolicy) {
        this.drivingPolicy = drivingPolicy;
    }

    public int getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public DrivingRoutePlanOption.DrivingPolicy getPolicy() {
        return policy;
    }

    public void setPolicy(DrivingRoutePlanOption.DrivingPolicy policy) {
        this.policy = policy;
    }

    public boolean isSuccessed() {
        return isSuccessed;
    }

    public void setSuccessed(boolean isSuccessed) {
        this.isSuccessed = isSuccessed;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public long getNum() {
        return num;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public double getStartLat() {
        return startLat;
    }

    public void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    public double getStartLng() {
        return startLng;
    }

    public void setStartLng(double startLng) {
        this.startLng = startLng;
    }

    public double getEndLat() {
        return endLat;
    }

    public void setEndLat(double endLat) {
        this.endLat = endLat;
    }

    public double getEndLng() {
        return endLng;
    }

    public void setEndLng(double endLng) {
        this.endLng = endLng;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    /**
     * Joins start lng, start lat, end lng, end lat and orderBy with hyphens, using Java's text
     * form for doubles. For example, 116.4, 39.9, 116.5, 40.0 and 2 give
     * "116.4-39.9-116.5-40.0-2". A negative coordinate adds its own minus sign, which produces a
     * double hyphen.
     */
    public String getOrderKey() {
        StringBuilder sb = new StringBuilder();
        sb.append(startLng).append("-").append(startLat).append("-")
                .append(endLng).append("-").append(endLat).append("-")
                .append(orderBy);
        return sb.toString();
    }

    /**
     * Gives the same string as getOrderKey without the orderBy part. It is built from the
     * coordinates and does not read the key field.
     */
    public String getKey() {
        StringBuilder sb = new StringBuilder();
        sb.append(startLng).append("-").append(startLat).append("-")
                .append(endLng).append("-").append(endLat);
        return sb.toString();
    }

    /**
     * Leaves out orderBy, textView, key and both policy fields.
     */
    @Override
    public String toString() {
        return "SupplementMileageBean [num=" + num + ", startLat=" + startLat
                + ", startLng=" + startLng + ", endLat=" + endLat + ", endLng="
                + endLng + ", isSuccessed=" + isSuccessed + ", startTime="
                + startTime + ", endTime=" + endTime + "]";
    }

}
