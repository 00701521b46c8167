// Stand-in for the Baidu search SDK (not served): a planned route's ends, way points, length (m) and time (s).
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub keeps no steps, unlike the SDK's RouteLine, which is generic over its step type and
 * lists the route's steps through getAllStep.
 */
public abstract class RouteLine implements Parcelable {

    private final RouteNode starting;
    private final RouteNode terminal;
    private final List<RouteNode> wayPoints;
    private final int distance;
    private final int duration;

    protected RouteLine(RouteNode starting, RouteNode terminal, List<RouteNode> wayPoints, int distance, int duration) {
        this.starting = starting;
        this.terminal = terminal;
        this.wayPoints = wayPoints;
        this.distance = distance;
        this.duration = duration;
    }

    protected RouteLine(Parcel in) {
        starting = in.readParcelable(RouteNode.class.getClassLoader());
        terminal = in.readParcelable(RouteNode.class.getClassLoader());
        wayPoints = new ArrayList<>();
        in.readTypedList(wayPoints, RouteNode.CREATOR);
        distance = in.readInt();
        duration = in.readInt();
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    /** The pass-by points between start and end, in order; empty when there are none. */
    public List<RouteNode> getWayPoints() {
        return wayPoints;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(starting, flags);
        dest.writeParcelable(terminal, flags);
        dest.writeTypedList(wayPoints);
        dest.writeInt(distance);
        dest.writeInt(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
