/*
 * Draws one driving route on a map and removes it again. setData stores the route, and addToMap
 * adds a line through the start, the way points and the end, plus a marker at each point,
 * recording every overlay it adds. removeFromMap takes exactly those overlays off, and zoomToSpan
 * fits the view to the same points. Subclasses supply the start and end icons.
 */
package app.map2;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * 在地图上画一条驾车路线：起点、途经点、终点的标记和连线；子类给出三种标记图标
 */
public abstract class RouteOverlayManager implements BaiduMap.OnMarkerClickListener {

    public BaiduMap baiduMap;
    public DrivingRouteLine routeLine;
    /**
     * Holds every overlay addToMap adds. Calling addToMap twice without removeFromMap in between
     * draws the route twice.
     */
    public List<Overlay> overlays = new ArrayList<>();

    public RouteOverlayManager(BaiduMap map) {
        this.baiduMap = map;
    }

    public abstract BitmapDescriptor getStartIcon();

    public abstract BitmapDescriptor getEndIcon();

    /** 途经点图标，默认用起点图标 */
    public BitmapDescriptor getTransitIcon() {
        return getStartIcon();
    }

    public void setData(DrivingRouteLine line) {
        this.routeLine = line;
    }

    /**
     * Order is start, then way points in route order, then end; e.g. two way points give four
     * points.
     */
    private List<LatLng> points() {
        List<LatLng> points = new ArrayList<>();
        points.add(routeLine.getStarting().getLocation());
        if (routeLine.getWayPoints() != null) {
            for (RouteNode node : routeLine.getWayPoints()) {
                points.add(node.getLocation());
            }
        }
        points.add(routeLine.getTerminal().getLocation());
        return points;
    }

    public void addToMap() {
        // Does nothing until both a map and a route from setData are present.
        if (baiduMap == null || routeLine == null) return;
        List<LatLng> points = points();
        overlays.add(baiduMap.addOverlay(new PolylineOptions().points(points).width(10).color(0xAA3A8BFF)));
        // Only inner points get the transit icon; with no way points the list has two entries and
        // this loop does not run.
        for (int i = 1; i < points.size() - 1; i++) {
            overlays.add(baiduMap.addOverlay(new MarkerOptions().position(points.get(i)).icon(getTransitIcon())));
        }
        overlays.add(baiduMap.addOverlay(new MarkerOptions().position(points.get(0)).icon(getStartIcon())));
        overlays.add(baiduMap.addOverlay(new MarkerOptions().position(points.get(points.size() - 1)).icon(getEndIcon())));
    }

    public void removeFromMap() {
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        overlays.clear();
    }

    public void zoomToSpan() {
        if (baiduMap == null || routeLine == null) return;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng p : points()) {
            builder.include(p);
        }
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the click unconsumed, so the map's default handling still runs.
        return false;
    }
}
