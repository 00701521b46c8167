// Stand-in for the Baidu map SDK (not served): a change of map status, worked out against the current one.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.DistanceUtil;

public final class MapStatusUpdate {

    private static final float MIN_ZOOM = 4f;
    private static final float MAX_ZOOM = 21f;

    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;

    MapStatusUpdate(LatLng target, float zoom, LatLngBounds bounds) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
    }

    MapStatus apply(MapStatus current) {
        if (bounds != null) {
            // Level 18 shows about one metre a pixel and each level halves that; the box is fitted into 1000 pixels.
            double span = DistanceUtil.getDistance(bounds.southwest, bounds.northeast);
            float fit = span < 1 ? current.zoom : (float) Math.floor(18 - Math.log(span / 1000) / Math.log(2));
            return new MapStatus(bounds.getCenter(), Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, fit)));
        }
        LatLng newTarget = target != null ? target : current.target;
        float newZoom = Float.isNaN(zoom) ? current.zoom : Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        return new MapStatus(newTarget, newZoom);
    }
}
