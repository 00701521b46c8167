/*
 * Wraps a Baidu TextureMapView so that the map, the device location, reverse geocoding and
 * driving-route search run as one unit that reports to a MapCallback. initMap wires the listeners
 * and must run before the other calls, which the constructors ensure. When picking is enabled,
 * each finished map drag reverse-geocodes the new centre, passes the first POI to the callback and
 * recentres on it. The shared reverseGeocodeEnabled flag lets exactly one map-move-finish event
 * through without a lookup after each programmatic move, so recentring does not loop. planRoute
 * sends an asynchronous driving search, and its result draws route icons and later moves the
 * camera over the route.
 */
package app.map;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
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
import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFLocationData;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFNearDemandData;

import app.config2.AppPrefs;
import app.map2.RouteMarkerIcons;

import app.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图控制器
 */
public class MapController {

    // 信息窗口
    public InfoWindow infoWindow;
    // Handler
    public Handler handler = new Handler(Looper.getMainLooper());
    // 地图view
    public TextureMapView mapView;
    // 百度地图
    public BaiduMap baiduMap;
    // 定位实例
    public LocationClient locationClient = null;
    // 地址转换
    public GeoCoder geoCoder = GeoCoder.newInstance();
    // 回调
    public MapCallback callback;
    // 上下文
    public Context context;
    // 出发点标记
    public BitmapDescriptor startIcon = BitmapDescriptorFactory
            .fromResource(R.drawable.sf_main_map_start);
    // 车票标记
    public BitmapDescriptor ticketIcon = BitmapDescriptorFactory
            .fromResource(R.drawable.sf_map_ticket);
    // 乘客标记
    public BitmapDescriptor customerIcon = BitmapDescriptorFactory
            .fromResource(R.drawable.sf_map_customer);
    // 终点标记
    public BitmapDescriptor endIcon = BitmapDescriptorFactory
            .fromResource(R.drawable.sf_main_map_end);
    // 缩放
    public float zoomLevel = 16;
    // 逆地址转换使能
    public boolean reverseGeocodeEnabled = true;
    // 车辆标记
    public BitmapDescriptor carIcon = BitmapDescriptorFactory
            .fromResource(R.drawable.sf_icon_car);
    // 路线搜索
    public RoutePlanSearch routePlanSearch = null;
    // 搜索范围
    public int searchRadius = 1000;
    // 路线规划后地图动画使能
    public boolean routeAnimationEnabled = true;

    /**
     * Leaves callback null; the map-status and route-result listeners check for that and skip
     * their calls.
     */
    public MapController(Context context, TextureMapView mapView) {
        this.context = context;
        this.mapView = mapView;
        this.baiduMap = mapView.getMap();
        initMap();
    }

    public MapController(Context context, TextureMapView mapView,
                         MapCallback callback) {
        this.context = context;
        this.mapView = mapView;
        this.baiduMap = mapView.getMap();
        this.callback = callback;
        initMap();
    }

    /**
     * Starts locating only when the client is stopped, resetting zoomLevel to 16 so the fix is
     * framed at street level; otherwise it stops the client. It does nothing when locationClient
     * is null.
     */
    public void toggleLocating() {
        if (locationClient != null && !locationClient.isStarted()) {
            zoomLevel = 16f;
            locationClient.start();
        } else if (locationClient != null) {
            locationClient.stop();
        }
    }

    public void setReverseGeocodeEnabled(boolean e) {
        this.reverseGeocodeEnabled = e;
    }

    public void setRouteAnimationEnabled(boolean enabled) {
        this.routeAnimationEnabled = enabled;
    }

