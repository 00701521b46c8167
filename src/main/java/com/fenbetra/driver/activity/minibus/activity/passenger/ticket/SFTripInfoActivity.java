/*
 * Shows the details of one purchased minibus ticket, draws its route on a Baidu map and lets the
 * passenger refund the ticket, save the route or driver, call the driver or open a chat. onCreate
 * reads the ticket and an entry state from the Intent, then initViews fetches the trip detail. The
 * REQUEST_TRIP_DETAIL branch of onSuccess stores tripDetail and, in order, fills the views, starts
 * the map and route search, and asks whether the route and the driver are already saved. Most
 * later actions read tripDetail, and each network reply comes back through onSuccess keyed by its
 * request code. The driving-route result arrives in routePlanListener, which uses mapMode to
 * decide which markers and overlays to replace.
 */
package com.fenbetra.driver.activity.minibus.activity.passenger.ticket;

import com.bumptech.glide.Glide;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.support.ApiUrls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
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
import com.fenbetra.driver.activity.base.BaseUiActivity;
import com.fenbetra.driver.activity.minibus.activity.data.IsCollectData;
import com.fenbetra.driver.activity.minibus.activity.data.IsSijiCollectData;
import com.fenbetra.driver.activity.minibus.activity.data.SFStatistics;
import com.fenbetra.driver.activity.minibus.activity.data.TripDetailValues;
import com.fenbetra.driver.activity.minibus.activity.data.passenger.CollectShiftData;

import app.map2.RouteOverlayManager;

import app.net.SerializableParams;

import driver.api.BindMobileLoader;

import adapter.TransitListAdapter;

import ui.AlertDialogHelper;

import chat.ChatLauncher;

import callback.ResultCallback;

import app.map.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener itself, so every button registered in initViews is routed to the
 * one onClick switch below.
 */
public class SFTripInfoActivity extends BaseUiActivity implements View.OnClickListener {
    //    实体
    public SFStatistics.NewestTicketBean ticketBean;
    //    头像
    public ImageView headPicView;
    //    上车时间
    public TextView startTimeText;
    //    退款
    public TextView backMoneyText;
    //    下拉按钮
    public ImageView pullDownIcon;
    //    司机姓名
    public TextView driverNameText;
    //    （车牌）车号
    public TextView carNumberText;
    //    接乘次数
    public TextView tripCountText;
    //    车辆颜色
    public TextView carColorText;
    //    车型
    public TextView carModelText;
    //    子布局
    public LinearLayout infoLayout;
    //    车票生成时间
    public TextView ticketTimeText;
    //    买票之后车票的简单状态("已使用","未使用","已过期")
    public TextView ticketStateText;
    //    车票的价格
    public TextView ticketMoneyText;
    //    有无高速
    public TextView carStyleText;
    //    线路
    public ListView tripListView;
    //    im || call || help
    public TextView imText, callText, helpText;
    //   siji  || ticket collection
    public ImageButton sijiCollectButton, ticketCollectButton;
    //    备注
    public LinearLayout remarkLayout;
    //    备注分隔线
    public TextView remarkLine;
    //    备注文字
    public TextView remarkText;
    //    分隔线
    public TextView line1View, line2View;


    /**
     * 线路模式
     * 上下车 = 1
     * 下车 = 2
     * 中间点 = 3
     */
    public static final int MODE_START = 1;
    /**
     * MODE_END and MODE_WAYPOINT are read by the listener and overlay, but initMap only ever sets
     * mapMode to MODE_START, so that is the branch the shown code exercises.
     */
    public static final int MODE_END = 2;
    public static final int MODE_WAYPOINT = 3;

    /**
     * Request codes passed to request or requestSilently; onSuccess uses the same value to tell
     * which reply it is handling, so each must stay distinct.
     */
    private static final int REQUEST_TRIP_DETAIL = 1;
    private static final int GET_REFUND_TICKET = 2;
    private static final int GET_ROUTE_COLLECT = 3;
    private static final int ADD_ROUTE_COLLECT = 4;
    private static final int GET_DRIVER_COLLECT = 5;
    private static final int ADD_DRIVER_COLLECT = 6;
    /**
     * Null until initMap runs, and initMap only runs after the trip detail arrives, so map calls
     * made before that reply would fail.
     */
    public BaiduMap baiduMap;

