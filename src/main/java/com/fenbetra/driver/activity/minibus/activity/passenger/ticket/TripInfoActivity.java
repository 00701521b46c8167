/*
 * Shows one ticket to a passenger. onCreate sets up the map and click handling, then requests the
 * ticket detail using the ticketId extra. The detail response (request code 1) is stored in
 * ticketDetail and drives initData, which fills the driver and trip views, hides the action
 * buttons for closed states and plans a route between the boarding and alighting stops. The refund
 * and confirm-boarding buttons each open a dialog that sends its own request (codes 2 and 3), and
 * a successful reply posts a refresh event that the trip list listens for. mapHelper is shared by
 * every lifecycle method, so it must be built in onCreate before onResume runs.
 */
package com.fenbetra.driver.activity.minibus.activity.passenger.ticket;

import com.bumptech.glide.Glide;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.map.DateUtils;
import app.map.MapController;
import app.map.RxBus;
import app.support.ApiUrls;
import app.support.BroadcastActions;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.minibus.activity.data.TripDetailValues;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFLocationData;
import com.fenbetra.driver.activity.minibus.activity.data.passenger.TicketDetailData;
import com.fenbetra.driver.activity.minibus.activity.widget.CircleImageView;
import com.fenbetra.driver.activity.minibus.activity.widget.NormalDialog;
import com.fenbetra.driver.activity.minibus.base.MiniBaseUiActivity;

import com.bumptech.glide.util.Util;

import driver.api.BindMobileLoader;

import app.util.ViewClickBinder;

import java.util.HashMap;
import java.util.Map;

import app.map.StringUtils;

import app.net.SerializableParams;

import chat.ChatLauncher;

import callback.ResultCallback;

public class TripInfoActivity extends MiniBaseUiActivity
{
    /**
     * Read from the launching intent and sent as the only parameter of all three requests below.
     */
    public String ticketId;
    public MapController mapHelper;
    /**
     * Stays null until the detail response arrives, so onClick ignores every tap until then;
     * onDestroy clears it.
     */
    public TicketDetailData ticketDetail;

    @BindView(R.id.mapView) public TextureMapView mapView;
    /**
     * Taken from mapView in initMap rather than bound by id, so it exists only after
     * ButterKnife.bind has filled mapView.
     */
    public BaiduMap baiduMap;

    @BindView(R.id.iv_head) public CircleImageView ivHead;

    @BindView(R.id.tv_name) public TextView tvName;
    @BindView(R.id.tv_carNo) public TextView tvCarNo;
    @BindView(R.id.tv_color) public TextView tvColor;
    @BindView(R.id.tv_brand) public TextView tvBrand;

    @BindView(R.id.tv_im) public TextView tvIm;
    @BindView(R.id.tv_call) public TextView tvCall;

    @BindView(R.id.tv_time) public TextView tvTime;
    @BindView(R.id.tv_start) public TextView tvStart;
    @BindView(R.id.tv_end) public TextView tvEnd;
    @BindView(R.id.tv_price) public TextView tvPrice;

    @BindView(R.id.tv_cancel) public TextView tvCancel;
    @BindView(R.id.tv_submit) public TextView tvSubmit;
    @BindView(R.id.tv_desc) public TextView tvDesc;


