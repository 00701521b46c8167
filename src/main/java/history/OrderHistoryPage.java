/*
 * Shows a paged list of history orders for one date, built on BaseListFragment; orderType selects
 * finished or cancelled orders. onPrepare sets the item class, row layout and url, plus the date,
 * orderType and dataType params. loadFirstPage re-puts the date so that a value from setDate is
 * used. Each row gets a type label from bindTypeLabel, a status from loadPage and the pickup and
 * drop-off places. Outside the cancelled list it also shows the price and any surcharge. A tap
 * opens OrderEndActivity.
 */
package history;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.order.OrderEndActivity;
import com.fenbetra.driver.bean.data.OrderData;

import app.util.DateUtils;

import app.config.AppConstants;
import app.config2.ServerUrls;

import app.ui.BaseListFragment;

import adapter.ListAdapter2;

/**
 * 订单 历史  分页
 */
public class OrderHistoryPage extends BaseListFragment<OrderData> {

    /**
     * 历史订单日期
     */
    public String date = "";

    /**
     * 订单类型, 2: 取消订单
     */
    public int orderType = 1;

    @Override
    public void loadFirstPage() {
        // Refreshes the date on each first-page load. orderType is only put in onPrepare, so
        // setOrderType must be called before that runs.
        params.put("historyDate", date);
        super.loadFirstPage();
    }

    @Override
    public void onPrepare() {
        itemClass = OrderData.class;
        showDivider = false;
        itemLayout = R.layout.fragment_history_order_list_item;
        url = ServerUrls.HISTORY_ORDER_URL;
        params.put("historyDate", date);
        params.put("orderType", orderType);
        params.put("dataType", 1);
    }

    @Override
    public void bindItem(int position, ListAdapter2.ItemViewHolder holder) {
        final OrderData order = getItem(position);
        // Type 2 orders get their own badge background; all other types share one.
        holder.findView(R.id.tv_orderType).setBackgroundResource(order.getType() == 2 ? R.drawable.item_type_order_now_bg : R.drawable.item_type_order_bg);
        bindTypeLabel((TextView) holder.findView(R.id.tv_orderType), order);
        String time = DateUtils.formatRelativeDay(order.getJieSongTime());
        ((TextView)holder.findView(R.id.tv_orderServeTime)).setText(time);

        ((TextView)holder.findView(R.id.tv_status)).setText(Html.fromHtml(loadPage(order.getExStatus())));
        ((TextView)holder.findView(R.id.tv_from)).setText(order.getShangChe());
        String xiaChe=order.getXiaChe();
        if (TextUtils.isEmpty(order.getXiaChe())) {
            xiaChe="未填写";
        }
        ((TextView)holder.findView(R.id.tv_destination)).setText(xiaChe);
        // Cancelled lists hide both price views whatever the order holds.
        if(orderType==2){
            holder.findView(R.id.lv_price).setVisibility(View.GONE);
            holder.findView(R.id.linePrice).setVisibility(View.GONE);
        }else{
            (holder.findView(R.id.lv_price)).setVisibility(View.VISIBLE);
            holder.findView(R.id.linePrice).setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(order.getPrice())) {

                ((TextView) holder.findView(R.id.tv_estimate)).setText(Html.fromHtml("订单金额<font color=#fea805><big><big>" + order.getPrice() + "</big></big></font>元"));
                // A surcharge of "" or exactly "0" hides the fare view; a value such as "0.00"
                // would still be shown.
                if (TextUtils.isEmpty(order.getRatePrice()) || "0".equals(order.getRatePrice())) {
                    ((TextView) holder.findView(R.id.tv_fare)).setVisibility(View.GONE);
                } else {
                    ((TextView) holder.findView(R.id.tv_fare)).setText(Html.fromHtml("，加价<font color=#fea805><big><big>" + order.getRatePrice() + "</big></big></font>元"));
                    ((TextView) holder.findView(R.id.tv_fare)).setVisibility(View.VISIBLE);
                }

            } else {
                (holder.findView(R.id.lv_price)).setVisibility(View.GONE);
                // An order with no price at all hides the whole price row.
                holder.findView(R.id.linePrice).setVisibility(View.GONE);

            }
        }

        holder.getItemView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), OrderEndActivity.class);
                // The id is turned into a String before being passed as an extra.
                i.putExtra("orderId", ""+order.getId());
                // The intent already names its target class, so this action does not change which
                // activity starts.
                i.setAction("com.fenbetra.driver.recever.RefreshBroadCastRecever.refreshAction");
                startActivity(i);
            }
        });
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * 取消订单显示已取消; 否则 ex 为 1 时审核中, 其余已完成
     */
    public String loadPage(int ex)
    {
       // orderType 2 overrides the order's own status, and ex is ignored.
       if(orderType == 2){//已取消
           return "已取消";
       }else{
           if(ex == 1){
               return "<font color=#fea805>审核中</font>";
           }else{
               return "已完成";
           }
       }
    }
    public void bindTypeLabel(TextView tv, OrderData order) {

        // getType() indexes ORDER_TYPE_NAMES directly, so it must be a valid index. Example: type
        // 11, an enterprise order, mileage type 2 and a non-empty getHangBanCode() give "企业" +
        // name + "往返" + two spaces + code, padded by two spaces on each side.
        String label = AppConstants.ORDER_TYPE_NAMES[order.getType()];
        if (order.getEntOrder() == 1) {
            label = "企业" + label;
        }
        // Trip direction is appended only for type 11, and only for mileage types 1 and 2.
        if (order.getType() == 11) {
            if (order.getOrderMileageType() == 2) {
                label += "往返";
            } else if (order.getOrderMileageType() == 1) {
                label += "单程";
            }
        }
        if (!TextUtils.isEmpty(order.getHangBanCode())) {
            label += ("  " + order.getHangBanCode());
        }
        tv.setText("  " + label + "  ");
    }
}
