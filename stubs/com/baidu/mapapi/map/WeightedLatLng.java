// Stand-in for the Baidu map SDK (not served): a heat map point; its weight is kept.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class WeightedLatLng {

    public final double intensity;

    public WeightedLatLng(LatLng latLng, double intensity) {
        this.intensity = intensity;
    }
}
