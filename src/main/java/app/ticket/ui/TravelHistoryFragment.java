/*
 * Shows ticket history from the history query URL using the same row layout as the unpaid list.
 * The chat button is hidden and the geton and getoff point names form the route. Unpaid rows open
 * the payment screen. Every other row opens the trip info screen with a title picked from the pay
 * and move statuses.
 */
package app.ticket.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import adapter.ListAdapter2;
import app.base.BaseListAdapter;
import app.support.ApiUrls;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFShiftDetailData;
import com.fenbetra.driver.activity.minibus.activity.data.passenger.TicketList;
import com.fenbetra.driver.activity.minibus.activity.passenger.PayDetailActivity;
import com.fenbetra.driver.activity.minibus.activity.passenger.ticket.TripInfoActivity;

/**
 * 我的班车订单
 */
public class TravelHistoryFragment extends BaseListAdapter<TicketList> {
    /**
     * Same base-class setup as the unpaid list, apart from the row class TicketList and the
     * history request URL.
     */
    @Override
    public void configure() {
        defaultChildLayoutId = R.layout.recycler_view;
        dataClass = TicketList.class;
        listKey = "tickets";
        loadMoreEnabled = false;
        layoutId = R.layout.sf_item_stay_ticket;
        requestUrl = ApiUrls.QUERY_HISTORY_TICKET_URL;
    }

    @Override
    public void bindView(int position, ListAdapter2.ItemViewHolder vh) {
        final TicketList ticket = (TicketList) getItem(position);
        ((TextView) vh.findView(R.id.tv_ticketmoney)).setText(ticket.getTicketPrice() + "");//车票金额
        ((TextView) vh.findView(R.id.tv_ride_time)).setText(ticket.getTicketTime() + "");//时间
        ((TextView) vh.findView(R.id.tv_start_position)).setText(ticket.getGetonPointName());
        ((TextView) vh.findView(R.id.tv_end_position)).setText(ticket.getGetoffPointName());
        ((TextView) vh.findView(R.id.tv_see)).setVisibility(View.GONE);
        // Looked up once and reused by the paid branch below to set the use-state text.
        TextView get = (TextView) vh.findView(R.id.tv_use_state);//未使用：待乘车  已使用：已乘车
        if (ticket.getStatusPay() == 0) {//未支付
            ((TextView) vh.findView(R.id.tv_pay_state)).setText("");
            vh.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The payment screen's start and end use getStartName and getEndName, while
                    // the row itself shows the geton and getoff point names.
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
        } else {
            // title defaults to empty and keeps that value for any status pair no branch matches,
            // such as pay status 1 with move status 2.
            String title = "";
            if (ticket.getStatusPay() == 1) {//已支付
                ((TextView) vh.findView(R.id.tv_pay_state)).setText("");
                if (ticket.getStatusMove() == 0) {//未乘车
                    title =  "";
                    get.setText("");
                } else if (ticket.getStatusMove() == 1) {//已乘车
                    title =  "";
                    get.setText("");
                } else if (ticket.getStatusMove() == 4) {//己刷飞机票乘车
                    title = "";
                    get.setText("");
                }
            } else if (ticket.getStatusPay() == 4) {//前台出票
                ((TextView) vh.findView(R.id.tv_pay_state)).setText("");
                title = "";
            } else if (ticket.getStatusPay() == 9) {//已退票
                title = "";
                ((TextView) vh.findView(R.id.tv_pay_state)).setText("");
            }

            // title is reassigned above, so it is not effectively final; the anonymous listener
            // can only capture this final copy.
            final String finalTitle = title;
            vh.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the title and ticket id go to the trip screen. Unlike the unpaid list,
                    // no NewestTicketBean or state extra is sent.
                    Intent intent = new Intent(getActivity(), TripInfoActivity.class);
                    intent.putExtra("title", finalTitle);
                    intent.putExtra("ticketId", ticket.getTicketId());
                    startActivity(intent);
                }
            });
        }


    }
}
