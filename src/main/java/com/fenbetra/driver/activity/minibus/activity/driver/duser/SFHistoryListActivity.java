/*
 * Lists the driver's past trips as a paged list run by MiniBaseListActivity. applyListConfig tells
 * the base list which layouts, URL and data class to use. bindItemView fills each row from an
 * SFHistoryData item. Tapping a row that has passengers opens SFHistoryDetailActivity for that
 * order.
 */
package com.fenbetra.driver.activity.minibus.activity.driver.duser;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.support.ApiUrls;
import app.support.DateUtils;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFHistoryData;
import com.fenbetra.driver.activity.minibus.base.MiniBaseListActivity;

import java.text.ParseException;
import java.util.Date;

import app.map.StringUtils;

import adapter.ListAdapter2;

public class SFHistoryListActivity extends MiniBaseListActivity<SFHistoryData> {
    @Override
    public void applyListConfig() {
        this.layoutResId = R.layout.recycle_view_default;
        // Loading more pages is enabled and refresh is disabled in the base list.
        this.loadMoreEnabled = true;
        this.refreshEnabled = false;
        this.dataClass = SFHistoryData.class;
        this.itemLayoutResId = R.layout.sf_activity_history_item;
        this.url = ApiUrls.HISTORY_ORDER_LIST_URL;
    }

    @Override
    public void bindItemView(int position, ListAdapter2.ItemViewHolder holder) {
        final SFHistoryData data = getItem(position);

        ((TextView) holder.getView(R.id.tv_startAddr)).setText(data.getShangChe());
        ((TextView) holder.getView(R.id.tv_endAddr)).setText(data.getXiaChe());

        String status = "已结束";
        // Status 6 shows as cancelled; every other status shows as ended.
        if (data.getStatus() == 6) {
            status = "已取消";
        }
        String countPassenger = "无乘客<br>";
        // The count is shown in red, and the <br> puts the status on the next line. A count of
        // zero or less shows the no-passenger text.
        if (data.getTicketCount() > 0) {
            countPassenger = "<font color=red>" + data.getTicketCount() + "</font>" + "位乘客<br>";
        }
        ((TextView) holder.getView(R.id.tv_countPassenger)).setText(Html.fromHtml(
                countPassenger + status
        ));

        // The via-point row is set back to visible for non-empty names, so a row hidden for an
        // earlier item does not stay hidden if the holder was bound before.
        if (StringUtils.isEmpty(data.getTransitNames())) {
            holder.getView(R.id.tv_channelAddr).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_channelAddr).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_channelAddr)).setText("途经点：" + data.getTransitNames());
        }

        ((TextView) holder.getView(R.id.tv_startTime)).setText("出发时间：" + formatDepartTime(data.getJieSongTime()));

        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows with no tickets ignore taps; the detail screen opens only when there is at
                // least one ticket.
                if (data.getTicketCount() > 0) {
                    Intent intent = new Intent(getActivity(), SFHistoryDetailActivity.class);
                    intent.putExtra("orderId", data.getId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Parses the server time with the pattern yyyy-MM-dd HH:mm:ss and rewrites it as month, day
     * and 24-hour time. Empty input or a parse failure gives an empty string.
     */
    public String formatDepartTime(String date) {
        if (TextUtils.isEmpty(date)) return "";
        try {
            Date nextDepartureTime = DateUtils.parseDate(date, "yyyy-MM-dd HH:mm:ss");
            return DateUtils.formatDate(nextDepartureTime, "M月d日 HH:mm");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText("历史行程");
    }
}
