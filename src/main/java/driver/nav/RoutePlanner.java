/*
 * Fills driving distance and duration into a list of OrderData using Baidu route search. For each
 * order, start issues two asynchronous driving searches: driver position to pickup, and pickup to
 * drop-off. Each search has its own RoutePlanSearch and a RouteResultListener that knows the order
 * index and the leg. Results arrive later and are written into the shared orders field by index,
 * so that list must not be reordered before they return. A new start call replaces the list that
 * pending listeners write to. Each search object is destroyed after its result, or at once when a
 * leg is skipped for invalid coordinates.
 */
package driver.nav;

import android.content.Context;

import app.util.PreferenceHelper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.fenbetra.driver.bean.data.OrderData;

import java.util.List;

public class RoutePlanner {
    public static final String TAG = RoutePlanner.class.getSimpleName();

    public static RoutePlanner instance;
    public Context context;
    public List<OrderData> orders;
    /**
     * Holds the search for the leg being set up. planToPickup and planPickupToDrop act on this
     * field, so each must run right after it is assigned.
     */
    public RoutePlanSearch search = null;
    public RouteResultListener listener;
    public long startTime;

    public static RoutePlanner getInstance() {
        if (instance == null) {
            instance = new RoutePlanner();
        }
        return instance;
    }

    public RoutePlanner() {

    }

    /**
     * 开始规划路线
     */
    public void start(Context context, List<OrderData> orders) {
        this.context = context;
        this.orders = orders;
        this.startTime = System.currentTimeMillis();

        // The driver position comes from preferences with 0 as the default. A 0 value fails the
        // check in planToPickup, so to-pickup legs are skipped when no position is stored.
        double me_lat = PreferenceHelper.getDouble(context, "data", "driver_position_lat", 0d);
        double me_lng = PreferenceHelper.getDouble(context, "data", "driver_position_lng", 0d);

        for (int i = 0; i < orders.size(); i++) {
            OrderData order = orders.get(i);
            // 我的位置-上车点
            search = RoutePlanSearch.newInstance();
            RouteResultListener listener1 = new RouteResultListener(i, true, search);
            search.setOnGetRoutePlanResultListener(listener1);
            planToPickup(me_lat, me_lng, order);
            // 上车点-下车点
            search = RoutePlanSearch.newInstance();
            RouteResultListener listener2 = new RouteResultListener(i, false, search);
            search.setOnGetRoutePlanResultListener(listener2);
            planPickupToDrop(order);
        }


    }

    /**
     * 规划 我到上车点的路线距离和时间
     */
    private void planToPickup(double me_lat, double me_lng, OrderData order) {
        // Any non-positive coordinate skips the leg, which also excludes points with negative
        // latitude or longitude. The search is destroyed right away because no search is issued
        // for it.
        if (order == null
                || order.getShangCheLat() <= 0
                || order.getShangCheLng() <= 0
                || me_lat <= 0
                || me_lng <= 0) {
            search.destroy();
            return;
        }
        PlanNode startNode = toPlanNode(me_lat, me_lng);
        PlanNode endNode = toPlanNode(order.getShangCheLat(), order.getShangCheLng());
        DrivingRoutePlanOption option = new DrivingRoutePlanOption();
        option.from(startNode).to(endNode);
        search.drivingSearch(option);
    }

    /**
     * 规划 上车到下车的距离和时间
     */
    private void planPickupToDrop(OrderData order) {
        // The same rule applies to the pickup-to-drop leg: all four coordinates must be positive.
        if (order == null
                || order.getShangCheLat() <= 0
                || order.getShangCheLng() <= 0
                || order.getXiaCheLat() <= 0
                || order.getXiaCheLng() <= 0) {
            search.destroy();
            return;
        }
        PlanNode startNode = toPlanNode(order.getShangCheLat(), order.getShangCheLng());
        PlanNode endNode = toPlanNode(order.getXiaCheLat(), order.getXiaCheLng());
        DrivingRoutePlanOption option = new DrivingRoutePlanOption();
        option.from(startNode).to(endNode);
        search.drivingSearch(option);
    }

    /**
     * Arguments go latitude first, then longitude, matching LatLng's constructor.
     */
    private PlanNode toPlanNode(double lat, double lng) {
        return PlanNode.withLocation(new LatLng(lat, lng));
    }

    public class RouteResultListener implements OnGetRoutePlanResultListener {

        /**
         * Index into orders as it was when start ran; the result is written into whatever list the
         * outer field holds when it arrives.
         */
        public int orderIndex;
        /**
         * true-我到上车点
         * false-上车点到下车点
         */
        public boolean forMe;
        public RoutePlanSearch search;

        public RouteResultListener(int orderIndex, boolean forMe, RoutePlanSearch search) {
            this.orderIndex = orderIndex;
            this.forMe = forMe;
            this.search = search;
        }

        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {

            SearchResult.ERRORNO err = result.error;
            // An ambiguous-address result is dropped: the search is released and the order is left
            // unchanged.
            if (err == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                search.destroy();
                return;
            }
            if (err == SearchResult.ERRORNO.NO_ERROR) {
                // Only the first route line is used.
                DrivingRouteLine route = result.getRouteLines().get(0);
                if (route != null) {
                    int distance = route.getDistance();//获取单位米
                    int duration = route.getDuration();//获取行车时间，单位秒

                    // A non-positive duration is estimated from distance at 10 m per second, so
                    // 5000 m with duration 0 gives 500 s. Integer division means distances under
                    // 10 m give 0.
                    if (duration <= 0) { //救急
                        duration = distance / 10;
                    }

                    OrderData order = orders.get(orderIndex);
                    // The to-pickup leg writes distanceMe and travelTimeMe; the pickup-to-drop leg
                    // writes distanceMileage and travelTime.
                    if (forMe) {
                        order.setDistanceMe(distance);
                        order.setTravelTimeMe(duration);
                    } else {
                        order.setDistanceMileage(distance);
                        order.setTravelTime(duration);
                    }
                }
            }
            // 释放本次检索
            search.destroy();
        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

        }
    }
}