    //    行程详情实体
    public TripDetailValues tripDetail;
    //    list适配器
    public TransitListAdapter transitAdapter;
    //   展开状态
    public int expandState = 0;
    //    入口状态，为"1"时隐藏退款按钮
    public String tripState = "2";
    //    是否收藏过线路在内的状态参数 0：未加载  1：get:线路未收藏  2：get:线路收藏过了  3：get:司机未收藏 4：get:司机收藏过了
    public int collectState = 0;

    //    返回是否收藏过线路的详情
    public IsCollectData ticketCollectData;
    //    返回是否收藏过司机的详情
    public IsSijiCollectData driverCollectData;
    //    收藏操作的返回结果
    public CollectShiftData shiftCollectData;
    /**
     * Owned by this activity; onResume, onPause and onDestroy forward to it so the map follows the
     * activity lifecycle.
     */
    public TextureMapView mapView;
    //   路线覆盖物
    public RouteOverlayManager startOverlay = null;
    public RouteOverlayManager endOverlay = null;
    public RouteOverlayManager drivingOverlay = null;
    //    规划搜索：路线
    public RoutePlanSearch routeSearch = null;
    //    地图标记
    public Marker startMarker = null;
    public Marker endMarker = null;
    public Marker midMarker = null;
    //   map-mode 模式
    public int mapMode = -1;
    //    是否绘路
    public boolean routeDrawn = false;
    //    上车点
    public BitmapDescriptor startIcon = BitmapDescriptorFactory.fromResource(R.drawable.sf_shift_start);
    //    下车点
    public BitmapDescriptor endIcon = BitmapDescriptorFactory.fromResource(R.drawable.sf_shift_end);
    //    中间点
    public BitmapDescriptor waypointIcon = BitmapDescriptorFactory.fromResource(R.drawable.sf_shift_start);
    /**
     * initMap appends the transit points whose type is "3" and never clears the list, so calling
     * initMap a second time would add the same points again.
     */
    public List<PlanNode> waypointNodes = new ArrayList<>();


