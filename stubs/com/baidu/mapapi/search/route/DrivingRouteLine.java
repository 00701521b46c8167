// Stand-in for the Baidu search SDK (not served): a planned driving route (ends, way points, metres, seconds).
package com.baidu.mapapi.search.route;

import android.os.Parcel;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;

import java.util.List;

/**
 * Only the base route data is kept here, unlike the SDK's DrivingRouteLine, which also reports
 * details such as the toll and the traffic-light count.
 */
public class DrivingRouteLine extends RouteLine {

    DrivingRouteLine(RouteNode starting, RouteNode terminal, List<RouteNode> wayPoints, int distance, int duration) {
        super(starting, terminal, wayPoints, distance, duration);
    }

    protected DrivingRouteLine(Parcel in) {
        super(in);
    }

    public static final Creator<DrivingRouteLine> CREATOR = new Creator<DrivingRouteLine>() {
        @Override
        public DrivingRouteLine createFromParcel(Parcel in) {
            return new DrivingRouteLine(in);
        }

        @Override
        public DrivingRouteLine[] newArray(int size) {
            return new DrivingRouteLine[size];
        }
    };
}
