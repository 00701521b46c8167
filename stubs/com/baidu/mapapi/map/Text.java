// Stand-in for the Baidu map SDK (not served): a text label on the map; nothing is drawn here, so it keeps no text.
package com.baidu.mapapi.map;

public class Text extends Overlay {
}
