/*
 * Lists free-ride orders that can still be grabbed and lets the driver grab one. initContent
 * configures the base list with the entity type, row layout, paging turned off and the
 * grabbable-orders URL with cityId. Tapping a row's grab button opens a confirm dialog through
 * LootClickListener, and confirming calls lootOrder. That request uses id 1, so onSuccess and
 * onFailure can tell it apart from list loads and pass those on to the base class. A successful
 * grab reloads the list.
 */
package com.fenbetra.driver.activity.free;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseListActivity;
import com.fenbetra.driver.bean.data.SFLootOrderResultData;
import com.fenbetra.driver.bean.data.SFOrderData;
import com.fenbetra.driver.bean.data.UserData;

import app.config2.ServerUrls;
import app.net.SerializableParams;
import app.util.AppUtils;
import app.util.DateUtils;

import adapter.ListAdapter2;

import java.util.HashMap;
import java.util.Map;

public class FreeOrderListActivity extends BaseListActivity<SFOrderData> {

    @Override
    public void bindItem(final int position, ListAdapter2.ItemViewHolder holder) {
        final SFOrderData order = getItem(position);
        String dateTimeStr = DateUtils.formatRelativeDay(order.getJieSongTimeStr());
        //时间
        ((TextView) holder.getView(R.id.tv_orderServeTime)).setText(dateTimeStr);
        //乘客数
        ((TextView) holder.getView(R.id.tv_passers)).setText(order.getCcrNum() + "");
        //from
        ((TextView) holder.getView(R.id.tv_from)).setText(order.getShangChe());
        //to
        ((TextView) holder.getView(R.id.tv_to)).setText(order.getXiaChe());
        //一口价
        String price = order.getEstimateMoney();
        // Only decimal strings are rounded: "12.345" goes through Double.valueOf and
        // roundToTwoDecimals, while "12" is shown unchanged.
        if (price.contains(".")) {
            price = AppUtils.roundToTwoDecimals(Double.valueOf(price)) + "";
        }
        ((TextView) holder.getView(R.id.tv_estimate)).setText(price);
        //地图
        holder.getView(R.id.tv_showMap).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map link opens the detail screen for this order, passing its id as the
                // orderId extra.
                Intent intent = new Intent(FreeOrderListActivity.this,FreeOrderDetailActivity.class);
                intent.putExtra("orderId",order.getId());
                startActivity(intent);

            }
        });
        //抢单按钮
        if (order.getIsOnLooting() == 1) {//在抢单中
            ((Button) holder.getView(R.id.btn_lootOrder)).setText("已加入抢单");
            ((Button) holder.getView(R.id.btn_lootOrder)).setOnClickListener(null);
            ((Button) holder.getView(R.id.btn_lootOrder)).setBackgroundResource(R.drawable.draw_gray_ground);
        } else {
            ((Button) holder.getView(R.id.btn_lootOrder)).setText("接单");
            ((Button) holder.getView(R.id.btn_lootOrder)).setBackgroundResource(R.drawable.draw_yellow_bg);
            // Both branches set text, background and listener, so a reused row view never keeps
            // the previous order's state. An order already being grabbed gets a null listener, so
            // its button does nothing.
            holder.getView(R.id.btn_lootOrder).setOnClickListener(new LootClickListener(this, order));
        }
    }


    @Override
    public void onSuccess(int id, SerializableParams response) {
        if (id == 1) {//rush
            dismissLoading();
            SFLootOrderResultData resultData = (SFLootOrderResultData) response.getTypedTag();
            // Grab state 1 means success, and the list is reloaded to refresh this order's row.
            // Any other value only shows a failure toast.
            if (resultData.getGrabState() == 1) {//成功
                showToast("抢单成功");
                reload();
            } else {
                showToast("抢单失败");
            }
        } else {
            super.onSuccess(id, response);
        }
    }

    @Override
    public void initContent() {
        entityClass = SFOrderData.class;
        dividerEnabled = false;
        pagingEnabled = false;
        itemLayoutRes = R.layout.sf_order_list_item;
        url = ServerUrls.MINIBUS_GRABABLE_URL;//可抢订单url
        // The list request carries the cityId from the stored user info.
        params.put("cityId", UserData.getInfo(this).getCityId());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackNavigation("顺风车订单");
    }


    /**
     * 抢单
     */
    public void lootOrder(long id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // Request id 1 routes the response to the grab branches of onSuccess and onFailure.
        request(1, ServerUrls.MINIBUS_GRAB_URL, params, SFLootOrderResultData.class, true);
    }

    @Override
    public void onFailure(int id, SerializableParams response) {
        if (id == 1) {//rush
            // The loading indicator is closed here because this branch does not go through the
            // base handler.
            dismissLoading();
            showToast("抢单失败");
        } else {
            super.onFailure(id, response);
        }
    }
}
