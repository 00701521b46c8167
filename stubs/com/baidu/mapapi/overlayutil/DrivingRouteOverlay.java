// Stand-in for the Baidu map SDK's overlay helpers (not served): draws a driving route as a Polyline on a BaiduMap.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.DrivingRouteLine;

public class DrivingRouteOverlay extends RouteOverlay {

    public DrivingRouteOverlay(BaiduMap map) {
        super(map, 0xcc3a7bd5);
    }

    public void setData(DrivingRouteLine line) {
        setLine(line);
    }
}
