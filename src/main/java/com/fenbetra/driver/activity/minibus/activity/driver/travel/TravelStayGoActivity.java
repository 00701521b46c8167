/*
 * Shows the driver's pending trips as a list the base list activity loads from the to-do order URL
 * without paging. Each row shows time, ticket count, pickup, drop-off and transit stops, and
 * offers detail, chat with passengers, lock or unlock, and share. Lock changes are sent as actions
 * 1 and 2, whose success or error callbacks hide loading, show a toast and, on success, reload the
 * list; the list also reloads when the detail screen returns OK.
 */
package com.fenbetra.driver.activity.minibus.activity.driver.travel;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import adapter.ListAdapter2;
import app.support.ApiUrls;
import chat.ChatLauncher;
import app.map.DateUtils;
import app.net.SerializableParams;
import app.share.RideShareHelper;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFLocationData;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFTodoOrderData;
import com.fenbetra.driver.activity.minibus.base.MiniBaseListActivity;

import java.util.HashMap;
import java.util.Map;

import app.map.StringUtils;

public class TravelStayGoActivity extends MiniBaseListActivity<SFTodoOrderData> {

    @Override
    public void initListConfig() {
        listLayoutId=R.layout.sf_activity_travel_stay_go;//展示订单列表的界面布局
        itemClass=SFTodoOrderData.class;//订单列表数据结构
        loadMoreEnabled=false;//不需要滑动加载
        itemLayoutId=R.layout.sf_activity_travel_stay_go_item;//listItem布局界面
        listUrl= ApiUrls.TODO_ORDER_LIST_URL;//列表数据加载链接
    }

    @Override
    public void bindItemView(int pos, ListAdapter2.ItemViewHolder holder) {
        // Rows are recycled, so each conditional below sets both states (visibility, text, colour)
        // instead of only the non-default one.
        final SFTodoOrderData order = getItem(pos);


            DateUtils.setFormattedDateText((TextView) holder.getView(R.id.tv_demand_time),order.getJieSongTime());
            // A positive ticket count is shown in red through an HTML font tag; zero or less
            // clears the text.
            if(order.getTicketCount()>0) {
                ((TextView) holder.getView(R.id.tv_demand_status)).setText(Html.fromHtml("<font color=red>" + order.getTicketCount() + ""));
            }else{
                ((TextView) holder.getView(R.id.tv_demand_status)).setText("");
            }

        ((TextView)holder.getView(R.id.tv_demand_startAddr)).setText(order.getShangChe());
        ((TextView)holder.getView(R.id.tv_demand_endAddr)).setText(order.getXiaChe());
        // The transit line is hidden when the order has no transit names.
        if(StringUtils.isEmpty(order.getTransitNames())){
            holder.getView(R.id.tv_demand_channelAddr).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.tv_demand_channelAddr).setVisibility(View.VISIBLE);
            ((TextView)holder.getView(R.id.tv_demand_channelAddr)).setText(""+order.getTransitNames());
        }
        holder.getView(R.id.ll_demand_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request 6301 lets onActivityResult reload the list when the detail screen
                // reports RESULT_OK.
                startActivityForResult(new Intent(getActivity(),TravelMyActivity.class).putExtra("orderId",""+order.getId()),6301);
            }
        });

        // Chat controls are hidden only when the ticket count is exactly zero; the listener below
        // is attached either way.
        if (order.getTicketCount() ==0) {
            holder.getView(R.id.ll_contact_client).setVisibility(View.GONE);
            holder.getView(R.id.view_line_contact).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.ll_contact_client).setVisibility(View.VISIBLE);
            holder.getView(R.id.view_line_contact).setVisibility(View.VISIBLE);
        }

            holder.getView(R.id.ll_contact_client).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(order!=null) {
                        // The chat is keyed by the order id, with pickup and drop-off addresses
                        // joined as its title.
                        ChatLauncher.startChat(getActivity(), order.getId() + "", order.getShangChe() + "" + order.getXiaChe());
                    }
                }
            });
        TextView tv_lock= (TextView) holder.getView(R.id.tv_unlock_client);
        // privateOrder 1 means locked: yellow text with the locked icon; any other value shows
        // grey text with the unlock icon.
        if(order.getPrivateOrder()==1){
            tv_lock.setTextColor(ContextCompat.getColor(TravelStayGoActivity.this, R.color.color_yellow));
            tv_lock.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.sf_icon_tvleft_locked),null,null,null);
            tv_lock.setText("已锁定");
        }else{
            tv_lock.setTextColor(ContextCompat.getColor(TravelStayGoActivity.this, R.color.gray_text_color));
            tv_lock.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.sf_icon_tvleft_unlock),null,null,null);
            tv_lock.setText("锁定");
        }
        holder.getView(R.id.ll_unlock_route).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping toggles the lock: a locked order sends action 2 to cancel, any other
                // sends action 1 to save; handleActionSuccess tells them apart by that number.
                if(order.getPrivateOrder()==1) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("orderId", order.getId());
                    requestAction(2, ApiUrls.CANCEL_PRIVATE_ORDER_URL, params, SFLocationData.class, true);
                }else{
                    Map<String, Object> params = new HashMap<>();
                    params.put("orderId", order.getId());
                    requestAction(1, ApiUrls.SAVE_PRIVATE_ORDER_URL, params, SFLocationData.class, true);
                }

            }
        });

        holder.getView(R.id.ll_share_route).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RideShareHelper.shareTodoOrder(TravelStayGoActivity.this,order);

            }
        });


    }

    @Override
    public void refreshOrderList() {
        super.refreshOrderList();
        // The title is set after the base refresh.
        setTitleText("待出发行程");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==6301&&resultCode==RESULT_OK){
            reloadList();
        }
    }

    @Override
    public void handleActionSuccess(int actionType, SerializableParams resultData) {
        // Both lock actions reload the list so each row's lock state matches the server; other
        // action types go to the base class.
        if (actionType == 1) {
            hideLoading();
            showToast("已锁定");
            reloadList();
        }else
        if (actionType == 2) {
            hideLoading();
            showToast("已解锁");
            reloadList();
        }else
            super.handleActionSuccess(actionType, resultData);
    }

    @Override
    public void showActionError(int actionType, SerializableParams errorData) {
        // Lock failures show the server's error label and leave the list as it is; other action
        // types go to the base class.
        if (actionType == 1) {
            hideLoading();
            showToast(errorData.getLabel());

        }else
        if (actionType == 2) {
            hideLoading();
            showToast(errorData.getLabel());

        }else
            super.showActionError(actionType, errorData);
    }


}
