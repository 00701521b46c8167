/*
 * Lists DemandData rows with share, cancel and open actions. initParams sets up the base list.
 * onBindItem fills each row and wires share to RideShareHelper, cancel to cancelDemand, and a tap
 * on the row to WaittingOrderActivity with the demand's details. cancelDemand sends request code
 * 2, which onSuccess turns into a toast and refresh. Other codes go to the base class.
 */
package demand.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.share.RideShareHelper;
import app.support.ApiUrls;

import com.baidu.mapapi.model.LatLng;
import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFLocationData;
import com.fenbetra.driver.activity.minibus.activity.data.passenger.CollectShiftData;
import com.fenbetra.driver.activity.minibus.activity.data.passenger.DemandData;
import com.fenbetra.driver.activity.minibus.activity.passenger.demand.WaittingOrderActivity;

import java.util.HashMap;
import java.util.Map;

import adapter.ListAdapter2;
import base.BaseListFragment;
import app.net.SerializableParams;

public class DemandWaitingAdapter extends BaseListFragment<DemandData> {
    @Override
    public void initParams() {
        // Same base-list fields as DemandListAdapter, but loading from the select endpoint.
        layoutId = R.layout.recycler_view;
        dataClass = DemandData.class;
        listPath = "page.list";
        loadMoreEnabled = false;
        itemLayoutId = R.layout.sf_item_cxxq;
        url = ApiUrls.SELECT_PASSENGER_DEMAND_URL;
    }

    @Override
    public void onBindItem(final int position, ListAdapter2.ItemViewHolder holder) {
        final DemandData demand = (DemandData) getItem(position);
        ((TextView) holder.getView(R.id.tv_cxxq_time)).setText(demand.getJieSongTime() + "");
        ((TextView) holder.getView(R.id.tv_start_position)).setText(demand.getShangChe() + "");
        ((TextView) holder.getView(R.id.tv_end_position)).setText(demand.getXiaChe() + "");
        ((TextView) holder.getView(R.id.tv_cxxq_info)).setText(demand.getCcrNum() + "人");

        // The count is always set, so 0 shows as 0人. Only status 1 shows the cancel button and its
        // divider view. Statuses 0, 2, 9 and 10 hide them, and other values leave them as they
        // were. Share visibility is not changed here.
        if (demand.getStatus() == 0) {
            ((LinearLayout) holder.getView(R.id.ll_cancel)).setVisibility(View.INVISIBLE);
            holder.getView(R.id.view).setVisibility(View.INVISIBLE);
            ((TextView) holder.getView(R.id.tv_cxxq_state)).setText("已取消");
        } else if (demand.getStatus() == 1) {
            ((LinearLayout) holder.getView(R.id.ll_cancel)).setVisibility(View.VISIBLE);
            holder.getView(R.id.view).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_cxxq_state)).setText("待接单");
        } else if (demand.getStatus() == 2) {
            ((LinearLayout) holder.getView(R.id.ll_cancel)).setVisibility(View.INVISIBLE);
            holder.getView(R.id.view).setVisibility(View.INVISIBLE);
            ((TextView) holder.getView(R.id.tv_cxxq_state)).setText("已接单");
        } else if (demand.getStatus() == 9) {
            ((LinearLayout) holder.getView(R.id.ll_cancel)).setVisibility(View.INVISIBLE);
            holder.getView(R.id.view).setVisibility(View.INVISIBLE);
            ((TextView) holder.getView(R.id.tv_cxxq_state)).setText("已关闭");
        } else if (demand.getStatus() == 10) {
            ((LinearLayout) holder.getView(R.id.ll_cancel)).setVisibility(View.INVISIBLE);
            holder.getView(R.id.view).setVisibility(View.INVISIBLE);
            ((TextView) holder.getView(R.id.tv_cxxq_state)).setText("已过期");
        }

        ((LinearLayout) holder.getView(R.id.ll_share)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Shares the whole demand item through the host activity.
                RideShareHelper.shareDemand(getActivity(), demand);
            }
        });

        ((LinearLayout) holder.getView(R.id.ll_cancel)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sends the id as a string under request code 2.
                cancelDemand("" + demand.getId());
            }
        });

        holder.getItemView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the row to the order screen as extras: the id as a string, the time as
                // returned, and start and end points as SFLocationData.
                Intent intent = new Intent(getActivity(), WaittingOrderActivity.class);
                intent.putExtra("demandId", "" + demand.getId());
                intent.putExtra("time", demand.getJieSongTime());

                SFLocationData start = new SFLocationData();
                start.setName(demand.getShangChe());
                start.setAddress(demand.getStartStreetName());
                // Coordinates go through Double.valueOf before the LatLng is built.
                start.setLatLng(new LatLng(Double.valueOf(demand.getStartLat()), Double.valueOf(demand.getStartLng())));
                intent.putExtra("start", start);

                SFLocationData end = new SFLocationData();
                end.setName(demand.getXiaChe());
                end.setAddress(demand.getEndStreetName());
                end.setLatLng(new LatLng(Double.valueOf(demand.getEndLat()), Double.valueOf(demand.getEndLng())));
                intent.putExtra("end", end);
                // Person count and price are turned into strings with "" +, so they are stored as
                // String extras.
                intent.putExtra("persons", "" + demand.getCcrNum());
                intent.putExtra("price", "" + demand.getPrice());
                // Started via getActivity(), so the result for request 5001 is delivered to that
                // activity's onActivityResult.
                getActivity().startActivityForResult(intent, 5001);
            }
        });
    }

    @Override
    public void onSuccess(int requestCode, SerializableParams response) {
        // Code 2 is the cancel. A fixed toast is shown here instead of the response tip used by
        // DemandListAdapter, then refresh reloads the list.
        if (requestCode == 2) {
            showToast("取消成功");
            refresh();
        } else {
            super.onSuccess(requestCode, response);
        }
    }

    //取消需求
    public void cancelDemand(String id) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        // Code 2 must match the branch in onSuccess.
        request(2, ApiUrls.DELETE_PASSENGER_DEMAND_URL, params, CollectShiftData.class);
    }
}
