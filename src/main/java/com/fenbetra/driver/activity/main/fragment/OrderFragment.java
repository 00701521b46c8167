/*
 * Shows a three-tab list of orders for the driver, filtered by order type and by the car types the
 * driver takes, and lets the driver open an order's details or ask to take it. BaseListFragment's
 * list machinery is configured in onPrepare and fed the request params "type" and "carType". Each
 * tab click rewrites "type" and reloads, and every loadFirstPage refreshes "carType". Broadcasts
 * received while the fragment lives update the car-type label or the auto-dispatch label, or
 * reload the list. Each row is filled by bindItem, whose distance text may be completed later by
 * an asynchronous route search guarded by a view tag.
 */
package com.fenbetra.driver.activity.main.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.dialog.OrderConfirmDialogActivity;
import com.fenbetra.driver.activity.main.MainActivity;
import com.fenbetra.driver.activity.order.OrderDetailsActivity;
import com.fenbetra.driver.bean.CarTypeEntity;
import com.fenbetra.driver.bean.SupplementMileageBean;
import com.fenbetra.driver.bean.data.CarTypeData;
import com.fenbetra.driver.bean.data.OrderData;
import com.fenbetra.driver.bean.data.OrderDetails;
import com.fenbetra.driver.bean.data.UserData;

import app.config.AppConstants;
import app.config2.ServerUrls;
import app.main.ForcedOrderPresenter;
import app.order.finish.OrderPresenter;
import app.ui.BaseListFragment;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.PreferenceHelper;
import app.util.RouteSearcher;
import app.util.ViewClickBinder;

import app.ui.ForcedOrderView;
import contract.OrderView;

import androidx.annotation.Nullable;

import mileage.callback.MileageSupplementCallback;

import adapter.ListAdapter2;

/**
 * 新的订单管理界面
 */
public class OrderFragment extends BaseListFragment<OrderData> implements OrderView, ForcedOrderView {
    @BindView(R.id.tv_tab1)
    public TextView tvTab1;

    @BindView(R.id.tv_tab2)
    public TextView tvTab2;

    @BindView(R.id.tv_tab3)
    public TextView tvTab3;

    @BindView(R.id.iv_cursor)
    public ImageView ivCursor;

    @BindView(R.id.tv_carType)
    public TextView tvCarType;

    @BindView(R.id.tv_autoDispatch)
    public TextView tvAutoDispatch;

    /**
     * presenter is created in onCreateView and serves the details request from the map link;
     * dispatcher is created in bindViews and loads the forced-order switch.
     */
    public OrderPresenter presenter;
    public ForcedOrderPresenter dispatcher;

    /**
     * currentTab is the tab index 0 to 2 that positions the cursor, while orderType is the value
     * sent as "type"; the two differ for the second and third tabs.
     */
    public int currentTab = 0;     // 当前tab
    public int orderType = 0;      // 订单类型
    /**
     * Zero until scheduleLoadMoreDelayed runs, so any cursor animation before that would not move
     * the cursor.
     */
    public int tabWidth;           // tab宽度

    /**
     * Written by the map link of a row just before its details are requested.
     */
    public int mileage = 0;
    public Handler handler4 = new Handler();

    /**
     * Registered in bindViews and unregistered in onDestroy; the three actions match the filter
     * built in registerReceivers, and any other action is ignored.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("home_page_car_type".equals(action)) {
                updateCarTypeText();
            } else if ("forced_text".equals(action)) {
                boolean b = intent.getBooleanExtra("state", false);
                setAutoDispatchVisible(b);
            } else if ("action_update_order_fragment".equals(action)) {
                loadFirstPage();
            }
        }
    };

    /**
     * Rebuilds "carType" before each first-page load, so the request uses the current car-type
     * list rather than the one captured in onPrepare.
     */
    @Override
    public void loadFirstPage() {
        params.put("carType", scheduleRefreshDelayed());
        super.loadFirstPage();
    }

