/*
 * Shows the fee breakdown of a finished order, read from a serialized OrderDetails in the intent,
 * and links to a pricing web page for that order. onCreate sets the layout, initUI looks up every
 * view, and then initData fills them. That order matters because initData writes into the views
 * that initUI stores in fields. The times, duration, mileage, starting fare, mileage fee, time fee
 * and order amount are always filled. The over-mileage, over-time, night, markup, highway and
 * other-fee rows appear only when their amount is above zero. onClick reuses the order kept in
 * orderDetails to build the pricing URL.
 */
package com.fenbetra.driver.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity;
import com.fenbetra.driver.activity.usercenter.IncomeWebViewActivity;
import com.fenbetra.driver.bean.CarTypeEntity;
import com.fenbetra.driver.bean.data.CarTypeData;
import com.fenbetra.driver.bean.data.OrderDetails;

import app.util.DateUtils;
import app.util.NumberFormatUtil;

import app.config2.ServerUrls;

/**
 * 描述：费用详情<br/>
 */
public class OrderFeeDetailsActivity extends BaseUiActivity implements
		View.OnClickListener {
	/**
	 * Set once in initData from the intent extra; onClick reads its id for the pricing URL.
	 */
	public OrderDetails orderDetails;
	public TextView startTimeView;
	public TextView endTimeView;
	public TextView useTimeView;
	public TextView useMileageView;
	public TextView startingFareView;
	/**
	 * Each tips view shows the description string that OrderDetails carries for the matching fee,
	 * for example getDistancePriceDesc for mileageFeeTipsView.
	 */
	public TextView mileageFeeTipsView;
	public TextView mileageFeeView;
	public TextView timeFeeTipsView;
	public TextView timeFeeView;
	public TextView exceedMileageFeeTipsView;
	public TextView exceedMileageFeeView;
	public TextView exceedTimeFeeTipsView;
	public TextView exceedTimeFeeView;
	public TextView nightServiceFeeView;
	public TextView extraFeeView;
	public TextView orderMoneyView;
	public TextView carNameView;// 车型

	/** 高速费用 */
	public TextView highSpeedFeeView;
	/** 需停车费用 */
	public TextView stopCarFeeView;
	/** 加价金额 */
	public TextView raisePriceView;
	/** 支付总金额 */
	public TextView totalPriceView;
	/**
	 * Row containers whose visibility initData toggles. The TextViews inside are written only when
	 * their row is made visible, so a hidden row keeps whatever text the layout gave it.
	 */
	public LinearLayout exceedMileageLayout;
	public LinearLayout exceedTimeLayout;
	public LinearLayout nightServiceLayout;
	/** 高速费布局 */
	public LinearLayout highSpeedLayout;
	/** 停车费布局 */
	public LinearLayout stopCarLayout;
	/** 加价金额布局 */
	public LinearLayout raisePriceLayout;
	/**
	 * Shown and hidden together with raisePriceLayout, so the total-price row appears only when
	 * the order has a markup amount.
	 */
	public LinearLayout totalPriceLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initUI, because findViewById searches this content view.
		setContentView(R.layout.layout_order_fee_detail);
		initUI();
		// initData needs the views that initUI found; swapping the two calls would make every
		// setText run on a null field.
		initData();
	}

	private void initUI() {
		setBackNavigation("费用详情");
		// Passes this activity along with the icon; onClick handles taps whose view id is
		// nav_right_text_button.
		setRightTextStyle(R.drawable.price_standard_icon, "-1", 0, this);
		startTimeView = (TextView) findViewById(R.id.text_fee_start_time);
		endTimeView = (TextView) findViewById(R.id.text_fee_end_time);
		useTimeView = (TextView) findViewById(R.id.text_fee_use_time);
		useMileageView = (TextView) findViewById(R.id.text_fee_use_mileage);
		startingFareView = (TextView) findViewById(R.id.text_fee_starting_fare);
		mileageFeeTipsView = (TextView) findViewById(R.id.text_fee_mileage_fee_tips);
		mileageFeeView = (TextView) findViewById(R.id.text_fee_mileage_fee);
		timeFeeTipsView = (TextView) findViewById(R.id.text_fee_time_fee_tips);
		timeFeeView = (TextView) findViewById(R.id.text_fee_time_fee);
		exceedMileageFeeTipsView = (TextView) findViewById(R.id.text_fee_exceed_mileage_fee_tips);
		exceedMileageFeeView = (TextView) findViewById(R.id.text_fee_exceed_mileage_fee);
		exceedTimeFeeTipsView = (TextView) findViewById(R.id.text_fee_exceed_time_fee_tips);
		exceedTimeFeeView = (TextView) findViewById(R.id.text_fee_exceed_time_fee);
		nightServiceFeeView = (TextView) findViewById(R.id.text_fee_night_service_fee);
		orderMoneyView = (TextView) findViewById(R.id.text_fee_order_money);
		exceedMileageLayout = (LinearLayout) findViewById(R.id.layout_fee_exceed_mileage);
		exceedTimeLayout = (LinearLayout) findViewById(R.id.layout_fee_exceed_time);
		nightServiceLayout = (LinearLayout) findViewById(R.id.layout_fee_night_service_fee);
		carNameView = (TextView) findViewById(R.id.text_fee_car_name);// 车型
		highSpeedFeeView = (TextView) findViewById(R.id.text_fee_high_speed);
		stopCarFeeView = (TextView) findViewById(R.id.text_fee_stop_car);
		highSpeedLayout = (LinearLayout) findViewById(R.id.layout_fee_high_speed);
		stopCarLayout = (LinearLayout) findViewById(R.id.layout_fee_stop_car);
		raisePriceView = (TextView) findViewById(R.id.text_fee_raise_price);
		totalPriceView = (TextView) findViewById(R.id.text_fee_total_price);
		raisePriceLayout = (LinearLayout) findViewById(R.id.layout_fee_raise_price);
		totalPriceLayout = (LinearLayout) findViewById(R.id.layout_fee_total_price);
	}

	private void initData() {
		// The extra is read under the key key_order_detail_bean. A missing extra gives null, and
		// the else branch then closes the screen.
		orderDetails = (OrderDetails) getIntent().getSerializableExtra(
				"key_order_detail_bean");
		if (orderDetails != null) {
			// 用车时间
			startTimeView.setText(orderDetails.getKaiShiTime());
			// 结束时间
			endTimeView.setText(orderDetails.getJieSuTime());
			// 用时
			useTimeView.setText(DateUtils.formatClockDuration(orderDetails
					.getTotalTime()));
			// 里程
			useMileageView.setText(orderDetails.getTotalDistance() + "公里");
			// 起步价
			startingFareView.setText(NumberFormatUtil
					.formatTwoDecimals(orderDetails.getStartingPrice()) + "元");
			// 里程费类型
			mileageFeeTipsView.setText(orderDetails.getDistancePriceDesc());
			// 里程费
			mileageFeeView.setText(NumberFormatUtil
					.formatTwoDecimals(orderDetails.getDistancePrice()) + "元");
			// 时长费类型
			timeFeeTipsView.setText(orderDetails.getTimePriceDesc());
			// 时长费
			timeFeeView.setText(NumberFormatUtil.formatTwoDecimals(orderDetails
					.getTimePrice()) + "元");
			// 超里程费类型
			if (orderDetails.getOverDistancePrice() > 0) {
				// Reached only when the over-mileage amount is positive; a zero or negative amount
				// hides the whole row instead of showing a zero fee.
				exceedMileageFeeTipsView.setText(orderDetails
						.getOverDistancePriceDesc());
				// 超里程费
				exceedMileageFeeView.setText(NumberFormatUtil
						.formatTwoDecimals(orderDetails.getOverDistancePrice())
						+ "元");
				exceedMileageLayout.setVisibility(View.VISIBLE);
			} else {
				exceedMileageLayout.setVisibility(View.GONE);
			}
			// 超时长费类型
			if (orderDetails.getOverTimePrice() > 0) {
				exceedTimeFeeTipsView.setText(orderDetails
						.getOverTimePriceDesc());
				// 超时长费
				exceedTimeFeeView.setText(NumberFormatUtil
						.formatTwoDecimals(orderDetails.getOverTimePrice())
						+ "元");
				exceedTimeLayout.setVisibility(View.VISIBLE);
			} else {
				exceedTimeLayout.setVisibility(View.GONE);
			}
			// 午夜服务费
			if (orderDetails.getNightServicePrice() > 0) {
				// The night service row has no tips view, only the formatted amount.
				nightServiceFeeView.setText(NumberFormatUtil
						.formatTwoDecimals(orderDetails.getNightServicePrice())
						+ "元");
				nightServiceLayout.setVisibility(View.VISIBLE);
			} else {
				nightServiceLayout.setVisibility(View.GONE);
			}
			// 订单金额
			orderMoneyView.setText(NumberFormatUtil.formatTwoDecimals(orderDetails.getTotalPrice())
					+ "元");
			/** 加价产生费用，大于0设置加价布局显示 */
			if(orderDetails.getRatePrice() > 0) {
				// The markup amount and getOrderTotalPrice are shown only as a pair.
				// getOrderTotalPrice is a separate value from the getTotalPrice shown as the order
				// amount above.
				raisePriceView.setText(NumberFormatUtil.formatTwoDecimals(orderDetails.getRatePrice()) + "元");
				totalPriceView.setText(NumberFormatUtil.formatTwoDecimals(orderDetails.getOrderTotalPrice()) + "元");
				raisePriceLayout.setVisibility(View.VISIBLE);
				totalPriceLayout.setVisibility(View.VISIBLE);
			} else {
				raisePriceLayout.setVisibility(View.GONE);
				totalPriceLayout.setVisibility(View.GONE);
			}
			//高速费大于0显示
			if(orderDetails.getGaoSuPrice() > 0) {
				highSpeedFeeView.setText(NumberFormatUtil.formatTwoDecimals(orderDetails.getGaoSuPrice()) + "元");
				highSpeedLayout.setVisibility(View.VISIBLE);
			} else {
				highSpeedLayout.setVisibility(View.GONE);
			}
			//其他费用大于0显示
			if(orderDetails.getOtherPrice() > 0) {
				// getOtherPrice is shown in the row whose fields are named for parking (stopCar)
				// fees.
				stopCarFeeView.setText(NumberFormatUtil.formatTwoDecimals(orderDetails.getOtherPrice()) + "元");
				stopCarLayout.setVisibility(View.VISIBLE);
			} else {
				stopCarLayout.setVisibility(View.GONE);
			}
			// Runs after the fee rows; it can only make carNameView visible and never hides it.
			showCarType(orderDetails);
		} else {
			// With no order there is nothing to show, so the activity closes right after creation.
			finish();
		}
	}

	/**
	 * 显示车型
	 */
	public void showCarType(OrderDetails orderDetails) {
		// Builds a lookup entity from the order's car type id and name, and lets
		// CarTypeData.getShowCarTypeByName return the entity to display. A null result leaves
		// carNameView untouched.
		if (orderDetails != null) {
			CarTypeEntity typeEntity = new CarTypeEntity();
			typeEntity.setCarTypeId(orderDetails.getCarTypeId());
			typeEntity.setCarName(orderDetails.getCarTypeName());
			typeEntity = CarTypeData.getShowCarTypeByName(this, typeEntity);
			if (typeEntity != null) {
				// The name is wrapped in parentheses, so a returned name X is displayed as "(X)".
				carNameView.setText("(" + typeEntity.getCarName() + ")");
				carNameView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.nav_right_text_button) {
			Intent intent = new Intent(OrderFeeDetailsActivity.this,
					IncomeWebViewActivity.class);
			// The pricing URL is DRIVER_PRICING_URL with the order id as the orderId query
			// parameter; for example, id 42 gives DRIVER_PRICING_URL?orderId=42.
			intent.putExtra("url", ServerUrls.DRIVER_PRICING_URL + "?orderId="
					+ orderDetails.getId());
			startActivity(intent);
		}
	}
}
