// Stand-in for the Baidu map SDK (not served): a heat map keeping its weighted points.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HeatMap {

    BaiduMap map;
    private final List<WeightedLatLng> data;

    HeatMap(List<WeightedLatLng> data) {
        this.data = data;
    }

    public List<WeightedLatLng> getData() {
        return data;
    }

    public void removeHeatMap() {
        if (map != null) {
            map.removeHeatMap(this);
            map = null;
        }
    }

    public static class Builder {
        private List<WeightedLatLng> data = new ArrayList<>();

        public Builder weightedData(Collection<WeightedLatLng> data) {
            this.data = new ArrayList<>(data);
            return this;
        }

        /**
         * Gradient and radius are dropped here, while the Baidu builder keeps them for drawing.
         */
        public Builder gradient(Gradient gradient) {
            return this;
        }

        public Builder radius(int radius) {
            return this;
        }

        public HeatMap build() {
            return new HeatMap(data);
        }
    }
}
