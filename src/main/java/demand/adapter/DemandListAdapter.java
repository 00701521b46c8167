/*
 * Shows a list of DemandData rows and lets a row cancel its demand. initParams configures the base
 * list, whose loaded items reach onBindItem one position at a time. onBindItem fills the row from
 * the item and its status, and wires the cancel button to cancelDemand. cancelDemand sends request
 * code 2. onSuccess handles that code by showing the returned tip and refreshing, and passes other
 * codes to the base class.
 */
package demand.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.support.ApiUrls;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.minibus.activity.data.passenger.CollectShiftData;
import com.fenbetra.driver.activity.minibus.activity.data.passenger.DemandData;

import java.util.HashMap;
import java.util.Map;

import adapter.ListAdapter2;
import base.BaseListFragment;
import app.net.SerializableParams;

public class DemandListAdapter extends BaseListFragment<DemandData> {
    @Override
    public void initParams() {
        // The base list reads these fields: the screen layout, the row data type, the list path,
        // paging off, the row layout, and the endpoint to load.
        layoutId = R.layout.recycler_view;
        dataClass = DemandData.class;
        listPath = "page.list";
        loadMoreEnabled = false;
        itemLayoutId = R.layout.sf_item_cxxq;
        url = ApiUrls.HISTORY_PASSENGER_DEMAND_URL;
    }

    @Override
    public void onBindItem(final int position, ListAdapter2.ItemViewHolder holder) {
        final DemandData demand = (DemandData) getItem(position);
        // The function area of the row is always hidden in this list.
        holder.getView(R.id.lv_function).setVisibility(View.GONE);
        ((TextView) holder.getView(R.id.tv_cxxq_time)).setText(demand.getJieSongTime() + "");
        ((TextView) holder.getView(R.id.tv_start_position)).setText(demand.getShangChe() + "");
        ((TextView) holder.getView(R.id.tv_end_position)).setText(demand.getXiaChe() + "");
        // The count text is set only when positive; zero or less clears the view's text.
        if (demand.getCcrNum() > 0) {
            ((TextView) holder.getView(R.id.tv_cxxq_info)).setText(demand.getCcrNum() + "人");
        } else {
            ((TextView) holder.getView(R.id.tv_cxxq_info)).setText("");
        }

        ((TextView) holder.getView(R.id.tv_cxxq_state)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        // The drawables around the state text are cleared just before this. Only status 2 shows
        // the cancel button and its divider view. Statuses 1 and 2 show share, and 0, 9 and 10
        // hide both. Any other status leaves these views and the state text as they were.
        if (demand.getStatus() == 0) {
            ((LinearLayout) holder.getView(R.id.ll_cancel)).setVisibility(View.INVISIBLE);
            holder.getView(R.id.view).setVisibility(View.INVISIBLE);
            ((TextView) holder.getView(R.id.tv_cxxq_state)).setText("已取消");
            ((LinearLayout) holder.getView(R.id.ll_share)).setVisibility(View.INVISIBLE);
        } else if (demand.getStatus() == 1) {
            ((LinearLayout) holder.getView(R.id.ll_cancel)).setVisibility(View.INVISIBLE);
            holder.getView(R.id.view).setVisibility(View.INVISIBLE);
            ((TextView) holder.getView(R.id.tv_cxxq_state)).setText("待接单");
            ((LinearLayout) holder.getView(R.id.ll_share)).setVisibility(View.VISIBLE);
        } else if (demand.getStatus() == 2) {
            ((LinearLayout) holder.getView(R.id.ll_cancel)).setVisibility(View.VISIBLE);
            holder.getView(R.id.view).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_cxxq_state)).setText("已接单");
            ((LinearLayout) holder.getView(R.id.ll_share)).setVisibility(View.VISIBLE);
        } else if (demand.getStatus() == 9) {
            ((LinearLayout) holder.getView(R.id.ll_cancel)).setVisibility(View.INVISIBLE);
            holder.getView(R.id.view).setVisibility(View.INVISIBLE);
            ((TextView) holder.getView(R.id.tv_cxxq_state)).setText("已关闭");
            ((LinearLayout) holder.getView(R.id.ll_share)).setVisibility(View.INVISIBLE);
        } else if (demand.getStatus() == 10) {
            ((LinearLayout) holder.getView(R.id.ll_cancel)).setVisibility(View.INVISIBLE);
            holder.getView(R.id.view).setVisibility(View.INVISIBLE);
            ((TextView) holder.getView(R.id.tv_cxxq_state)).setText("已过期");
            ((LinearLayout) holder.getView(R.id.ll_share)).setVisibility(View.INVISIBLE);
        }

        ((LinearLayout) holder.getView(R.id.ll_share)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        ((LinearLayout) holder.getView(R.id.ll_cancel)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The demand id is sent as a string, and each tap issues request code 2.
                cancelDemand("" + demand.getId());
            }
        });
    }

    @Override
    public void onSuccess(int requestCode, SerializableParams response) {
        // Code 2 is the cancel from cancelDemand. Its response is cast to CollectShiftData for the
        // tip, then refresh reloads the list.
        if (requestCode == 2) {
            showToast(((CollectShiftData) response.getTypedTag()).getTip());
            refresh();
        } else {
            super.onSuccess(requestCode, response);
        }
    }

    //取消需求
    public void cancelDemand(String id) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        // Request code 2 ties this call to the branch in onSuccess. Changing either side alone
        // loses the toast and refresh.
        request(2, ApiUrls.DELETE_PASSENGER_DEMAND_URL, params, CollectShiftData.class);
    }
}
