/*
 * Lists the driver's current orders with paging. initContent points BaseListActivity at
 * CURRENT_ORDER_NEW_LIST_URL and adds a carType parameter built from the configured car types.
 * bindItem turns each OrderData into a row with a type label, serve time, places, distance,
 * estimate and an optional fare, and a tap opens OrderDetailsActivity for a result. The list
 * reloads on every resume after the first and whenever the details screen returns RESULT_OK.
 */
package com.fenbetra.driver.activity.main.todo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseListActivity;
import com.fenbetra.driver.activity.order.OrderDetailsActivity;
import com.fenbetra.driver.bean.CarTypeEntity;
import com.fenbetra.driver.bean.data.CarTypeData;
import com.fenbetra.driver.bean.data.OrderData;

import app.util.AppUtils;
import app.util.DateUtils;

import app.config.AppConstants;
import app.config2.ServerUrls;

import adapter.ListAdapter2;

import java.util.List;

public class TodoOrderListActivity extends BaseListActivity<OrderData> {
    public boolean firstResume = true;

    @Override
    public void initContent() {
        layoutRes = R.layout.activity_todo_order;
        pagingEnabled = true;
        dividerEnabled = false;

        entityClass = OrderData.class;
        itemLayoutRes = R.layout.fragment_order_list_item;
        url = ServerUrls.CURRENT_ORDER_NEW_LIST_URL;
        // The carType value is the comma-joined id string from postRefreshDelayed, computed once
        // here.
        params.put("carType", postRefreshDelayed());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackNavigation("待服务订单");
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first resume follows creation and is skipped; every later one calls reload().
        if (firstResume)
            firstResume = false;
        else {
            reload();
        }
    }

    @Override
    public void bindItem(int position, ListAdapter2.ItemViewHolder holder) {
        final OrderData order = getItem(position);
        // Type 2 gets its own label background, and every other type shares the default one.
        holder.getView(R.id.tv_orderType).setBackgroundResource(order.getType() == 2 ? R.drawable
                .item_type_order_now_bg : R.drawable
                .item_type_order_bg);


        // A getFixedPrice() of 1 selects the first label text; any other value selects the second.
        if (order.getFixedPrice() == 1) {
            ((TextView) holder.getView(R.id.tv_skin_normal_text_color1)).setText("一口价");
        } else {
            ((TextView) holder.getView(R.id.tv_skin_normal_text_color1)).setText("预估");
        }

        setOrderTypeText(((TextView) holder.getView(R.id.tv_orderType)), order);

        String serveTime = DateUtils.formatRelativeDay(order.getJieSongTime());
        ((TextView) holder.getView(R.id.tv_orderServeTime)).setText(serveTime);
        ((TextView) holder.getView(R.id.tv_carType)).setText(order.getCarName());


        String from = order.getShangChe();
        // The pickup address is added after a hyphen only when it is non-empty; place "A" with
        // address "B" shows "A-B".
        from = TextUtils.isEmpty(order.getShangCheAddress()) ? from : from + "-" + order.getShangCheAddress();
        ((TextView) holder.getView(R.id.tv_from)).setText(from);


        String destination = order.getXiaChe();
        destination = TextUtils.isEmpty(order.getXiaCheAddress()) ? destination : destination + "-" + order
                .getXiaCheAddress();

        // An empty drop-off place shows the placeholder string even when a drop-off address
        // exists.
        destination = TextUtils.isEmpty(order.getXiaChe()) ? "未填写" : destination;
        ((TextView) holder.getView(R.id.tv_destination)).setText(destination);

        String distance = "距我" + order.getDistanceMe() + "米";
        // Distances of 1000 m or more are shown in kilometres through AppUtils.metersToKm; 999 is
        // shown in metres.
        distance = order.getDistanceMe() >= 1000 ? "距我" + AppUtils.metersToKm(order.getDistanceMe()) + "公里" :
                distance;
        ((TextView) holder.getView(R.id.tv_leftDistance)).setText(distance);

        ((TextView) holder.getView(R.id.tv_estimate)).setText(order.getPrice());


        String ratePrice = order.getRatePrice();
        // Only values containing a decimal point go through AppUtils.roundToTwoDecimals; an
        // integer string such as "15" is shown unchanged.
        if (order.getRatePrice().contains(".")) {
            ratePrice = AppUtils.roundToTwoDecimals(Double.valueOf(order.getRatePrice())) + "";
        }
        // The fare and its two labels show only when ratePrice is not "0" and, if rounded, not zero.
        boolean isVisible = !"0".equals(ratePrice)
                && !(order.getRatePrice().contains(".") && Double.parseDouble(ratePrice) == 0);

        // The fare view and both of its labels are shown or hidden together.
        if (isVisible) {
            ((TextView) holder.getView(R.id.tv_fare)).setText(ratePrice);
            holder.getView(R.id.tv_skin_normal_text_color3).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_fare).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_skin_normal_text_color4).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_skin_normal_text_color3).setVisibility(View.GONE);
            holder.getView(R.id.tv_fare).setVisibility(View.GONE);
            holder.getView(R.id.tv_skin_normal_text_color4).setVisibility(View.GONE);

        }
        // These three views are hidden in every row of this list.
        holder.getView(R.id.skin_dashed_line3).setVisibility(View.GONE);
        holder.getView(R.id.tv_showMap).setVisibility(View.GONE);
        holder.getView(R.id.btn_lootOrder).setVisibility(View.GONE);

        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                intent.putExtra("orderId", order.getId());
                // The request code is 100, but onActivityResult does not check it, so any
                // RESULT_OK return reloads the list.
                startActivityForResult(intent, 100);
            }
        });
    }


    // Comma-separated ids of the car types configured for this driver
    public String postRefreshDelayed() {
        // For ids 1 and 3 the loop builds ",1,3", and replaceFirst removes the leading comma to
        // give "1,3"; an empty list yields an empty string.
        List<CarTypeEntity> carTypeList = CarTypeData.getCarType(getActivity());
        String carTypes = "";
        for (CarTypeEntity c : carTypeList) {
            carTypes += "," + c.getCarTypeId();
        }
        carTypes = carTypes.replaceFirst(",", "");
        return carTypes;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK)
            reload();
    }

    public void setOrderTypeText(TextView orderTypeTv, OrderData order) {
        // The order type is used directly as an index into ORDER_TYPE_NAMES, so it must lie within
        // that array's bounds.
        String type = AppConstants.ORDER_TYPE_NAMES[order.getType()];
        if (order.getEntOrder() == 1) {
            // When getEntOrder() is 1, a fixed prefix string goes before the type name.
            type = "企业" + type;
        }

        // Only type 11 gets a trip suffix: mileage types 2 and 1 add different words, and any
        // other value adds nothing.
        if (order.getType() == 11) {
            if (order.getOrderMileageType() == 2) {
                type = type + "往返";
            } else if (order.getOrderMileageType() == 1) {
                type = type + "单程";
            }
        }


        // A non-empty getHangBanCode() value is appended after two spaces, and the whole label is
        // then padded with two spaces on each side.
        if (!TextUtils.isEmpty(order.getHangBanCode()))
            type = type + "  " + order.getHangBanCode();
        orderTypeTv.setText("  " + type + "  ");
    }
}
