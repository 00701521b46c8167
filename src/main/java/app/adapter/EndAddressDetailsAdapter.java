/*
 * Lists the drop-off addresses of one order as a vertical route. Each row shows the address, the
 * passenger's name and phone, a route marker, a call icon and a drop-off button. Rows come from
 * order.getOrderAddress() on every count and bind, and setOrder swaps the whole order. The call
 * icon fetches a number through BindMobileLoader and casts the context to BaseUiActivity to dial
 * it. The drop-off button posts the current location to LEAVE_CAR_URL, and a returned status of 1
 * sends the REFRESH_ORDER_DETAIL_ACTION broadcast.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity;
import com.fenbetra.driver.bean.BaseBean;
import com.fenbetra.driver.bean.EndAddressBean;
import com.fenbetra.driver.bean.data.OrderDetails;

import driver.api.BindMobileLoader;
import callback.ResultCallback;
import app.map.StringUtils;
import app.config2.ServerUrls;
import app.location.LocationInfo;
import app.location.LocationService2;
import app.net.ApiClient;
import app.net.SerializableParams;
import app.util.AppUtils;
import app.util.TimeUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用于更多地址的适配器
 */
public class EndAddressDetailsAdapter extends BaseAdapter {
	public Context context;
	public LayoutInflater inflater;
	public OrderDetails order;
	public String[] cities;
	/**
	 * Overwritten with the latest location on each drop-off tap, and read only inside that tap.
	 */
	public LocationInfo location;

	public EndAddressDetailsAdapter(Context context, OrderDetails order) {
		this.context = context;
		this.order = order;
		this.inflater = LayoutInflater.from(context);
		// The city names are loaded once and passed to AppUtils.setAddressText each time an
		// address is formatted.
		this.cities = context.getResources().getStringArray(R.array.citys);
	}

	@Override
	public int getCount() {
		// Assumes getOrderAddress() is non-null; the null check in getView does not protect this
		// call.
		return order.getOrderAddress().size();
	}

	@Override
	public Object getItem(int position) {
		return order.getOrderAddress().get(position);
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
			holder.callIcon = (ImageView) convertView
					.findViewById(R.id.iv_call_phone);
			holder.toEndButton = (TextView) convertView
					.findViewById(R.id.text_to_end);
			holder.userName = (TextView) convertView
					.findViewById(R.id.text_user_name);
			holder.userPhone = (TextView) convertView
					.findViewById(R.id.text_user_phone);
			holder.userInfo = (LinearLayout) convertView
					.findViewById(R.id.layout_user_info);
			holder.endIcon = (ImageView) convertView
					.findViewById(R.id.image_end_icon);
			holder.connectIcon = (ImageView) convertView
					.findViewById(R.id.image_end_connect_icon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final List<EndAddressBean> addressList = order.getOrderAddress();
		if (addressList != null && addressList.size() > 0) {
			final EndAddressBean address = addressList.get(position);
			holder.address.setText(AppUtils.setAddressText(context, cities,
					address.getZhongdianAddress(), null));
			holder.userName.setText(address.getNick());
			holder.userPhone.setText(address.getMobile());

			// Only the last row gets the end marker and hides the connector line. For example,
			// with three addresses, position 2 gives 2 + 1 == 3 and shows the end icon. Positions
			// 0 and 1 show the dot with the connector visible. INVISIBLE rather than GONE keeps
			// the row's layout aligned.
			if (addressList.size() == position + 1) {
				holder.endIcon.setImageResource(R.drawable.end_icon);
				holder.endIcon.setPadding(0, 2, 0, 5);
				holder.connectIcon.setVisibility(View.INVISIBLE);
			} else {
				holder.endIcon.setImageResource(R.drawable.icon_dot);
				holder.connectIcon.setVisibility(View.VISIBLE);
				holder.endIcon.setPadding(2, 2, 2, 5);
			}
			// Address status 3 gets the grey button and the first text; any other status gets the
			// active background and the second text. Padding is read before the background is set
			// and restored afterward, because a new drawable background can reset it.
			if (address.getStatus() == 3) {
				holder.toEndButton.setText("已下");
				int bottom = holder.toEndButton.getPaddingBottom();
				int top = holder.toEndButton.getPaddingTop();
				int right = holder.toEndButton.getPaddingRight();
				int left = holder.toEndButton.getPaddingLeft();
				holder.toEndButton.setBackgroundDrawable(context.getResources()
						.getDrawable(R.drawable.icon_to_end_gray_bg));
				holder.toEndButton.setPadding(left, top, right, bottom);
			} else {
				holder.toEndButton.setText("下车");
				int bottom = holder.toEndButton.getPaddingBottom();
				int top = holder.toEndButton.getPaddingTop();
				int right = holder.toEndButton.getPaddingRight();
				int left = holder.toEndButton.getPaddingLeft();
				holder.toEndButton.setBackgroundDrawable(context.getResources()
						.getDrawable(R.drawable.icon_to_end_bg));
				holder.toEndButton.setPadding(left, top, right, bottom);
			}

			// Both listeners are set again on every bind, so a recycled row acts on the address at
			// its current position and not on the one it showed before.
			holder.callIcon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					if (!TextUtils.isEmpty(address.getMobile())) {
						if (address != null) {
							BindMobileLoader.loadBindMobile(context,address.getCustomId()+"", new ResultCallback() {
								

								@Override
								public void onResult(Object... ps) {
									// The first callback value is turned into text, so a null
									// becomes "null". Its length of 4 is not 11, so it shows the
									// failure message instead of dialling.
									String phone = ""+ps[0];
									if (StringUtils.hasEmpty(new String[]{phone}) || phone.length()!=11) {

										((BaseUiActivity)context).showMessage("获取号码失败!");
									} else {
										((BaseUiActivity) context).callPhone(phone);
									}
								}
							});
						}
					} else {
						Toast.makeText(context, "该用户无电话号码！",
								Toast.LENGTH_SHORT).show();
					}
				}

			});

