/*
 * Turns one RouteRequest into a distance and duration, either by a local GeoUtil computation or by
 * an asynchronous driving search with the Baidu map SDK. For the search, plan stores a new
 * RoutePlanSearch in search. DrivingRouteListener later reads the first route line, writes
 * distance in meters and duration in minutes into the request, and calls the callback. The
 * listener destroys the search on every error code once the driving result arrives.
 * DistanceCalculator creates a new RoutePlanner for each task.
 */
package route.distance;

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

import java.util.List;

import app.util.FileLogger;
import app.util.GeoUtil;

public class RoutePlanner {

    public RoutePlanSearch search = null;
    public static final int TIMEOUT = 100;

    public void plan(final DistanceCallback callback, final RouteRequest request) {

        if (request == null) {
            return;
        }
        // Offline requests use the local computation only when the application's system config
        // reports calculate type 2; every other case runs an online driving search.
        if(request.isOffline() && ShareCarDriverApplication.getInstance().getSystemConfig().getCalculateType() == 2)
        {
            GeoUtil.computeTripDistance(callback, request);
        }
        else{
            // The listener destroys this search through the field once the result arrives.
            search = RoutePlanSearch.newInstance();
            search.setOnGetRoutePlanResultListener(new DrivingRouteListener(callback, request));
            PlanNode startNode = toPlanNode(request.getStartLat(), request.getStartLng());
            PlanNode endNode = toPlanNode(request.getEndLat(), request.getEndLng());
            DrivingRoutePlanOption option = new DrivingRoutePlanOption();
            option.from(startNode).to(endNode);
            // The answer arrives later through DrivingRouteListener.onGetDrivingRouteResult, not
            // through this method.
            search.drivingSearch(option);
        }
    }

    /**
     * Acts only on driving results; the other result callbacks are empty, and plan issues only
     * driving searches.
     */
    public class DrivingRouteListener  implements OnGetRoutePlanResultListener{
        public DistanceCallback callback;
        public RouteRequest request;
        public DrivingRouteListener(DistanceCallback callback, RouteRequest request) {
            this.callback = callback;
            this.request = request;
        }
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

        }

        /**
         * Only a successful result reaches the callback. An ambiguous-address result, like any
         * other error, destroys the search without a callback.
         */
        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
            SearchResult.ERRORNO error = drivingRouteResult.error;
            if(error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR){
                search.destroy();
                return;
            } else {
                if(error == SearchResult.ERRORNO.NO_ERROR)
                {
                    List<DrivingRouteLine> lines = drivingRouteResult.getRouteLines();
                    // Only the first returned route line is used.
                    DrivingRouteLine drivingRouteLine = lines.get(0);
                    if (drivingRouteLine != null) {
                        int mileInMeter = drivingRouteLine.getDistance();
                        int timeInSecond = drivingRouteLine.getDuration();
                        // A zero or negative duration is logged and then replaced by an estimate
                        // from the distance; e.g. 1500 m gives 150 s.
                        if (timeInSecond <= 0) {
                            FileLogger.writeLog("sdk计算出的里程：" + mileInMeter + "，所需时间：" + timeInSecond, "drivingRouteLine.log");
                            // no usable duration from the SDK: estimate it at 10 m/s
                            timeInSecond = mileInMeter / 10;
                        }
                        // With a null callback the request is left unfilled.
                        if (null != callback) {
                            // Distance stays in meters, and duration becomes minutes: 150 s gives
                            // 150/60 + 1 = 3, and an exact 120 s also gives 3.
                            request.setDistance(mileInMeter);
                            // duration in whole minutes, rounded up
                            request.setDuration(timeInSecond / 60 + 1);
                            callback.measure(request);
                        }
                    }
                }
            }
            // Reached after a success or after any error except the ambiguous-address case, which
            // has already destroyed the search and returned.
            search.destroy();
        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

        }
    }

    /**
     * Wraps the coordinates as a location-based plan node, latitude first.
     */
    private PlanNode toPlanNode(double lat, double lng) {
        return PlanNode.withLocation(new LatLng(lat, lng));
    }
}
