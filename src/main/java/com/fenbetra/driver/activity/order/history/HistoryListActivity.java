/*
 * Shows a driver's orders for one month as a list, with two tabs (orderType 1 and 2, where 2 is
 * shown as cancelled) and a year/month picker. The month is held in historyDate as "yyyy-MM" and
 * the tab in orderType. Both are copied into the shared params map, and every change is followed
 * by reload() so the base list fetches again from HISTORY_ORDER_URL. initContent configures the
 * base list and initRecyclerView wires the tabs and sizes the sliding cursor. bindItem renders
 * each OrderData row and reads orderType to choose the status text and whether prices show.
 */
package com.fenbetra.driver.activity.order.history;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseListActivity;
import com.fenbetra.driver.activity.order.OrderEndActivity;
import com.fenbetra.driver.bean.data.OrderData;

import app.config.AppConstants;
import app.config2.ServerUrls;
import app.util.DateFormatUtil;
import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.ViewClickBinder;

import ui.DateDialog;

import java.util.Calendar;
import java.util.Date;

import adapter.ListAdapter2;

import time.wheel.widget.WheelView;
import time.wheel.widget.adapters.NumericWheelAdapter;

@Deprecated
public class HistoryListActivity extends BaseListActivity<OrderData> {
	@BindView(R.id.tv_tab1) public TextView tvTab1;
	@BindView(R.id.tv_tab2) public TextView tvTab2;
	@BindView(R.id.iv_cursor) public ImageView ivCursor;

	/**
	 * Month being shown, formatted "yyyy-MM". It is sent as the historyDate request parameter and
	 * changes only when a picker choice is confirmed.
	 */
	public String historyDate; //历史订单日期
	public WheelView yearWheel, monthWheel;
	public Button confirmButton, cancelButton;
	public DateDialog dateWheelDialog;
	public NumericWheelAdapter yearAdapter, monthAdapter;

