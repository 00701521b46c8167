// Stand-in for the Baidu map SDK (not served): a heat map keeping its weighted points, gradient and radius.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HeatMap {

    BaiduMap map;
    private final List<WeightedLatLng> data;
    private final Gradient gradient;
    private final int radius;

    HeatMap(List<WeightedLatLng> data, Gradient gradient, int radius) {
        this.data = data;
        this.gradient = gradient;
        this.radius = radius;
    }

    public List<WeightedLatLng> getData() {
        return data;
    }

    public Gradient getGradient() {
        return gradient;
    }

    public int getRadius() {
        return radius;
    }

    public void removeHeatMap() {
        if (map != null) {
            map.removeHeatMap(this);
            map = null;
        }
    }

    public static class Builder {
        private List<WeightedLatLng> data = new ArrayList<>();
        private Gradient gradient;
        private int radius = 12;

        public Builder weightedData(Collection<WeightedLatLng> data) {
            this.data = new ArrayList<>(data);
            return this;
        }

        public Builder gradient(Gradient gradient) {
            this.gradient = gradient;
            return this;
        }

        public Builder radius(int radius) {
            this.radius = radius;
            return this;
        }

        public HeatMap build() {
            return new HeatMap(data, gradient, radius);
        }
    }
}
