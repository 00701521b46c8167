/*
 * Shows a read-only list of pushed drop-off addresses. It reuses the row layout of the order
 * detail list but binds only the address text and the route marker. The name, phone, call and
 * drop-off views in that layout are left untouched. setAddresses swaps the list and refreshes the
 * rows. Every count and bind reads the list directly, so getCount needs it to be non-null.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetra.driver.R;
import com.fenbetra.driver.bean.EndAddressPushBean;

import app.location.LocationInfo;
import app.util.AppUtils;

import java.util.List;

/**
 * 用于更多地址的适配器
 */
public class EndAddressPushAdapter extends BaseAdapter {
	public Context context;
	public LayoutInflater inflater;
	public List<EndAddressPushBean>addresses;
	public String[] cities;
	public LocationInfo location;

	public EndAddressPushAdapter(Context context, List<EndAddressPushBean> addresses) {
		this.context = context;
		this.addresses = addresses;
		this.inflater = LayoutInflater.from(context);
		this.cities = context.getResources().getStringArray(R.array.citys);
	}

	public void setAddresses(List<EndAddressPushBean> addresses) {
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
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_end_address_details, null);
			holder = new ViewHolder();
			holder.address = (TextView) convertView
					.findViewById(R.id.tv_more_address_end);
			holder.endIcon = (ImageView) convertView
					.findViewById(R.id.image_end_icon);
			holder.connectIcon = (ImageView) convertView
					.findViewById(R.id.image_end_connect_icon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (addresses != null && addresses.size() > 0) {
			EndAddressPushBean address = addresses.get(position);
			// Addresses are formatted with the city names loaded once in the constructor.
			holder.address.setText(AppUtils.setAddressText(context, cities, address.getAddr(), null));
		
			// Only the final row shows the end marker and hides its connector line. For example,
			// with two addresses, position 1 gives 1 + 1 == 2 and becomes the end, while position
			// 0 shows the dot and the connecting line.
			if (addresses.size() == position + 1) {
				holder.endIcon.setImageResource(R.drawable.end_icon);
				holder.endIcon.setPadding(0, 2, 0, 5);
				holder.connectIcon.setVisibility(View.INVISIBLE);
			} else {
				holder.endIcon.setImageResource(R.drawable.icon_dot);
				holder.endIcon.setPadding(2, 2, 2, 5);
				holder.connectIcon.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

	/**
	 * The holder stores only the three views this adapter binds, since it ignores the other views
	 * of the shared layout.
	 */
	public class ViewHolder {
		public TextView address;
		public ImageView endIcon;
		public ImageView connectIcon;
	}

}
