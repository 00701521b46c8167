// Stand-in for the Baidu search SDK (not served): the driving routes found (one here), Parcelable for Intents.
package com.baidu.mapapi.search.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the error and the route lines are kept and parcelled here, unlike the SDK's
 * DrivingRouteResult, which also gives suggested addresses when an end is ambiguous.
 */
public class DrivingRouteResult extends SearchResult implements Parcelable {

    final List<DrivingRouteLine> routeLines = new ArrayList<>();

    DrivingRouteResult() {
    }

    protected DrivingRouteResult(Parcel in) {
        error = ERRORNO.values()[in.readInt()];
        in.readTypedList(routeLines, DrivingRouteLine.CREATOR);
    }

    public List<DrivingRouteLine> getRouteLines() {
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

    public static final Creator<DrivingRouteResult> CREATOR = new Creator<DrivingRouteResult>() {
        @Override
        public DrivingRouteResult createFromParcel(Parcel in) {
            return new DrivingRouteResult(in);
        }

        @Override
        public DrivingRouteResult[] newArray(int size) {
            return new DrivingRouteResult[size];
        }
    };
}
