/*
 * Runs a driving route search between a bean's start and end coordinates and delivers distance and
 * duration either to a Handler as a Message or to a MileageSupplementCallback. Each request
 * creates a fresh RoutePlanSearch in routeSearch and a RouteCallback that captures that instance
 * and destroys it when the driving result arrives. planRouteWithHandler drops a request whose bean
 * num equals the last accepted one. planRoute may skip the map search entirely and use the
 * straight-line estimate from GeoUtil.
 */
package app.util;

import android.os.Handler;
import android.os.Message;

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
import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.bean.SupplementMileageBean;
import mileage.callback.MileageSupplementCallback;

/**
 * 路线规划封装类
 */
public class RouteSearcher {
    public static final int ROUTE_REQUEST_WHAT = 100;

    /**
     * Every search replaces this field. A finished driving result destroys the instance that was
     * held here when its callback was created.
     */
    public RoutePlanSearch routeSearch = null;

    /**
     * Last bean accepted by planRouteWithHandler; only its num is compared to filter repeat
     * requests.
     */
    public SupplementMileageBean mileageBean;

    /**
     * Listener for one search that handles only the driving result and ignores the other route
     * types. Each constructor sets one delivery target, so the other stays null and is skipped.
     */
    public class RouteCallback implements OnGetRoutePlanResultListener {

        public boolean calcBySysDir;

        public Handler handler;
        public int what;
        public MileageSupplementCallback callback;
        public SupplementMileageBean bean;
        /**
         * Captured at construction, so later searches that replace routeSearch do not change which
         * instance this callback destroys.
         */
        private final RoutePlanSearch search = RouteSearcher.this.routeSearch;

        public RouteCallback(Handler handler, int what,
                             SupplementMileageBean bean) {
            this.handler = handler;
            this.what = what;
            this.bean = bean;
        }

        public RouteCallback(MileageSupplementCallback callback,
                             boolean calcBySysDir, SupplementMileageBean bean) {
            this.callback = callback;
            this.calcBySysDir = calcBySysDir;
            this.bean = bean;
        }

        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult result) {

        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult result) {

        }

        @Override
        public void onGetMassTransitRouteResult(
                MassTransitRouteResult result) {

        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {
            // 获取驾车线路规划结果
            if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                // 起终点或途经点地址有岐义
                search.destroy();
                return;
            }
            // An ambiguous address destroys the search and returns above. Every other result
            // reaches destroy() below.
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                // 找到相应的线路
                DrivingRouteLine rl = result.getRouteLines().get(0);
                // Only the first route line is read; distance and duration come from it as the SDK
                // returns them.
                if (rl != null) {
                    // 路程
                    int mileage = rl.getDistance();
                    // 行车时间
                    int time = rl.getDuration();
                    // A non-positive duration falls back to distance / 10 in integer math: 5000
                    // gives 500.
                    time = time <= 0 ? mileage / 10 : time;

                    if (callback != null) {
                        callback.onSupplement(mileage, time, calcBySysDir,
                                bean);
                    }
                    if (handler != null) {
                        // The message carries the caller's what code, distance in arg1 and the
                        // bean in obj; duration is not included.
                        Message msg = new Message();
                        msg.what = what;
                        msg.arg1 = mileage;
                        msg.obj = bean;
                        handler.sendMessage(msg);
                    }
                }

            }
            search.destroy();

        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult result) {

        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult result) {

        }

    }

    public void planRouteWithHandler(Handler handler, int what,
                                     SupplementMileageBean bean) {
        if (handler == null) {
            return;
        }
        if (bean == null) {
            return;
        }

        // A bean whose num matches the previous one is ignored, so repeated calls for the same
        // record start only one search; any other num replaces the remembered bean.
        if (mileageBean == null) {
            mileageBean = bean;
        } else if (bean.getNum() == mileageBean.getNum()) {
            return;
        } else {
            mileageBean = bean;
        }

        // The new instance must be stored before the callback below is created, because the
        // callback captures routeSearch at construction.
        routeSearch = RoutePlanSearch.newInstance();

        OnGetRoutePlanResultListener listener = new RouteCallback(handler,
                what, bean);
        routeSearch.setOnGetRoutePlanResultListener(listener);

        PlanNode stNode = toPlanNode(bean.getStartLat(), bean.getStartLng());
        PlanNode enNode = toPlanNode(bean.getEndLat(), bean.getEndLng());

        DrivingRoutePlanOption ro = new DrivingRoutePlanOption();
        ro.from(stNode).to(enNode);
        routeSearch.drivingSearch(ro);
    }

    public void planRoute(final MileageSupplementCallback callback,
                          final boolean calcBySysDir, final SupplementMileageBean bean) {
        // With calcBySysDir set and the app config's calculate type equal to 2, the result comes
        // synchronously from GeoUtil and no map search starts.
        if (calcBySysDir
                && ShareCarDriverApplication.getInstance().getSystemConfig()
                .getCalculateType() == 2) {
            GeoUtil.computeMileage(callback, calcBySysDir, bean);
            return;
        }
        routeSearch = RoutePlanSearch.newInstance();

        OnGetRoutePlanResultListener listener = new RouteCallback(callback,
                calcBySysDir, bean);
        routeSearch.setOnGetRoutePlanResultListener(listener);

        // Unlike planRouteWithHandler, this path has no null or duplicate check before reading
        // bean.
        PlanNode stNode = toPlanNode(bean.getStartLat(), bean.getStartLng());
        PlanNode enNode = toPlanNode(bean.getEndLat(), bean.getEndLng());

        DrivingRoutePlanOption ro = new DrivingRoutePlanOption();
        ro.from(stNode).to(enNode);
        routeSearch.drivingSearch(ro);
    }

    /**
     * Returns the searcher's current instance, which comes from its latest search, or null before
     * any search.
     */
    public static RoutePlanSearch getRouteSearch(RouteSearcher searcher) {
        return searcher.routeSearch;
    }

    private PlanNode toPlanNode(double lat, double lng) {
        return PlanNode.withLocation(new LatLng(lat, lng));
    }
}
