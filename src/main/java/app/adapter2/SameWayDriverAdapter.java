/*
 * A paged list fragment of shifts near the passenger's start and end points. initParams fills the
 * base class's request settings from the host activity, and onDataLoaded reports the item count
 * back to that activity. onBindItem labels each row with its shift id and opens the ticket
 * purchase screen when the row is tapped.
 */
package app.adapter2;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFNearShiftData;
import com.fenbetra.driver.activity.minibus.activity.passenger.demand.BuyTicketActivity;
import com.fenbetra.driver.activity.minibus.activity.passenger.demand.WaittingOrderActivity;

import adapter.ListAdapter2;
import app.support.ApiUrls;
import base.BaseListFragment;

/**
 * 等待接单：顺路车主（起终点附近的班次），点击购票
 */
public class SameWayDriverAdapter extends BaseListFragment<SFNearShiftData> {

    public String demandId;

    @Override
    public void initParams() {
        layoutId = R.layout.recycler_view;
        dataClass = SFNearShiftData.class;
        listPath = "page.list";
        itemLayoutId = R.layout.sf_item_same_way;
        url = ApiUrls.CURPOINT_SHIFT_LIST_URL;
        // The fragment must be hosted by WaittingOrderActivity with startLocation and endLocation
        // set; any other host fails this cast.
        WaittingOrderActivity activity = (WaittingOrderActivity) getActivity();
        // Points are sent longitude first, e.g. longitude 113.3 and latitude 23.1 give
        // "113.3,23.1".
        params.put("startPoint", activity.startLocation.getLatLng().longitude + "," + activity.startLocation.getLatLng().latitude);
        params.put("endPoint", activity.endLocation.getLatLng().longitude + "," + activity.endLocation.getLatLng().latitude);
        params.put("searchTime", activity.time);
    }

    @Override
    public void onDataLoaded() {
        ((WaittingOrderActivity) getActivity()).showAvailableDrivers(items.size());
    }

    @Override
    public void onBindItem(int position, ListAdapter2.ItemViewHolder holder) {
        // Declared final so that the click listener below can capture this row's shift.
        final SFNearShiftData shift = getItem(position);
        ((TextView) holder.getView(R.id.tv_name)).setText("班次 " + shift.getShiftId());
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BuyTicketActivity.class);
                // The shift id goes to the purchase screen under the extra key "shiftId".
                intent.putExtra("shiftId", shift.getShiftId());
                startActivity(intent);
            }
        });
    }
}
