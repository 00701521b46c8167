/*
 * Lists an order's drop-off addresses, each with a status button that reports a passenger getting
 * off. The button reads 已下 on a gray background for an address with status 3, reads 下车 otherwise,
 * and is shown only while the order's status is 4. A tap on a not-yet-dropped address takes the
 * current location from LocationService2 and posts the order id, customer id, coordinates and time
 * to the leave-car endpoint. A reply with status 1 sends a REFRESH_ORDER_DETAIL_ACTION broadcast.
 * setOrderDetails swaps in new data and redraws.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import app.config2.ServerUrls;
import app.net.ApiClient;
import app.net.SerializableParams;
import app.util.AppUtils;
import app.util.TimeUtil;

import com.fenbetra.driver.R;
import com.fenbetra.driver.bean.BaseBean;
import com.fenbetra.driver.bean.EndAddressBean;
import com.fenbetra.driver.bean.data.OrderDetails;

import app.location.LocationInfo;
import app.location.LocationService2;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 司机详情的到 具体某一个的 终点列表 对应适配器
 */

public class OrderDetailsAdapter extends BaseAdapter {

    public Context context;
    public OrderDetails orderDetails;
    public LayoutInflater inflater;
    public String[] citys;
    /**
     * Overwritten on each tap with the latest location from LocationService2; one field is shared
     * by all rows.
     */
    public LocationInfo location;

    public OrderDetailsAdapter(Context context, OrderDetails orderDetails) {
        this.context = context;
        this.orderDetails = orderDetails;
        this.inflater = LayoutInflater.from(context);
        citys = context.getResources().getStringArray(R.array.citys);
    }

    @Override
    public int getCount() {
        return orderDetails.getOrderAddress().size();
    }

    @Override
    public Object getItem(int position) {
        return orderDetails.getOrderAddress().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        OrderDetailsViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so layout_ attributes on the row's root element are not
            // applied.
            convertView = inflater.inflate(R.layout.item_end_address_navi, null);

            holder = new OrderDetailsViewHolder();
            holder.setAddressView((TextView) convertView.findViewById(R.id.tv_more_address_end));
            holder.setStatusView((TextView) convertView.findViewById(R.id.text_to_end));
            convertView.setTag(holder);
        } else {
            holder = (OrderDetailsViewHolder) convertView.getTag();
        }

        if (orderDetails != null) {
            final EndAddressBean address = orderDetails.getOrderAddress().get(position);
            holder.getAddressView().setText(AppUtils.setAddressText(context, citys, address.getZhongdianAddress(), null));
            // Address status 3 is the dropped-off state, shown as 已下 on gray; any other status
            // shows 下车 with the normal background.
            if (address.getStatus() == 3) {
                holder.getStatusView().setText("已下");
                // Padding is read before setBackgroundResource because a background drawable with
                // its own padding replaces the view's padding. Restoring it keeps both states the
                // same size.
                int paddingBSObj = holder.getStatusView().getPaddingBottom();//Bottom
                int paddingTSObj = holder.getStatusView().getPaddingTop();//Top
                int paddingRSObj = holder.getStatusView().getPaddingRight();//RIGHT
                int paddingLSObj = holder.getStatusView().getPaddingLeft();//left
                holder.getStatusView().setBackgroundResource(R.drawable.icon_to_end_gray_bg);
                //切换背景后恢复原来的内边距
                holder.getStatusView().setPadding(paddingLSObj, paddingTSObj, paddingRSObj, paddingBSObj);
            } else {
                holder.getStatusView().setText("下车");
                int paddingBObj = holder.getStatusView().getPaddingBottom();//Bottom
                int paddingTObj = holder.getStatusView().getPaddingTop();//Top
                int paddingRObj = holder.getStatusView().getPaddingRight();//RIGHT
                int paddingLObj = holder.getStatusView().getPaddingLeft();//left
                holder.getStatusView().setBackgroundResource(R.drawable.icon_to_end_bg);
                //切换背景后恢复原来的内边距
                holder.getStatusView().setPadding(paddingLObj, paddingTObj, paddingRObj, paddingBObj);
            }

            // A new listener is attached on every bind so it captures this row's address; taps on
            // a status-3 address do nothing.
            holder.getStatusView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (address.getStatus() != 3) {
                        location = LocationService2.getInstance().getLocation();
                        // With no location available, the tap is dropped and no request is sent.
                        if (location == null) {
                            return;
                        }
                        Map<String, Object> _params = new HashMap<>();
                        // Ids and coordinates are sent as strings by prefixing an empty string;
                        // xiaCheTime is the current time formatted by TimeUtil.
                        _params.put("orderId", "" + orderDetails.getId());
                        _params.put("customId", "" + address.getCustomId());
                        _params.put("xiaCheLng", "" + location.getLongitude());
                        _params.put("xiaCheLat", "" + location.getLatitude());
                        _params.put("xiaCheTime", TimeUtil.formatDateTime(System.currentTimeMillis()));
                        ApiClient.getInstance().post(ServerUrls.LEAVE_CAR_URL, _params, BaseBean.class, new ApiClient.ResponseCallback() {
                            @Override
                            public void onSuccess(int statusCode, SerializableParams response) {
                                BaseBean bean = (BaseBean) response.getTypedTag();
                                // Only a parsed BaseBean with status 1 counts as success. A null
                                // bean or any other status does nothing, while onFailure shows a
                                // retry toast.
                                if (bean != null && bean.getStatus() == 1) {
                                    context.sendBroadcast(new Intent("REFRESH_ORDER_DETAIL_ACTION"));
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, SerializableParams response) {
                                Toast.makeText(context, "下车失败，请重试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            });

            // Only order status 4 shows the button; every other status, 2 and 3 included, hides it
            // with GONE.
            if (orderDetails.getStatus() == 4) {
                holder.getStatusView().setVisibility(View.VISIBLE);
            } else {
                if (orderDetails.getStatus() == 2 || orderDetails.getStatus() == 3) {
                    holder.getStatusView().setVisibility(View.GONE);
                } else {
                    holder.getStatusView().setVisibility(View.GONE);
                }
            }
        }
        return convertView;
    }

    /**
     * Replaces the whole order. Listeners read the orderDetails field at click time, so taps after
     * this call send the new order's id.
     */
    public void setOrderDetails(OrderDetails orderDetails) {
        this.orderDetails = orderDetails;
        notifyDataSetChanged();
    }

    /**
     * Caches one row's address and status views.
     */
    public class OrderDetailsViewHolder {

        public TextView addressView;
        public TextView statusView;

        public TextView getAddressView() {
            return addressView;
        }

        public TextView getStatusView() {
            return statusView;
        }

        public void setAddressView(TextView addressView) {
            this.addressView = addressView;
        }

        public void setStatusView(TextView statusView) {
            this.statusView = statusView;
        }

    }

}
