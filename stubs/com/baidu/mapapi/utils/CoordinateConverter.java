// Stand-in for the Baidu map SDK (not served): converts a point to bd09ll; from BD09LL, the only source used, it stays as it is.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {

    private CoordType from;
    private LatLng coord;

    public CoordinateConverter from(CoordType from) {
        this.from = from;
        return this;
    }

    public CoordinateConverter coord(LatLng coord) {
        this.coord = coord;
        return this;
    }

    public LatLng convert() {
        if (coord == null || from == null) {
            return null;
        }
        return new LatLng(coord.latitude, coord.longitude);
    }

    public enum CoordType {
        BD09LL
    }
}
