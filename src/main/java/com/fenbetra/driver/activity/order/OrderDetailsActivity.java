/*
 * Drives a driver's view of one order: it fetches the order by id, shows status-dependent panels,
 * draws a driving route and an animated car marker on the map, and starts turn-by-turn navigation.
 * Order data arrives in onSuccess (task 999) and is shared through orderDetails; until then it is
 * null. onTouchEvent and startRoutePlanning check it for null, while most other handlers read it
 * directly. OrderTracker reports location, trip and auto-pause changes back through the OrderView2
 * callbacks, and a completed slide moves the order from status 2 to 3 to 4 and then to the finish
 * screen. About 200 ms after initData, mHandler prepares a storage folder, checks permissions and
 * initializes the navigation SDK, which plans a route to the pickup or drop-off point.
 */
package com.fenbetra.driver.activity.order;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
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
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBNTTSManager;
import com.baidu.navisdk.adapter.IBaiduNaviManager;
import com.fenbetra.driver.R;
import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.activity.base.BaseDetailActivity;
import com.fenbetra.driver.activity.dialog.CustomDialog;
import com.fenbetra.driver.activity.dialog.RelationDialog;
import com.fenbetra.driver.activity.free.FreeOrderEndActivity;
import com.fenbetra.driver.activity.minibus.activity.widget.FlightDialog;
import com.fenbetra.driver.activity.order.util.MarqueeText;
import com.fenbetra.driver.bean.BaseBean;
import com.fenbetra.driver.bean.data.FlightData;
import com.fenbetra.driver.bean.data.OrderDetails;
import com.fenbetra.driver.bean.data.UserData;
import com.fenbetra.driver.utils.SlidingButton;
import com.fenbetra.driver.view.RoundImageView;

import app.util.AppUtils;
import app.util.DateUtils;
import app.util.AppLogger;
import app.util.KeyValueStore;
import app.util.PreferenceHelper;
import app.util.TimeUtil;
import app.util.ViewClickBinder;

import text.PhoneMasker;


import app.config2.ServerUrls;

import app.net.SerializableParams;

import app.order.finish.FlightPresenter;
import app.order.finish.OrderTracker;

import callbacks.ConfirmCallback;

import driver.nav.SoundPlayer;

import app.view.FlightView;
import app.view.OrderView2;

import app.location.LocationInfo;
import app.location.LocationService2;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单详情活动类
 */
