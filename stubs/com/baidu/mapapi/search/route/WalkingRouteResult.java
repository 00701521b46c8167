// Stand-in for the Baidu search SDK (not served): walking routes, Parcelable as callers pass them in Intents; no walking search is made here.
package com.baidu.mapapi.search.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class WalkingRouteResult extends SearchResult implements Parcelable {

    final List<WalkingRouteLine> routeLines = new ArrayList<>();

    protected WalkingRouteResult(Parcel in) {
        error = ERRORNO.values()[in.readInt()];
        in.readTypedList(routeLines, WalkingRouteLine.CREATOR);
    }

    public List<WalkingRouteLine> getRouteLines() {
        return routeLines;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(error.ordinal());
        dest.writeTypedList(routeLines);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WalkingRouteResult> CREATOR = new Creator<WalkingRouteResult>() {
        @Override
        public WalkingRouteResult createFromParcel(Parcel in) {
            return new WalkingRouteResult(in);
        }

        @Override
        public WalkingRouteResult[] newArray(int size) {
            return new WalkingRouteResult[size];
        }
    };
}
