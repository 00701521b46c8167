/*
 * Shows the detail screen of one minibus order whose id comes from the launching intent, and
 * drives it through its statuses. initData binds the map and route search before onRetry requests
 * the order, because onSuccess stores the response and calls updateByStatus, which uses the map.
 * updateByStatus picks the panels, slider label and map content for statuses 1 to 4 and hands any
 * other status to FreeOrderEndActivity. Driving routes come back asynchronously through
 * onGetDrivingRouteResult, and navigation lines come back through showRouteLines from the
 * presenter. Slider gestures, code checks and navigation ends go through the presenter; clearRoute
 * and onNavigationEnd reload the order through onRetry, so the screen always redraws from fresh
 * server state.
 */
package com.fenbetra.driver.activity.free;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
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
import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseDetailActivity;
import com.fenbetra.driver.activity.dialog.NavigationDialog;
import com.fenbetra.driver.activity.dialog.RelationDialog;
import com.fenbetra.driver.bean.data.SFNavigationLineData;
import com.fenbetra.driver.bean.data.SFOrderDetailData;
import com.fenbetra.driver.bean.data.UserData;
import com.fenbetra.driver.utils.SlidingButton;

import app.config2.ServerUrls;
import text.PhoneMasker;
import app.navigation.NavigationCallback;
import app.net.SerializableParams;
import app.order.OrderPresenter;
import app.util.DateUtils;
import app.util.AppLogger;
import app.util.ViewClickBinder;
import callbacks.ConfirmCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Of the route-plan callbacks, only driving results are handled; the NavigationCallback methods
 * are how the presenter reports back to this screen.
 */