public class OrderDetailsActivity extends BaseDetailActivity implements OnGetRoutePlanResultListener,
        OrderView2, FlightView {

    /**
     * Views are bound from layout ids; refreshOrderUi switches their visibility for each order
     * status.
     */
    @BindView(R.id.bMapView)
    public MapView baiduMapView; // 百度地图
    @BindView(R.id.btn_sliding)
    public SlidingButton btnSliding;
    @BindView(R.id.btn_finish)
    public Button btnFinish;
    @BindView(R.id.tv_marquee)
    public MarqueeText tvMarquee;
    @BindView(R.id.tv_refresh)
    public TextView tvRefresh;
    @BindView(R.id.iv_head)
    public RoundImageView ivHead;
    @BindView(R.id.lv_distance)
    public LinearLayout lvDistance;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_startAddr)
    public TextView tvStartAddr;
    @BindView(R.id.tv_tip)
    public TextView tvTip;
    @BindView(R.id.tv_endAddr)
    public TextView tvEndAddr;
    @BindView(R.id.btn_systemNav)
    public Button btnSystemNav;
    @BindView(R.id.btn_mobileNav)
    public Button btnMobileNav;
    @BindView(R.id.lv_bottom)
    public LinearLayout lvBottom;
    @BindView(R.id.lv_top)
    public LinearLayout lvTop;
    @BindView(R.id.lv_pause)
    public LinearLayout lvPause;
    @BindView(R.id.tv_pause_tip)
    public TextView tvPauseTip;
    @BindView(R.id.btn_pause)
    public Button btnPause;
    @BindView(R.id.lv_marquee)
    public LinearLayout lvMarquee;
    @BindView(R.id.iv_hideTab)
    public ImageView ivHideTab;
    @BindView(R.id.tv_runTime)
    public TextView tvRunTime;
    @BindView(R.id.tv_distance)
    public TextView tvDistance;
    @BindView(R.id.tv_leftTime)
    public TextView tvLeftTime;
    @BindView(R.id.tv_call)
    public TextView tvCall;
    @BindView(R.id.lv_sliding)
    public LinearLayout lvSliding;
    @BindView(R.id.lv_vipCar)
    public LinearLayout lvVipCar;
    @BindView(R.id.tv_sliding_text)
    public TextView tvSlidingText;


    /**
     * Created on the first successful route result and reused for later results.
     */
    public DrivingRouteOverlay drivingRouteOverlay;
    /**
     * Read from the "orderId" intent extra, 0 when absent, and sent as the only parameter of the
     * detail request.
     */
    public long orderId;
    public BaiduMap baiduMap; // 百度地图
    public RoutePlanSearch routePlanSearch; // 路线搜索
    /**
     * Last position the car marker was placed at. It is the start point of each animation and,
     * when it equals the current location's latitude, lets computeDistanceTime skip a search.
     */
    public LatLng currentLatLng; // 车辆移动的坐标
    public Marker carMarker; // 车辆标记
    public OrderDetails orderDetails; // 详情对象
    /**
     * Toggled when the pause dialog is confirmed and set true by refreshOrderUi for type-11 orders
     * whose pauseType is 1; it selects the pause button label and the dialog texts.
     */
    public boolean isPaused = false; // 是否为暂停状态
    public OrderTracker tripTracker;
    public FlightPresenter flightInfoLoader;
    /**
     * Marker updates from the animation thread are posted here so they run on the main thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by startCarAnimation and cleared by its worker thread when the walk ends, so only one
     * animation runs at a time.
     */
    public boolean isMoving = false;

    // 地图更新 80ms更新一次
    public static final int MOVE_INTERVAL_MS = 80;


    /**
     * Filled by prepareNaviDir and passed to the navigation engine as its storage root.
     */
    public String mSDCardPath = null;
    public static final String APP_FOLDER_NAME = "XingXingDriver";
    /**
     * The request codes tell onRequestPermissionsResult which of the two permission requests
     * answered.
     */
    public static final int REQUEST_CODE_STORAGE = 1;
    public static final int REQUEST_CODE_PHONE = 2;
    /**
     * Must be granted before the navigation engine is initialized.
     */
    public static final String[] authBaseArr = {"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.ACCESS_FINE_LOCATION"};
    /**
     * Requested before route planning; planning continues without it after one request.
     */
    public static final String[] authComArr = {"android.permission.READ_PHONE_STATE"};


    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // Base setup runs first; the title, right-hand "contact service" action and click wiring
        // come next.
        super.initData();
        setBackNavigation("订单详情");
        setRightText("联系客服", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tel = ShareCarDriverApplication.getInstance().getSystemParams()
                        .getServicePhoneNumber();
                // Dashes are removed from the configured service number. If no number is
                // configured, a fixed fallback number is dialed instead.
                tel = TextUtils.isEmpty(tel) ? "" : tel.replaceAll("-", "");

                if (TextUtils.isEmpty(tel)) {
                    tel = "4000000000";
                }
                callPhone(tel);
            }
        });
        // Clicks on these views are routed to onClick below.
        ViewClickBinder.setClickListenerOnViews(this, tvCall, ivHideTab, btnPause, btnFinish, btnSystemNav,
                btnMobileNav, tvRefresh);
        orderId = getIntent().getLongExtra("orderId", 0);
        // The tracker is attached to this view and its receiver is registered here; onDestroy
        // unregisters it.
        tripTracker = new OrderTracker(this);
        tripTracker.attachView(this);
        tripTracker.registerReceiver();
        flightInfoLoader = new FlightPresenter(this);
        flightInfoLoader.attachView(this);
        initView(); // 初始化视图
        // Only sends the request; the screen is filled later, when onSuccess receives task 999.
        onRetry();
        // Message 1 reaches mHandler after 200 ms and starts navigation setup. The handler ignores
        // msg.what.
        mHandler.sendEmptyMessageDelayed(1, 200);
    }

    @Override
    public void onRetry() {
        // Task id 999 marks the detail request so onSuccess can pick it out. refreshOrder,
        // reloadOrder and a touch before details load all re-issue the same request.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("orderId", orderId);
        requestSilently(999, ServerUrls.ORDER_DETAIL_URL, params, OrderDetails.class);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_order_detail;
    }

    /**
     * 初始化视图
     */
    public void initView() {
        // Traffic is shown and the scale and zoom controls are hidden. Route results come back to
        // this activity's listener methods.
        baiduMap = baiduMapView.getMap();
        baiduMap.setTrafficEnabled(true);
        baiduMapView.showScaleControl(false);
        baiduMapView.showZoomControls(false);
        routePlanSearch = RoutePlanSearch.newInstance();
        routePlanSearch.setOnGetRoutePlanResultListener(this);
        // The map is centred only when a location with positive latitude is known; otherwise it
        // keeps its default view.
        if (LocationService2.getInstance().getLocation() != null
                && LocationService2.getInstance().getLocation().getLatitude() > 0) {
            double lat = LocationService2.getInstance().getLocation().getLatitude();
            double lng = LocationService2.getInstance().getLocation().getLongitude();
            moveMapTo(baiduMap, lat, lng);
        }
    }

    /**
     * 刷新订单详情
     */
    public void refreshOrderUi() {
        // Type 11 takes the airport branches: the server's pause state is restored, status 3 hides
        // the destination tip, and status 4 shows the VIP panel instead of the slider.
        boolean isAirport = orderDetails.getType() == 11;
        String time = DateUtils.formatRelativeDay(orderDetails.getJieSongTime());
        tvTime.setText(time);
        tvStartAddr.setText(orderDetails.getShangChe() + "-" + orderDetails.getShangCheAddress());
        // End address rule: "未填写" when the drop-off name is empty; otherwise the name, with
        // "-address" appended when an address exists. For example, name "A" with address "B" gives
        // "A-B", and with an empty address just "A".
        String airportAddr = TextUtils.isEmpty(orderDetails.getXiaCheAddress()) ?
                orderDetails.getXiaChe() : orderDetails.getXiaChe() + "-" + orderDetails.getXiaCheAddress();
        String endAddr = TextUtils.isEmpty(orderDetails.getXiaChe()) ? "未填写" : airportAddr;
        tvEndAddr.setText(endAddr);
        boolean hasHangBan = !TextUtils.isEmpty(orderDetails.getHangBanCode());
        // Only the paused state is restored here; with any other pauseType, isPaused keeps its
        // current value.
        if (isAirport) {
            //判断剩下商务的状态是否是暂停服务的
            if (orderDetails.getPauseType() == 1) {
                isPaused = true;
                setPauseButtonLabel(false);
            }
        }
        // Statuses 1 to 4 are booked, heading to pickup, waiting for the passenger and in service.
        // Any other value leaves this screen for the end page.
        switch (orderDetails.getStatus()) {
            case 1: // 已经预约
                setCenterTitle("订单详情");
                lvMarquee.setVisibility(View.GONE);
                ivHead.setVisibility(View.GONE);
                tvTime.setVisibility(View.VISIBLE);
                tvStartAddr.setVisibility(View.VISIBLE);
                tvEndAddr.setVisibility(View.VISIBLE);
                btnSystemNav.setVisibility(View.GONE);
                btnMobileNav.setVisibility(View.GONE);
                lvBottom.setVisibility(View.GONE);
                lvDistance.setVisibility(View.GONE);
                tvTip.setVisibility(View.GONE);
                // Each known status also requests a route estimate. The start and end points are
                // chosen by status inside computeDistanceTime.
                computeDistanceTime(false);
                break;
            case 2: // 去接乘客
                setCenterTitle("去接乘客");
                tvSlidingText.setText("滑动到达约定地点");
                // The flight marquee appears only when the order carries a flight code.
                lvMarquee.setVisibility(hasHangBan ? View.VISIBLE : View.GONE);
                ivHead.setVisibility(View.GONE);
                tvTime.setVisibility(View.VISIBLE);
                tvStartAddr.setVisibility(View.VISIBLE);
                tvEndAddr.setVisibility(View.GONE);
                btnSystemNav.setVisibility(View.VISIBLE);
                btnMobileNav.setVisibility(View.VISIBLE);
                lvBottom.setVisibility(View.VISIBLE);
                tvTip.setVisibility(View.GONE);
                lvSliding.setVisibility(View.VISIBLE);
                lvDistance.setVisibility(View.GONE);
                lvVipCar.setVisibility(View.GONE);
                computeDistanceTime(false);
                break;
            case 3: // 等待服务
                lvMarquee.setVisibility(hasHangBan ? View.VISIBLE : View.GONE);
                tvLeftTime.setVisibility(View.GONE);
                setCenterTitle("等候乘客");
                tvSlidingText.setText("滑动开始计费");

                ShareCarDriverApplication application = ShareCarDriverApplication.getInstance();
                application.imageLoader.displayImage(orderDetails.getHeadPicUrl(), ivHead,
                        application.customHeadOptions);

                if (isAirport) {
                    tvTip.setVisibility(View.GONE);
                } else {
                    tvTip.setText(Html
                            .fromHtml("乘客如需更改目的地，请在乘客手机上点击<font color='#fea805'>更改目的地</font>"));
                    tvTip.setVisibility(View.VISIBLE);
                }
                ivHead.setVisibility(View.VISIBLE);
                tvTime.setVisibility(View.VISIBLE);
                tvStartAddr.setVisibility(View.VISIBLE);
                tvEndAddr.setVisibility(View.VISIBLE);
                btnSystemNav.setVisibility(View.GONE);
                btnMobileNav.setVisibility(View.GONE);
                lvBottom.setVisibility(View.VISIBLE);
                lvSliding.setVisibility(View.VISIBLE);
                lvDistance.setVisibility(View.GONE);
                lvVipCar.setVisibility(View.GONE);
                computeDistanceTime(false);
                break;
            case 4: // 服务中
                lvMarquee.setVisibility(View.GONE);
                setCenterTitle("行程中");
                tvSlidingText.setText("滑动结束计费");

                if (isAirport) {
                    lvSliding.setVisibility(View.GONE);
                    lvVipCar.setVisibility(View.VISIBLE);
                } else {
                    lvSliding.setVisibility(View.VISIBLE);
                    lvVipCar.setVisibility(View.GONE);
                }

                tvTime.setVisibility(View.GONE);
                ivHead.setVisibility(View.GONE);
                tvStartAddr.setVisibility(View.GONE);
                tvEndAddr.setVisibility(View.VISIBLE);
                btnSystemNav.setVisibility(View.VISIBLE);
                btnMobileNav.setVisibility(View.VISIBLE);
                lvBottom.setVisibility(View.VISIBLE);
                tvTip.setVisibility(View.GONE);
                lvDistance.setVisibility(View.VISIBLE);
                computeDistanceTime(false);
                // The start time is stored only when the key is empty, so a stored value is not
                // overwritten. The value is the server start time in seconds.
                String orderStartTime = KeyValueStore.getInstance(this).getString("orderStartTime"); // 从本地取出订单开始时间
                if (TextUtils.isEmpty(orderStartTime)) {
                    long now = DateUtils.parseToMillis(orderDetails.getKaiShiTime()) / 1000;
                    KeyValueStore.getInstance(this).putString("orderStartTime", now + "");
                }
                // Tracking resumes on every refresh while the order is in service.
                tripTracker.resumeTracking(); // 恢复计时
                break;
            default:
                // The id is passed as a string, and this screen finishes so Back does not return
                // to it.
                Intent intent = new Intent(this,
                        OrderEndActivity.class);
                intent.putExtra("orderId", orderDetails.getId() + "");
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * 计算此到目的地的时间和距离
     */
    @Override
    public void computeDistanceTime(boolean force) {
        // Without force, the search is skipped when the marker's latitude equals the current
        // latitude; longitude is not compared. onTripUpdate passes true to always search.
        if (!force && currentLatLng != null
                && currentLatLng.latitude == LocationService2.getInstance().getLocation().getLatitude()) {
            return;
        }
        // Default route is from the current location to drop-off, which statuses 3 and 4 use.
        // Status 1 uses pickup to drop-off, and status 2 uses the current location to pickup.
        double lat1 = LocationService2.getInstance().getLocation().getLatitude();
        double lng1 = LocationService2.getInstance().getLocation().getLongitude();
        double lat2 = orderDetails.getXiaCheLat();
        double lng2 = orderDetails.getXiaCheLng();
        if (orderDetails.getStatus() == 1) {
            lat1 = orderDetails.getShangCheLat();
            lng1 = orderDetails.getShangCheLng();
            lat2 = orderDetails.getXiaCheLat();
            lng2 = orderDetails.getXiaCheLng();
        }
        if (orderDetails.getStatus() == 2) {
            lat1 = LocationService2.getInstance().getLocation().getLatitude();
            lng1 = LocationService2.getInstance().getLocation().getLongitude();
            lat2 = orderDetails.getShangCheLat();
            lng2 = orderDetails.getShangCheLng();
        }
        // Any zero or negative coordinate stops the search with a toast, so a location that was
        // never set (0,0) plans no route.
        if (hasInvalidCoordinate(lat1, lng1, lat2, lng2)) {
            showToast("地址位置无效，无法规划路线");
            return;
        }
        PlanNode startNode = PlanNode.withLocation(new LatLng(lat1, lng1));
        PlanNode endNode = PlanNode.withLocation(new LatLng(lat2, lng2));
        DrivingRoutePlanOption drivingRoutePlanOption = new DrivingRoutePlanOption();
        // Time-first driving policy. The result arrives asynchronously in onGetDrivingRouteResult.
        drivingRoutePlanOption.from(startNode).policy(
                DrivingRoutePlanOption.DrivingPolicy.ECAR_TIME_FIRST).to(endNode);
        routePlanSearch.drivingSearch(drivingRoutePlanOption);
    }

    /**
     * 开始车辆动画
     */
    public void startCarAnimation() {
        // A call made while an animation is running is dropped; the next location update starts a
        // new walk from the new currentLatLng.
        if (isMoving)
            return;
        isMoving = true;
        Thread task = new Thread(new Runnable() {
            @Override
            public void run() {
                // The walk runs from the last placed position to the latest location, along the
                // straight line between them.
                LatLng startPoint = currentLatLng;
                LatLng endPoint = new LatLng(LocationService2.getInstance().getLocation().getLatitude(),
                        LocationService2.getInstance().getLocation().getLongitude());
                // 初始化车辆图标
                carMarker.setPosition(startPoint);
                // The heading is set once, before the walk, from the overall direction of travel.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (baiduMapView == null)
                            return;
                        float rotate = (float) calcRouteAngle(startPoint, endPoint);
                        carMarker.setRotate(rotate);
                    }
                });

                // The car follows lat = slope * lng + intercept, stepping through latitude. When
                // the start is north of the end, the step is positive and is subtracted each
                // round; otherwise it is negated.
                double slope = calcSlope(startPoint, endPoint); // 斜率
                boolean shouldLatUp = startPoint.latitude > endPoint.latitude; // 起点纬度是否大于终点纬度
                double intercept = calcLineIntercept(slope, startPoint); // 截距
                double interval = calcStepSize(slope); // 步长
                if (!shouldLatUp)
                    interval = -interval;
                double latitude = startPoint.latitude;
                // A zero step comes from slope 0, a purely east-west move. The walk cannot advance
                // by latitude, so the marker jumps straight to the end.
                if (interval == 0) {
                    mainHandler.post(() -> {
                        if (baiduMapView != null)
                            carMarker.setPosition(endPoint);
                    });
                }
                // The loop runs until latitude crosses the end latitude from the side it started
                // on. Example: a vertical move from 30.001 to 30.000 gives 50 steps of 0.00002.
                while (interval != 0 && (latitude > endPoint.latitude) == shouldLatUp) {
                    final LatLng nextPoint;
                    // On a vertical line the longitude stays at the start value; otherwise it is
                    // solved from the line equation for the current latitude.
                    if (slope == Double.MAX_VALUE)
                        nextPoint = new LatLng(latitude, startPoint.longitude);
                    else
                        nextPoint = new LatLng(latitude, (latitude - intercept) / slope);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (baiduMapView == null)
                                return;
                            carMarker.setPosition(nextPoint);
                        }
                    });

                    try {
                        Thread.sleep(MOVE_INTERVAL_MS);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    latitude -= interval;
                }
                // The next animation starts from here, and the guard is released.
                currentLatLng = endPoint;
                isMoving = false;
            }
        });
        task.start();
    }

    /**
     * 计算斜率
     */
    private double calcSlope(LatLng start, LatLng end) {
        // Slope is dLat/dLng. Equal longitudes return Double.MAX_VALUE as a vertical-line marker,
        // which calcStepSize, calcRouteAngle and the walk loop test for.
        if (end.longitude == start.longitude) {
            return Double.MAX_VALUE;
        }
        return (end.latitude - start.latitude) / (end.longitude - start.longitude);
    }

    /**
     * 计算截距
     */
    private double calcLineIntercept(double slope, LatLng point) {
        // b = lat - k * lng. For example, point (lat 30, lng 120) with slope 0.5 gives b = 30 - 60
        // = -30.
        return point.latitude - slope * point.longitude;
    }

    // 每次移动的坐标步长
    public static final double EPSILON = 0.00002D;

    /**
     * 计算步长
     */
    private double calcStepSize(double slope) {
        // Gives the latitude part of a step of length EPSILON along the line:
        // EPSILON*|k|/sqrt(k^2+1). Slope 1 gives about 0.0000141, slope 0 gives 0, and vertical
        // gives the full EPSILON.
        if (slope == Double.MAX_VALUE) {
            return EPSILON;
        } else {
            return Math.abs(EPSILON * slope / Math.sqrt(slope * slope + 1));
        }
    }

    /**
     * 计算角度
     */
    private double calcRouteAngle(LatLng start, LatLng end) {
        // Vertical moves return 0 going north and 180 going south.
        double slope = calcSlope(start, end);
        if (slope == Double.MAX_VALUE) {
            return end.latitude > start.latitude ? 0 : 180;
        }
        double deltAngle = 0;
        // atan only covers -90..90, so 180 is added when latitude and slope have opposite signs.
        // Example: slope 1 heading north-east gives 45-90 = -45, and heading south-west gives
        // 45+180-90 = 135.
        if ((end.latitude - start.latitude) * slope < 0) {
            deltAngle = 180;
        }
        double radio = Math.atan(slope);
        double angle = 180 * (radio / Math.PI) + deltAngle - 90;
        return angle;
    }

    /**
     * 位置更新，放置或移动车辆标记
     */
    @Override
    public void onLocationUpdate() {
        // The first update creates a flat, centre-anchored car marker at the current location with
        // rotation 0. Later updates animate it toward the new position.
        if (carMarker == null) {
            currentLatLng = new LatLng(LocationService2.getInstance().getLocation().getLatitude(),
                    LocationService2.getInstance().getLocation().getLongitude());
            MarkerOptions options = new MarkerOptions().flat(true).anchor(0.5F, 0.5F)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_car)).position(currentLatLng)
                    .rotate(0.0F);
            carMarker = (Marker) baiduMap.addOverlay(options);
        } else {
            startCarAnimation();
        }
    }

    @Override
    public void onTripUpdate() {
        // Empty duration text is shown as zero minutes. Every trip update also forces a fresh
        // route estimate.
        String text = DateUtils.formatDuration(tripTracker.getElapsedMillis());
        if (TextUtils.isEmpty(text)) {
            text = "用时0分钟";
        }
        tvRunTime.setText(text);
        tvDistance.setText("行驶" + tripTracker.getDistanceKm() + "公里");
        computeDistanceTime(true);
    }

    @Override
    public void onAutoPause() {
        // The overlay's touch listener returns true, which consumes touches so controls beneath it
        // cannot be used during auto-pause.
        lvPause.setVisibility(View.VISIBLE);
        lvPause.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Padding is saved and restored because setBackgroundResource can replace it with the
        // drawable's own padding.
        int pdBottom = btnPause.getPaddingBottom();
        int pdTop = btnPause.getPaddingTop();
        int pdRight = btnPause.getPaddingRight();
        int pdLeft = btnPause.getPaddingLeft();
        btnPause.setBackgroundResource(R.drawable.gray_btn);
        btnPause.setPadding(pdLeft, pdTop, pdRight, pdBottom);
        btnPause.setEnabled(false);
        // The configured wait time fills the placeholder in the auto_pause_tips string.
        String time = "" + ShareCarDriverApplication.getInstance().getSystemConfig()
                .getAutoPauseWaitTime();
        tvPauseTip.setText(String.format(getResources().getString(R.string.auto_pause_tips), time));
        setPauseButtonLabel(true);
    }

    /**
     * 启用暂停
     */
    @Override
    public void enablePause() {
        // Mirrors onAutoPause: the overlay hides, its listener lets touches through, and the
        // button is re-enabled with the normal background and the manual pause/resume label.
        lvPause.setVisibility(View.GONE);
        lvPause.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        int pdBottom = btnPause.getPaddingBottom();
        int pdTop = btnPause.getPaddingTop();
        int pdRight = btnPause.getPaddingRight();
        int pdLeft = btnPause.getPaddingLeft();
        btnPause.setBackgroundResource(R.drawable.icon_frame_bg);
        btnPause.setPadding(pdLeft, pdTop, pdRight, pdBottom);
        btnPause.setEnabled(true);
        setPauseButtonLabel(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A completed slide advances the order according to its status: 2 marks arrival, 3 starts
        // billing, 4 opens the finish screen. Before details load, every touch shows a toast and
        // re-requests them.
        if (orderDetails != null) {
            if (btnSliding.handleSlideEvent(event)) {
                if (orderDetails.getStatus() == 2) {
                    tripTracker.arriveAtOrder();
                } else if (orderDetails.getStatus() == 3) {
                    tripTracker.startOrder();
                } else if (orderDetails.getStatus() == 4) {
                    openOrderOver();
                }
            }
        } else {
            showToast("网路异常，正在重新加载");
            onRetry();
        }
        // Always returns true, so the activity consumes every touch it receives.
        return true;
    }

    /**
     * 打开行程结束页面
     */
    private void openOrderOver() {
        // The finish screen gets the tracker's distance and the elapsed time rounded up to minutes
        // by ceilMinutes. This activity stays open, and a broadcast follows the start call.
        Intent intent = new Intent(this, OrderOverActivity.class);
        intent.putExtra("orderID", String.valueOf(orderDetails.getId()));
        intent.putExtra("orderCode", String.valueOf(orderDetails.getCode()));
        intent.putExtra("orderType", orderDetails.getType());
        intent.putExtra("liCheng", tripTracker.getDistanceKm()); // 里程数
        intent.putExtra("time", DateUtils.ceilMinutes(tripTracker.getElapsedMillis())); // 时间数
        intent.putExtra("orderKaiShiTime", String.valueOf(orderDetails.getKaiShiTime()));
        intent.putExtra("startLat", orderDetails.getShangCheLat());
        intent.putExtra("startLng", orderDetails.getShangCheLng());
        startActivity(intent);
        sendBroadcast(new Intent("show_time_to_my_activity"));
    }

    @Override
    public void refreshOrder() {
        onRetry();
    }

    @Override
    public void reloadOrder() {
        onRetry();
    }

    private void emptyHook() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_call: //打电话
                // The tip shows the driver's own account number masked. The passenger is dialed
                // only on confirm, and only when details are loaded.
                String tips = "请务必使用账号手机\n[" + PhoneMasker.mask(UserData.getInfo(this).getUsername()) + "]"
                        + "联系乘客，您若使用其它号码将可能无法联系乘客。";
                RelationDialog dialog = new RelationDialog(this, tips, orderDetails.getCustomId(), orderDetails.getCcrNameOrigin(), new ConfirmCallback() {
                    @Override
                    public void onConfirm(Object... args) {
                        if (orderDetails != null) {
                            callPhone(orderDetails.getCcrPhone());
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.iv_hideTab: //隐藏上部分
                // Toggles the top panel between shown and gone.
                lvTop.setVisibility(lvTop.getVisibility() == View.GONE ? View.VISIBLE
                        : View.GONE);
                break;
            case R.id.btn_finish: // 行程结束
                openOrderOver();
                break;
            case R.id.btn_systemNav: // 系统导航
                // Status 2 navigates to pickup and every other status to drop-off. navigateTo
                // takes longitude before latitude.
                if (orderDetails.getStatus() == 2) {
                    tripTracker.navigateTo(orderDetails.getShangCheLng(), orderDetails.getShangCheLat(), orderDetails.getShangChe());
                } else {
                    tripTracker.navigateTo(orderDetails.getXiaCheLng(), orderDetails.getXiaCheLat(), orderDetails.getXiaChe());
                }
                break;
            case R.id.btn_mobileNav: // 手机导航
                // Here lat1/lng1 are the destination and lat2/lng2 are the current position, the
                // reverse of computeDistanceTime.
                double lat1;
                double lng1;
                String address;
                if (orderDetails.getStatus() == 2) {
                    lat1 = orderDetails.getShangCheLat();
                    lng1 = orderDetails.getShangCheLng();
                    address = orderDetails.getShangChe();
                } else {
                    lat1 = orderDetails.getXiaCheLat();
                    lng1 = orderDetails.getXiaCheLng();
                    address = orderDetails.getXiaChe();
                }
                LocationInfo locationInfo = LocationService2.getInstance().getLocation();
                double lat2 = locationInfo.getLatitude();
                double lng2 = locationInfo.getLongitude();
                String myLocation = locationInfo.getAddress();
                // The first installed package in this order wins. The first gets a direction URI
                // from the current place to the destination; the second gets the destination after
                // conversion by toBd09ll; with neither, a toast is shown.
                if (isAppInstalled(this, "com.baidu.BaiduMap")) {// 如果安装了百度地图
                    try {
                        Intent intent = Intent.parseUri("intent://map/direction?origin=latlng:"
                                + lat2 + "," + lng2 + "|name:" + myLocation
                                + "&destination=latlng:" + lat1 + ","
                                + lng1 + "|name:" + address
                                + "&mode=driving&src=Name|AppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end", 0);
                        startActivity(intent); // 启动调用
                    } catch (URISyntaxException e) {
                        showToast("导航异常，请选择系统导航");
                        e.printStackTrace();
                    }
                } else if (isAppInstalled(this, "com.autonavi.minimap")) {// 如果安装了高德地图
                    try {
                        LatLng bdPoint = toBd09ll(new LatLng(lat1, lng1)); // 转换坐标系
                        Intent intent = Intent.getIntent("androidamap://navi?sourceApplication=driver&poiname="
                                + address + "&lat=" + bdPoint.latitude + "&lon=" + bdPoint.longitude + "&dev=0");
                        intent.setPackage("com.autonavi.minimap");
                        startActivity(intent); // 启动调用
                    } catch (URISyntaxException e) {
                        showToast("导航异常，请选择系统导航");
                        e.printStackTrace();
                    }
                } else {
                    showToast("尚未安装地图软件");
                }
                break;
            case R.id.btn_pause: // 暂停和恢复
                // Dialog texts follow the current isPaused value, so the confirm button offers
                // resume while paused and pause otherwise.
                final CustomDialog dialog2 = new CustomDialog(this);
                String cancel = getResources().getString(R.string.cancel);
                String tips2 = isPaused ? getResources().getString(R.string.resume_tips)
                        : getResources().getString(R.string.pause_tips); // 提示
                String confirm = isPaused ? getResources().getString(R.string.resume_mileage)
                        : getResources().getString(R.string.pause_mileage); // 确认按钮
                String title = "";
                dialog2.setDialogText(title, tips2, cancel, confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dialog2.cancel();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dialog2.cancel();
                        // On confirm the state flips first, so the broadcast, label, sound and
                        // server report all carry the new state.
                        isPaused = !isPaused;
                        Intent intent = new Intent("order_pause");
                        intent.putExtra("isPause", isPaused);
                        sendBroadcast(intent);
                        setPauseButtonLabel(false);
                        SoundPlayer.playSound(OrderDetailsActivity.this,
                                isPaused ? R.raw.pause_mileage : R.raw.resume_mileage, null);
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("orderId", orderDetails.getId()); //订单ID
                        // The report sends pauseMode 0 and the current time, with the tracker's
                        // distance and elapsed millis. Task id 3 gets no handling in onSuccess
                        // beyond the base class.
                        map.put("type", isPaused ? 1 : 2); // 1代表暂停，2代表恢复
                        map.put("serviceMileage", tripTracker.getDistanceKm()); // 服务里程
                        map.put("serviceTime", tripTracker.getElapsedMillis()); // 服务时间
                        map.put("pauseMode", 0); // 暂停方式
                        map.put("pauseTime", TimeUtil.formatDateTime(System.currentTimeMillis())); // 暂停时间
                        requestSilently(3, ServerUrls.ORDER_PAUSE_URL, map, BaseBean.class);
                    }
                });
                dialog2.show();
                break;
            case R.id.tv_refresh: // 刷新航班信息
                // Queries flight info from the order code, airport code, transfer time and flight
                // code; FlightPresenter reports back through showFlightInfo or showFlightDialog.
                flightInfoLoader.queryFlight(orderDetails.getCode(), orderDetails.getAirCode(),
                        orderDetails.getJieSongTime(), orderDetails.getHangBanCode());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        baiduMapView.onResume();
        // The "key_in_navigation" flag in the "data" preferences is cleared each time this screen
        // resumes.
        PreferenceHelper.putBoolean(ShareCarDriverApplication.getInstance(), "data",
                "key_in_navigation", false);
    }

    @Override
    public void onPause() {
        super.onPause();
        baiduMapView.onPause();
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null); // the navigation start 200 ms after opening, when the screen closed sooner
        // All teardown steps share one try block, so a failing step skips the ones after it, while
        // super.onDestroy still runs.
        try {
            routePlanSearch.destroy();
            tripTracker.unregisterReceiver();
            tripTracker.finishOrder();
            // The map view is destroyed only when the SDK version is 21 or higher.
            if (AppUtils.getSdkVersion() >= 21)
                baiduMapView.onDestroy();
            tripTracker.stopRefreshTimer();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        // A null result or any error code shows a toast and leaves the existing route and estimate
        // unchanged.
        if (drivingRouteResult == null
                || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            showToast("抱歉，未找到结果");
            return;
        }
        if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
            if (drivingRouteResult.getRouteLines().size() > 0) {
                DrivingRouteLine drivingRouteLine = drivingRouteResult.getRouteLines().get(0);
                // Distance in metres becomes kilometres rounded to two places; duration in seconds
                // becomes whole minutes by integer division. For example, 12340 m and 1530 s show
                // 12.34 km and 25 minutes.
                String liCheng = "" + drivingRouteLine.getDistance();
                double liChengDouble = Double.valueOf(liCheng) / 1000;
                liChengDouble = AppUtils.roundToTwoDecimals(liChengDouble);
                int time = drivingRouteLine.getDuration() / 60;
                tvLeftTime.setVisibility(View.VISIBLE);
                tvLeftTime.setText(Html.fromHtml("距离目的地预计<font color=red>" + liChengDouble + "</font>公里，"
                        + "<font color=red>" + time + "</font>分钟"));
                // Only the first route line is used. The single overlay is reused, gets marker
                // clicks, is given the new line and zooms the map to fit it.
                if (drivingRouteOverlay == null) {
                    drivingRouteOverlay = new DrivingRouteOverlay(baiduMap);
                }
                baiduMap.setOnMarkerClickListener(drivingRouteOverlay);
                drivingRouteOverlay.setData(drivingRouteLine);
                drivingRouteOverlay.addToMap();
                drivingRouteOverlay.zoomToSpan();
            } else {
                AppLogger.logDebug("route result", "结果数<0");
            }
        }
    }

    /**
     * The listener interface requires these; only driving searches are made, so the other result
     * types are ignored.
     */
    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
    }

    @Override
    public void onSuccess(int taskId, SerializableParams result) {
        super.onSuccess(taskId, result);
        // The detail result is stored, handed to the tracker and the flight loader's cache, and
        // then drives the status UI.
        if (taskId == 999) { // 详情请求
            orderDetails = (OrderDetails) result.getTypedTag();
            tripTracker.setOrder(orderDetails);
            flightInfoLoader.showCachedFlight(orderDetails.getCode(), orderDetails.getHangBanCode());
            refreshOrderUi();
        }
    }

    /**
     * 设置暂停按钮文本
     */
    private void setPauseButtonLabel(boolean isAutoPause) {
        // The auto-pause label takes priority; otherwise isPaused chooses between the resume and
        // pause texts.
        String text;
        if (isAutoPause) {
            text = getResources().getString(R.string.auto_pause_text);
        } else if (isPaused) {
            text = getResources().getString(R.string.resume_mileage);
        } else {
            text = getResources().getString(R.string.pause_mileage);
        }
        btnPause.setText(text);
    }

    @Override
    public void onOrderDetailsUpdated(OrderDetails orderDetails) {
        // Replaces the stored details but redraws only the end address, using the same rule as
        // refreshOrderUi; panels and status are not refreshed.
        this.orderDetails = orderDetails;
        String airportAddr = TextUtils.isEmpty(this.orderDetails.getXiaCheAddress()) ?
                this.orderDetails.getXiaChe() : this.orderDetails.getXiaChe() + "-" + this.orderDetails.getXiaCheAddress();
        String endAddr = TextUtils.isEmpty(this.orderDetails.getXiaChe()) ? "未填写" : airportAddr;
        tvEndAddr.setText(endAddr);
    }

    @Override
    public void updateLeftInfo(int leftTime, double leftDistance) {
        // Numbers are shown as given, without the two-place rounding used for route search
        // results.
        tvLeftTime.setText(Html.fromHtml("距离目的地预计<font color=red>" + leftDistance + "</font>公里，" + "<font color=red>"
                + leftTime + "</font>分钟"));
    }

    @Override
    public void showFlightInfo(String flightInfo) {
        tvMarquee.setText(flightInfo);
    }

    @Override
    public void showFlightDialog(FlightData flightData) {
        // The dialog's callback ignores its arguments.
        new FlightDialog(getActivity(), flightData, args -> {}).show();
    }

    /**
     * 是否存在非法坐标，只要有一个不合法，视为非法
     */
    public boolean hasInvalidCoordinate(Double... values) {
        // Null, zero and negative values are all rejected, so a (0, 116.4) pair or any southern or
        // western coordinate counts as invalid.
        for (Double value : values) {
            if (value == null || value <= 0) {
                return true;
            }
        }
        return false;
    }


    /**
     * 将其他坐标系转成百度的坐标系
     */
    public LatLng toBd09ll(LatLng sourceLatLng) {
        // The input is declared as BD09LL coordinates, and the converter's output is returned.
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.BD09LL);
        converter.coord(sourceLatLng);
        LatLng desLatLng = converter.convert();

        return desLatLng;
    }


    /**
     * 检测某个应用是否安装
     */
    private boolean isAppInstalled(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Walks every installed package and collects the names; a null list leaves it empty, and
        // the result is then false.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }

    /**
     * Any message runs navigation setup; only initData sends one, and onDestroy removes pending
     * messages. Returning false lets default handling continue.
     */
    public Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (prepareNaviDir()) {
                initBaiduNavi();
            }
            return false;
        }
    });

    /**
     * 准备导航目录
     */
    public boolean prepareNaviDir() {
        // Returns false without creating anything when external storage is not mounted; navigation
        // is then never initialized.
        mSDCardPath = getExternalStoragePath();
        if (mSDCardPath == null) {
            return false;
        }
        // The folder is created directly under the storage root and is kept if it already exists.
        File f = new File(mSDCardPath, APP_FOLDER_NAME);
        if (!f.exists()) {
            try {
                f.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    private String getExternalStoragePath() {
        // Returns the storage root only when its state is MEDIA_MOUNTED, compared ignoring case,
        // and null for any other state.
        String state = Environment.getExternalStorageState();
        if (state.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }

    /**
     * 初始化百度导航
     */
    public void initBaiduNavi() {
        // 申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 6.0以上的设备动态申请权限
            if (!hasStoragePermissions()) {
                // Setup stops here; onRequestPermissionsResult calls initBaiduNavi again once
                // every requested permission is granted.
                requestPermissions(authBaseArr, REQUEST_CODE_STORAGE);
                return;
            }
        }
        // On success the TTS listeners are set before route planning starts; on failure a toast is
        // shown and the loading indicator is hidden.
        BaiduNaviManagerFactory.getBaiduNaviManager().init(this, mSDCardPath, APP_FOLDER_NAME, new IBaiduNaviManager.INaviInitListener() {
            @Override
            public void initSuccess() {
                AppLogger.logError(TAG, "1、百度导航引擎初始化--->成功");
                // 初始化tts
                setupTtsListeners();
                startRoutePlanning();
            }

            @Override
            public void initStart() {
                AppLogger.logError(TAG, "2、百度导航引擎初始化--->开始");
            }

            @Override
            public void initFailed(int errcode) {
                showToast("百度导航引擎初始化失败");
                hideLoading();
            }

            @Override
            public void onAuthResult(int status, String msg) {
                String result;
                // Status 0 means the key check passed; any other status is logged together with
                // the message.
                if (0 == status) {
                    result = "key校验成功!";
                } else {
                    result = "key校验失败, " + msg;
                }
                AppLogger.logError(TAG, result);
            }
        });
    }

    public static final String TAG = "OrderDetailsActivity";

    private void setupTtsListeners() {
        // Both listeners only log TTS events and change no state.
        BaiduNaviManagerFactory.getTTSManager().setOnTTSStateChangedListener(new IBNTTSManager.IOnTTSPlayStateChangedListener() {
            // 播放结束
            @Override
            public void onPlayEnd(String utteranceId) {
                Log.e("BNSDKDemo", "ttsCallback.onPlayEnd");
            }

            // 播放开始
            @Override
            public void onPlayStart() {
                Log.e("BNSDKDemo", "ttsCallback.onPlayStart");
            }

            // 播放错误
            @Override
            public void onPlayError(int code, String message) {
                Log.e("BNSDKDemo", "ttsCallback.onPlayError");
            }
        });

        BaiduNaviManagerFactory.getTTSManager().setOnTTSStateChangedHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                Log.e("BNSDKDemo", "ttsHandler.msg.what=" + msg.what);
            }
        });
    }

    /**
     * 开始路线规划
     */
    private void startRoutePlanning() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The phone permission is requested at most once per activity instance. After that,
            // planning continues with only a toast when it is still missing.
            if (!hasPhonePermissions()) {
                if (!hasRequestPhonePermission) {
                    hasRequestPhonePermission = true;
                    requestPermissions(authComArr, REQUEST_CODE_PHONE);
                    return;
                }
                Toast.makeText(this, "没有完备的权限!", Toast.LENGTH_SHORT).show();
            }
        }

        // The engine can finish init before the order has loaded; then there is nothing to plan yet.
        // Destination choice follows the status rule: 2 is pickup, anything else is drop-off.
        if (orderDetails == null) {
            return;
        }
        if (orderDetails.getStatus() == 2) {
            // The tracker is also told the destination before the engine plans its own route
            // below.
            tripTracker.navigateTo(orderDetails.getShangCheLng(), orderDetails.getShangCheLat(), orderDetails.getShangChe());
        } else {
            tripTracker.navigateTo(orderDetails.getXiaCheLng(), orderDetails.getXiaCheLat(), orderDetails.getXiaChe());
        }


        LocationInfo locationInfo = LocationService2.getInstance().getLocation();
        double lat1 = locationInfo.getLatitude();
        double lng1 = locationInfo.getLongitude();
        // The start node is the current location, labelled with a fixed name and description.
        String myLocation = "当前位置";
        BNRoutePlanNode sNode = new BNRoutePlanNode.Builder()
                .latitude(lat1)
                .longitude(lng1)
                .name(myLocation)
                .description(myLocation)
                .build();
        BNRoutePlanNode eNode = null;
        // End node uses the same status rule: pickup for 2, drop-off otherwise.
        if (orderDetails.getStatus() == 2) {
            eNode = new BNRoutePlanNode.Builder()
                    .latitude(orderDetails.getShangCheLat())
                    .longitude(orderDetails.getShangCheLng())
                    .name(orderDetails.getShangChe())
                    .build();
        } else {
            eNode = new BNRoutePlanNode.Builder()
                    .latitude(orderDetails.getXiaCheLat())
                    .longitude(orderDetails.getXiaCheLng())
                    .name(orderDetails.getXiaChe())
                    .build();
        }

        if (sNode != null && eNode != null) {
            List<BNRoutePlanNode> nodeList = new ArrayList<>();
            nodeList.add(sNode);
            nodeList.add(eNode);
            // Both nodes are passed with preference value 1, and the result handler ignores every
            // message.
            BaiduNaviManagerFactory.getRoutePlanManager().routePlanToNavi(nodeList, 1, null, new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(android.os.Message msg) {
                }
            });
        }
    }

    /**
     * Set before the first phone permission request so that a later call does not ask again.
     */
    public boolean hasRequestPhonePermission = false;

    // 是否有基本权限
    private boolean hasStoragePermissions() {
        // Each listed permission is checked through PackageManager, and the first missing one
        // returns false.
        PackageManager pm = getPackageManager();
        for (String permission : authBaseArr) {
            if (pm.checkPermission(permission, getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    // 是否有完整权限
    private boolean hasPhonePermissions() {
        // Same check as above, applied to the phone permission list.
        PackageManager pm = getPackageManager();
        for (String permission : authComArr) {
            if (pm.checkPermission(permission, getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A storage result retries engine setup only when every grant succeeded; an empty grant
        // array also counts as all granted.
        if (requestCode == REQUEST_CODE_STORAGE) {
            boolean hasAllPermissions = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    hasAllPermissions = false;
                    break;
                }
            }
            if (hasAllPermissions) {
                initBaiduNavi();
            } else {
                showToast("缺少导航基本的权限!");
            }
        } else if (requestCode == REQUEST_CODE_PHONE) {
            // Planning resumes whatever the answer. With the request flag already set, a denial
            // just shows the missing-permission toast there.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    break;
                }
            }
            startRoutePlanning();
        }
    }


}
