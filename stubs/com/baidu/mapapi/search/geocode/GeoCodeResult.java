// Stand-in for the Baidu search SDK (not served): a result kind the stand-in never produces (no forward geocoding is made).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
