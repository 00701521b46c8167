/*
 * Shows one shift to a passenger, lets them choose a boarding and an alighting stop, prices that
 * ride and submits the ticket purchase. onCreate binds the views and sets up the map. It then
 * either fetches the shift detail (request code 2) or reuses the static shiftDetail; both paths
 * reach initData, which fills the driver card, builds the stop rows, preselects stops and draws
 * the route. Row clicks set getOnPoint/getOffPoint and their row views, and each selection
 * refreshes the fare from cumulative stop prices. Submitting sends request code 1, whose result
 * opens the payment screen and finishes this one.
 */
package com.fenbetra.driver.activity.minibus.activity.passenger.demand;

import com.bumptech.glide.Glide;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.support.ApiUrls;
import app.support.BroadcastActions;
import app.support.PreferenceKeys;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.map.DateUtils;
import app.util.DensityUtil;
import app.map.MapController;
import app.util.NumberFormatUtil;
import app.map.RxBus;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.login.LoginActivity;
import com.fenbetra.driver.activity.minibus.activity.data.UserData;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFLocationData;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFShiftDetailData;
import com.fenbetra.driver.activity.minibus.activity.data.passenger.BuyTicketResultData;
import com.fenbetra.driver.activity.minibus.activity.login.collection.SFCollectionTicketNoticeActivity;
import com.fenbetra.driver.activity.minibus.activity.passenger.PayDetailActivity;
import com.fenbetra.driver.activity.minibus.activity.widget.CircleImageView;
import com.fenbetra.driver.activity.minibus.activity.widget.FlowLayout;
import com.fenbetra.driver.activity.minibus.base.MiniBaseUiActivity;

import com.bumptech.glide.util.Util;

import app.util.KeyValueStore;
import app.util.ViewClickBinder;

import app.share.RideShareHelper;

import driver.api.BindMobileLoader;

import app.map.StringUtils;

import app.net.SerializableParams;

import androidx.core.content.ContextCompat;

import chat.ChatLauncher;

import callback.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购票
 */
