/*
 * Shows tickets fetched from the unpaid-ticket query URL in a list whose loading is run by
 * BaseListAdapter. configure sets the fields the base class reads. bindView fills each row and
 * wires its click by pay status: unpaid tickets go to the payment screen and paid ones to the trip
 * screen. Every row's see button opens a chat for its order. onActionResult and onDataResult
 * handle request codes 1 and 2 before deferring to the base class.
 */
package app.ticket.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapter.ListAdapter2;
import app.base.BaseListAdapter;
import chat.ChatLauncher;
import app.support.ApiUrls;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.minibus.activity.data.SFStatistics;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFShiftDetailData;
import com.fenbetra.driver.activity.minibus.activity.data.passenger.TicketDetailData;
import com.fenbetra.driver.activity.minibus.activity.data.passenger.TicketToPayList;
import com.fenbetra.driver.activity.minibus.activity.passenger.PayDetailActivity;
import com.fenbetra.driver.activity.minibus.activity.passenger.ticket.SFTripInfoActivity;

import java.util.HashMap;
import java.util.Map;

import app.net.SerializableParams;

/**
 * 待支付订单页面的listView
 */

public class TicketToPayListAdapter extends BaseListAdapter<TicketToPayList> {
    /**
     * Sets the fields BaseListAdapter uses for the layouts, the row class, the list key and the
     * request URL.
     */
    @Override
    public void configure() {
        defaultChildLayoutId = R.layout.recycler_view;
        dataClass = TicketToPayList.class;
        listKey = "tickets";
        loadMoreEnabled = false;
        layoutId = R.layout.sf_item_stay_ticket;
        requestUrl = ApiUrls.QUERY_UNPAY_TICKET_URL;//查询待支付订单
    }

    @Override
    public void bindView(int position, ListAdapter2.ItemViewHolder vh) {
        // getItem returns a plain object that is cast to TicketToPayList here. ticket is final so
        // the click listeners below can capture it.
        final TicketToPayList ticket = (TicketToPayList) getItem(position);
        ((TextView) vh.findView(R.id.tv_ticketmoney)).setText(ticket.getTicketPrice() + "");//车票金额
        ((TextView) vh.findView(R.id.tv_ride_time)).setText(ticket.getTicketTime() + "");//时间
        ((LinearLayout) vh.findView(R.id.ll_pass)).setVisibility(View.GONE);
        ((TextView) vh.findView(R.id.line2)).setVisibility(View.GONE);
        ((TextView) vh.findView(R.id.tv_start_position)).setText(ticket.getStartName());
        ((TextView) vh.findView(R.id.tv_end_position)).setText(ticket.getEndName());
        ((TextView) vh.findView(R.id.tv_car_style)).setText("");
        //支付状态 0-未支付； 1-支付；4-现场出票；9-已退款
        if (ticket.getStatusPay() == 0) {//未支付
            ((TextView) vh.findView(R.id.tv_pay_state)).setText("");
            //支付
            vh.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The payment screen receives the ticket id, the price as a string and the
                    // time. It also gets start and end TransitListBean objects that carry only the
                    // city names.
                    Intent intent = new Intent(getActivity(), PayDetailActivity.class);
                    intent.putExtra("ticketId", ticket.getTicketId());
                    intent.putExtra("money", ticket.getTicketPrice() + "");
                    intent.putExtra("time", ticket.getTicketTime());
                    SFShiftDetailData.TransitListBean start = new SFShiftDetailData.TransitListBean();
                    start.setName(ticket.getStartName());//车票的起始城市
                    intent.putExtra("start", start);
                    SFShiftDetailData.TransitListBean end = new SFShiftDetailData.TransitListBean();
                    end.setName(ticket.getEndName());//车票的到达城市
                    intent.putExtra("end", end);
                    startActivity(intent);
                }
            });
        } else if (ticket.getStatusPay() == 1) {//已支付
            ((TextView) vh.findView(R.id.tv_pay_state)).setText("");
            ((TextView) vh.findView(R.id.tv_use_state)).setVisibility(View.VISIBLE);
            // Only move statuses 0, 1 and 4 set the use-state text, and any other value sets no
            // text here.
            if (ticket.getStatusMove() == 0) {//未乘车
                ((TextView) vh.findView(R.id.tv_use_state)).setText("");
            } else if (ticket.getStatusMove() == 1) {//已乘车
                ((TextView) vh.findView(R.id.tv_use_state)).setText("");
            } else if (ticket.getStatusMove() == 4) {//己刷飞机票乘车
                ((TextView) vh.findView(R.id.tv_use_state)).setText("");
            }
            //查看行程
            vh.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The trip screen gets a NewestTicketBean holding only the ticket id, plus
                    // state "2" as a string extra.
                    Intent intent = new Intent(getActivity(), SFTripInfoActivity.class);
                    SFStatistics.NewestTicketBean newest = new SFStatistics.NewestTicketBean();
                    newest.setTicketId(ticket.getTicketId());
                    intent.putExtra("tickets", newest);
                    intent.putExtra("state", "2");
                    startActivity(intent);
                }
            });

        } else if (ticket.getStatusPay() == 4) {//前台出票
            ((TextView) vh.findView(R.id.tv_pay_state)).setText("");
        } else if (ticket.getStatusPay() == 9) {//已退票
            ((TextView) vh.findView(R.id.tv_pay_state)).setText("");
        }
        ((TextView) vh.findView(R.id.tv_see)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chat title comes from the shift name. With a hyphen, the first two
                // hyphen-separated parts are joined, so "A-B" gives "AB" and "A-B-C" also gives
                // "AB". Without a hyphen the name is used whole. A null shift name opens no chat.
                if (ticket != null && ticket.getShiftName() != null) {
                    if (ticket.getShiftName().contains("-")) {
                        String split[] = ticket.getShiftName().split("-");
                        ChatLauncher.startChat(getActivity(), ticket.getOrderId() + "", split[0] + "" + split[1]);
                    } else {
                        ChatLauncher.startChat(getActivity(), ticket.getOrderId() + "", ticket.getShiftName() + "");
                    }
                }
            }
        });
    }

    @Override
    public void onActionResult(int what, SerializableParams data) {
        // After code 1 the list is reloaded so the rows reflect the changed ticket. Code 2, the
        // detail request from requestTicketDetail, is consumed here with no action, so the base
        // class never sees it.
        if (what == 1) {//退票
            dismissProgress();
            showToast(data.getLabel());
            refresh();
        } else if (what == 2) {//详情
        } else {
            super.onActionResult(what, data);
        }
    }


    /**
     * Sends the detail request under code 2, with TicketDetailData as the reply class.
     * onActionResult swallows that code, while onDataResult passes it on to the base class.
     */
    public void requestTicketDetail(String ticketId) {
        Map<String, Object> params = new HashMap<>();
        params.put("ticketId", ticketId);
        sendRequest(2, ApiUrls.TICKET_DETAIL_URL, params, TicketDetailData.class, true);
    }

    @Override
    public void onDataResult(int what, SerializableParams data) {
        // Unlike onActionResult, code 1 here shows the label without calling refresh.
        if (what == 1) {//退票
            dismissProgress();
            showToast(data.getLabel());
        } else {
            super.onDataResult(what, data);
        }
    }

}
