/*
 * Shows a paged list of completed orders for one month, built on BaseListFragment. onPrepare sets
 * the item class, row layout and request url. Both onPrepare and loadFirstPage put the current
 * month into the request params, so a month set with setMonth before a first-page load is the one
 * that gets sent. Each row shows a fixed type label and status, the pickup and drop-off places and
 * a fixed price, and a tap opens FreeOrderEndActivity with the order id.
 */
package history;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.free.FreeOrderEndActivity;
import com.fenbetra.driver.bean.data.SFOrderDetailData;

import app.util.DateUtils;

import app.config2.ServerUrls;

import app.ui.BaseListFragment;

import adapter.ListAdapter2;

public class FreeOrderHistoryPage extends BaseListFragment<SFOrderDetailData.OrderDetailBean.ZcOrderBean>{

    public String month = "";

    @Override
    public void loadFirstPage() {
        // Re-put on every first-page load so that a month changed after onPrepare replaces the
        // stale value.
        params.put("historyMonth", month);
        super.loadFirstPage();
    }

    @Override
    public void onPrepare() {
        itemClass = SFOrderDetailData.OrderDetailBean.ZcOrderBean.class;
        showDivider = false;
        itemLayout = R.layout.fragment_history_order_list_item;
        url = ServerUrls.MINIBUS_HISTORY_MONTH_URL;
        params.put("historyMonth", month);
    }

    @Override
    public void bindItem(int position, ListAdapter2.ItemViewHolder holder) {
        final SFOrderDetailData.OrderDetailBean.ZcOrderBean order = getItem(position);
        holder.findView(R.id.tv_orderType).setBackgroundResource(R.drawable.item_type_order_bg);
        ((TextView)holder.findView(R.id.tv_orderType)).setText("顺风车");
        String time = DateUtils.formatRelativeDay(order.getJieSongTime());
        ((TextView)holder.findView(R.id.tv_orderServeTime)).setText(time);
        ((TextView)holder.findView(R.id.tv_status)).setText("已完成");
        ((TextView)holder.findView(R.id.tv_from)).setText(order.getShangChe());
        String xiaChe=order.getXiaChe();
        // An empty drop-off place is shown as a fixed label instead of a blank.
        if (TextUtils.isEmpty(order.getXiaChe())) {
            xiaChe="未填写";
        }
        ((TextView)holder.findView(R.id.tv_destination)).setText(xiaChe);
        // Price views are always shown for these rows, while the fare view is always hidden.
        holder.findView(R.id.lv_price).setVisibility(View.VISIBLE);
        holder.findView(R.id.linePrice).setVisibility(View.VISIBLE);
        ((TextView)holder.findView(R.id.tv_estimate)).setText(Html.fromHtml("一口价<font color=#fea805><big><big>" + order.getEstimateMoney() + "</big></big></font>元"));
        ((TextView)holder.findView(R.id.tv_fare)).setVisibility(View.GONE);

        holder.getItemView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(getActivity(), FreeOrderEndActivity.class);
                i.putExtra("orderId", order.getId());
                startActivity(i);
            }
        });
    }

    /**
     * Takes effect on the next loadFirstPage; it does not trigger a reload by itself.
     */
    public void setMonth(String month) {
        this.month = month;
    }

}
