// Stand-in for the Baidu search SDK (not served): one page of places found by a POI search.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {

    List<PoiInfo> pois;

    /** Null when nothing was found (error is then RESULT_NOT_FOUND). */
    public List<PoiInfo> getAllPoi() {
        return pois;
    }
}
