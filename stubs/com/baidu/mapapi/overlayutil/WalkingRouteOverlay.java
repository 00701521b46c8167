// Stand-in for the Baidu map SDK's overlay helpers (not served): draws a walking route as a Polyline on a BaiduMap.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.WalkingRouteLine;

public class WalkingRouteOverlay extends RouteOverlay {

    public WalkingRouteOverlay(BaiduMap map) {
        super(map, 0xcc2e9e4f);
    }

    public void setData(WalkingRouteLine line) {
        setLine(line);
    }
}
