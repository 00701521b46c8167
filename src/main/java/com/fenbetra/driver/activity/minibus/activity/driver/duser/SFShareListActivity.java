/*
 * Lists the driver's pending orders so each one can be shared, as a single unpaged list run by
 * MiniBaseListActivity. Each row shows the start, end, passenger count, via points and a formatted
 * time. Its share button hands the order to RideShareHelper, and tapping the row opens
 * TravelMyActivity for that order.
 */
package com.fenbetra.driver.activity.minibus.activity.driver.duser;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import app.map.DateUtils;
import app.share.RideShareHelper;
import app.support.ApiUrls;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFTodoOrderData;
import com.fenbetra.driver.activity.minibus.activity.driver.travel.TravelMyActivity;
import com.fenbetra.driver.activity.minibus.base.MiniBaseListActivity;

import app.map.StringUtils;

import adapter.ListAdapter2;

public class SFShareListActivity extends MiniBaseListActivity<SFTodoOrderData> {
    @Override
    public void applyListConfig() {
        this.layoutResId = R.layout.recycle_view_default;
        // Both load-more and refresh are off, so the base list does no paging and no refresh.
        this.loadMoreEnabled = false;
        this.refreshEnabled = false;
        this.dataClass = SFTodoOrderData.class;
        this.itemLayoutResId = R.layout.sf_activity_share_item;
        this.url = ApiUrls.TODO_ORDER_LIST_URL;
    }

    @Override
    public void bindItemView(int position, ListAdapter2.ItemViewHolder holder) {
        final SFTodoOrderData data = getItem(position);

        ((TextView) holder.getView(R.id.tv_startAddr)).setText(data.getShangChe());
        ((TextView) holder.getView(R.id.tv_endAddr)).setText(data.getXiaChe());
        String countPassenger = "暂无乘客";
        // Positive ticket counts are shown in red; zero or less shows the no-passenger text.
        if (data.getTicketCount() > 0) {
            countPassenger = "<font color=red>" + data.getTicketCount() + "</font>" + "位乘客";
        }
        ((TextView) holder.getView(R.id.tv_passengers)).setText(Html.fromHtml(
                countPassenger
        ));

        if (StringUtils.isEmpty(data.getTransitNames())) {
            holder.getView(R.id.tv_channelAddr).setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches so the row matches the current item even if the
            // holder was bound before.
            holder.getView(R.id.tv_channelAddr).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_channelAddr)).setText("途经点：" + data.getTransitNames());
        }

        TextView tvLeftTime = (TextView) holder.getView(R.id.tv_leftTime);
        // Formatting the time and writing it into the view are both left to setFormattedDateText
        // from app.map.DateUtils, not the app.support DateUtils used by the history list.
        DateUtils.setFormattedDateText(tvLeftTime, data.getJieSongTime());

        holder.getView(R.id.tv_share).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The share button has its own listener, separate from the row's.
                RideShareHelper.shareTodoOrder(SFShareListActivity.this, data);
            }
        });

        holder.getItemView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SFShareListActivity.this, TravelMyActivity.class);
                // orderId is sent as a String here, built by joining the id to an empty string.
                intent.putExtra("orderId", "" + data.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText("分享行程");
    }
}
