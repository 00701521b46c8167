/*
 * Holds heat-map input as two lists: gradient stops, each a color string with a float rate, and
 * points, each a float count at a latitude and longitude. All three classes hold values only, with
 * public fields and accessors, and nothing here checks that the rates lie in any range.
 */
package com.fenbetra.driver.bean.data;

import java.io.Serializable;
import java.util.List;

public class HeatMapData implements Serializable {

    /**
     * The outer object stays serializable only if the List implementations assigned here are
     * serializable too.
     */
    public List<GradientBean> gradient;   //渐变色设置
    public List<PointsBean> points;  //热力点

    public List<GradientBean> getGradient() {
        return gradient;
    }

    public void setGradient(List<GradientBean> gradient) {
        this.gradient = gradient;
    }

    public List<PointsBean> getPoints() {
        return points;
    }

    public void setPoints(List<PointsBean> points) {
        this.points = points;
    }

    /**
     * Static nested and Serializable, so each stop in the gradient list can be written with the
     * outer object.
     */
    public static class GradientBean implements Serializable {

        public String color;  //颜色
        public float rate;    //所占百分比

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public float getRate() {
            return rate;
        }

        public void setRate(float rate) {
            this.rate = rate;
        }
    }

    /**
     * count is a float, while lat and lng are doubles, so coordinates keep more precision than the
     * count.
     */
    public static class PointsBean implements Serializable {

        public float count;
        public double lat;
        public double lng;

        public float getCount() {
            return count;
        }

        public void setCount(float count) {
            this.count = count;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }
    }
}
