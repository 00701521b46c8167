/*
 * Shows the drop-off addresses of one order on the details screen. Each row has the formatted
 * address, the passenger's nickname and mobile, and a route marker. The count and items are read
 * from orderData.getOrderAddress() on each call, so orderData and its address list must be
 * non-null for getCount. setOrderData replaces the order and triggers a redraw, after which rows
 * bind from the new list. Rows are recycled through an OrderAddressViewHolder stored in the view
 * tag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtils;

import com.fenbetra.driver.R;
import com.fenbetra.driver.bean.EndAddressBean;
import com.fenbetra.driver.bean.data.OrderData;

import app.location.LocationInfo;

import java.util.List;

/**
 * Description: 详情界面用来显示 终点列表 对应适配器
 */

public class OrderAddressAdapter extends BaseAdapter {

    public Context context;
    public OrderData orderData;

    public LayoutInflater inflater;
    public String[] citys;
    public LocationInfo location;

    public OrderAddressAdapter(Context context, OrderData orderData) {
        this.context = context;
        this.orderData = orderData;

        this.inflater = LayoutInflater.from(context);
        citys = context.getResources().getStringArray(R.array.citys);
    }

    public void setOrderData(OrderData orderData) {
        this.orderData = orderData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orderData.getOrderAddress().size();
    }

    @Override
    public Object getItem(int position) {
        return orderData.getOrderAddress().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        OrderAddressViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so layout_ attributes on the row's root element are not
            // applied.
            convertView = inflater.inflate(R.layout.item_end_address_details, null);
            holder = new OrderAddressViewHolder();
            holder.setAddressView((TextView) convertView.findViewById(R.id.tv_more_address_end));
            holder.setCallIcon((ImageView) convertView.findViewById(R.id.iv_call_phone));
            holder.setToEndView((TextView) convertView.findViewById(R.id.text_to_end));
            holder.setUserNameView((TextView) convertView.findViewById(R.id.text_user_name));
            holder.setUserPhoneView((TextView) convertView.findViewById(R.id.text_user_phone));
            holder.setUserInfoLayout((LinearLayout) convertView.findViewById(R.id.layout_user_info));
            holder.setIconView((ImageView) convertView.findViewById(R.id.image_end_icon));
            holder.setConnectIcon((ImageView) convertView.findViewById(R.id.image_end_connect_icon));

            convertView.setTag(holder);
        } else {
            holder = (OrderAddressViewHolder) convertView.getTag();
        }
        // Re-read on every bind, so rows always come from the current orderData, including after
        // setOrderData.
        List<EndAddressBean> addressBeens = orderData.getOrderAddress();
        if (addressBeens != null) {
            if (addressBeens.size() > 0) {
                // position stays inside this list because getCount returns the size of the same
                // list.
                EndAddressBean address = addressBeens.get(position);
                holder.getAddressView().setText(AppUtils.setAddressText(context, citys, address.getZhongdianAddress(), null));
                // Each stop carries its own passenger's nick and mobile, shown next to that stop's
                // address.
                holder.getUserNameView().setText(address.getNick());
                holder.getUserPhoneView().setText(address.getMobile());
                // The last row is the final stop and gets the end icon with no connector. For
                // example, with 2 addresses position 1 is final and position 0 gets the dot and
                // connector. Both branches set icon, padding and connector because recycled views
                // keep their earlier state.
                if (addressBeens.size() == position + 1) {
                    holder.getIconView().setImageResource(R.drawable.end_icon);
                    holder.getIconView().setPadding(0, 2, 0, 5);
                    holder.getConnectIcon().setVisibility(View.GONE);

                } else {
                    holder.getIconView().setImageResource(R.drawable.icon_dot);
                    // The dot's padding here is (2, 2, 2, 5) pixels, so it keeps 2 px on top as
                    // well.
                    holder.getIconView().setPadding(2, 2, 2, 5);
                    holder.getConnectIcon().setVisibility(View.VISIBLE);
                }
            }
        }
        return convertView;
    }

    /**
     * Caches one row's address, user, icon and call views; each setter stores its argument and
     * returns it.
     */
    public class OrderAddressViewHolder {

        public TextView addressView;
        public TextView toEndView;
        public TextView userNameView;
        public TextView userPhoneView;
        public LinearLayout userInfoLayout;
        public ImageView iconView;
        public ImageView connectIcon;
        public ImageView callIcon;

        public TextView getAddressView() {
            return addressView;
        }

        public TextView getUserNameView() {
            return userNameView;
        }

        public TextView getUserPhoneView() {
            return userPhoneView;
        }

        public ImageView getIconView() {
            return iconView;
        }

        public TextView setAddressView(TextView addressView) {
            this.addressView = addressView;
            return addressView;
        }

        public TextView setToEndView(TextView toEndView) {
            this.toEndView = toEndView;
            return toEndView;
        }

        public TextView setUserNameView(TextView userNameView) {
            this.userNameView = userNameView;
            return userNameView;
        }

        public TextView setUserPhoneView(TextView userPhoneView) {
            this.userPhoneView = userPhoneView;
            return userPhoneView;
        }

        public ImageView setIconView(ImageView iconView) {
            this.iconView = iconView;
            return iconView;
        }

        public ImageView setCallIcon(ImageView callIcon) {
            this.callIcon = callIcon;
            return callIcon;
        }

        public ImageView setConnectIcon(ImageView connectIcon) {
            this.connectIcon = connectIcon;
            return connectIcon;
        }

        public ImageView getConnectIcon() {
            return connectIcon;
        }

        public LinearLayout setUserInfoLayout(LinearLayout userInfoLayout) {
            this.userInfoLayout = userInfoLayout;
            return userInfoLayout;
        }
    }

}
