/*
 * Lists the trips of one followed driver, who arrives in an Intent from the collection screen, and
 * lets the user buy a ticket on open trips. Each row shows price, time, stops and remaining seats.
 * The order status then sets the row's state and can override what the seat count set. The
 * purchase button opens BuyTicketActivity for that row's shift.
 */
package com.fenbetra.driver.activity.minibus.activity.passenger.puser;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapter.ListAdapter2;
import app.support.ApiUrls;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseListActivity;
import com.fenbetra.driver.activity.minibus.activity.data.passenger.InterestListData;
import com.fenbetra.driver.activity.minibus.activity.data.passenger.ListMbpassengerCollect;
import com.fenbetra.driver.activity.minibus.activity.passenger.demand.BuyTicketActivity;

public class SFCollectionSiJiListActivity extends BaseListActivity<InterestListData> {

    public ListMbpassengerCollect collect;
    @Override
    public void initContent() {
        layoutRes = R.layout.recycle_view_default;
        entityClass = InterestListData.class;
        dividerEnabled=false;
        pagingEnabled = false;
        itemLayoutRes = R.layout.sf_item_ticket;
        url = ApiUrls.DRIVER_SHIFT_LIST_URL;
        listKey = "page.list";
        // Without the extra, no driverId is added and the request goes out without that parameter.
        if(collect!=null){
            params.put("driverId",collect.getDriverId());
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Read before super.onCreate, so initContent sees it if the base class calls it from
        // there.
        collect = (ListMbpassengerCollect) getIntent().getSerializableExtra("InterestListData");
        super.onCreate(savedInstanceState);
        setBackNavigation("行程列表");

    }

    @Override
    public void bindItem(final int position, final ListAdapter2.ItemViewHolder holder) {
        InterestListData data = getItem(position);
        ((TextView) holder.getView(R.id.tv_ticketmoney)).setText("" + data.getPricePassenger());
        ((TextView) holder.getView(R.id.tv_departure_time)).setText("" + data.getJieSongTime());
        // The via-stop row is hidden for a null or empty value and shown otherwise.
        if (data.getTransitNames() == null || data.getTransitNames().equals("")) {
            ((LinearLayout)holder.getView(R.id.ll_tjd)).setVisibility(View.GONE);
        } else {
            ((LinearLayout)holder.getView(R.id.ll_tjd)).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_pass_point)).setText("" + data.getTransitNames());
        }
        ((TextView) holder.getView(R.id.tv_start_position)).setText(data.getStartName());
        ((TextView) holder.getView(R.id.tv_end_position)).setText(data.getEndName());

        // When no seats are left the row shows 已售罄 and hides the buy entries; otherwise it shows
        // the count, so 3 gives 3张.
        if (data.getRemainingCount() == 0) {
            ((TextView)holder.getView(R.id.tv_ticket_in)).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.tv_purchase)).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.tv_ticket)).setText("已售罄");
        } else {
            ((TextView)holder.getView(R.id.tv_ticket_in)).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_purchase)).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_ticket)).setText(data.getRemainingCount() + "张");
        }
        // Values other than 0 and 1 leave this text as it was, and the status branches below may
        // overwrite it.
        if (data.getIsMotorway() == 0) {
            ((TextView) holder.getView(R.id.tv_car_style)).setText("");
        } else if (data.getIsMotorway() == 1) {
            ((TextView) holder.getView(R.id.tv_car_style)).setText("走高速");
        }

        // Runs after the seat check, so status 1, 2 or 3 shows the buy button again even when no
        // seats are left, and the row gets a click listener that does nothing. Status 5 shows 已结束,
        // 7 shows 已过期, and any other value, such as 4, shows 已取消; each of these hides the buy
        // button.
        if (data.getOrderStatus() == 1 || data.getOrderStatus() == 2 || data.getOrderStatus() == 3) {
            ((TextView) holder.getView(R.id.tv_purchase)).setVisibility(View.VISIBLE);
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                }
            });
        } else if (data.getOrderStatus() == 5) {
            ((TextView) holder.getView(R.id.tv_purchase)).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.tv_car_style)).setText("已结束");
            ((LinearLayout) holder.getView(R.id.ll_ps)).setVisibility(View.GONE);
        } else if(data.getOrderStatus() == 7) {
            ((TextView) holder.getView(R.id.tv_purchase)).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.tv_car_style)).setText("已过期");
            ((LinearLayout) holder.getView(R.id.ll_ps)).setVisibility(View.GONE);
        }else{
            ((TextView) holder.getView(R.id.tv_purchase)).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.tv_car_style)).setText("已取消");
            ((LinearLayout) holder.getView(R.id.ll_ps)).setVisibility(View.GONE);
        }
        ((TextView) holder.getView(R.id.tv_purchase)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Sends the row's shiftId to BuyTicketActivity. The listener is set for every
                // status but can only be reached while the button is visible.
                Intent i = new Intent(SFCollectionSiJiListActivity.this.getActivity(), BuyTicketActivity.class);
                i.putExtra("shiftId", data.getShiftId());
                startActivity(i);
            }
        });
    }

}
