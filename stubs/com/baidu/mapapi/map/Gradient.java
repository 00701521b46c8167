// Stand-in for the Baidu map SDK (not served): the colours of a heat map; nothing is drawn here, so it keeps none.
package com.baidu.mapapi.map;

public class Gradient {

    public Gradient(int[] colors, float[] startPoints) {
    }
}
