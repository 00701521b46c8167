// Stand-in for the Baidu map SDK (not served): a plain view holding the BaiduMap that keeps what the code draws.
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Restores the map status saved by onSaveInstanceState. */
    public void onCreate(Context context, Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("bd_map_zoom")) {
            LatLng target = new LatLng(savedInstanceState.getDouble("bd_map_lat"), savedInstanceState.getDouble("bd_map_lng"));
            map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(target, savedInstanceState.getFloat("bd_map_zoom")));
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        MapStatus status = map.getMapStatus();
        outState.putDouble("bd_map_lat", status.target.latitude);
        outState.putDouble("bd_map_lng", status.target.longitude);
        outState.putFloat("bd_map_zoom", status.zoom);
    }

    // Nothing is rendered, so there is nothing to pause, resume or release.
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void showZoomControls(boolean show) {
    }

    public void showScaleControl(boolean show) {
    }

    public static void setMapCustomEnable(boolean enable) {
    }
}