	/**
	 * cursorWidth is half the screen width in pixels, the distance between the two tab positions.
	 * currentTab is the tab index (0 or 1) the cursor sits under, and it is the start point of the
	 * next animation.
	 */
	public int cursorWidth, currentTab = 0;
	/**
	 * Selected tab: 1 for the first tab, 2 for the second. getStatusText and bindItem read it, so
	 * it must change before reload() rebinds rows.
	 */
	public int orderType = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the value is already there if the base class calls
		// initContent, which puts it into params, during creation.
		historyDate = DateFormatUtil.formatDate(new Date(), "yyyy-MM");
		super.onCreate(savedInstanceState);
		setBackNavigation("接单记录");
		// Calendar.MONTH is zero-based, so +1 gives the label month; month index 2 shows "3月".
		setRightText((Calendar.getInstance().get(Calendar.MONTH)+1 )+"月",this);
	}

	/**
	 * Zero-based index of the current month, parsed from the two-digit "MM" text, so "03" gives 2.
	 * A null format result yields -1.
	 */
	private int currentMonthIndex() {
		String _month = DateUtils.newDateFormat("MM").format(DateUtils.currentDate());
		return (_month != null ? Integer.valueOf(_month) : 0) - 1;
	}

	/**
	 * Current four-digit year parsed from "yyyy" text, or 0 if formatting returns null.
	 */
	private int currentYear(){
		String _year = DateUtils.newDateFormat("yyyy").format(DateUtils.currentDate());
		return _year != null ? Integer.valueOf(_year) : 0;
	}

	/**
	 * Builds a fresh dialog each time the month button is pressed, so the wheels reopen on the
	 * current year and month instead of the last choice. The year wheel has two items, last year
	 * (index 0) and this year (index 1). The month wheel lists only months that are not in the
	 * future.
	 */
	private void initDateWheel(){
		dateWheelDialog = new DateDialog(this, R.layout.date_time_wheel);

		yearWheel = dateWheelDialog.getView().findViewById(R.id.year);
		monthWheel = dateWheelDialog.getView().findViewById(R.id.month);
		cancelButton = dateWheelDialog.getView().findViewById(R.id.cancel);
		confirmButton = dateWheelDialog.getView().findViewById(R.id.confirm);

		yearAdapter = new NumericWheelAdapter(this, currentYear() - 1,currentYear(), 1,"%02d年");
		yearAdapter.setTextColor(getResources().getColor(R.color.black_333333));
		yearAdapter.setTextSize(18);

		yearWheel.setViewAdapter(yearAdapter);
		yearWheel.setCurrentItem(1);

		// Months 1 through the current month. Selecting index currentMonthIndex() picks the last
		// item, which is the current month: in March the range is 1..3 and the index is 2.
		monthAdapter = new NumericWheelAdapter(this, 1, currentMonthIndex() + 1, 1, "%02d月");
		monthAdapter.setTextColor(getResources().getColor(R.color.black_333333));
		monthAdapter.setTextSize(18);

		monthWheel.setViewAdapter(monthAdapter);
		monthWheel.setCurrentItem(currentMonthIndex());
		monthWheel.setCyclic(false);
		yearWheel.setCyclic(false);

		// 切换年份时重建月份：去年只含本月之后的月份，今年只含到本月为止
		WheelView.OnRequestResultListener onRequestResult = new WheelView.OnRequestResultListener() {
			// Both wheels share this listener, but only a year-wheel result rebuilds the month
			// adapter; month-wheel results are ignored.
			@Override public void onRequestResult(int index, int wheelId) {
				if (wheelId == yearWheel.getId()) {
					if (index == 0) {
						// Last year covers the months after this month through December: in March
						// currentMonthIndex() is 2, so the range is 4..12. In December the start
						// (13) is past the end (12), which is why confirm checks for empty month
						// text.
						monthAdapter = new NumericWheelAdapter(HistoryListActivity.this, currentMonthIndex() + 2, 12, 1, "%02d月");
						monthWheel.setViewAdapter(monthAdapter);
						monthWheel.setCurrentItem(0);
					} else if (index == 1) {
						monthAdapter = new NumericWheelAdapter(HistoryListActivity.this, 1, currentMonthIndex() + 1, 1, "%02d月");
						monthWheel.setViewAdapter(monthAdapter);
						monthWheel.setCurrentItem(currentMonthIndex());
					}
				}
			}
		};

		yearWheel.setOnRequestResult(onRequestResult);
		monthWheel.setOnRequestResult(onRequestResult);

		// Confirm and cancel are handled in this activity's onClick under R.id.confirm and
		// R.id.cancel.
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	private void showDatePickerDialog(){
		final AlertDialog _dialog = new AlertDialog.Builder(this).create();
		_dialog.show();

		Window _window = _dialog.getWindow();
		_window.setContentView(R.layout.layout_date_picker);

		DatePicker _datePicker = (DatePicker) _window.findViewById(R.id.dpPicker);
		
		final Calendar _calendar = Calendar.getInstance();

		// The picker starts at today and every change is written into _calendar, which the confirm
		// button reads. historyDate does not change until that button is pressed.
		_datePicker.init(_calendar.get(Calendar.YEAR), _calendar.get(Calendar.MONTH), _calendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
			@Override
			public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				_calendar.set(year, monthOfYear, dayOfMonth);
			}
		});

		_window.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same order as the wheel dialog's confirm: update historyDate and the title, copy
				// the month into params, then reload().
				historyDate = DateFormatUtil.formatDate(_calendar.getTime(), "yyyy-MM");
				setCenterTitle((_calendar.get(Calendar.MONTH)+1)+"月");
				_dialog.cancel();
				params.put("historyDate",historyDate);
				reload();
			}
		});

		_window.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				_dialog.cancel();
			}
		});
	}

	@Override public void initRecyclerView(){
		super.initRecyclerView();
		// Tab clicks are routed to this activity's onClick, and the cursor is sized once here.
		ViewClickBinder.setClickListenerOnViews(this, tvTab1, tvTab2);
		initCursor();
	}

	/**
	 * Configuration read by the base list: layout, row type, row layout, endpoint and initial
	 * request params. dataType is always 1 here, while historyDate and orderType are later
	 * overwritten in params by the picker and the tabs.
	 */
	@Override public void initContent(){
		layoutRes = R.layout.activity_history;
		entityClass = OrderData.class;
		dividerEnabled = false;
		itemLayoutRes = R.layout.fragment_history_order_list_item;
		url = ServerUrls.HISTORY_ORDER_URL;
		params.put("historyDate", historyDate);
		params.put("orderType", orderType);
		params.put("dataType", 1);
	}

	/**
	 * The cursor spans one tab's width minus 40dp on each side. On a 1080px screen cursorWidth is
	 * 540, so the bar is 540px minus 80dp wide and starts 40dp in.
	 */
	public void initCursor(){
		DisplayMetrics _dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(_dm);
		cursorWidth = _dm.widthPixels / 2;
		LinearLayout.LayoutParams _params = (LinearLayout.LayoutParams) ivCursor.getLayoutParams();
		_params.width = cursorWidth - DensityUtil.dip2px(getActivity(), 80.0F);
		_params.height = DensityUtil.dip2px(this, 2.0F);
		_params.leftMargin = DensityUtil.dip2px(getActivity(), 40.0F);
		_params.rightMargin = DensityUtil.dip2px(getActivity(), 40.0F);
		ivCursor.setLayoutParams(_params);
	}

	/**
	 * Returns HTML for Html.fromHtml. On tab 2 every row reads 已取消; otherwise exStatus 1 gives an
	 * orange 审核中 and any other value gives 已完成.
	 */
	public String getStatusText(int exStatus){
		if(orderType == 2){
			return "已取消";
		} else
			return (exStatus == 1 ) ? "<font color=#fea805>审核中</font>" : "已完成";
	}

	/**
	 * Animates translationX from the current tab's offset to the target tab's offset: going from
	 * tab 0 to tab 1 on a 1080px screen moves 0 to 540 in 200ms. currentTab is updated afterwards
	 * so the next move starts from here.
	 */
	public void moveCursor(int toPosition){
		ObjectAnimator.ofFloat(ivCursor, "translationX", currentTab* cursorWidth, cursorWidth*toPosition).setDuration(200).start();
		currentTab = toPosition;
	}

	@Override public void onClick(View v){
		super.onClick(v);
		switch(v.getId()){
		case R.id.tv_tab1:
			// Clicking the tab that is already active does nothing, which avoids a second reload
			// of the same data.
			if(orderType == 1)
				return;
			moveCursor(0);
			orderType = 1;
			params.put("orderType",1);
			reload();
			break;
		case R.id.tv_tab2:
			if(orderType == 2)
				return;
			moveCursor(1);
			orderType = 2;
			params.put("orderType",2);
			reload();
			break;
		case R.id.nav_right_text_button:
			initDateWheel();
			dateWheelDialog.show();
			break;
			case R.id.confirm:
				dateWheelDialog.dismiss();
				Calendar _toDate = Calendar.getInstance();
				// Only the day of month survives from this seed, because month and year are
				// overwritten below. Day 1 exists in every month, so setMonth cannot roll over
				// into the next month.
				_toDate.set(2015, 3, 1);
				Date _fromDate = _toDate.getTime();

				int yearSelect = yearWheel.getCurrentItem();
				int monthSelect = monthWheel.getCurrentItem();

				// The month wheel can hold no item (last year while the current month is
				// December). An empty label stops here with a toast and leaves historyDate
				// unchanged.
				if(TextUtils.isEmpty(monthAdapter.getItemText(monthSelect))){
					showToast("数据已过期，请选择其它月份");
					return;
				}
				String _month = monthAdapter.getItemText(monthSelect).toString();
				String _year = yearAdapter.getItemText(yearSelect).toString();
				// Labels end in one unit character, so "04月" becomes "04", then 4, then zero-based
				// 3. The year label loses its 年, and 1900 is subtracted because Date.setYear
				// counts years from 1900.
				int _monthNumber = Integer.valueOf(_month.substring(0, _month.length() - 1)) - 1;
				int _yearNumber = Integer.valueOf(_year.substring(0, _year.length() - 1)) - 1900;
				_fromDate.setMonth(_monthNumber);
				_fromDate.setYear(_yearNumber);

				setCenterTitle(DateUtils.newDateFormat("MM月").format(_fromDate));
				historyDate = DateFormatUtil.formatDate(_fromDate, "yyyy-MM");
				params.put("historyDate",historyDate);
				reload();
				break;
			case R.id.cancel:
				dateWheelDialog.dismiss();
				break;
		}
	}

	/**
	 * A reused row can still hold state from an earlier item, so the visibility of the price row
	 * and the fare is set on every path.
	 */
	@Override public void bindItem(int position, ListAdapter2.ItemViewHolder _holder){
		final OrderData _item = getItem(position);
		_holder.findView(R.id.tv_orderType).setBackgroundResource(
				_item.getType() == 2 ? R.drawable.item_type_order_now_bg : R.drawable.item_type_order_bg);
		bindOrderTypeText((TextView) _holder.findView(R.id.tv_orderType), _item);
		String timeStr = DateUtils.formatRelativeDay(_item.getJieSongTime());
		((TextView) _holder.findView(R.id.tv_orderServeTime)).setText(timeStr);
		((TextView) _holder.findView(R.id.tv_status)).setText(Html.fromHtml(getStatusText(_item.getExStatus())));
		((TextView) _holder.findView(R.id.tv_from)).setText(_item.getShangChe());
		// An empty drop-off point shows 未填写 instead of a blank.
		String toWhere = TextUtils.isEmpty(_item.getXiaChe()) ? "未填写" : _item.getXiaChe();
		((TextView) _holder.findView(R.id.tv_destination)).setText(toWhere);
		// The second tab never shows prices. The first tab shows them only when the order has a
		// price, and shows the surcharge only when ratePrice is neither empty nor "0".
		if(orderType == 2){
			_holder.findView(R.id.lv_price).setVisibility(View.GONE);
			_holder.findView(R.id.linePrice).setVisibility(View.GONE);
		} else{
			_holder.findView(R.id.lv_price).setVisibility(View.VISIBLE);
			_holder.findView(R.id.linePrice).setVisibility(View.VISIBLE);
			if(!TextUtils.isEmpty(_item.getPrice())){
				((TextView) _holder.findView(R.id.tv_estimate))
						.setText(Html.fromHtml("订单金额<font color=#fea805>"+"<big>"+"<big>"+_item.getPrice()+ "</big>"+"</big>"+"</font>"+"元"));
				if(TextUtils.isEmpty(_item.getRatePrice()) || "0".equals(_item.getRatePrice())){
					((TextView) _holder.findView(R.id.tv_fare)).setVisibility(View.GONE);
				}else{
					((TextView) _holder.findView(R.id.tv_fare))
							.setText(Html.fromHtml("，加价<font color=#fea805>"+"<big>"+"<big>"+_item.getRatePrice()+"</big>"+"</big>"+"</font>"+"元"));
					((TextView) _holder.findView(R.id.tv_fare)).setVisibility(View.VISIBLE);
				}
			}else{
				_holder.findView(R.id.lv_price).setVisibility(View.GONE);
				_holder.findView(R.id.linePrice).setVisibility(View.GONE);
			}
		}

		_holder.getRootView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent _intent = new Intent(HistoryListActivity.this, OrderEndActivity.class);
				// The id is passed as a String extra under "orderId".
				_intent.putExtra("orderId",_item.getId()+"");
				_intent.setAction("com.fenbetra.driver.recever.RefreshBroadCastRecever.refreshAction");
				startActivity(_intent);
			}
		});
	}

	/**
	 * Builds the type label from ORDER_TYPE_NAMES, so getType() must be a valid index into that
	 * array. Enterprise orders (entOrder 1) get a 企业 prefix, and type 11 gets 往返 for mileage type
	 * 2 or 单程 for mileage type 1. A non-empty flight code follows after two spaces, and the result
	 * is padded with two spaces on each side.
	 */
	public void bindOrderTypeText(TextView orderTypeView, OrderData _item){
		String _orderType = AppConstants.ORDER_TYPE_NAMES[_item.getType()];
		if(_item.getEntOrder() == 1){
			_orderType = "企业" + _orderType;
		}
		if(_item.getType() == 11){
			if(_item.getOrderMileageType() == 2){
				_orderType += "往返";
			} else if(_item.getOrderMileageType() == 1){
				_orderType += "单程";
			}
		}
		if(!TextUtils.isEmpty(_item.getHangBanCode())){
			_orderType += "  " + _item.getHangBanCode();
		}
		orderTypeView.setText("  " + _orderType + "  ");
	}

}
