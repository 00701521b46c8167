// Stand-in for the Baidu search SDK (not served): the order of POI search results.
package com.baidu.mapapi.search.poi;

public enum PoiSortType {
    distance_from_near_to_far
}
