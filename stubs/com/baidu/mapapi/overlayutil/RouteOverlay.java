// Stand-in for the Baidu map SDK's overlay helpers (not served): draws a route line as one Polyline on a BaiduMap.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;

import java.util.ArrayList;
import java.util.List;

abstract class RouteOverlay implements BaiduMap.OnMarkerClickListener {

    private final BaiduMap map;
    private final int color;
    private RouteLine line;
    private Overlay polyline;

    RouteOverlay(BaiduMap map, int color) {
        this.map = map;
        this.color = color;
    }

    void setLine(RouteLine line) {
        this.line = line;
    }

    private List<LatLng> points() {
        List<LatLng> points = new ArrayList<>();
        points.add(line.getStarting().getLocation());
        for (RouteNode node : line.getWayPoints()) {
            points.add(node.getLocation());
        }
        points.add(line.getTerminal().getLocation());
        return points;
    }

    /** Replaces what this overlay drew before with the current route's line. */
    public final void addToMap() {
        removeFromMap();
        if (line != null) {
            polyline = map.addOverlay(new PolylineOptions().points(points()).width(10).color(color));
        }
    }

    public final void removeFromMap() {
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
    }

    /** Moves the map so the whole route shows. */
    public void zoomToSpan() {
        if (line != null) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng point : points()) {
                builder.include(point);
            }
            map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }

    /** The route draws no markers, so a marker tap is never its own. */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
