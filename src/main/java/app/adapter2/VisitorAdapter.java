/*
 * A paged list fragment of users who viewed one demand. demandId is the only query parameter, and
 * each row shows the viewer's nickname and visit date separated by a space. After a load, the host
 * activity is told how many viewers are listed.
 */
package app.adapter2;

import android.widget.TextView;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.minibus.activity.data.passenger.VisitorData;
import com.fenbetra.driver.activity.minibus.activity.passenger.demand.WaittingOrderActivity;

import adapter.ListAdapter2;
import app.support.ApiUrls;
import base.BaseListFragment;

/**
 * 等待接单：看过这条需求的人
 */
public class VisitorAdapter extends BaseListFragment<VisitorData> {

    public String demandId;

    @Override
    public void initParams() {
        layoutId = R.layout.recycler_view;
        dataClass = VisitorData.class;
        listPath = "page.list";
        itemLayoutId = R.layout.sf_item_same_way;
        url = ApiUrls.DEMAND_VISITOR_LIST_URL;
        // demandId must be assigned before initParams runs, because this is the only place it is
        // read.
        params.put("demandId", demandId);
    }

    @Override
    public void onDataLoaded() {
        ((WaittingOrderActivity) getActivity()).showViewerCount(items.size());
    }

    @Override
    public void onBindItem(int position, ListAdapter2.ItemViewHolder holder) {
        VisitorData visitor = getItem(position);
        ((TextView) holder.getView(R.id.tv_name)).setText(visitor.getUserNick() + " " + visitor.getVisitedDate());
    }
}
