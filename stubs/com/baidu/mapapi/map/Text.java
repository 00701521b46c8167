// Stand-in for the Baidu map SDK (not served): a text label on the map keeping its text and position.
package com.baidu.mapapi.map;

import android.graphics.Typeface;

import com.baidu.mapapi.model.LatLng;

public class Text extends Overlay {

    String text;
    LatLng position;
    int fontSize;
    Typeface typeface;
    int alignX;
    int alignY;

    public String getText() {
        return text;
    }

    public LatLng getPosition() {
        return position;
    }
}
