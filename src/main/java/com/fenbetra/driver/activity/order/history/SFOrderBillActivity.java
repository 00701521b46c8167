/*
 * Shows a ride-share bill summary for one period, with three bill-type tabs and left/right arrows
 * that step through periods. billType and position are the request state. A tab click sets
 * billType, resets position to 0, slides the cursor and calls loadBill, while the arrows only
 * change position before calling loadBill. onSuccess handles the response under tag 1: it fills
 * the date label, shows each arrow only if the server reports a previous or next period, and shows
 * either the order count and income or a no-data message.
 */
package com.fenbetra.driver.activity.order.history;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity;
import com.fenbetra.driver.activity.main.widget.DrawableCenterTextView;
import com.fenbetra.driver.bean.data.SFOrderBillData;

import app.config2.ServerUrls;
import app.net.SerializableParams;
import app.util.AppUtils;
import app.util.DensityUtil;
import app.util.ViewClickBinder;

import java.util.HashMap;
import java.util.Map;

public class SFOrderBillActivity extends BaseUiActivity{
	@BindView(R.id.tv_tab1) public TextView tvTab1;
	@BindView(R.id.tv_tab2) public TextView tvTab2;
	@BindView(R.id.tv_tab3) public TextView tvTab3;
	@BindView(R.id.iv_cursor) public ImageView ivCursor;
	@BindView(R.id.iv_left) public ImageView ivLeft;
	@BindView(R.id.iv_right) public ImageView ivRight;
	@BindView(R.id.tv_orderCount) public TextView tvOrderCount;
	@BindView(R.id.tv_orderMoney) public TextView tvOrderMoney;
	@BindView(R.id.tv_date) public TextView tvDate;
	@BindView(R.id.tv_null) public DrawableCenterTextView tvNull;
	@BindView(R.id.lv_bill) public LinearLayout lvBill;

	public String title;
	/**
	 * billType is 0, 1 or 2 for the three tabs. position is the period offset: 0 for the starting
	 * period, rising by one with each left-arrow press.
	 */
	public int cursorWidth, billType = 0, position = 0, currentTab = 0;

	@Override public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_bill);
		initView();
		initCursor();
		// currentTab is 0 here, so this animates from 0 to 0 and only places the cursor under the
		// first tab.
		moveCursor(currentTab);
		loadBill();
	}

	public void initView(){
		setBackNavigation("顺风车账单明细");
		ViewClickBinder.setClickListenerOnViews(this, tvTab1, tvTab2, tvTab3, ivLeft, ivRight);
	}

	public void loadBill(){
		Map<String, Object> params = new HashMap<>();
		params.put("billType", billType);
		params.put("position", position);
		// Tag 1 is the only tag onSuccess handles.
		request(1,ServerUrls.MINIBUS_DRIVER_BILL_URL,params, SFOrderBillData.class,true);
	}

	@Override public void onSuccess(int requestTag, SerializableParams params){
		super.onSuccess(requestTag, params);
		if(requestTag == 1){
			final SFOrderBillData _data = (SFOrderBillData) params.getTypedTag();
			tvDate.setText(_data.getDateStr());
			// INVISIBLE rather than GONE keeps each arrow's space, so the date label does not
			// shift.
			ivLeft.setVisibility(_data.getHasPrev() == 1 ? View.VISIBLE : View.INVISIBLE);
			ivRight.setVisibility(_data.getHasNext() == 1 ? View.VISIBLE : View.INVISIBLE);
			// A bill flag with zero orders still counts as empty.
			if(_data.getHasBill() == 1 && _data.getOrderNum() != 0){
				tvNull.setVisibility(View.GONE);
				lvBill.setVisibility(View.VISIBLE);
				tvOrderCount.setText(_data.getOrderNum() + "单");
				tvOrderMoney.setText( AppUtils.roundToTwoDecimals((double) _data.getSijiSrMoney()) + "元");
			} else{
				tvNull.setText("暂无数据");
				tvNull.setVisibility(View.VISIBLE);
				lvBill.setVisibility(View.GONE);
			}
		}
	}

	public void initCursor(){
		DisplayMetrics _dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(_dm);
		// There are three tabs, so each slot is a third of the screen: 1080px gives 360, and the
		// cursor is that width minus 15dp margins on each side.
		cursorWidth = _dm.widthPixels / 3;
		LinearLayout.LayoutParams _cursorParams = (LinearLayout.LayoutParams) ivCursor.getLayoutParams();
		_cursorParams.width = cursorWidth - DensityUtil.dip2px(getActivity(), 30.0F);
		_cursorParams.height = DensityUtil.dip2px(getActivity(), 2.0F);
		_cursorParams.leftMargin = DensityUtil.dip2px(getActivity(), 15.0F);
		_cursorParams.rightMargin = DensityUtil.dip2px(getActivity(), 15.0F);
		ivCursor.setLayoutParams(_cursorParams);
	}

	public void moveCursor(int toPosition){
		ObjectAnimator.ofFloat(ivCursor, "translationX", currentTab* cursorWidth, cursorWidth*toPosition).setDuration(200).start();
		currentTab = toPosition;
	}

	@Override public void onClick(View v){
		super.onClick(v);
		switch(v.getId()){
		case R.id.tv_tab1:
			billType = 0;
			position = 0;
			moveCursor(0);
			loadBill();
			break;
		case R.id.tv_tab2:
			billType = 1;
			position = 0;
			moveCursor(1);
			loadBill();
			break;
		case R.id.tv_tab3:
			billType = 2;
			position = 0;
			moveCursor(2);
			loadBill();
			break;
		// Left moves one period further from the start and right moves one period back. The
		// server's hasPrev and hasNext flags decide which arrow is visible.
		case R.id.iv_left:
			position = position + 1;
			loadBill();
			break;
			case R.id.iv_right:
				position = position - 1;
				loadBill();
				break;
		default:
			break;
		}
	}
}
