// Stand-in for the Baidu search SDK (not served): a route result kind the stand-in never produces (only driving routes are planned).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
}
