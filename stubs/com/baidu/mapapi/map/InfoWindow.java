// Stand-in for the Baidu map SDK (not served): a view shown over a map position; nothing is drawn here, so it keeps none.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

    public InfoWindow(View view, LatLng position, int yOffset) {
    }
}
