/*
 * Lists destination addresses as a vertical route. Each row shows a formatted address with a
 * marker: a dot plus a connector line for intermediate stops, and an end icon without a connector
 * for the last stop. setAddresses swaps in a new list and asks the list to redraw. getCount and
 * getItem read the list directly, so it must not be null. Rows are recycled through an
 * EndAddressViewHolder kept in the view tag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.AppUtils;

import com.fenbetra.driver.R;
import com.fenbetra.driver.bean.EndAddressBean;

import java.util.List;

/**
 * Description: 终点地址列表适配器
 */

public class EndAddressAdapter extends BaseAdapter {

    public Context context;
    public List<EndAddressBean> addresses;

    public LayoutInflater inflater;
    /**
     * City names are loaded once from resources and passed with each address to
     * AppUtils.setAddressText for display.
     */
    public String[] citys;

    public EndAddressAdapter(Context context, List<EndAddressBean> addressBeans) {
        this.context = context;
        this.addresses = addressBeans;
        this.inflater = LayoutInflater.from(context);
        citys = context.getResources().getStringArray(R.array.citys);
    }

    public void setAddresses(List<EndAddressBean> addresses) {
        this.addresses = addresses;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        EndAddressViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so layout_ attributes on the row's root element are not
            // applied.
            convertView = inflater.inflate(R.layout.item_end_address_home, null);

            holder = new EndAddressViewHolder();

            holder.setAddressView((TextView) convertView.findViewById(R.id.tv_more_address_end));
            holder.setIconView((ImageView) convertView.findViewById(R.id.image_end_icon));
            holder.setConnectIcon((ImageView) convertView.findViewById(R.id.image_end_connect_icon));

            convertView.setTag(holder);
        } else {
            holder = (EndAddressViewHolder) convertView.getTag();
        }

        if (addresses != null) {
            if (addresses.size() > 0) {
                holder.getAddressView().setText(AppUtils.setAddressText(context, citys, addresses.get(position).getZhongdianAddress(), null));
                // The position equal to size minus one is the final stop; for example, with 3
                // addresses only position 2 gets the end icon. Every branch sets icon, connector
                // visibility and padding because a recycled view may carry the other state.
                if (addresses.size() == position + 1) {
                    holder.getIconView().setImageResource(R.drawable.end_icon);
                    holder.getConnectIcon().setVisibility(View.GONE);
                    // Padding is in raw pixels (left, top, right, bottom) and differs between the
                    // end icon and the dot.
                    holder.getIconView().setPadding(0, 2, 0, 5);
                } else {
                    holder.getIconView().setImageResource(R.drawable.icon_dot);
                    holder.getConnectIcon().setVisibility(View.VISIBLE);
                    holder.getIconView().setPadding(2, 0, 2, 5);
                }
            }
        }

        return convertView;
    }

    /**
     * Caches one row's address text, marker icon and connector icon; each setter stores its
     * argument and returns it.
     */
    public class EndAddressViewHolder {

        public TextView addressView;
        public ImageView iconView;
        public ImageView connectIcon;

        public TextView getAddressView() {
            return addressView;
        }

        public ImageView getIconView() {
            return iconView;
        }

        public ImageView getConnectIcon() {
            return connectIcon;
        }

        public TextView setAddressView(TextView addressView) {
            this.addressView = addressView;
            return addressView;
        }

        public ImageView setIconView(ImageView iconView) {
            this.iconView = iconView;
            return iconView;
        }

        public ImageView setConnectIcon(ImageView connectIcon) {
            this.connectIcon = connectIcon;
            return connectIcon;
        }

    }

}