public class BuyTicketActivity extends MiniBaseUiActivity {
    /**
     * Bound by ButterKnife.bind in onCreate, so these views are null until then and every method
     * here must run after it.
     */
    @BindView(R.id.iv_head)
    public CircleImageView ivHead;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_carNo)
    public TextView tvCarNo;
    @BindView(R.id.tv_carColor)
    public TextView tvCarColor;
    @BindView(R.id.tv_carBrand)
    public TextView tvCarBrand;
    @BindView(R.id.iv_im)
    public ImageView ivIm;
    @BindView(R.id.iv_phone)
    public ImageView ivPhone;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.iv_arrow)
    public ImageView ivArrow;
    @BindView(R.id.tv_selectPrice)
    public TextView tvSelectPrice;
    @BindView(R.id.ll_route_detail)
    public LinearLayout llRouteDetail;
    @BindView(R.id.ll_travel_path)
    public LinearLayout llTravelPath;
    @BindView(R.id.line)
    public View line;

    @BindView(R.id.tv_siji_content)
    public TextView tvSijiContent;
    @BindView(R.id.fl_siji_impression)
    public FlowLayout flSijiImpression;
    @BindView(R.id.lv_remark)
    public LinearLayout lvRemark;
    @BindView(R.id.lv_remarkParent)
    public LinearLayout lvRemarkParent;
    @BindView(R.id.cb_agree)
    public CheckBox cbAgree;
    @BindView(R.id.tv_rule)
    public TextView tvRule;
    @BindView(R.id.ll_sel_seat_num)
    public LinearLayout llSelSeatNum;
    @BindView(R.id.tv_submit)
    public TextView tvSubmit;
    @BindView(R.id.ll_demand_bottom)
    public LinearLayout llDemandBottom;
    @BindView(R.id.mapView)
    public TextureMapView mapView;
    @BindView(R.id.rv_info)
    public RelativeLayout rvInfo;
    @BindView(R.id.tv_share)
    public TextView tvShare;
    /**
     * Pixel sizes of an unselected and a selected stop dot, 5dp and 15dp converted in initViews;
     * both stay 0 until then, so a row styled earlier would get a zero-sized dot.
     */
    public int dotSize = 0;
    public int selectedDotSize = 0;

    /**
     * Callers that launch this screen without a "shiftId" extra must set the detail here first,
     * because onCreate then calls initData directly, and initData reads shiftDetail without a null
     * check.
     */
    public static void setShiftDetail(SFShiftDetailData shiftDetail) {
        BuyTicketActivity.shiftDetail = shiftDetail;
    }

    /**
     * Static, so it is shared by every instance of this screen and outlives any one of them; it is
     * filled either by setShiftDetail or by the detail response in onRequestResult.
     */
    public static SFShiftDetailData shiftDetail;
    /**
     * Current boarding and alighting stops and the row views that show them; null means not
     * chosen. The select methods fill them only while empty, and the row delete button clears them
     * through setOnPoint/setOffPoint.
     */
    public SFShiftDetailData.TransitListBean getOnPoint;
    public SFShiftDetailData.TransitListBean getOffPoint;
    public View getOnView;
    public View getOffView;
    /**
     * Created in initViews and used by initData for route planning and by the pause, resume and
     * destroy callbacks, so initViews must run before any of them.
     */
    public MapController mapController;


    /**
     * The shift id comes from the launching intent; request code 2 makes the response land in the
     * code == 2 branch of onRequestResult, which stores it and calls initData.
     */
    public void requestDetail() {
        Map<String, Object> param = new HashMap<>();
        param.put("shiftId", getIntent().getStringExtra("shiftId"));
        request(2, ApiUrls.PASSENGER_SHIFT_DETAIL_URL, param, SFShiftDetailData.class, true, "detail");
    }

    public void initViews() {
        // One listener, onClick, serves all of these views and dispatches on the view id.
        ViewClickBinder.setClickListenerOnViews(this, ivIm, ivPhone, tvRule, tvSubmit, ivArrow, rvInfo, tvShare);
        // Computed before any row is styled, because stylePoint and the select methods size the
        // dots from these values.
        dotSize = DensityUtil.dip2px(this, 5);
        selectedDotSize = DensityUtil.dip2px(this, 15);
        mapController = new MapController(this, mapView);
        mapController.setRouteAnimationEnabled(false);
        BaiduMap baiduMap = mapView.getMap();
        baiduMap.setOnMapStatusChangeListener(null);
        baiduMap.setOnMarkerClickListener(null);
        // Compass, 3D buildings, rotate and overlook gestures are turned off, leaving a flat map
        // for the route drawn in initData.
        mapView.getMap().setCompassEnable(false);
        mapView.getMap().setBuildingsEnabled(false);
        mapView.getMap().getUiSettings().setRotateGesturesEnabled(false);
        mapView.getMap().getUiSettings().setOverlookingGesturesEnabled(false);
    }


    /**
     * Builds one row per stop in list order, stores each stop's cumulative fare on its bean and
     * wires the row's select and delete handlers. It then preselects by simulating clicks on the
     * first and last rows.
     */
    public void fillRouteDetail() {

        // Cleared first so repeated calls do not stack duplicate rows.
        llRouteDetail.removeAllViews();
        List<SFShiftDetailData.TransitListBean> transitList = shiftDetail.getTransitList();
        if (transitList != null && !transitList.isEmpty()) {
            // Running total of stop prices: each bean's startToPointPrice includes its own price.
            // With prices 0, 5 and 3 the totals are 0, 5 and 8, so riding from the second stop to
            // the third costs 8 − 5 = 3.
            double startToPrice = 0;
            for (SFShiftDetailData.TransitListBean bean : transitList) {
                startToPrice += bean.getPrice();
                bean.setStartToPointPrice(startToPrice);
                final View itemView = View.inflate(this, R.layout.sf_activity_buy_demand_item, null);
                // New rows start in the unselected style for their stop type.
                stylePoint(itemView, bean.getPointType());
                // The time label shows the five characters at indexes 11 to 15 of the estimate;
                // with a "yyyy-MM-dd HH:mm:ss" layout that is HH:mm. A non-empty estimate needs at
                // least 16 characters here.
                if (TextUtils.isEmpty(bean.getEstimateArrivalTime())) {
                    ((TextView) itemView.findViewById(R.id.tv_arrivedTime)).setVisibility(View.GONE);
                } else {
                    ((TextView) itemView.findViewById(R.id.tv_arrivedTime)).setVisibility(View.VISIBLE);
                    ((TextView) itemView.findViewById(R.id.tv_arrivedTime)).setText(bean.getEstimateArrivalTime().substring(11, 16));
                }
                ((TextView) itemView.findViewById(R.id.tv_buy_demand_name)).setText(bean.getName());
                // A stop's own price is shown only when positive; zero or negative leaves the
                // label blank.
                if (bean.getPrice() > 0) {
                    ((TextView) itemView.findViewById(R.id.tv_price)).setText(bean.getPrice() + "元");
                } else {
                    ((TextView) itemView.findViewById(R.id.tv_price)).setText("");
                }
                // Delete clears whichever selection this row holds, checking the boarding stop
                // first. It restyles the stored row view back to its type's look and nulls the
                // field, so a later tap on a row can select again.
                itemView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getOnPoint != null && getOnPoint.getPointId() == bean.getPointId()) {
                            stylePoint(getOnView, getOnPoint.getPointType());
                            setOnPoint(BuyTicketActivity.this, null);
                            return;
                        }
                        if (getOffPoint != null && getOffPoint.getPointId() == bean.getPointId()) {
                            stylePoint(getOffView, getOffPoint.getPointType());
                            setOffPoint(BuyTicketActivity.this, null);
                            return;
                        }
                    }
                });
                itemView.findViewById(R.id.lv_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 1 rows can only become the boarding stop and type 2 rows only the
                        // alighting stop; either call is ignored while that selection is already
                        // held.
                        if (bean.getPointType() == 1) {
                            selectGetOnPoint(itemView, bean);
                            return;
                        } else if (bean.getPointType() == 2) {
                            selectGetOffPoint(itemView, bean);
                            return;
                        } else {
                            // Any other stop becomes the boarding stop when none is chosen yet.
                            // Otherwise it can become the alighting stop only if it is not the
                            // boarding stop, its cumulative total is not below the boarding
                            // stop's, and no alighting stop is chosen. Example: with a boarding
                            // total of 5, tapping a stop with total 3 is ignored, and tapping one
                            // with total 8 selects it.
                            if (getOnPoint == null) {
                                selectGetOnPoint(itemView, bean);
                                return;
                            }
                            if (getOnPoint.getPointId() == bean.getPointId()) {
                                return;
                            }
                            if (getOnPoint.getStartToPointPrice() > bean.getStartToPointPrice()) {
                                return;
                            }
                            // Once an alighting stop is chosen, nothing below selects, so an
                            // intermediate stop can replace neither selection until delete clears
                            // one.
                            if (getOffPoint != null && getOffPoint.getStartToPointPrice() > bean.getStartToPointPrice()) {
                                return;
                            }
                            if (getOffPoint == null) {
                                selectGetOffPoint(itemView, bean);
                                return;
                            }
                        }

                    }
                });
                llRouteDetail.addView(itemView);
            }
        }
        // Preselect the first stop as get-on point and the last stop as get-off point
        llRouteDetail.getChildAt(0).findViewById(R.id.lv_content).performClick();
        // Runs after the first row's click, so when the last row is an intermediate stop it
        // already sees a boarding stop and follows the intermediate-stop rules. Each select call
        // also refreshes the fare text. Both calls need at least one row.
        llRouteDetail.getChildAt(llRouteDetail.getChildCount() - 1).findViewById(R.id.lv_content).performClick();
    }

    /**
     * The fare is the alighting total minus the boarding total; a result of zero or less, such as
     * two stops with equal totals, falls back to the shift's passenger price. Totals 5 and 8 give
     * 3. The same rule is repeated in submitTicketOrder and onRequestResult, so all three must
     * change together.
     */
    public void updatePriceText() {
        if (getOnPoint != null && getOffPoint != null) {
            double subtract = NumberFormatUtil.subtractDoubles(getOffPoint.getStartToPointPrice(), getOnPoint.getStartToPointPrice());
            if (subtract <= 0) {
                subtract = shiftDetail.getShift().getPricePassenger();
            }
            // tvSelectPrice is kept invisible in both branches, so the user sees the fare only in
            // the submit button text.
            tvSelectPrice.setVisibility(View.INVISIBLE);
            tvSelectPrice.setText(Html.fromHtml("<big><big>" + subtract + "</big></big>元"));
            tvSubmit.setText("票价" + subtract + "元，确认购票");
        } else {
            tvSelectPrice.setVisibility(View.INVISIBLE);
            tvSubmit.setText("确认购票");
        }
    }


    /**
     * Checks the boarding stop, the alighting stop and the agreement box in that order, stopping
     * at the first gap with a toast. When no logged-in user is stored, it opens the login screen
     * with request code 100 instead of sending anything.
     */
    public void submitTicketOrder() {
        if (getOnPoint == null) {
            showToast("请选择上车点");
            return;
        }
        if (getOffPoint == null) {
            showToast("请选择下车点");
            return;
        }

        if (!cbAgree.isChecked()) {
            showToast("请同意示例出行搭乘协议");
            return;
        }
        // Any exception while building the parameters, for example a null shift, order or terminal
        // stop, is caught here and ends in the generic toast without a request.
        try {
            Map<String, Object> param = new HashMap<>();
            param.put("buyType", 1);
            param.put("cityId", 3);
            UserData userData = (UserData) KeyValueStore.getInstance(this).getObject(PreferenceKeys.LoginKeys.LOGIN_USER_DATA);
            if (userData == null) {
                startActivityForResult(new Intent(getActivity(), LoginActivity.class), 100);
                return;
            }
            param.put("ccrName", userData.getNick());
            param.put("ccrPhone", userData.getMobile());
            param.put("customerId", userData.getId());
            SFShiftDetailData.TransitListBean startPoint = null;
            SFShiftDetailData.TransitListBean endPoint = null;
            // The loop keeps the last type 1 and the last type 2 stop in list order as the route's
            // terminal points. These are separate from the passenger's chosen stops sent next.
            for (SFShiftDetailData.TransitListBean bean : shiftDetail.getTransitList()) {
                if (bean.getPointType() == 1) {
                    startPoint = bean;
                    continue;
                }
                if (bean.getPointType() == 2) {
                    endPoint = bean;
                    continue;
                }
            }
            param.put("startPointId", startPoint.getPointId());
            param.put("endPointId", endPoint.getPointId());
            param.put("getonPointId", getOnPoint.getPointId());
            param.put("getoffPointId", getOffPoint.getPointId());

            param.put("orderId", shiftDetail.getOrder().getId());
            param.put("shiftId", shiftDetail.getShift().getShiftId());
            param.put("shiftName", shiftDetail.getShift().getStartName() + "-" + shiftDetail.getShift().getEndName());
            // Same fare rule as updatePriceText, recomputed from the current selection so the
            // price sent matches the button text.
            double subtract = NumberFormatUtil.subtractDoubles(getOffPoint.getStartToPointPrice(), getOnPoint.getStartToPointPrice());
            if (subtract <= 0) {
                subtract = shiftDetail.getShift().getPricePassenger();
            }
            param.put("ticketPrice", subtract);
            String estimateArrivalTime = getOnPoint.getEstimateArrivalTime();
            // The ticket time is the boarding stop's estimated arrival, or the order's
            // getJieSongTime when that is empty; onRequestResult makes the same choice for the
            // payment screen.
            param.put("ticketTime", TextUtils.isEmpty(estimateArrivalTime) ? shiftDetail.getOrder().getJieSongTime() : estimateArrivalTime);
            // Request code 1 routes the purchase response to the code == 1 branch of
            // onRequestResult.
            request(1, ApiUrls.TICKET_BUY_URL, param, BuyTicketResultData.class, true);
        } catch (Exception e) {
            showToast("网络异常");
            e.printStackTrace();
        }

    }

    /**
     * Requires shiftDetail with driver info, shift, order and transit list present. It fills the
     * driver card, builds the stop rows, then the remark and tag sections, and finally asks the
     * map to plan a route.
     */
    public void initData() {
        // The head image is loaded only on the main thread. With the application context the load
        // is not tied to this activity's lifecycle, and both placeholder and error fall back to
        // the default head picture.
        if (Util.isOnMainThread()) {
            Glide.with(getApplicationContext())
                    .load(shiftDetail.getDriverInfo().getUserHeadPicUrl())
                    .centerCrop()
                    .placeholder(R.drawable.sf_default_headpic)
                    .error(R.drawable.sf_default_headpic)
                    .into(ivHead);
        }
        tvName.setText(shiftDetail.getDriverInfo().getUserNick());
        tvCarNo.setText(shiftDetail.getDriverInfo().getCarNo());
        tvCarColor.setText(shiftDetail.getDriverInfo().getCarColor());
        tvCarBrand.setText(shiftDetail.getDriverInfo().getCarSubBrand());
        tvTime.setText(DateUtils.formatDateTime(shiftDetail.getOrder().getJieSongTime()));
        fillRouteDetail();
        if (TextUtils.isEmpty(shiftDetail.getShift().getRemark())) {
            lvRemark.setVisibility(View.GONE);
        } else {
            lvRemark.setVisibility(View.VISIBLE);
            tvSijiContent.setText(shiftDetail.getShift().getRemark());
        }
        if (TextUtils.isEmpty(shiftDetail.getTagNames())) {
            flSijiImpression.setVisibility(View.GONE);
        } else {
            flSijiImpression.setVisibility(View.VISIBLE);
            // Tag names arrive as one comma-separated string, and each piece becomes a gray,
            // unchecked chip in the flow layout, so "a,b" gives two chips.
            String[] split = shiftDetail.getTagNames().split(",");
            for (int i = 0; i < split.length; i++) {
                String text = split[i];
                View itemView = View.inflate(this, R.layout.sf_activity_travel_remark_item, null);
                CheckBox cbImpression = (CheckBox) itemView.findViewById(R.id.cb_impression);
                cbImpression.setChecked(false);
                cbImpression.setBackgroundResource(R.drawable.sf_draw_gary_bg);
                cbImpression.setTextColor(ContextCompat.getColor(this, R.color.gray_999999));
                cbImpression.setText(text);
                cbImpression.setPadding(10, 10, 10, 10);
                flSijiImpression.addView(itemView);
            }
        }
        // The whole remark block is hidden when both the remark and the tags are empty; either one
        // alone leaves it as it is.
        if (StringUtils.isAllEmpty(new String[]{shiftDetail.getShift().getRemark(), shiftDetail.getTagNames()})) {
            lvRemarkParent.setVisibility(View.GONE);
        }

        SFLocationData startPoint = null;
        SFLocationData endPoint = null;
        List<SFLocationData> viaPoints = new ArrayList<>();
        // A type 1 stop gives the start, a type 2 stop the end, and every other stop becomes a via
        // point in list order. If several stops share type 1 or 2, the last one wins, and
        // planRoute receives the via points as an array.
        for (SFShiftDetailData.TransitListBean bean : shiftDetail.getTransitList()) {
            if (bean.getPointType() == 1) {
                startPoint = new SFLocationData();
                startPoint.setName(bean.getName());
                startPoint.setAddress(bean.getPointStr());
                startPoint.setLatLng(new LatLng(bean.getLat(), bean.getLng()));
                continue;
            }
            if (bean.getPointType() == 2) {
                endPoint = new SFLocationData();
                endPoint.setName(bean.getName());
                endPoint.setAddress(bean.getPointStr());
                endPoint.setLatLng(new LatLng(bean.getLat(), bean.getLng()));
                continue;
            }
            SFLocationData middlePoint = new SFLocationData();
            middlePoint.setName(bean.getName());
            middlePoint.setAddress(bean.getPointStr());
            middlePoint.setLatLng(new LatLng(bean.getLat(), bean.getLng()));
            viaPoints.add(middlePoint);
        }
        mapController.planRoute(startPoint, endPoint, viaPoints.toArray(new SFLocationData[viaPoints.size()]));
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first; the switch then handles this screen's own ids and
        // ignores the rest.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_share:
                RideShareHelper.shareShiftDetail(this, shiftDetail);
                break;
            case R.id.iv_arrow:
            case R.id.rv_info:
                // Acts as a collapse toggle keyed on the path list's visibility. Collapsing hides
                // the path, divider, remarks and bottom bar and turns the arrow from 0 to 180
                // degrees over 500 ms. Expanding reverses both, showing the remark block only when
                // a remark or tags exist.
                if (llTravelPath.getVisibility() == View.VISIBLE) {
                    line.setVisibility(View.GONE);
                    llTravelPath.setVisibility(View.GONE);
                    lvRemarkParent.setVisibility(View.GONE);
                    llDemandBottom.setVisibility(View.GONE);
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivArrow, "rotation", 0, 180);
                    objectAnimator.setDuration(500);
                    objectAnimator.start();
                } else {
                    line.setVisibility(View.VISIBLE);
                    llTravelPath.setVisibility(View.VISIBLE);
                    llDemandBottom.setVisibility(View.VISIBLE);
                    if (StringUtils.isAllEmpty(new String[]{shiftDetail.getShift().getRemark(), shiftDetail.getTagNames()})) {
                        lvRemarkParent.setVisibility(View.GONE);
                    } else {
                        lvRemarkParent.setVisibility(View.VISIBLE);
                    }
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivArrow, "rotation", 180, 0);
                    objectAnimator.setDuration(500);
                    objectAnimator.start();
                }
                break;
            case R.id.iv_im:
                if (shiftDetail != null) {
                    // Chat opens only once the detail is loaded; the driver's user id is passed as
                    // text.
                    ChatLauncher.startChat(this, shiftDetail.getDriverInfo().getUserId() + "", shiftDetail.getDriverInfo().getUserNick());
                }
                break;
            case R.id.iv_phone:
                // The driver's own mobile only gates the call; the number dialed comes from
                // BindMobileLoader. Its first result is turned into text and must be exactly 11
                // characters, so a null result, which becomes "null", ends in the failure toast.
                if (shiftDetail != null && shiftDetail.getDriverInfo() != null && shiftDetail.getDriverInfo().getUserMobile() != null) {
                    BindMobileLoader.loadBindMobile(this, shiftDetail.getDriverInfo().getUserId() + "", new ResultCallback() {
                        @Override
                        public void onResult(Object... args) {
                            String phone = args[0] + "";
                            if (StringUtils.isAllEmpty(new String[]{phone}) || phone.length() != 11) {
                                showToast("获取号码失败!");
                            } else {
                                callPhone(phone);
                            }
                        }
                    });
                }
                break;
            case R.id.tv_rule:
                startActivity(new Intent(getActivity(), SFCollectionTicketNoticeActivity.class));
                break;
            case R.id.tv_submit:
                submitTicketOrder();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content view and ButterKnife binding must come before initViews, which uses the
        // bound views. initViews must come before both data paths, because initData draws through
        // mapController.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sf_activity_buy_demand);
        ButterKnife.bind(this);
        setBackNavigation("购票详情");
        initViews();
        // With a "shiftId" extra the detail is fetched, and initData runs later from
        // onRequestResult; without it, initData runs now on the static shiftDetail.
        if (getIntent().hasExtra("shiftId")) {
            requestDetail();
        } else {
            initData();
        }
    }


    @Override
    public void onDestroy() {
        try {
            // The map controller is destroyed first. Everything in the try is best effort:
            // exceptions are dropped, and super.onDestroy runs in finally either way.
            mapController.destroy();
            // The detail is held in a static field, so it is cleared here, but not when the screen
            // is recreated for a configuration change, whose new instance reads it again. Any
            // later launch without "shiftId" must set it again.
            if (!isChangingConfigurations()) {
                shiftDetail = null;
            }
            // Glide's memory cache is cleared only on the main thread.
            if (Util.isOnMainThread()) {
                Glide.get(this).clearMemory();
            }
        } catch (Exception e) {
        } finally {
            super.onDestroy();
        }
    }

    @Override
    public void onPause() {
        // Forwards pause and resume to the map controller before the base class handles them,
        // keeping the map in step with this screen.
        mapController.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mapController.onResume();
        super.onResume();
    }

    /**
     * Static accessors for a given instance's selection state. The setters return the value they
     * store, and the row delete handler calls them with null to clear a choice.
     */
    public static SFShiftDetailData.TransitListBean setOnPoint(BuyTicketActivity buyTicketActivity, SFShiftDetailData.TransitListBean getOnPoint) {
        buyTicketActivity.getOnPoint = getOnPoint;
        return getOnPoint;
    }

    public static SFShiftDetailData.TransitListBean getOnPoint(BuyTicketActivity buyTicketActivity) {
        return buyTicketActivity.getOnPoint;
    }

    public static SFShiftDetailData.TransitListBean setOffPoint(BuyTicketActivity buyTicketActivity, SFShiftDetailData.TransitListBean getOffPoint) {
        buyTicketActivity.getOffPoint = getOffPoint;
        return getOffPoint;
    }

    public static SFShiftDetailData.TransitListBean getOffPoint(BuyTicketActivity buyTicketActivity) {
        return buyTicketActivity.getOffPoint;
    }

    public static View getOnView(BuyTicketActivity buyTicketActivity) {
        return buyTicketActivity.getOnView;
    }

    public static View getOffView(BuyTicketActivity buyTicketActivity) {
        return buyTicketActivity.getOffView;
    }

    /**
     * Does nothing while a boarding stop is held, so the first choice sticks until the row delete
     * clears it. Otherwise it records the stop and its row, enlarges the dot from dotSize to
     * selectedDotSize with the start drawable, and refreshes the fare.
     */
    public void selectGetOnPoint(View itemView, SFShiftDetailData.TransitListBean bean) {
        if (getOnPoint != null) return;
        this.getOnPoint = bean;
        getOnView = itemView;
        // With exactly two stops the row gets no delete button or highlight, so a two-stop shift
        // keeps its preselected pair.
        boolean isOnlyTwoPoint = shiftDetail.getTransitList().size() == 2 ? true : false;
        View statusView = itemView.findViewById(R.id.tv_buy_demand_status);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusView.getLayoutParams();
        statusView.setBackgroundResource(R.drawable.sf_shift_start);
        layoutParams.height = layoutParams.width = selectedDotSize;
        statusView.setLayoutParams(layoutParams);
        if (!isOnlyTwoPoint) {
            itemView.findViewById(R.id.tv_delete).setVisibility(View.VISIBLE);
            itemView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_yellow_light));
        }
        updatePriceText();
    }

    /**
     * Mirrors selectGetOnPoint for the alighting stop, using the end drawable; it also does
     * nothing while a stop is already held.
     */
    public void selectGetOffPoint(View itemView, SFShiftDetailData.TransitListBean bean) {
        if (this.getOffPoint != null) return;
        this.getOffPoint = bean;
        getOffView = itemView;
        boolean isOnlyTwoPoint = shiftDetail.getTransitList().size() == 2 ? true : false;
        View statusView = itemView.findViewById(R.id.tv_buy_demand_status);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusView.getLayoutParams();
        statusView.setBackgroundResource(R.drawable.sf_shift_end);
        layoutParams.height = layoutParams.width = selectedDotSize;
        statusView.setLayoutParams(layoutParams);
        if (!isOnlyTwoPoint) {
            itemView.findViewById(R.id.tv_delete).setVisibility(View.VISIBLE);
            itemView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_yellow_light));
        }
        updatePriceText();
    }

    /**
     * Restores a row to the unselected look: delete hidden, transparent background, and a small
     * dot colored by type (1 green, 2 yellow, others dark gray). The delete handler calls it
     * before clearing the field so the row no longer looks chosen.
     */
    public void stylePoint(View itemView, int pointType) {
        itemView.findViewById(R.id.tv_delete).setVisibility(View.GONE);
        itemView.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        View tv_buy_demand_status = itemView.findViewById(R.id.tv_buy_demand_status);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_buy_demand_status.getLayoutParams();
        if (pointType == 1) {
            tv_buy_demand_status.setBackgroundResource(R.drawable.sf_draw_green_round);
        } else if (pointType == 2) {
            tv_buy_demand_status.setBackgroundResource(R.drawable.sf_draw_yellow_round);
        } else {
            tv_buy_demand_status.setBackgroundResource(R.drawable.sf_draw_gray_dark_round);
        }
        layoutParams.height = layoutParams.width = dotSize;
        tv_buy_demand_status.setLayoutParams(layoutParams);
    }

    @Override
    public void onRequestResult(int code, SerializableParams requestParams) {
        // The base handler runs first; code 1 is the purchase response from submitTicketOrder and
        // code 2 the detail from requestDetail.
        super.onRequestResult(code, requestParams);
        if (code == 1) {
            showToast(requestParams.getLabel());
            BuyTicketResultData result = (BuyTicketResultData) requestParams.getTypedTag();
            Intent intent = new Intent(this, PayDetailActivity.class);
            // Reads the current selection, which must still hold both stops, and passes time,
            // stops, ticket id, fare and driver to the payment screen. The fare and time follow
            // the same rules as when the order was sent.
            String estimateArrivalTime = getOnPoint.getEstimateArrivalTime();
            intent.putExtra("time", TextUtils.isEmpty(estimateArrivalTime) ? shiftDetail.getOrder().getJieSongTime() : estimateArrivalTime);
            intent.putExtra("start", getOnPoint);
            intent.putExtra("end", getOffPoint);
            intent.putExtra("ticketId", result.getTicketId());
            double subtract = NumberFormatUtil.subtractDoubles(getOffPoint.getStartToPointPrice(), getOnPoint.getStartToPointPrice());
            if (subtract <= 0) {
                subtract = shiftDetail.getShift().getPricePassenger();
            }
            intent.putExtra("money", subtract + "");
            intent.putExtra("driver", shiftDetail.getDriverInfo());
            startActivity(intent);
            // Two RxBus events and one broadcast are posted for other screens before this one
            // finishes.
            RxBus.getInstance().post(BroadcastActions.ACTION_WAITING_ORDER_FINISH, true);
            RxBus.getInstance().post(BroadcastActions.ACTION_TRIP_LIST_REFRESH, true);
            sendBroadcast(new Intent("action_sf_index_refresh_unpay_tickets"));
            finish();
        } else if (code == 2) {
            // Stores the fetched detail statically and builds the whole screen from it.
            setShiftDetail((SFShiftDetailData) requestParams.getTypedTag());
            initData();
        }
    }
}
