// Stand-in for the Baidu map SDK (not served): a line on the map; nothing is drawn here, so it keeps no points.
package com.baidu.mapapi.map;

public class Polyline extends Overlay {
}
