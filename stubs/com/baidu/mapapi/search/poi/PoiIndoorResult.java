// Stand-in for the Baidu search SDK (not served): a result kind the stand-in never produces (no detail or indoor search is made).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