    /**
     * Sets the base list's configuration: layout, no paging, no dividers, row class and layout,
     * endpoint, and the initial params, with "type" starting at orderType, 0 by default.
     */
    @Override
    public void onPrepare() {
        layoutId = R.layout.fragment_new_order;
        pagingEnabled = false;
        showDivider = false;
        itemClass = OrderData.class;
        itemLayout = R.layout.fragment_order_list_item;
        url = ServerUrls.NEW_ORDER_NEW_LIST_URL;
        params.put("type", orderType);
        params.put("carType", scheduleRefreshDelayed());
    }

    /**
     * Reached from the receiver on a forced_text broadcast; a missing "state" extra defaults to
     * false, which hides the label.
     */
    @Override
    public void setAutoDispatchVisible(boolean b) {
        tvAutoDispatch.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    /**
     * Joins every car-type id with commas. Ids 3 and 5 give ",3,5", and removing the first comma
     * leaves "3,5"; an empty list yields an empty string. replaceFirst takes a regex, but a lone
     * comma matches itself.
     */
    public String scheduleRefreshDelayed() {
        String carType = "";
        for (CarTypeEntity carTypeEntity : CarTypeData.getCarType(getActivity())) {
            carType += "," + carTypeEntity.getCarTypeId();
        }

        return carType.replaceFirst(",", "");
    }

    /**
     * Sizes the tab cursor. Each tab is a third of the screen width, and the cursor is that width
     * minus 30dp with 15dp margins on both sides, so it sits centred under its tab. On a
     * 1080px-wide screen tabWidth is 360.
     */
    public void scheduleLoadMoreDelayed() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        tabWidth = dm.widthPixels / 3;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivCursor.getLayoutParams();
        lp.width = tabWidth - DensityUtil.dip2px(getActivity(), 30.0F);
        lp.height = DensityUtil.dip2px(getActivity(), 2.0F);
        lp.leftMargin = DensityUtil.dip2px(getActivity(), 15.0F);
        lp.rightMargin = DensityUtil.dip2px(getActivity(), 15.0F);
        ivCursor.setLayoutParams(lp);
    }

    @Override
    public void bindViews(View contentView) {
        super.bindViews(contentView);

        ViewClickBinder.setClickListenerOnViews(this, tvTab1, tvTab2, tvTab3);
        registerReceivers();
        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException here.
        dispatcher = new ForcedOrderPresenter((MainActivity)getActivity(), this);
        updateCarTypeText();
        // tabWidth must be computed before loadPage uses it to place the cursor.
        scheduleLoadMoreDelayed();
        // At start currentTab is 0, so the animation runs from 0 to 0 and the cursor begins over
        // the first tab.
        loadPage(currentTab);
        dispatcher.loadForcedOrderSwitch();
    }

    /**
     * Animates translationX over 200 ms from the current tab to tab index source. currentTab is
     * read for the start position before it is overwritten, so the assignment must stay last.
     * Going from tab 0 to tab 2 with tabWidth 360 animates from 0 to 720.
     */
    public void loadPage(int source){
        ObjectAnimator animator = ObjectAnimator.ofFloat(ivCursor, "translationX", currentTab * tabWidth, source * tabWidth);
        animator.setDuration(200);
        animator.start();
        currentTab = source;
    }

