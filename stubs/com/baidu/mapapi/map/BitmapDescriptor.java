// Stand-in for the Baidu map SDK (not served): the image a marker would be drawn with; nothing is drawn here, so it keeps none.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