    @BindView(R.id.iv_arrow) public ImageView ivArrow;
    @BindView(R.id.rv_driverInfo) public RelativeLayout rvDriverInfo;
    @BindView(R.id.lv_order) public LinearLayout lvOrder;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sf_activity_trip_info);
        // ButterKnife.bind fills the @BindView fields, and it must run before initMap, which reads
        // mapView and attaches click handling to the bound views.
        ButterKnife.bind(this);

        setTitleText(getIntent().getStringExtra("title"));
        // initMap runs before the detail request so that mapHelper exists when onResume runs and
        // when a route is drawn later.
        initMap();

        ticketId = getIntent().getStringExtra("ticketId");

        loadTicketDetail();
    }

    @Override
    public void onDestroy()
    {
        // The cleanup sits in a try block so that any failure, such as mapHelper never having been
        // created, is swallowed and the finally block still calls super.onDestroy.
        try
        {
            mapHelper.destroy();
            ticketDetail = null;
            // Glide's clearMemory must be called on the main thread, so the call is skipped on any
            // other thread.
            if (Util.isOnMainThread())
            {
                Glide.get(this).clearMemory();
            }
        }
        catch (Exception ex)
        {
            // do nothing
        }
        finally
        {
            super.onDestroy();
        }
    }

    @Override
    public void onPause()
    {
        // Passes the lifecycle on to the map controller before the base class handles it; onCreate
        // has already built mapHelper.
        mapHelper.onPause();
        super.onPause();
    }

    @Override
    public void onResume()
    {
        mapHelper.onResume();
        super.onResume();
    }

    @Override
    public void onSuccess(int requestCode, SerializableParams response)
    {
        super.onSuccess(requestCode, response);

        // These request codes belong to this screen: 1 is the ticket detail, 2 the refund and 3
        // the boarding confirmation, matching the three request methods at the end of the class.
        if (requestCode == 1)
        {
            ticketDetail = (TicketDetailData) response.getTypedTag();

            initData();
        }
        else if (requestCode == 2)
        {
            showToast(response.getLabel());

            // After a refund the screen closes, and the posted event makes TripListActivity reload
            // its rows.
            finish();

            RxBus.getInstance().post(BroadcastActions.ACTION_TRIP_LIST_REFRESH, true);

        }
        else if (requestCode == 3)
        {
            // Applies the same boarded state as initData without fetching the ticket again.
            tvCancel.setVisibility(View.GONE);
            tvSubmit.setVisibility(View.GONE);
            tvDesc.setText("已上车");


            RxBus.getInstance().post(BroadcastActions.ACTION_TRIP_LIST_REFRESH, true);
        }
    }

    public void initData()
    {
        // Off the main thread the avatar is not loaded, but the text fields below are still
        // filled.
        if (Util.isOnMainThread())
        {
            Glide.with(getApplicationContext())
                    .load(ticketDetail.getDriverCarInfo().getUserHeadPicUrl())
                    .centerCrop()
                    .placeholder(R.drawable.sf_default_headpic)
                    .error(R.drawable.sf_default_headpic)
                    .into(ivHead);
        }

        tvName.setText(ticketDetail.getDriverCarInfo().getUserNick());
        // A sex value of 1 picks the male icon, and any other value, including 0, picks the female
        // one; the icon is drawn to the right of the name.
        int icon = ticketDetail.getDriverCarInfo().getUserSex() == 1
                ? R.drawable.sf_icon_man : R.drawable.sf_icon_woman;
        Drawable drawable = getResources().getDrawable(icon);
        tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

        tvCarNo.setText(ticketDetail.getDriverCarInfo().getCarNo());
        tvColor.setText(ticketDetail.getDriverCarInfo().getCarColor());
        tvBrand.setText(ticketDetail.getDriverCarInfo().getCarSubBrand());

        tvTime.setText(DateUtils.formatDateTime(ticketDetail.getDetail().getGetonEstimateArrivalTime()));
        tvStart.setText(ticketDetail.getDetail().getGetonPointName());
        tvEnd.setText(ticketDetail.getDetail().getGetoffPointName());

        // The amount is wrapped in an HTML font tag, so only the amount shows in red and the label
        // before it does not.
        tvPrice.setText(Html.fromHtml("票价：￥<font color=red>" + ticketDetail.getDetail().getTicketPrice() + "</font>"));

        // Each status branch here and below hides both action buttons and writes the state label
        // into tvDesc; when no branch matches, the buttons keep the visibility set in the layout.
        if (ticketDetail.getDetail().getStatusPay() == 1 && ticketDetail.getDetail().getStatusMove() == 2)
        {
            tvCancel.setVisibility(View.GONE);
            tvSubmit.setVisibility(View.GONE);
            tvDesc.setText("已上车");
        }

        if (ticketDetail.getDetail().getStatusPay() == 1 && ticketDetail.getDetail().getStatusMove() == 4)
        {
            tvCancel.setVisibility(View.GONE);
            tvSubmit.setVisibility(View.GONE);
            tvDesc.setText("已过期");
        }
        else if (ticketDetail.getDetail().getStatusPay() == 4)
        {
            tvCancel.setVisibility(View.GONE);
            tvSubmit.setVisibility(View.GONE);
            tvDesc.setText("已作废");
        }
        else if (ticketDetail.getDetail().getStatusPay() == 9)
        {
            tvCancel.setVisibility(View.GONE);
            tvSubmit.setVisibility(View.GONE);
            tvDesc.setText("已退款");
        }

        // Scans the transit list for the stops whose ids equal the ticket's boarding and alighting
        // point ids. Because of the else-if, a stop that matches both ids fills only start, and if
        // an id appears twice the later stop wins.
        SFLocationData start = null, end = null;
        for (TicketDetailData.TransitListBean item : ticketDetail.getTransitList())
        {
            if (item.getPointId().equals(ticketDetail.getDetail().getGetonPointId()))
            {
                start = new SFLocationData();
                start.setName(item.getName());
                start.setAddress(item.getPointStr());
                start.setLatLng(new LatLng(item.getLat(), item.getLng()));
            }
            else if (item.getPointId().equals(ticketDetail.getDetail().getGetoffPointId()))
            {
                end = new SFLocationData();
                end.setName(item.getName());
                end.setAddress(item.getPointStr());
                end.setLatLng(new LatLng(item.getLat(), item.getLng()));
            }
        }


        // A route is planned only when both stops were found.
        if (start != null && end != null)
        {
            drawRoute(start, end);
        }
    }

    public void initMap()
    {
        baiduMap = mapView.getMap();

        // Makes this activity the click handler for these six views; its onClick then dispatches
        // on the view id.
        ViewClickBinder.setClickListenerOnViews(this,
                tvIm, tvCall, tvCancel, tvSubmit, ivArrow, rvDriverInfo);
        mapHelper = new MapController(this, mapView);
        // Turns off route animation, clears the map's status-change and marker listeners, and
        // disables the compass, buildings, rotation and tilt gestures.
        mapHelper.setRouteAnimationEnabled(false);
        baiduMap.setOnMapStatusChangeListener(null);
        baiduMap.setOnMarkerClickListener(null);
        mapView.getMap().setCompassEnable(false);
        mapView.getMap().setBuildingsEnabled(false);
        mapView.getMap().getUiSettings().setRotateGesturesEnabled(false);
        mapView.getMap().getUiSettings().setOverlookingGesturesEnabled(false);
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);

        // Every branch below uses the loaded ticket, so taps that come before the detail response
        // are dropped.
        if (ticketDetail == null)
        {
            return;
        }

        switch (v.getId())
        {
            case R.id.iv_arrow:
            case R.id.rv_driverInfo:
                // A tap on the arrow or on the driver block toggles the order panel. On collapse
                // the arrow turns from 0 to 180 degrees over 500 ms, and on expand it turns back.
                if (lvOrder.getVisibility() == View.VISIBLE)
                {
                    lvOrder.setVisibility(View.GONE);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(ivArrow, "rotation", 0f, 180f);
                    animator.setDuration(500);
                    animator.start();
                }
                else
                {
                    lvOrder.setVisibility(View.VISIBLE);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(ivArrow, "rotation", 180f, 0f);
                    animator.setDuration(500);
                    animator.start();
                }
                break;
            case R.id.tv_call:

                // The driver's number is fetched by user id through BindMobileLoader and is not
                // read from the ticket.
                if (ticketDetail != null && ticketDetail.getDriverCarInfo() != null)
                {
                    BindMobileLoader.loadBindMobile(this,
                            ticketDetail.getDriverCarInfo().getUserId() + "",
                            new ResultCallback()
                            {
                                @Override
                                public void onResult(Object... params)
                                {
                                    // params[0] is turned into text with + "", so a null result
                                    // becomes "null", which has four characters and fails the
                                    // 11-character check; only a non-empty 11-character value is
                                    // dialed.
                                    String mobile = params[0] + "";
                                    if (StringUtils.isEmpty(mobile) || mobile.length() != 11)
                                    {
                                        showToast("获取号码失败!");
                                    }
                                    else
                                    {
                                        callPhone(mobile);
                                    }
                                }
                            });
                }

                break;
            case R.id.tv_cancel:
                // The refund is not sent directly; it is sent from the dialog's callback.
                new NormalDialog(getActivity(), "申请退票", "确定申请退票吗？", new ResultCallback()
                {
                    @Override
                    public void onResult(Object... params)
                    {
                        applyRefund();
                    }
                }).show();
                break;
            case R.id.tv_im:
                // Opens a chat with the driver, keyed by the driver's user id as text and labelled
                // with the driver's nickname.
                ChatLauncher.startChat((Context) getActivity(),
                        ticketDetail.getDriverCarInfo().getUserId() + "",
                        ticketDetail.getDriverCarInfo().getUserNick());
                break;
            case R.id.tv_submit:
                // Boarding is confirmed only from this dialog's callback.
                new NormalDialog(getActivity(), "确认上车", "确认上车后，平台才回将您的车费转到车主账户", new ResultCallback()
                {
                    @Override
                    public void onResult(Object... params)
                    {
                        confirmBoarding();
                    }
                }).show();
                break;
        }
    }

    public void confirmBoarding()
    {
        Map<String, Object> params = new HashMap<>();
        params.put("ticketId", ticketId);

        // Code 3 passes no result class; on success the buttons are hidden, the boarded label is
        // shown and the list refresh event is posted.
        request(3, ApiUrls.CONFIRM_GETON_URL, params, null, true);
    }

    public void applyRefund()
    {
        Map<String, Object> params = new HashMap<>();
        params.put("ticketId", ticketId);

        // Code 2; on success the response label is shown, the screen closes and the list refresh
        // event is posted.
        request(2, ApiUrls.REFUND_TICKET_URL, params, TripDetailValues.class, true);
    }

    public void loadTicketDetail()
    {
        Map<String, Object> params = new HashMap<>();
        params.put("ticketId", ticketId);

        // Code 1; the parsed TicketDetailData becomes ticketDetail and feeds initData.
        request(1, ApiUrls.TICKET_DETAIL_URL, params, TicketDetailData.class, true);
    }

    public void drawRoute(SFLocationData start, SFLocationData end)
    {
        // Route planning and drawing are left to MapController; initMap turned off its route
        // animation.
        mapHelper.planRoute(start, end);
    }
}