    /**
     * Any OK result whose data has isRefresh true reloads the list, whatever the request code;
     * code 100 comes from the details screen opened in onOrderDetails.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (data.getBooleanExtra("isRefresh", false)) {
                loadFirstPage();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The second tab requests type 2 and the third type 1. Each branch moves the cursor, stores
     * the type in params, then reloads from the first page.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_tab1:
                loadPage(0);
                orderType = 0;
                params.put("type", orderType);
                loadFirstPage();
                break;
            case R.id.tv_tab2:
                loadPage(1);
                orderType = 2;
                params.put("type", orderType);
                loadFirstPage();
                break;
            case R.id.tv_tab3:
                loadPage(2);
                orderType = 1;
                params.put("type", orderType);
                loadFirstPage();
                break;
        }
    }

    /**
     * The presenter is built and attached before the base class creates the view, so it already
     * exists when the row click handlers use it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        presenter = new OrderPresenter(this);
        presenter.attachView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Unregistering a receiver that is not registered throws, for example if bindViews never
        // ran; the catch lets super.onDestroy still run.
        try {
            if (receiver != null) {
                getActivity().unregisterReceiver(receiver);
            }
        } catch (Exception e) {

        }
        super.onDestroy();
    }

    private void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("home_page_car_type");
        filter.addAction("forced_text");
        filter.addAction("action_update_order_fragment");
        getActivity().registerReceiver(receiver, filter);
    }

    /**
     * Prepends each name, so the label lists car types in reverse order with a trailing space:
     * names A then B give "B A ".
     */
    @Override
    public void updateCarTypeText() {
        String name = "";
        for (CarTypeEntity carTypeEntity : CarTypeData.getCarType(getActivity())) {
            name = carTypeEntity.getCarName() + " " + name;
        }
        tvCarType.setText("接单车型：" + name);
    }

