// Stand-in for the Baidu search SDK (not served): plans a driving route along the given nodes (straight lines at a plain speed), answered on the main looper.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

public class RoutePlanSearch {

    /** A plain town driving speed, 30 km/h, in metres a second. */
    private static final double DRIVING_SPEED = 30 / 3.6;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;
    private boolean destroyed;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /** The route goes from the start through the pass-by nodes to the end; a node without a location finds no route. */
    public boolean drivingSearch(DrivingRoutePlanOption option) {
        List<PlanNode> nodes = new ArrayList<>();
        nodes.add(option.from);
        if (option.passBy != null) {
            nodes.addAll(option.passBy);
        }
        nodes.add(option.to);
        final DrivingRouteResult result = new DrivingRouteResult();
        double distance = 0;
        LatLng previous = null;
        for (PlanNode node : nodes) {
            if (node == null || node.getLocation() == null) {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                break;
            }
            if (previous != null) {
                distance += DistanceUtil.getDistance(previous, node.getLocation());
            }
            previous = node.getLocation();
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            List<RouteNode> wayPoints = new ArrayList<>();
            for (PlanNode node : nodes.subList(1, nodes.size() - 1)) {
                wayPoints.add(new RouteNode(node.getLocation()));
            }
            int metres = (int) Math.round(distance);
            result.routeLines.add(new DrivingRouteLine(new RouteNode(option.from.getLocation()),
                    new RouteNode(option.to.getLocation()), wayPoints, metres, (int) Math.round(metres / DRIVING_SPEED)));
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetDrivingRouteResult(result);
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