			holder.toEndButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Tapping an address that already has status 3 does nothing. No request is
					// sent until LocationService2 has a location.
					if (address.getStatus() != 3) {
						location = LocationService2.getInstance().getLocation();
						if (location != null) {
							// Every parameter is sent as a string, and the drop-off time is
							// formatted from the clock at the moment of the tap.
							Map<String, Object> map = new HashMap<String, Object>();
							map.put("orderId", order.getId() + "");
							map.put("customId", address.getCustomId() + "");
							map.put("xiaCheLng", location.getLongitude() + "");
							map.put("xiaCheLat", location.getLatitude() + "");
							map.put("xiaCheTime",
									TimeUtil.formatDateTime(System
											.currentTimeMillis()));
							ApiClient.getInstance().post(
									ServerUrls.LEAVE_CAR_URL,
									map,
									BaseBean.class,
									new ApiClient.ResponseCallback() {
										@Override
										public void onSuccess(int statusCode,
												SerializableParams response) {
											BaseBean returnBean = (BaseBean) response
													.getTypedTag();
											// Only a returned bean with status 1 triggers the
											// refresh broadcast. onFailure is empty, so a failed
											// request leaves the row unchanged.
											if (returnBean != null
													&& returnBean.getStatus() == 1) {
												context.sendBroadcast(new Intent(
														"REFRESH_ORDER_DETAIL_ACTION"));
											}
										}

										@Override
										public void onFailure(int statusCode,
												SerializableParams response) {
										}
									});

						}
					}
				}
			});
			// The order status decides which controls show. Status 4 shows only the drop-off
			// button. Status 2 or 3 shows the call icon and the name and phone block. Any other
			// status hides all three.
			if (order.getStatus() == 4) {
				holder.toEndButton.setVisibility(View.VISIBLE);
				holder.callIcon.setVisibility(View.GONE);
				holder.userInfo.setVisibility(View.GONE);
			} else if (order.getStatus() == 2 || order.getStatus() == 3) {
				holder.toEndButton.setVisibility(View.GONE);
				holder.callIcon.setVisibility(View.VISIBLE);
				holder.userInfo.setVisibility(View.VISIBLE);
			} else {
				holder.toEndButton.setVisibility(View.GONE);
				holder.callIcon.setVisibility(View.GONE);
				holder.userInfo.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	/**
	 * Replaces the whole order and rebinds, because getCount and getView always read the address
	 * list from the current order.
	 */
	public void setOrder(OrderDetails order) {
		this.order = order;
		notifyDataSetChanged();
	}

	public class ViewHolder {
		public TextView address;
		public TextView toEndButton;
		public TextView userName;
		public TextView userPhone;
		public ImageView callIcon;
		public ImageView endIcon;
		public ImageView connectIcon;
		public LinearLayout userInfo;
	}

}