    //  计算路线
    public OnGetRoutePlanResultListener routePlanListener = new OnGetRoutePlanResultListener() {
        /**
         * 路线搜索回调
         * @param result
         */
        public void onGetDrivingRouteResult(DrivingRouteResult result) {


            // Any result that is missing or has an error code is dropped, so only a NO_ERROR
            // search goes on to be drawn.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                return;
            }

            if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                return;
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                // A fresh overlay is built for every result and registered as the marker-click
                // listener, replacing any earlier one.
                TripRouteOverlay overlay = new TripRouteOverlay(baiduMap);

                baiduMap.setOnMarkerClickListener(overlay);
                // Only the first route line the search returns is drawn; other alternatives are
                // ignored.
                overlay.setData(result.getRouteLines().get(0));

                // In start mode the whole trip is being drawn, so any separate markers and the
                // previous start overlay are removed before the new overlay is kept in
                // startOverlay for the next redraw.
                if (MODE_START == mapMode) {

                    if (null != midMarker) {
                        midMarker.remove();
                    }

                    if (null != startMarker) {
                        startMarker.remove();
                    }

                    if (null != endMarker) {
                        endMarker.remove();
                    }

                    if (null != startOverlay) {
                        startOverlay.removeFromMap();
                    }
                    // Keeping the reference lets the next start-mode result call removeFromMap on
                    // this overlay; without it old routes would stack on the map.
                    startOverlay = overlay;
                    routeDrawn = true;

                } else if (MODE_END == mapMode) {

                    // End mode only replaces the start marker and the previous end overlay,
                    // leaving startOverlay on the map.
                    if (null != startMarker) {
                        startMarker.remove();
                    }

                    if (null != endOverlay) {
                        endOverlay.removeFromMap();
                    }
                    endOverlay = overlay;
                }

                // The overlay is added only after the old one is cleared, so the map never shows
                // two start routes at once.
                overlay.addToMap();
            }
        }

        // Only driving searches are issued by searchRoute, so the other result types are left with
        // empty handlers.
        public void onGetTransitRouteResult(TransitRouteResult result) {
        }

        public void onGetMassTransitRouteResult(MassTransitRouteResult result) {
        }

        public void onGetWalkingRouteResult(WalkingRouteResult result) {
        }

        public void onGetBikingRouteResult(BikingRouteResult result) {
        }

        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

        }
    };

    /**
     * Route overlay whose start and end icons depend on the activity's current mapMode, read when
     * the overlay draws its markers.
     */
    public class TripRouteOverlay extends RouteOverlayManager {


        public TripRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartIcon() {
            // A start icon is given only when the full trip is drawn; in the other modes null is
            // returned.
            if (MODE_START == mapMode) {
                return startIcon;
            } else {
                return null;
            }
        }

        @Override
        public BitmapDescriptor getEndIcon() {
            // The end icon differs by mode: the drop-off icon for a full trip, the pick-up icon in
            // end mode and the waypoint icon in waypoint mode.
            if (MODE_START == mapMode) {
                return endIcon;
            } else if (MODE_END == mapMode) {
                return startIcon;
            } else if (MODE_WAYPOINT == mapMode) {
                // waypointIcon is built from the same drawable as startIcon, so waypoints look
                // like pick-up points.
                return waypointIcon;
            } else {
                return null;
            }
        }
    }


    /**
     * 初始化控件
     */
    private void initViews() {
        // Every view must be found here before bindTicketData or onClick runs, since those use the
        // fields without further lookups.
        ticketMoneyText = (TextView) findViewById(R.id.tv_car_ticket_money);
        remarkLayout = (LinearLayout) findViewById(R.id.ll_bk);
        remarkLine = (TextView) findViewById(R.id.line);
        remarkText = (TextView) findViewById(R.id.tv_bk);
        infoLayout = (LinearLayout) findViewById(R.id.ll_info);
        line1View = (TextView) findViewById(R.id.line1);
        line2View = (TextView) findViewById(R.id.line2);
        mapView = (TextureMapView) findViewById(R.id.sfc_mapview);
        driverNameText = (TextView) findViewById(R.id.tv_siji_name);
        carNumberText = (TextView) findViewById(R.id.tv_car_number);
        tripCountText = (TextView) findViewById(R.id.tv_number);
        carColorText = (TextView) findViewById(R.id.tv_car_color);
        carModelText = (TextView) findViewById(R.id.tv_car_model);
        ticketCollectButton = (ImageButton) findViewById(R.id.cb_ticcket_collection);
        imText = (TextView) findViewById(R.id.tv_im);
        callText = (TextView) findViewById(R.id.tv_call);
        startTimeText = (TextView) findViewById(R.id.tv_start_time);
        ticketStateText = (TextView) findViewById(R.id.tv_ticket_state);
        helpText = (TextView) findViewById(R.id.tv_ticket_help);
        backMoneyText = (TextView) findViewById(R.id.tv_back_money);
        ticketTimeText = (TextView) findViewById(R.id.tv_ticket_time);
        carStyleText = (TextView) findViewById(R.id.tv_car_style);
        pullDownIcon = (ImageView) findViewById(R.id.iv_pull_down);
        headPicView = (ImageView) findViewById(R.id.iv_image);
        tripListView = (ListView) findViewById(R.id.lv_trip);
        sijiCollectButton = (ImageButton) findViewById(R.id.tv_siji_collection_state);
        // getStringExtra returns null when the Intent has no "state" extra, hence the null check.
        // A value of "1" hides the refund view, though bindTicketData shows it again when the
        // ticket status is "0".
        if (null != tripState) {
            if (tripState.equals("1")) {
                backMoneyText.setVisibility(View.GONE);
            }
        }

        /**
         * 加载详情的数据
         */
        loadTripDetail();

        // Listeners are attached right after the detail request is sent; handlers that need
        // tripDetail check it or depend on data that arrives with that reply.
        imText.setOnClickListener(this);
        backMoneyText.setOnClickListener(this);
        pullDownIcon.setOnClickListener(this);
        callText.setOnClickListener(this);
        sijiCollectButton.setOnClickListener(this);
        ticketCollectButton.setOnClickListener(this);
        helpText.setOnClickListener(this);
    }

    /**
     * 给控件赋值
     */
    private void bindTicketData() {
//      设置ticketPrice
        ticketMoneyText.setText(tripDetail.getDetail().getTicketPrice());
//        司机的昵称
        driverNameText.setText(tripDetail.getDriverCarInfo().getUserNick());
//        车牌号
        carNumberText.setText(tripDetail.getDriverCarInfo().getCarNo());
//        完成的订单数目
        if (tripDetail.getDriverCarInfo().getCompletedCount().equals("")) {
            // An empty completed count is shown as "0单" instead of a bare unit.
            tripCountText.setText("0" + "单");
        } else {
            tripCountText.setText(tripDetail.getDriverCarInfo().getCompletedCount() + "单");
        }
        //        车颜色
        carColorText.setText(tripDetail.getDriverCarInfo().getCarColor());
//        车型
        carModelText.setText(tripDetail.getDriverCarInfo().getCarSubBrand());
//          备注
        if (null != tripDetail.getOrder().getDes() && !tripDetail.getOrder().getDes().equals("")) {
            // The remark row and its divider are hidden together when there is no remark, so no
            // empty gap is left.
            remarkText.setText("备注:" + tripDetail.getOrder().getDes());
        } else {
            remarkLayout.setVisibility(View.GONE);
            remarkLine.setVisibility(View.GONE);
        }
//        车票的生成时间
        ticketTimeText.setText(tripDetail.getDetail().getInsertTime());
//        车票的简单状态
        if (null != tripDetail.getDetail().getStatusMove() && !tripDetail.getDetail().getStatusMove().equals("")) {
            // Status "0" is unused and makes the refund view visible, which can undo the hiding
            // done in initViews. Status "1" (used) and "4" (expired) hide the chat entry. Any
            // other value leaves the state text untouched.
            if (tripDetail.getDetail().getStatusMove().equals("0")) {
                ticketStateText.setText("未使用");
                backMoneyText.setVisibility(View.VISIBLE);
            } else if (tripDetail.getDetail().getStatusMove().equals("1")) {
                ticketStateText.setText("已使用");
                imText.setVisibility(View.GONE);
            } else if (tripDetail.getDetail().getStatusMove().equals("4")) {
                ticketStateText.setText("已过期");
                imText.setVisibility(View.GONE);
            }
        }
//        司机的头像
        if (TextUtils.isEmpty(tripDetail.getDriverCarInfo().getUserHeadPicUrl())) {
            headPicView.setImageResource(R.drawable.sf_default_headpic);
        } else {
            // Glide loads the driver's head picture from the URL; an empty URL falls back to the
            // default drawable above.
            Glide.with(this)
                    .load(tripDetail.getDriverCarInfo().getUserHeadPicUrl())
                    .into(headPicView);
        }
//        上车时间
        if (null != tripDetail.getDetail().getTicketTime()) {
            startTimeText.setText(tripDetail.getDetail().getTicketTime());
        }
//        是否是高速
        if (null != tripDetail.getShift().getIsMotorway() && !tripDetail.getShift().getIsMotorway().equals("")) {
            // "0" clears the motorway label and "1" shows it; other values leave the layout text
            // as is.
            if (tripDetail.getShift().getIsMotorway().equals("0")) {
                carStyleText.setText("");
            } else if (tripDetail.getShift().getIsMotorway().equals("1")) {
                carStyleText.setText("走高速");
            }
        }
        // When the detail has no transit points, the list and its divider are hidden together.
        // Otherwise the pick-up name is passed to the adapter when a pick-up point exists.
        if (null != tripDetail.getTransitList() && tripDetail.getTransitList().size() > 0) {
            if (null != tripDetail.getDetail().getUp()) {
                transitAdapter = new TransitListAdapter(SFTripInfoActivity.this, tripDetail.getTransitList(), tripDetail.getDetail().getUp().getName());
            } else {
                transitAdapter = new TransitListAdapter(SFTripInfoActivity.this, tripDetail.getTransitList());
            }
            tripListView.setAdapter(transitAdapter);
        } else {
            tripListView.setVisibility(View.GONE);
            line2View.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initViews looks up views, and ticketBean must be read
        // before initViews, because loadTripDetail uses its ticket id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sf_activity_ticket_state);
        ticketBean = (SFStatistics.NewestTicketBean) getIntent().getSerializableExtra("tickets");
        // Overwrites the default "2"; this may be null, which initViews allows for.
        tripState = getIntent().getStringExtra("state");
        setBackNavigation("行程详情");
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarded after super so the map resumes with the activity.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        // The map is paused before super.onPause, the reverse of the resume order.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // routeSearch exists only if initMap ran, that is, if the trip detail arrived, so it may
        // still be null here.
        if (null != routeSearch) {
            routeSearch.destroy();
        }
        mapView.onDestroy();
        super.onDestroy();
    }

    /**
     * 司机收藏
     */
    public void collectDriver() {
        Map<String, Object> params = new HashMap<>();
        // The reply is handled under ADD_DRIVER_COLLECT in onSuccess, which locks the button on
        // success.
        params.put("driverId", tripDetail.getDriverCarInfo().getUserId());
        requestSilently(ADD_DRIVER_COLLECT, ApiUrls.ADD_FAVORITE_URL, params, CollectShiftData.class);
    }

    /**
     * 线路收藏
     */
    public void collectRoute() {
        Map<String, Object> params = new HashMap<>();
        // Points are sent as "longitude,latitude"; for example, lng 116.4 and lat 39.9 give
        // "116.4,39.9".
        params.put("startPoint", tripDetail.getDetail().getUp().getLng() + "," + tripDetail.getDetail().getUp().getLat());
        params.put("startName", tripDetail.getDetail().getUp().getName());
        params.put("endPoint", tripDetail.getDetail().getDown().getLng() + "," + tripDetail.getDetail().getDown().getLat());
        params.put("endName", tripDetail.getDetail().getDown().getName());
        requestSilently(ADD_ROUTE_COLLECT, ApiUrls.ADD_COLLECT_SHIFT_URL, params, CollectShiftData.class);
    }

    /**
     * 退票
     */
    public void refundTicket() {
        Map<String, Object> params = new HashMap<>();
        params.put("ticketId", ticketBean.getTicketId());
        // The reply only shows its label as a toast in onSuccess; the ticket views are not
        // refreshed.
        request(GET_REFUND_TICKET, ApiUrls.REFUND_TICKET_URL, params, TripDetailValues.class, true);
    }

    /**
     * 判断是否收藏过司机
     */
    public void checkDriverCollected() {
        Map<String, Object> params = new HashMap<>();
        params.put("driverId", tripDetail.getDriverCarInfo().getUserId());
        // The reply lands in the GET_DRIVER_COLLECT branch, which sets driverCollectData that
        // onClick later needs before it can save the driver.
        request(GET_DRIVER_COLLECT, ApiUrls.IS_COLLECTED_URL, params, IsSijiCollectData.class, true);
    }

    /**
     * 判断是否收藏过该线路
     */
    public void checkRouteCollected() {
        Map<String, Object> params = new HashMap<>();
        // Whether the route is saved is checked by pick-up and drop-off names only, while saving
        // in collectRoute also sends the coordinates.
        params.put("startName", tripDetail.getDetail().getUp().getName());
        params.put("endName", tripDetail.getDetail().getDown().getName());
        request(GET_ROUTE_COLLECT, ApiUrls.IS_COLLECT_SHIFT_URL, params, IsCollectData.class, true);
    }

    /**
     * 加载行程详情
     */
    public void loadTripDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("ticketId", ticketBean.getTicketId());
        // Entry point of the screen's data flow: every other request is started from the
        // REQUEST_TRIP_DETAIL reply to this call.
        request(REQUEST_TRIP_DETAIL, ApiUrls.TICKET_DETAIL_ALT_URL, params, TripDetailValues.class, true);
    }

    /**
     * Needs tripDetail with pick-up and drop-off points, so it is called only from onSuccess after
     * the detail is stored.
     */
    public void initMap() {

        // The search listener is attached before any search is started so that the first result is
        // not missed.
        baiduMap = mapView.getMap();

        routeSearch = RoutePlanSearch.newInstance();
        routeSearch.setOnGetRoutePlanResultListener(routePlanListener);
        mapView.showZoomControls(false);
        baiduMap.getUiSettings().setAllGesturesEnabled(true);
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));

        // Coordinates arrive as strings; Double.parseDouble throws NumberFormatException for
        // non-numeric text and NullPointerException for null.
        double startLat = Double.parseDouble(tripDetail.getDetail().getUp().getLat());
        double startLng = Double.parseDouble(tripDetail.getDetail().getUp().getLng());
        double endLat = Double.parseDouble(tripDetail.getDetail().getDown().getLat());
        double endLng = Double.parseDouble(tripDetail.getDetail().getDown().getLng());
        // Only transit entries whose point type is "3" become pass-by nodes; other entries are
        // shown in the list but do not shape the route.
        if (null != tripDetail.getTransitList() && tripDetail.getTransitList().size() > 0) {
            for (int i = 0; i < tripDetail.getTransitList().size(); i++) {
                if (tripDetail.getTransitList().get(i).getPointType().equals("3")) {
                    waypointNodes.add(PlanNode.withLocation(new LatLng(Double.parseDouble(tripDetail.getTransitList().get(i).getLat()), Double.parseDouble(tripDetail.getTransitList().get(i).getLng()))));
                }
            }
        }

        MapStatus.Builder builder = new MapStatus.Builder();
        // The camera is centred on the pick-up point at zoom 18 before the route is drawn.
        builder.target(new LatLng(startLat, startLng)).zoom(18.0f);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        PlanNode stNode = PlanNode.withLocation(new LatLng(startLat, startLng));
        PlanNode enNode = PlanNode.withLocation(new LatLng(endLat, endLng));
        // Set before searching, because both the result listener and TripRouteOverlay read mapMode
        // when the asynchronous result is drawn.
        mapMode = MODE_START;
        // An empty waypoint list is passed as null so searchRoute builds the option without
        // passBy.
        if (waypointNodes.size() > 0) {
            searchRoute(stNode, waypointNodes, enNode);
        } else {
            searchRoute(stNode, null, enNode);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks by view id for the views registered in initViews.
        switch (v.getId()) {
            //            电话
            case R.id.tv_call:
                // The confirm dialog shows the mobile number from the detail, but the number
                // actually dialled is fetched again by BindMobileLoader using the driver id.
                if (null != tripDetail && null != tripDetail.getDriverCarInfo().getUserMobile() && !tripDetail.getDriverCarInfo().getUserMobile().equals("")) {
                    new AlertDialogHelper() {
                        @Override
                        public void onConfirm() {
                            //运行时权限检查
                            if (ContextCompat.checkSelfPermission(SFTripInfoActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                // When the permission is not yet granted, only the request (code
                                // 100) is made and nothing is dialled on this tap.
                                ActivityCompat.requestPermissions(SFTripInfoActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 100);
                            } else {
                                if (null != tripDetail && null != tripDetail.getDriverCarInfo()) {
                                    // The callback receives the number as its first argument and
                                    // dials only if the number checks out.
                                    BindMobileLoader.loadBindMobile(SFTripInfoActivity.this, "" + tripDetail.getDriverCarInfo().getDriverId(), new ResultCallback() {
                                        @Override
                                        public void onResult(Object... params) {
                                            // Concatenating with "" turns a null argument into
                                            // "null", which has 4 characters and is then rejected
                                            // by the length check.
                                            String mobile = "" + params[0];
                                            // Only 11-character numbers are accepted; for example
                                            // "1380000" (7 characters) shows the failure toast
                                            // instead of dialling.
                                            if (StringUtils.isEmpty(mobile) || mobile.length() != 11) {
                                                SFTripInfoActivity.this.showToast("获取号码失败!");
                                                return;
                                            }
                                            Intent intent = new Intent();
                                            // ACTION_DIAL opens the dialer with the number filled
                                            // in, so the user still confirms the call there.
                                            intent.setAction(Intent.ACTION_DIAL); //设置拨号意图
                                            intent.setData(Uri.parse("tel:" + mobile)); //号码
                                            SFTripInfoActivity.this.startActivity(intent); //开始拨号
                                        }
                                    });
                                }
                            }
                        }
                    }.showCustomConfirm(this, getString(R.string.myfragment_txt_calltitle), tripDetail.getDriverCarInfo().getUserMobile(), getString(R.string.myfragment_txt_calltitle), getString(R.string.app_cancel));
                }
                break;
//            展开/收起详情
            case R.id.iv_pull_down:
                // Toggles the details block, both dividers and the transit list together;
                // expandState becomes 1 when shown and 2 when hidden, starting from 0.
                if (infoLayout.getVisibility() == View.GONE) {
                    expandState = 1;
                    infoLayout.setVisibility(View.VISIBLE);
                    line2View.setVisibility(View.VISIBLE);
                    line1View.setVisibility(View.VISIBLE);
                    tripListView.setVisibility(View.VISIBLE);
                } else if (infoLayout.getVisibility() == View.VISIBLE) {
                    expandState = 2;
                    infoLayout.setVisibility(View.GONE);
                    line2View.setVisibility(View.GONE);
                    line1View.setVisibility(View.GONE);
                    tripListView.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_back_money:
                //                退款
                refundTicket();
                break;
            case R.id.tv_siji_collection_state:
//                收藏路线
                if (ticketCollectData != null && ticketCollectData.getIsCollect().equals("0")) {
                    collectRoute();
                }
                break;
            case R.id.cb_ticcket_collection:
//                收藏司机
                if (driverCollectData != null && driverCollectData.getIsCollected().equals("0")) {
                    collectDriver();
                }
                break;
            case R.id.tv_ticket_help:
                // Opens the help notice screen.
                Intent

                        intent = new Intent(SFTripInfoActivity.this, SFCollectionNoticeActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_im:
                // Chat is keyed by the order id and titled "pick-up-drop-off", for example "A-B".
                if (null != tripDetail)
                    ChatLauncher.startChat(getActivity(), "" + tripDetail.getDetail().getOrderId(), tripDetail.getDetail().getUp().getName() + "-" + tripDetail.getDetail().getDown().getName());
                break;
        }
    }

    @Override
    public void onSuccess(int what, SerializableParams result) {
        super.onSuccess(what, result);
        // tripDetail is stored first because bindTicketData, initMap and both collect checks all
        // read it. The map is started after binding, and the two checks are sent last.
        if (what == REQUEST_TRIP_DETAIL) {
            // A null tag here would make bindTicketData throw on its first access.
            tripDetail = (TripDetailValues) result.getTypedTag();
            bindTicketData();
            initMap();
            checkRouteCollected();
            checkDriverCollected();
        } else if (what == GET_REFUND_TICKET) {
            // Only the server label is shown; ticket state and buttons stay as they were.
            showToast(result.getLabel());
        } else if (what == GET_ROUTE_COLLECT) {
            ticketCollectData = (IsCollectData) result.getTypedTag();
            // "0" (not saved) unselects the route button and sets collectState to 1, while "1"
            // selects it and sets 2. Any other value leaves both unchanged.
            if (ticketCollectData != null) {
                if (ticketCollectData.getIsCollect().equals("0")) {
                    sijiCollectButton.setSelected(false);
                    collectState = 1;
                } else if (ticketCollectData.getIsCollect().equals("1")) {
                    sijiCollectButton.setSelected(true);
                    collectState = 2;
                }
            }
        } else if (what == ADD_ROUTE_COLLECT) {
            shiftCollectData = (CollectShiftData) result.getTypedTag();
            // Success is judged by status 200 plus the tip text. Only then is the button selected
            // and made unclickable, which stops a second save even though ticketCollectData still
            // reads "0".
            if (shiftCollectData.getStatus() == 200) {
                showToast(shiftCollectData.getTip());
                if (shiftCollectData.getTip().contains("关注线路成功")) {
                    sijiCollectButton.setSelected(true);
                    sijiCollectButton.setClickable(false);
                }
            }
        } else if (what == ADD_DRIVER_COLLECT) {
            shiftCollectData = (CollectShiftData) result.getTypedTag();
            // Same rule as the route branch: the driver button is locked only for status 200 with
            // the matching tip text.
            if (shiftCollectData.getStatus() == 200) {
                showToast(shiftCollectData.getTip());
                if (shiftCollectData.getTip().contains("收藏成功")) {
                    ticketCollectButton.setSelected(true);
                    ticketCollectButton.setClickable(false);
                }
            }
        } else if (what == GET_DRIVER_COLLECT) {
            driverCollectData = (IsSijiCollectData) result.getTypedTag();
            if (driverCollectData != null) {
                // "0" leaves the driver button unselected with collectState 3, and "1" selects it
                // with collectState 4. This overwrites the value set by the route check, so
                // collectState shows whichever reply came last.
                if (driverCollectData.getIsCollected().equals("0")) {
                    ticketCollectButton.setSelected(false);
                    collectState = 3;
                } else if (driverCollectData.getIsCollected().equals("1")) {
                    ticketCollectButton.setSelected(true);
                    collectState = 4;
                }
            }
        }
    }

    /**
     * Starts an asynchronous driving search; its result is delivered to routePlanListener, not
     * returned here.
     */
    private void searchRoute(PlanNode stNode, List<PlanNode> waypointNodes, PlanNode enNode) {
        // A null list means a direct start-to-end route; otherwise the nodes are passed as pass-by
        // points in list order.
        if (waypointNodes != null) {
            routeSearch.drivingSearch((new DrivingRoutePlanOption()).from(stNode).passBy(waypointNodes).to(enNode));

        } else {
            routeSearch.drivingSearch((new DrivingRoutePlanOption()).from(stNode).to(enNode));
        }
    }
}
