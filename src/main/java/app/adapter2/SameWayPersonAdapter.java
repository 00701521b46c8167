/*
 * A paged list fragment of other passengers' demands near the given start and end points. Each row
 * shows the demand id, and rows have no click handling. Unlike the shift list, it reads its query
 * from its own fields rather than from the host activity.
 */
package app.adapter2;

import android.widget.TextView;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFLocationData;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFNearDemandData;

import adapter.ListAdapter2;
import app.support.ApiUrls;
import base.BaseListFragment;

/**
 * 等待接单：同路人（起终点附近的其他乘客需求）
 */
public class SameWayPersonAdapter extends BaseListFragment<SFNearDemandData> {

    public String demandId;
    public String demandTime;
    public SFLocationData startLocation;
    public SFLocationData endLocation;

    @Override
    public void initParams() {
        layoutId = R.layout.recycler_view;
        dataClass = SFNearDemandData.class;
        listPath = "page.list";
        itemLayoutId = R.layout.sf_item_same_way;
        url = ApiUrls.CURPOINT_DEMAND_LIST_URL;
        // startLocation, endLocation and demandTime must be set before initParams runs, and a null
        // location throws here. Coordinates are sent as "longitude,latitude".
        params.put("startPoint", startLocation.getLatLng().longitude + "," + startLocation.getLatLng().latitude);
        params.put("endPoint", endLocation.getLatLng().longitude + "," + endLocation.getLatLng().latitude);
        params.put("searchTime", demandTime);
    }

    @Override
    public void onBindItem(int position, ListAdapter2.ItemViewHolder holder) {
        SFNearDemandData demand = getItem(position);
        ((TextView) holder.getView(R.id.tv_name)).setText("需求 " + demand.getDemandId());
    }
}
