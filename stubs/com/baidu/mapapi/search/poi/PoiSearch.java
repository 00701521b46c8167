// Stand-in for the Baidu search SDK (not served): nearby search over the stand-in's POI file, answered on the main looper.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Places within the radius whose name or address holds the keyword, nearest first (also the comprehensive order here); one page of pageCapacity. */
    public boolean searchNearby(PoiNearbySearchOption option) {
        if (option.location == null || option.keyword == null) {
            return false;
        }
        List<PoiInfo> matches = new ArrayList<>();
        for (PoiData.Place place : PoiData.near(option.location, option.radius)) {
            if (place.name.contains(option.keyword) || place.address.contains(option.keyword)) {
                matches.add(place.toPoiInfo());
            }
        }
        final PoiResult result = new PoiResult();
        int from = Math.min(matches.size(), option.pageNum * option.pageCapacity);
        List<PoiInfo> page = new ArrayList<>(matches.subList(from, Math.min(matches.size(), from + option.pageCapacity)));
        if (page.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.pois = page;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
