/*
 * Shows one past order: start and end points, the first ticket's price, a row for each ticket's
 * passenger, the via points, and a driving route on a Baidu map. onCreate sets up the map and
 * route search, then requests the order detail using the orderId extra. onResponse stores the
 * result in orderDetail and calls showOrderDetail, which fills the views and ends with drawRoute.
 * drawRoute starts an asynchronous driving search. Its result comes back through
 * onGetDrivingRouteResult, which draws the first route line with markers and zooms the map to fit.
 * initMap must run before any response so that baiduMap and routePlanSearch exist.
 */
package com.fenbetra.driver.activity.minibus.activity.driver.duser;

import com.bumptech.glide.Glide;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.map2.RouteMarkerIcons;
import app.net.SerializableParams;
import app.support.ApiUrls;
import app.util.AppLogger;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.TextureMapView;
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
import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFOrderDetailData;
import com.fenbetra.driver.activity.minibus.base.MiniBaseUiActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SFHistoryDetailActivity extends MiniBaseUiActivity implements OnGetRoutePlanResultListener {

    @BindView(R.id.bMapView)
    public TextureMapView bMapView;

    /**
     * Taken from bMapView in initMap and cleared before each route is drawn.
     */
    public BaiduMap baiduMap;
    /**
     * Created in initMap with this activity as its listener, and destroyed in onDestroy.
     */
    public RoutePlanSearch routePlanSearch;

    @BindView(R.id.tv_start)
    public TextView tvStart;

    @BindView(R.id.tv_end)
    public TextView tvEnd;

    @BindView(R.id.tv_price)
    public TextView tvPrice;

    @BindView(R.id.tv_transit)
    public TextView tvTransit;

    @BindView(R.id.line)
    public View line;

    @BindView(R.id.lv_tickets)
    public LinearLayout lvTickets;

    /**
     * Parsed response set by onResponse. Every display and routing method reads it, so none of
     * them may run before the first response.
     */
    public SFOrderDetailData orderDetail;

    public void initMap() {
        baiduMap = bMapView.getMap();

        bMapView.showZoomControls(false);
        bMapView.showZoomControls(false);
        bMapView.showScaleControl(false);

        routePlanSearch = RoutePlanSearch.newInstance();
        // Registering this activity as the listener is what delivers the asynchronous search
        // result to onGetDrivingRouteResult.
        routePlanSearch.setOnGetRoutePlanResultListener(this);

        baiduMap.clear();
    }

    public void drawRoute() {
        // Clearing first removes the overlays of any earlier route before a new search starts.
        baiduMap.clear();

        // The start and end coordinates must all be present and positive. Otherwise a toast is
        // shown and no search is made.
        if (hasInvalidCoords(orderDetail.getShiftDetail().getStarTranMit().getLat(),
                orderDetail.getShiftDetail().getStarTranMit().getLng(),
                orderDetail.getShiftDetail().getDistTranMit().getLat(),
                orderDetail.getShiftDetail().getDistTranMit().getLng())) {
            showToast("地址位置无效，无法规划路线");
            return;
        }

        PlanNode startNode = PlanNode.withLocation(new LatLng(orderDetail.getShiftDetail().getStarTranMit().getLat(),
                orderDetail.getShiftDetail().getStarTranMit().getLng()
        ));

        PlanNode endNode = PlanNode.withLocation(new LatLng(orderDetail.getShiftDetail().getDistTranMit().getLat(),
                orderDetail.getShiftDetail().getDistTranMit().getLng()
        ));

        // Only transit entries with pointType 3 become pass-by nodes, kept in list order. Entries
        // of any other pointType are skipped.
        List<PlanNode> midNodeList = new ArrayList<>();
        for (SFOrderDetailData.TransitListBean data : orderDetail.getTransitList()) {
            // pointType 3: 途经点
            if (data.getPointType() == 3) {
                midNodeList.add(PlanNode.withLocation(new LatLng(data.getLat(), data.getLng())));
            }
        }

        DrivingRoutePlanOption drivingRoutePlanOption = new DrivingRoutePlanOption();
        drivingRoutePlanOption.from(startNode).passBy(midNodeList).to(endNode);
        // The search returns at once; the route arrives later in onGetDrivingRouteResult.
        routePlanSearch.drivingSearch(drivingRoutePlanOption);
    }

    public void showOrderDetail() {
        // The start and end labels come from the order itself, not from the transit list used for
        // routing.
        SFOrderDetailData.OrderDetailBean.ZcOrderBean data = orderDetail.getOrderDetail().getZcOrder();
        tvStart.setText(data.getShangChe());
        tvEnd.setText(data.getXiaChe());

        List<SFOrderDetailData.OrderDetailBean.MiniTicketOrderListBean> list = orderDetail.getOrderDetail().getMiniTicketOrderList();
        // With no tickets, the price and ticket rows are left unchanged, but the via points and
        // the route are still handled below.
        if (list != null && !orderDetail.getOrderDetail().getMiniTicketOrderList().isEmpty()) {
            // 取第一张票的票价
            double price = orderDetail.getOrderDetail().getMiniTicketOrderList().get(0).getTicket().getTicketPrice();
            tvPrice.setText(Html.fromHtml(
                    "票价：" + "<font color=#fea805>" + price + "元</font>"
            ));

            // 所有票
            lvTickets.removeAllViews();
            for (SFOrderDetailData.OrderDetailBean.MiniTicketOrderListBean ticketData : orderDetail.getOrderDetail().getMiniTicketOrderList()) {
                View view = View.inflate(getActivity(), R.layout.sf_status_item, null);

                // The avatar loads only when the ticket has a user record; otherwise the layout's
                // own image stays. Glide shows the default head picture while loading and on
                // failure.
                if (ticketData.getTicket().getUserRecord() != null) {
                    //加载图片
                    Glide.with(this).load(ticketData.getTicket().getUserRecord().getHeadimgurl()).centerCrop().placeholder(R.drawable.sf_default_headpic).error(R.drawable.sf_default_headpic)
                            .into(((ImageView) view.findViewById(R.id.iv_head)));
                }
                ((TextView) view.findViewById(R.id.tv_name)).setText("" + ticketData.getTicket().getCcrName());
                ((TextView) view.findViewById(R.id.tv_price)).setText(ticketData.getTicket().getTicketPrice() + "元");

                // statusMove 2 shows as boarded; every other value shows as not boarded.
                String status = "未上车";
                if (ticketData.getTicket().getStatusMove() == 2) {
                    status = "已上车";
                }
                ((TextView) view.findViewById(R.id.tv_status)).setText(status);

                lvTickets.addView(view);
            }
        }

        // The via-point row shows only when the transit list has more than two entries.
        if (orderDetail.getTransitList().size() > 2) {
            tvTransit.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);

            String transit = "";
            for (int i = 0; i < orderDetail.getTransitList().size(); i++) {
                SFOrderDetailData.TransitListBean tData = orderDetail.getTransitList().get(i);
                // pointType 3: 途经点
                if (tData.getPointType() == 3) {
                    // Each name gets a leading comma, and replaceFirst then drops the first comma:
                    // names A and B give ",A,B" and then "A,B".
                    transit = transit + "," + tData.getName();
                }
            }
            transit = transit.replaceFirst(",", "");
            tvTransit.setText("途经点：" + transit);
        } else {
            tvTransit.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

        // Runs after the text is filled, so the route search starts only once the detail is on
        // screen.
        drawRoute();
    }

    /**
     * Returns true if any value is null, zero or negative. For example, (0.0, lng, lat, lng) is
     * rejected because its first value is 0.
     */
    public boolean hasInvalidCoords(Double... coords) {
        for (Double val : coords) {
            if (val == null || val <= 0) {
                return true;
            }
        }
        return false;
    }

    public void loadOrderDetail() {
        Map<String, Object> params = new HashMap<>();
        // A missing orderId extra falls back to 0, which is still sent.
        params.put("orderId", getIntent().getLongExtra("orderId", 0L));
        sendRequest(1, ApiUrls.DRIVER_ORDER_DETAIL_URL, params, SFOrderDetailData.class, true);
    }

    @Override
    public void onResponse(int requestCode, SerializableParams res) {
        super.onResponse(requestCode, res);

        // Code 1 matches loadOrderDetail, the only request this activity sends.
        if (requestCode == 1) {
            orderDetail = (SFOrderDetailData) res.getTypedTag();
            showOrderDetail();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sf_activity_history_detail);
        ButterKnife.bind(this);

        setTitleText("历史订单详情");

        initMap();

        loadOrderDetail();
    }

    @Override
    public void onDestroy() {
        // The search and the map view are released before super.onDestroy.
        routePlanSearch.destroy();
        bMapView.onDestroy();
        super.onDestroy();
    }

    /**
     * drawRoute issues only driving searches, so the other route callbacks are left empty.
     */
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        // A null result or any error code shows a network-error toast and draws nothing.
        if (drivingRouteResult == null || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            showToast("抱歉，网络异常");
            return;
        }

        if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
            try {
                if (drivingRouteResult.getRouteLines().size() > 0) {
                    //获取路径规划数据,(以返回的第一条数据为例)
                    DrivingRouteLine drivingRouteLine = drivingRouteResult.getRouteLines().get(0);

                    // Only the first route line is used. RouteMarkerIcons draws it on baiduMap and
                    // handles marker taps, and zoomToSpan fits the camera to the route.
                    RouteMarkerIcons routeMarkerIcons = new RouteMarkerIcons(baiduMap);
                    baiduMap.setOnMarkerClickListener(routeMarkerIcons);
                    routeMarkerIcons.setData(drivingRouteLine);

                    routeMarkerIcons.addToMap();

                    routeMarkerIcons.zoomToSpan();
                } else {
                    // An empty route list is only logged, and the map stays cleared.
                    AppLogger.logDebug("route result", "结果数<0");
                    return;
                }
            } catch (Exception e) {
                // Any exception while drawing is printed and otherwise ignored, leaving whatever
                // was already drawn in place.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }
}