public class FreeOrderDetailActivity extends BaseDetailActivity
        implements NavigationCallback,
                OnGetRoutePlanResultListener {

    /**
     * Request code passed to request and matched in onSuccess, so that this screen only reacts to
     * its own order-detail response.
     */
    private static final int GET_ORDER_DETAIL = 999;
    @BindView(R.id.bMapView)
    public MapView mMapView;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.tv_sliding_text)
    public TextView tvSlidingText;
    @BindView(R.id.btn_sliding)
    public SlidingButton btnSliding;
    @BindView(R.id.btn_valid)
    public Button btnValid;
    @BindView(R.id.lv_sliding)
    public LinearLayout lvSliding;
    @BindView(R.id.tv_start)
    public TextView tvStart;
    @BindView(R.id.tv_end)
    public TextView tvEnd;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.lv_distance)
    public LinearLayout lvDistance;
    @BindView(R.id.tv_distance)
    public TextView tvDistance;
    @BindView(R.id.tv_runTime)
    public TextView tvRunTime;
    @BindView(R.id.btn_passengers)
    public Button btnPassengers;
    @BindView(R.id.lv_passengersLayout)
    public LinearLayout lvPassengersLayout;
    @BindView(R.id.lv_validLayout)
    public LinearLayout lvValidLayout;
    @BindView(R.id.lv_passengers)
    public LinearLayout lvPassengers;

    /**
     * Created with the activity, so posted runnables run on the thread that builds it, one by one
     * after the current work finishes.
     */
    public Handler handler = new Handler();
    /**
     * Stays null until the first detail response arrives; onTouchEvent checks for null, but most
     * other methods dereference it directly.
     */
    public SFOrderDetailData orderDetail;
    public OrderPresenter presenter;
    /**
     * Falls back to 0 when the intent carries no "orderId" extra, and that 0 is still sent in the
     * request.
     */
    public long orderId;
    public BaiduMap baiduMap;
    /**
     * Null means the navigation lines have not been loaded yet; once set, they are reused across
     * reloads instead of being requested again.
     */
    public List<SFNavigationLineData> navLines;
    public RoutePlanSearch routeSearch;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_free_order_detail;
    }

    @Override
    public void initData() {
        super.initData();
        setBackNavigation("订单详情");
        ViewClickBinder.setClickListenerOnViews(this, btnPassengers, btnValid);
        // Read before onRetry runs, because onRetry puts this id into the request parameters.
        orderId = getIntent().getLongExtra("orderId", 0);

        presenter = new OrderPresenter(this);
        // The presenter must be attached and initView must run before onRetry, since the response
        // path calls presenter.setOrderDetail and draws on baiduMap.
        presenter.attachView(this);
        presenter.registerDistanceReceiverNow();
        initView();
        onRetry();
    }

    public void initView() {
        baiduMap = mMapView.getMap();
        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);

        // The search result listener is this activity, so every planRoute call ends in
        // onGetDrivingRouteResult.
        routeSearch = RoutePlanSearch.newInstance();
        routeSearch.setOnGetRoutePlanResultListener(this);
        baiduMap.clear();
    }

    @Override
    public void onRetry() {
        Map<String, Object> params = new HashMap<>();
        // Each reload sends the same id, so clearRoute, onNavigationEnd and touch retries all
        // fetch the same order again.
        params.put("orderId", orderId);
        request(GET_ORDER_DETAIL,
                ServerUrls.MINIBUS_ORDER_DETAIL_URL,
                params,
                SFOrderDetailData.class,
                true
        );
    }

    @Override
    public void onSuccess(int requestCode, SerializableParams result) {
        super.onSuccess(requestCode, result);
        if (requestCode == GET_ORDER_DETAIL) {
            orderDetail = (SFOrderDetailData) result.getTypedTag();
            // Gives the presenter the same object this screen holds, so the boarding flags changed
            // in showWarnings are also the data the presenter sees.
            presenter.setOrderDetail(orderDetail);
            updateByStatus();
        }
    }

    /**
     * Maps the order status onto the screen: 1 only draws the driving route; 2 shows passengers,
     * the "arrive" slider and navigation markers; 3 adds code validation, starts the countdown and
     * draws the route; 4 hides the passenger list and offers the "end" slider. Any other value,
     * such as 5 or 0, opens FreeOrderEndActivity with the order id and finishes this screen.
     */
    public void updateByStatus() {
        SFOrderDetailData.OrderDetailBean.ZcOrderBean order = orderDetail.getOrderDetail().getZcOrder();
        String time = DateUtils.formatRelativeDay(order.getJieSongTime());
        tvTime.setText(time);
        // Each endpoint label is the order's pick-up or drop-off text followed by the note of the
        // shift's start or end point in brackets.
        tvStart.setText(order.getShangChe() + "(" + orderDetail.getShiftDetail().getStarTranMit().getNote() + ")");
        tvEnd.setText(order.getXiaChe() + "(" + orderDetail.getShiftDetail().getDistTranMit().getNote() + ")");
        switch (order.getStatus()) {
            case 1:
                lvPassengersLayout.setVisibility(View.GONE);
                lvSliding.setVisibility(View.GONE);
                lvDistance.setVisibility(View.GONE);
                planRoute();
                break;

            case 2:
                // refreshPassengers runs before lvValidLayout is set to GONE, so in status 2 the
                // validation panel stays hidden even when some passengers have not boarded.
                refreshPassengers();
                lvPassengersLayout.setVisibility(View.VISIBLE);
                lvValidLayout.setVisibility(View.GONE);
                lvDistance.setVisibility(View.GONE);
                tvSlidingText.setText("滑动就位");
                lvSliding.setVisibility(View.VISIBLE);
                setRightText("导航", this);
                // Cached lines are redrawn at once; otherwise the presenter loads them without
                // opening the dialog, and the markers come later through showRouteLines.
                if (navLines != null) {
                    addNavMarkers();
                }
                else {
                    presenter.loadNavigationLines(false);
                }
                break;

            case 3:
                // Here refreshPassengers runs after lvValidLayout is made visible, so it decides
                // the final state: the panel is hidden once every passenger has boarded.
                lvPassengersLayout.setVisibility(View.VISIBLE);
                lvValidLayout.setVisibility(View.VISIBLE);
                lvSliding.setVisibility(View.VISIBLE);
                lvDistance.setVisibility(View.GONE);
                tvSlidingText.setText("滑动开始");
                setRightText("导航", this);
                presenter.startCountdown();
                refreshPassengers();
                planRoute();
                break;

            case 4:
                // Rows are still rebuilt, but lvPassengers is then set to GONE, so the list starts
                // collapsed until btnPassengers expands it.
                refreshPassengers();
                lvPassengersLayout.setVisibility(View.VISIBLE);
                lvValidLayout.setVisibility(View.GONE);
                lvSliding.setVisibility(View.VISIBLE);
                lvPassengers.setVisibility(View.GONE);
                lvDistance.setVisibility(View.GONE);
                tvSlidingText.setText("滑动结束");
                setRightText("导航", this);
                planRoute();
                break;

            default:
                Intent intent = new Intent(this, FreeOrderEndActivity.class);
                intent.putExtra("orderId", orderDetail.getOrderDetail().getZcOrder().getId());
                startActivity(intent);
                finish();
        }
    }

    /**
     * Rebuilds one row per ticket order and shows the validation panel only when at least one
     * passenger is not boarded. Example: with three tickets where the second has statusMove 0,
     * allValid turns false and lvValidLayout becomes visible; with an empty list the loop never
     * runs and the panel is hidden.
     */
    public void refreshPassengers() {
        lvPassengers.removeAllViews();
        int passCount = orderDetail.getOrderDetail().getMiniTicketOrderList().size();
        boolean allValid = true;
        for (int i = 0; i < passCount; i++) {
            final SFOrderDetailData.OrderDetailBean.MiniTicketOrderListBean passenger =
                    orderDetail.getOrderDetail().getMiniTicketOrderList().get(i);
            View view = View.inflate(this, R.layout.sf_passer_item, null);
            // The divider is hidden on the last row only, so rows are separated without a trailing
            // line.
            view.findViewById(R.id.line).setVisibility(i == passCount - 1 ? View.GONE : View.VISIBLE);

            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
            TextView tvValid = (TextView) view.findViewById(R.id.tv_valid);
            tvName.setText(passenger.getTicket().getCcrName());
            // Only statusMove 1 counts as boarded; any other value shows the grey "not boarded"
            // label and clears allValid.
            if (passenger.getTicket().getStatusMove() == 1) {
                tvValid.setText(Html.fromHtml("<font color=#fea850>已上车</font>"));
            }
            else {
                tvValid.setText(Html.fromHtml("<font color=#888888>未上车</font>"));
                allValid = false;
            }

            view.findViewById(R.id.line).setVisibility(i == passCount - 1 ? View.GONE : View.VISIBLE);
            // Each row gets its own listener holding that passenger, so a tap contacts the right
            // ticket holder.
            view.setOnClickListener(new PassengerRelationListener(this, passenger));
            lvPassengers.addView(view);
        }

        if (allValid) {
            lvValidLayout.setVisibility(View.GONE);
        }
        else {
            lvValidLayout.setVisibility(View.VISIBLE);
        }
    }

    public void planRoute() {
        // Clearing first removes any navigation markers or earlier route, so each call draws onto
        // an empty map.
        baiduMap.clear();
        // Start and end coordinates are checked together; one null or non-positive value stops
        // planning with a toast, so a point with latitude 0.0 is never searched.
        if (hasInvalidCoords(orderDetail.getShiftDetail().getStarTranMit().getLat(),
                orderDetail.getShiftDetail().getStarTranMit().getLng(),
                orderDetail.getShiftDetail().getDistTranMit().getLat(),
                orderDetail.getShiftDetail().getDistTranMit().getLng())) {
            showToast("地址位置无效，无法规划路线");
            return;
        }

        // LatLng takes latitude first, whereas startNavigation elsewhere takes longitude first.
        PlanNode stNode = PlanNode.withLocation(new LatLng(orderDetail.getShiftDetail().getStarTranMit().getLat(),
                orderDetail.getShiftDetail().getStarTranMit().getLng()));
        PlanNode enNode = PlanNode.withLocation(new LatLng(orderDetail.getShiftDetail().getDistTranMit().getLat(),
                orderDetail.getShiftDetail().getDistTranMit().getLng()));
        DrivingRoutePlanOption options = new DrivingRoutePlanOption()
                .from(stNode)
                .to(enNode);
        // Asynchronous: nothing is drawn here; the route is drawn when onGetDrivingRouteResult
        // receives the result.
        routeSearch.drivingSearch(options);
    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // A null result or any search error code ends with a toast, and the map keeps whatever
        // planRoute left, which is empty.
        if ((null == result || result.error != SearchResult.ERRORNO.NO_ERROR)) {
            showToast("抱歉，未找到结果");
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            if (result.getRouteLines().size() > 0) {
                // Only the first suggested route is drawn, even when the search returns several.
                DrivingRouteLine routeLines = result.getRouteLines().get(0);
                DrivingRouteOverlay drivingOverlay = new DrivingRouteOverlay(baiduMap);
                // The overlay becomes the marker-click handler, replacing any handler set earlier
                // on this map.
                baiduMap.setOnMarkerClickListener(drivingOverlay);
                drivingOverlay.setData(routeLines);
                drivingOverlay.addToMap();
                // Moves the camera so that the whole route fits on screen.
                drivingOverlay.zoomToSpan();
            }
            else {
                // An empty route list is only logged; the user sees no message.
                AppLogger.logDebug("route result", "结果数<0");
            }
            return;
        }
    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
    }

    @Override
    public void clearRoute() {
        // Rather than clearing the map here, the order is reloaded, and the redraw for its new
        // status clears and repaints the map.
        onRetry();
    }

    @Override
    public void onPause() {
        // MapView needs the activity's lifecycle forwarded to it to pause and resume its
        // rendering.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // routeSearch is created in initView, so it can be null only if the activity is destroyed
        // before initData has run.
        if (routeSearch != null) {
            routeSearch.destroy();
        }

        mMapView.onDestroy();
        // Undoes registerDistanceReceiverNow from initData.
        presenter.unregisterDistanceReceiver();
        // Only the presenter's timers stop here; the order itself ends through the end request.
        presenter.cancelTimers();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_valid:
                // An empty code is rejected locally; otherwise the keyboard is hidden and the code
                // is sent with the order id, and the answer arrives in showWarnings.
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    showToast("请输入验证码");
                }
                else {
                    toggleKeyboard();
                    presenter.verifyHandoverCode(orderDetail.getOrderDetail().getZcOrder().getId(),
                            etCode.getText().toString());
                }
                break;

            case R.id.btn_passengers:
                // The list's current visibility picks the direction, so each tap flips between
                // expanding and collapsing.
                if (lvPassengers.getVisibility() == View.VISIBLE) {
                    animatePassengerList(false);
                }
                else {
                    animatePassengerList(true);
                }
                break;

            case R.id.nav_right_text_button:
                int status = orderDetail.getOrderDetail().getZcOrder().getStatus();
                // In statuses 2 and 3 the driver picks a pick-up line from the dialog, loading the
                // lines first if needed, with the dialog opened afterwards; in status 4 navigation
                // goes straight to the shift's end point, passed longitude first.
                if (status == 2 || status == 3) {
                    if (navLines != null) {
                        showNavDialog();
                    }
                    else {
                        presenter.loadNavigationLines(true);
                    }
                }
                else if (status == 4) {
                    startNavigation(orderDetail.getShiftDetail().getDistTranMit().getLng(),
                            orderDetail.getShiftDetail().getDistTranMit().getLat(),
                            orderDetail.getShiftDetail().getDistTranMit().getName());
                }
                break;
        }
    }

    /**
     * Both branches animate alpha, translationX and scaleX together over 300 ms, one branch being
     * the reverse of the other. Visibility is changed by PassengerListAnimListener at the start
     * when showing and at the end when hiding, so the list stays visible while it animates.
     */
    public void animatePassengerList(boolean show) {
        if (show) {
            ObjectAnimator scaleX;
            ObjectAnimator alpha;
            ObjectAnimator alphaX;
            alphaX = ObjectAnimator.ofFloat(lvPassengers, "translationX", -300f, 0f);
            alpha = ObjectAnimator.ofFloat(lvPassengers, "alpha", 0f, 1.0f);
            scaleX = ObjectAnimator.ofFloat(lvPassengers, "scaleX", 0.1f, 1.0f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(alpha).with(alphaX).with(scaleX);
            animatorSet.addListener(new PassengerListAnimListener(show));
            animatorSet.setDuration(300);
            animatorSet.start();
        }
        else {
            ObjectAnimator scaleX;
            ObjectAnimator alpha;
            ObjectAnimator alphaX;
            alphaX = ObjectAnimator.ofFloat(lvPassengers, "translationX", 0f, -300f);
            alpha = ObjectAnimator.ofFloat(lvPassengers, "alpha", 1.0f, 0f);
            scaleX = ObjectAnimator.ofFloat(lvPassengers, "scaleX", 1.0f, 0.1f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(alpha).with(alphaX).with(scaleX);
            animatorSet.addListener(new PassengerListAnimListener(show));
            animatorSet.setDuration(300);
            animatorSet.start();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch on the screen goes to the slider. When handleSlideEvent returns true, the
        // current status picks the presenter action: 2 marks arrival, 3 starts the trip after its
        // check and 4 confirms the end. Other statuses do nothing.
        if (orderDetail != null) {
            if (btnSliding.handleSlideEvent(event)) {
                if (orderDetail.getOrderDetail().getZcOrder().getStatus() == 2) {
                    presenter.driverInPosition();
                }
                else if (orderDetail.getOrderDetail().getZcOrder().getStatus() == 3) {
                    presenter.startOrderWithCheck();
                }
                else if (orderDetail.getOrderDetail().getZcOrder().getStatus() == 4) {
                    presenter.confirmEndOrder();
                }
            }
        }
        else {
            // Without loaded order data, every touch shows a toast and starts another reload.
            showToast("网路异常，正在重新加载");
            onRetry();
        }
        // Returns true in every case, so the activity consumes all touches it receives.
        return true;
    }

    public void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput with HIDE_NOT_ALWAYS toggles the keyboard, so it is expected to be open
        // after the user has typed the code.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Returns true as soon as any value is null, zero or negative; boxed Doubles allow the null
     * check before unboxing. Example: (31.2, 121.5, 0.0, 121.6) returns true at the third value.
     */
    public boolean hasInvalidCoords(Double... coords) {
        for (Double coord : coords) {
            if (coord == null || coord <= 0) return true;
        }
        return false;
    }

    @Override
    public void showWarnings(List<String> warnings) {
        // A null or empty list is treated as a wrong code, and the entered text is left in place
        // so it can be corrected.
        if (warnings == null || warnings.isEmpty()) {
            showToast("验证码错误");
            return;
        }

        showToast("验证成功");
        etCode.setText("");
        // Passengers are marked boarded locally by matching their ticket phone against the
        // returned list; passengers not in the list keep their current status, and the rows are
        // then rebuilt from the changed data.
        for (SFOrderDetailData.OrderDetailBean.MiniTicketOrderListBean passenger :
                orderDetail.getOrderDetail().getMiniTicketOrderList()) {
            if (warnings.contains(passenger.getTicket().getCcrPhone())) {
                passenger.getTicket().setStatusMove(1);
            }
        }
        refreshPassengers();
    }

    @Override
    public void onPositionChanged(long duration, double distance) {
        // When formatDuration gives empty text, a fixed one-minute label is shown instead. The
        // distance is shown exactly as Java prints the double, so 12.0 appears with its ".0".
        String durationSegment = DateUtils.formatDuration(duration);
        if (TextUtils.isEmpty(durationSegment)) {
            durationSegment = "用时1分钟";
        }
        tvRunTime.setText(durationSegment);
        tvDistance.setText("行驶" + distance + "公里");
    }

    @Override
    public void showRouteLines(final List<SFNavigationLineData> routeLines, boolean showDialog) {
        // Caching the lines lets updateByStatus and the navigation button reuse them without
        // another request.
        navLines = routeLines;
        addNavMarkers();
        // showDialog is true when the load came from the navigation button and false when it came
        // from updateByStatus.
        if (showDialog) {
            showNavDialog();
        }
    }

    public void showNavDialog() {
        new NavigationDialog(this, navLines, new ConfirmCallback() {
            @Override
            public void onConfirm(Object... args) {
                // The dialog hands back the chosen line as args[0], and navigation targets that
                // line's pick-up point.
                SFNavigationLineData navLine = (SFNavigationLineData) args[0];
                startNavigation(navLine.getUp().getLng(),
                        navLine.getUp().getLat(),
                        navLine.getUp().getName());
            }
        }).show();
    }

    public void addNavMarkers() {
        // Clearing here also removes any driving route drawn earlier, so markers and route are
        // never shown together.
        baiduMap.clear();
        // With no lines the map stays empty and the camera is not moved.
        if (navLines == null || navLines.isEmpty()) return;
        for (int i = 0; i < navLines.size(); i++) {
            final int next = i + 1;
            final LatLng point = new LatLng(navLines.get(i).getUp().getLat(), navLines.get(i).getUp().getLng());
            // The camera centres on the first line's pick-up point at zoom 19 before the markers
            // drop in.
            if (i == 0) {
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(point).zoom(19.0f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
            // Each marker is posted to the handler, so it is added after the camera animation has
            // started. The icon uses the 1-based index, so the third line uses "icon_mark3.png",
            // which must exist in the assets.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    MarkerOptions option = new MarkerOptions()
                            .position(point)//设置marker的位置
                            .icon(BitmapDescriptorFactory.fromAsset("icon_mark" + next + ".png"))//设置marker图标
                            .zIndex(9)  //设置marker所在层级
                            .draggable(true);  //设置手势拖拽;
                    option.animateType(MarkerOptions.MarkerAnimateType.drop);
                    baiduMap.addOverlay(option);
                }
            });
        }
    }

    @Override
    public void onNavigationEnd() {
        // Reloading after navigation picks up any status change made while the driver was away.
        onRetry();
    }

    /**
     * Keeps which direction the animation runs, so visibility changes only at the right end: shown
     * at the start of an expand and hidden at the end of a collapse.
     */
    public class PassengerListAnimListener implements Animator.AnimatorListener {

        public boolean show;

        public PassengerListAnimListener(boolean show) {
            this.show = show;
        }

        @Override
        public void onAnimationStart(Animator animator) {
            if (show) {
                lvPassengers.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            if (!show) {
                lvPassengers.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationCancel(Animator animator) {
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }
    }

    /**
     * One per passenger row. A tap opens a relation dialog that tells the driver, showing the
     * masked account phone, to call from that number; confirming it dials the passenger's ticket
     * phone.
     */
    private class PassengerRelationListener implements View.OnClickListener {

        private FreeOrderDetailActivity activity;
        private SFOrderDetailData.OrderDetailBean.MiniTicketOrderListBean bean;

        public PassengerRelationListener(FreeOrderDetailActivity activity,
                                         SFOrderDetailData.OrderDetailBean.MiniTicketOrderListBean bean) {
            this.activity = activity;
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            String warn = "请务必使用账号手机\n[" + PhoneMasker.mask(UserData.getInfo(activity).getUsername())
                    + "]联系乘客，您若使用其它号码将可能无法联系乘客。";
            new RelationDialog(activity, warn, bean.getTicket().getCustomerId(),
                    bean.getTicket().getCcrName(), new RelationCallback(this)).show();
        }

        /**
         * Holds the enclosing listener to reach the activity for callPhone, and reads the
         * passenger through that listener's bean.
         */
        private class RelationCallback implements ConfirmCallback {

            private PassengerRelationListener listener;

            public RelationCallback(PassengerRelationListener listener) {
                this.listener = listener;
            }

            @Override
            public void onConfirm(Object... args) {
                listener.activity.callPhone(bean.getTicket().getCcrPhone());
            }
        }
    }
}