    /**
     * Called for each shown row with the row's index into the loaded list; the holder's views are
     * updated in place.
     */
    @Override
    public void bindItem(int index, ListAdapter2.ItemViewHolder holder) {
        final OrderData order = (OrderData) getItem(index);

        // 即时单使用单独的标签背景
        holder.findView(R.id.tv_orderType).setBackgroundResource(
                order.getType() == 2 
                ? R.drawable.item_type_order_now_bg
         : R.drawable.item_type_order_bg);

        // 是否是一口价，1：一口价 0：预估
        if (order.getFixedPrice() == 1) {
            // 一口价
            ((TextView) holder.findView(R.id.tv_skin_normal_text_color1)).setText("一口价");
        } else {
            // 预估
            ((TextView) holder.findView(R.id.tv_skin_normal_text_color1)).setText("预估");
        }

        // Writes the label text on the same view whose background was set just above.
        setOrderTypeText((TextView) holder.findView(R.id.tv_orderType), order);

        // 接送时间
        String jieSongTime = DateUtils.formatRelativeDay(order.getJieSongTime());
        ((TextView)(holder.findView(R.id.tv_orderServeTime))).setText(jieSongTime);

        // 要求车型
        ((TextView)(holder.findView(R.id.tv_carType))).setText(order.getCarName());

        // 上车地点
        String shangChe;
        // The pickup text is the place name, with its detailed address appended after a hyphen
        // when one is present.
        shangChe = order.getShangChe();
        if (!TextUtils.isEmpty(order.getShangCheAddress())) {
            shangChe = order.getShangChe() + "-" + order.getShangCheAddress();
        }
        ((TextView)(holder.findView(R.id.tv_from))).setText(shangChe);

        // 目的地
        String xiaChe = order.getXiaChe();
        // An empty destination name wins over the address: the row shows "未填写" even when an
        // address exists.
        String mudi;
        if (!TextUtils.isEmpty(order.getXiaCheAddress())) {
            mudi = xiaChe + "-" + order.getXiaCheAddress();
        } else {
            mudi = xiaChe;
        }
        if (TextUtils.isEmpty(order.getXiaChe())) {
            mudi = "未填写";
        }
        ((TextView)(holder.findView(R.id.tv_destination))).setText(mudi);

        // 上车地点距离
        setDistanceText((TextView)holder.findView(R.id.tv_leftDistance), order);

        // 预估价格
        ((TextView)(holder.findView(R.id.tv_estimate))).setText(order.getPrice());

        // A value with a decimal point is rounded to two decimals. The fare and its two labels are
        // hidden when the result is "0" or a rounded zero "0.0".
        String ratePrice = order.getRatePrice();
        if (order.getRatePrice().contains("."))
            ratePrice = "" + AppUtils.roundToTwoDecimals(Double.valueOf(order.getRatePrice()));

        if (!"0".equals(ratePrice) && !"0.0".equals(ratePrice)) {
            ((TextView) (holder.findView(R.id.tv_fare))).setText(ratePrice);
            holder.findView(R.id.tv_skin_normal_text_color3).setVisibility(View.VISIBLE);
            holder.findView(R.id.tv_fare).setVisibility(View.VISIBLE);
            holder.findView(R.id.tv_skin_normal_text_color4).setVisibility(View.VISIBLE);
        } else {
            holder.findView(R.id.tv_skin_normal_text_color3).setVisibility(View.GONE);
            holder.findView(R.id.tv_fare).setVisibility(View.GONE);
            holder.findView(R.id.tv_skin_normal_text_color4).setVisibility(View.GONE);
        }
        // 查看地图
        ((TextView)(holder.findView(R.id.tv_showMap))).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's mileage is kept in the field before the details request starts.
                mileage = order.getDistanceMileage();
                presenter.loadOrderDetails(order.getId() + "");
            }
        });

        // 加入抢单
        if (order.getIsJoinLoot() == 1 && order.getStatus() == 1) {
            ((Button)(holder.findView(R.id.btn_lootOrder))).setText("已加入抢单");
            ((Button)(holder.findView(R.id.btn_lootOrder))).setOnClickListener(null);
            ((Button)(holder.findView(R.id.btn_lootOrder))).setBackgroundResource(R.drawable.draw_gray_dark_ground);
        } else {

            ((Button)(holder.findView(R.id.btn_lootOrder))).setText("接单");
            ((Button)(holder.findView(R.id.btn_lootOrder))).setBackgroundResource(R.drawable.draw_yellow_bg);
            ((Button)(holder.findView(R.id.btn_lootOrder))).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 0 不是  1 是
                    if (order.getIsJoinLoot() == 0) {
                        // The click acts only when isJoinLoot is 0; a joined order whose status is
                        // not 1 still shows "接单", but tapping it does nothing. Online drivers get
                        // the confirm dialog, offline drivers a toast.
                        if (UserData.isOnline(getActivity())) {
                            // 加入抢单命令,弹出加入抢单框
                            OrderDetails details = new OrderDetails();
                            // Only the fields the confirm dialog uses are copied from the list row
                            // into a new OrderDetails, with behaviorFlag set true.
                            details.setId(order.getId());
                            details.setType(order.getType());
                            details.setJieSongTime(order.getJieSongTime());
                            details.setShangChe(order.getShangChe());
                            details.setShangCheAddress(order.getShangCheAddress());
                            details.setXiaChe(order.getXiaChe());
                            details.setXiaCheAddress(order.getXiaCheAddress());
                            details.setDistanceMe(order.getDistanceMe());
                            details.setTravelTimeMe(order.getTravelTimeMe());
                            details.setOrderMileageType(order.getOrderMileageType());
                            details.setEntOrder(order.getEntOrder());
                            details.setBehaviorFlag(true);
                            details.setFareId(order.getFareId());
                            Intent intent = new Intent(getActivity(), OrderConfirmDialogActivity.class);
                            // The dialog activity is launched with FLAG_ACTIVITY_NEW_TASK added to
                            // the intent.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("order", details);
                            startActivity(intent);
                        } else {
                            showToast(getActivity().getResources().getString(R.string.offline_order_receiving));
                        }
                    }
                }
            });
        }
    }

    /**
     * Tags the view with the order it now shows, so a late route result can tell whether the row
     * has since been rebound to another order.
     */
    public void setDistanceText(TextView textView, final OrderData order) {
        textView.setTag(R.id.tv_leftDistance, order);
        // Type 11 shows its package info instead of a distance, and leaves the text unchanged when
        // that info is empty.
        if (order.getType() == 11) {
            if (!TextUtils.isEmpty(order.getPackageInfo())) {
                textView.setText(order.getPackageInfo());
            }
        } else {
            int distanceToUser = order.getDistanceMe();
            AppUtils.setDistanceHtml(textView, order.getType(), distanceToUser, true);
            if (distanceToUser <= 0) {              // 如果距离不是正数则补全距离
                // Posted to the UI thread; it reads the driver position saved in preferences,
                // which defaults to 0.0 when absent.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 下面是补全距离的代码
                        double shangcheLat = PreferenceHelper.getDouble(getActivity(), "data", "driver_position_lat", 0.0);
                        double shangcheLng = PreferenceHelper.getDouble(getActivity(), "data", "driver_position_lng", 0.0);
                        // The order must still lack a distance and all four coordinates must be
                        // positive; otherwise no route search runs and the text from
                        // setDistanceHtml stays.
                        if (order != null && order.getDistanceMe() <= 0 && order.getShangCheLat() > 0 && order.getShangCheLng() > 0 && shangcheLat > 0 && shangcheLng > 0) {
                            SupplementMileageBean supplementMileageBean = new SupplementMileageBean();
                            supplementMileageBean.setNum(order.getId());
                            supplementMileageBean.setStartLat(shangcheLat);
                            supplementMileageBean.setStartLng(shangcheLng);
                            supplementMileageBean.setEndLat(order.getShangCheLat());
                            supplementMileageBean.setEndLng(order.getShangCheLng());
                            supplementMileageBean.setPolicy(AppConstants.ROUTE_POLICY);
                            supplementMileageBean.setTextView(textView);

                            // planRoute reports back through onSupplement with the route distance;
                            // the bean carries the order id, both endpoints, the route policy and
                            // the target view.
                            new RouteSearcher().planRoute(new MileageSupplementCallback() {
                                @Override
                                public void onSupplement(int distance, int duration, boolean isSameCity, SupplementMileageBean supplementMileageBean) {
                                    // Identity check against the tag: if the view now shows
                                    // another order, the stale result is dropped.
                                    if (textView.getTag(R.id.tv_leftDistance) != order) {
                                        return;
                                    }
                                    // This plain text is replaced at once by the formatted
                                    // distance on the next lines.
                                    textView.setText("距我" + distance + "米");
                                    Spanned spanned = AppUtils.buildDistanceHtml(distance, isSameCity, order.getType());
                                    textView.setText(spanned);
                                }
                            }, true, supplementMileageBean);
                        }
                    }
                });

            }

        }
    }

    /**
     * Opens the details screen for the order's id with request code 100, whose result
     * onActivityResult checks.
     */
    @Override
    public void onOrderDetails(OrderDetails order) {
        Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
        intent.putExtra("orderId", order.getId());
        startActivityForResult(intent, 100);
    }

    /**
     * Builds the type label padded with two spaces on each side. The name comes from
     * ORDER_TYPE_NAMES indexed by the order type, so a type outside the array throws. Enterprise
     * orders get "企业" prepended, and type 11 gets "往返" for mileage type 2 or "单程" for 1. With name
     * N, an enterprise order and hang-ban code C, the text is "  企业N  C  ".
     */
    public void setOrderTypeText(TextView orderType, OrderData order) {
        String orderTypeName = AppConstants.ORDER_TYPE_NAMES[order.getType()];
        if (order.getEntOrder() == 1) {
            orderTypeName = "企业" + orderTypeName;
        }
        if (order.getType() == 11) {
            if (order.getOrderMileageType() == 2) {
                orderTypeName += "往返";
            } else if (order.getOrderMileageType() == 1) {
                orderTypeName += "单程";
            }
        }
        String text = "  ";
        if (TextUtils.isEmpty(order.getHangBanCode())) {
            text += orderTypeName;
        } else {
            text += orderTypeName + "  " + order.getHangBanCode();
        }
        text += "  ";
        orderType.setText(text);
    }
}