    /**
     * 初始化地图
     */
    public void initMap() {
        // Setup runs only while locationClient is null; once a client exists, later calls only
        // re-register the map-loaded callback. If the LocationClient constructor throws, the error
        // is printed and the rest of the setup still runs without a location client.
        if (locationClient == null) {
            try {
                locationClient = new LocationClient(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 注册监听函数
            if (locationClient != null)
                locationClient.registerLocationListener(locationListener);
            // 开启定位图层
            baiduMap.setMyLocationEnabled(true);
            // 隐藏缩放控制
            mapView.showZoomControls(false);
            // 隐藏比例尺
            mapView.showScaleControl(false);
            // 禁止指南针
            baiduMap.setCompassEnable(false);
            // 设置地图是否显示3D建筑物效果
            baiduMap.setBuildingsEnabled(false);
            // 禁止地图旋转手势
            baiduMap.getUiSettings().setRotateGesturesEnabled(false);
            // 禁止地图俯视手势
            baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
            // 地图状态监听
            baiduMap.setOnMapStatusChangeListener(mapStatusListener);
            // 地图点状物标记监听
            baiduMap.setOnMarkerClickListener(markerClickListener);
            // 地址转换监听
            geoCoder.setOnGetGeoCodeResultListener(geoCoderListener);
            // 路线搜索
            routePlanSearch = RoutePlanSearch.newInstance();
            // Driving results come back asynchronously to routePlanListener, which draws the
            // route.
            routePlanSearch.setOnGetRoutePlanResultListener(routePlanListener);

            // 配置定位
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            // bd09ll asks for Baidu's BD-09 latitude/longitude, so a fix can be passed straight
            // into a LatLng on this map.
            option.setCoorType("bd09ll");
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 高精度模式
            option.setIsNeedAddress(true);
            option.setIsNeedLocationDescribe(true);//可选，设置是否需要地址描述
            option.setIsNeedLocationPoiList(true);//可选，设置是否需要周边POI信息
            if (locationClient != null)
                locationClient.setLocOption(option);

            // 设置地图中心点和缩放
            com.baidu.mapapi.map.MapStatus.Builder builder = new MapStatus.Builder();
            // The first camera position is AppPrefs.DEFAULT_LOCATION at the current zoomLevel,
            // which is 16 unless it was changed before this call.
            builder.target(AppPrefs.DEFAULT_LOCATION).zoom(zoomLevel);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        }
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // 允许百度地图自定制
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MapView.setMapCustomEnable(true);
                    }
                }, 500);
            }
        });
    }

    public int getSearchRadius() {
        return searchRadius;
    }

    /**
     * 隐藏信息窗口
     */
    public void hideInfoWindow() {
        baiduMap.hideInfoWindow();
    }

    /**
     * 是否显示我的位置
     */
    public boolean isMyLocationEnabled() {
        return baiduMap.isMyLocationEnabled();
    }

    public void onPause() {
        mapView.onPause();
    }

    public void onResume() {
        mapView.onResume();
    }

    /**
     * 清除所有地图覆盖物
     */
    public void clearOverlays() {
        baiduMap.clear();
    }

    public void showInfoWindow(View convertView, LatLng position) {
        // Replaces the stored infoWindow; the y offset is the negated DensityUtil.dip2px value for
        // 35.
        infoWindow = new InfoWindow(convertView, position,
                -DensityUtil.dip2px(context, 35f));
        baiduMap.showInfoWindow(infoWindow);
    }


    /**
     * 中心点移动定位
     */
    public void centerOn(LatLng latLng) {
        // Keeps the current zoomLevel, which onMapStatusChangeFinish updates while picking, so
        // recentring does not undo the user's zoom.
        animateTo(zoomLevel, latLng);
    }

    /**
     * 地图位置移动
     */
    public void animateTo(float zoom, LatLng latLng) {
        this.zoomLevel = zoom;
        // Clearing first removes every overlay, including route icons and demand markers, before
        // the camera moves.
        clearOverlays();
        // The my-location point is placed at the target with a fixed direction of 100, so the
        // location icon follows the camera target and not a real fix.
        MyLocationData data = new MyLocationData.Builder()
                .direction(100.0f).latitude(latLng.latitude)
                .longitude(latLng.longitude).build();
        // 设置定位数据
        baiduMap.setMyLocationData(data);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(
                latLng, this.zoomLevel));
    }

    /**
     * 是否显示我的位置标记
     */
    public void setMyLocationEnabled(boolean enabled) {
        baiduMap.setMyLocationEnabled(enabled);
    }

    /**
     * 显示附近订单
     */
    public void showNearDemands(List<SFNearDemandData> datas) {
        MarkerOptions option;
        for (int i = 0; i < datas.size(); i++) {
            SFNearDemandData data = datas.get(i);
            LatLng latLng = new LatLng(data.getStartLat(), data.getStartLng());
            // Each demand gets a customer marker at its start point with z-index 7, so it draws
            // above overlays with a lower z-index.
            option = new MarkerOptions().position(latLng).icon(customerIcon)
                    .zIndex(7);
            option.animateType(MarkerOptions.MarkerAnimateType.grow);
            Bundle bundle = new Bundle();
            // The demand id is stored under "id" as a string; markerClickListener reads it back
            // from the marker's extra info.
            bundle.putString("id", "" + data.getDemandId());
            option.extraInfo(bundle);
            baiduMap.addOverlay(option);
        }
    }

    public void showLocationMarkers(SFLocationData... locationDatas) {
        for (SFLocationData d : locationDatas) {
            // Adds one text label per location, with the name prefixed by two spaces; no marker
            // icon is added here.
            TextOptions options = new TextOptions().align(1, 32).fontSize(
                    DensityUtil.dip2px(context, 12f)).typeface(Typeface.DEFAULT_BOLD).text("  " + d.getName()).position(d.getLatLng());
            baiduMap.addOverlay(options);
        }
    }

    /**
     * 路线规划
     */
    public void planRoute(SFLocationData start, SFLocationData end,
                          SFLocationData... wayPoints) {
        // The map is cleared before validation, so even a rejected request removes the old
        // overlays.
        baiduMap.clear();

        // 检查地址可用
        if (hasInvalidCoordinate(start.getLatLng().latitude,
                start.getLatLng().longitude, end.getLatLng().latitude,
                end.getLatLng().longitude)) {
            showToast("地址位置无效，无法规划路线");
            return;
        }

        // 显示起点终点
        showLocationMarkers(start, end);

        // 构造规划节点
        PlanNode startPlanNode = PlanNode.withLocation(start.getLatLng());
        PlanNode endPlanNode = PlanNode.withLocation(end.getLatLng());

        // 构造途径点
        List<PlanNode> wayPlanNodes = new ArrayList<PlanNode>();
        // Waypoints become pass-by nodes in the order given; an empty array gives an empty list
        // and a route that goes straight from start to end.
        if (wayPoints != null) {
            showLocationMarkers(wayPoints);
            for (SFLocationData d : wayPoints) {
                wayPlanNodes.add(PlanNode.withLocation(d.getLatLng()));
            }
        }

        DrivingRoutePlanOption option = new DrivingRoutePlanOption();
        option.from(startPlanNode).passBy(wayPlanNodes).to(endPlanNode);
        // The search is asynchronous; the route is drawn later in onGetDrivingRouteResult.
        routePlanSearch.drivingSearch(option);

        // 通知路线规划开始
        if (callback != null) {
            // The callback fires as soon as the request is sent, before any route result or error
            // arrives.
            callback.onRoutePlanned(start.getLatLng(), end.getLatLng());
        }

    }

    /**
     * 检查坐标有效性
     */
    public boolean hasInvalidCoordinate(Double... coords) {
        // Any null, zero or negative value counts as invalid, and the first one found returns
        // true. For example, (39.9, 116.4, 0.0, 116.5) stops at the third value.
        for (Double d : coords) {
            if (d == null || d <= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 选择地点
     */
    public void notifyLocationSelected(SFLocationData e) {
        // Requires a non-null callback.
        callback.onLocationPicked(e);
    }

    /**
     * Receives picked locations (null when nothing was found), demand-marker taps with their id,
     * error messages, loading state and the start of route planning; isPickingEnabled decides
     * whether map drags trigger reverse geocoding.
     */
    public static interface MapCallback {

        void onLocationPicked(SFLocationData e);

        void showError(String message);

        void onMarkerSelected(String demandId, LatLng point);

        void setLoading(boolean loading);

        boolean isPickingEnabled();

        void onRoutePlanned(LatLng start, LatLng end);
    }

    public BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
            if (location == null || mapView == null) {
                // A missing fix or a missing map is reported as a null pick.
                callback.onLocationPicked(null);
                return;
            }
            // 停止定位
            locationClient.stop();
            reverseGeocodeEnabled = false;
            // 逆向地址查询
            LatLng selected = new LatLng(location.getLatitude(), location.getLongitude());
            // The fix is not shown directly; it goes through reverse geocoding, and
            // geoCoderListener then picks and centres on the nearest POI.
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(selected));
        }
    };

    public BaiduMap.OnMapStatusChangeListener mapStatusListener = new BaiduMap.OnMapStatusChangeListener() {

        @Override
        public void onMapStatusChangeStart(MapStatus arg0) {
            // 拖动中需要显示加载
            if (callback == null || !reverseGeocodeEnabled || !callback.isPickingEnabled()) {
                return;
            }
            callback.setLoading(true);
        }

        @Override
        public void onMapStatusChange(MapStatus arg0) {

        }

        @Override
        public void onMapStatusChangeStart(MapStatus arg0, int arg1) {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus arg0) {
            if (callback == null || !callback.isPickingEnabled()) {
                return;
            }
            // The zoom is stored so the later centerOn keeps the zoom the user chose.
            zoomLevel = arg0.zoom;
            // 防止定位后一开始就发生转换
            if (!reverseGeocodeEnabled) {
                setReverseGeocodeEnabled(true);
                return;
            }
            // The new map centre is reverse-geocoded, and the result arrives in
            // onGetReverseGeoCodeResult.
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(arg0.target));
        }
    };

    public BaiduMap.OnMarkerClickListener markerClickListener = new BaiduMap.OnMarkerClickListener() {

        @Override
        public boolean onMarkerClick(Marker marker) {
            LatLng latLngPointClicked = marker.getPosition();
            // Only markers carrying extra info, such as the demand markers, reach the callback;
            // returning true consumes the tap in either case.
            Bundle bundle = marker.getExtraInfo();
            if (bundle != null) {
                String id = bundle.getString("id");
                callback.onMarkerSelected(id, latLngPointClicked);
            }
            return true;
        }
    };

    public OnGetGeoCoderResultListener geoCoderListener = new OnGetGeoCoderResultListener() {

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // On a failed or missing result, a toast is shown and loading is turned off, with no
            // pick reported.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                showToast("抱歉，网络异常");
                callback.setLoading(false);
                return;
            }

            // 默认第一个
            List<PoiInfo> poiInfos = result.getPoiList();

            if (poiInfos == null || poiInfos.isEmpty()) {
                callback.onLocationPicked(null);
                return;
            }

            // Only the first POI is used, and its own coordinates become the pick, so the map then
            // snaps from the dragged centre to that POI.
            PoiInfo info = poiInfos.get(0);
            SFLocationData ld = new SFLocationData();
            ld.setLatLng(info.location);
            ld.setName(info.name);
            ld.setAddress(info.address);
            ld.setCity(info.city);
            ld.setCityId(result.getCityCode());

            // 通知地址
            callback.onLocationPicked(ld);

            // 防止移动中心点后再次逆地址转换
            reverseGeocodeEnabled = false;

            // 偏移地图中心点到逆地址转换后的坐标
            centerOn(info.location);
        }

        @Override
        public void onGetGeoCodeResult(GeoCodeResult arg0) {

        }
    };

    public OnGetRoutePlanResultListener routePlanListener = new OnGetRoutePlanResultListener() {

        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult arg0) {

        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult arg0) {

        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                if (callback != null) {
                    callback.showError("网络异常");
                }
                return;
            }

            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                // Hiding the my-location layer leaves only the route icons on the map.
                setMyLocationEnabled(false);
                // Only the first route line of the result is drawn.
                DrivingRouteLine line = result.getRouteLines().get(0);
                RouteMarkerIcons mIcons = new RouteMarkerIcons(baiduMap);
                mIcons.setData(line);
                mIcons.addToMap();
                // With animation disabled, the icons are drawn but the camera stays where it is.
                if (!routeAnimationEnabled) {
                    return;
                }
                final LatLng start = line.getStarting().getLocation();
                final LatLng end = line.getTerminal().getLocation();
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Cleared so the finish event of this camera move does not reverse-geocode
                        // the route view.
                        setReverseGeocodeEnabled(false);
                        // The target takes the smaller latitude and the mean longitude, with zoom
                        // reduced by 1.4. For example, start (30.0, 120.0) and end (30.2, 120.4)
                        // at zoom 16 give (30.0, 120.2) at zoom 14.6.
                        double lat = start.latitude < end.latitude ? start.latitude
                                : end.latitude;
                        double lng = (start.longitude + end.longitude) / 2;
                        LatLng middle = new LatLng(lat, lng);
                        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(
                                middle, baiduMap.getMapStatus().zoom - 1.4f));
                    }
                }, 500);
            }
        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult arg0) {

        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult arg0) {

        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult arg0) {

        }
    };

    private void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public void destroy() {
        // Pending delayed tasks are removed first, so the style and route-camera runnables cannot
        // touch the map after it is destroyed.
        handler.removeCallbacksAndMessages(null);
        this.clearOverlays();
        this.geoCoder.destroy();
        if (routePlanSearch != null) {
            routePlanSearch.destroy();
        }
        if (this.locationClient != null)
            this.locationClient.stop();
        MapView.setMapCustomEnable(false);
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        // After destroy, mapView and geoCoder are null, so no other method of this controller can
        // be used.
        mapView = null;
        this.geoCoder = null;
    }
}
