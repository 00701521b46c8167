/*
 * Shows the final fare breakdown for one finished, suspended or cancelled order and lets the
 * driver raise an objection, call support or open the pricing rules. onCreate binds the views,
 * registers a broadcast receiver and posts a one-second delayed load of the order detail through
 * request code 1. onSuccess stores the parsed OrderDetails in a field and calls showOrderDetails,
 * which sets the title, visibility and text of every fee row. The objection flow starts in
 * onClick, which launches a dialog under request code 222, and finishes in onActivityResult, which
 * submits the selected option. Any later "order_end_page" broadcast reloads the same order through
 * the same path.
 */
package com.fenbetra.driver.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenbetra.driver.R;
import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.activity.base.BaseUiActivity;
import com.fenbetra.driver.activity.dialog.OrderDemurralDialogActivity;
import com.fenbetra.driver.activity.usercenter.IncomeWebViewActivity;
import com.fenbetra.driver.bean.CarTypeEntity;
import com.fenbetra.driver.bean.DemurralTagBean;
import com.fenbetra.driver.bean.data.CarTypeData;
import com.fenbetra.driver.bean.data.OrderDetails;
import com.fenbetra.driver.task.OptionTask;

import app.config2.ServerUrls;
import app.gps.GpsFileUploader;
import app.net.SerializableParams;
import app.map.StringUtils;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.NumberFormatUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单结束Activity
 */
public class OrderEndActivity extends BaseUiActivity implements View.OnClickListener {

    /**
     * Set to this activity in onCreate. It is used as the Context for intents, address formatting
     * and OptionTask.
     */
    public Context context;

    public TextView orderCodeText;// 订单编号
    public TextView orderStartText;// 订单起点
    public TextView orderEndText;// 订单终点
    public TextView startTimeText;// 开始时间
    public TextView endTimeText;// 结束时间
    public TextView useTimeText;// 用车时间
    public TextView useMileageText;// 用车里程
    public TextView carNameText;// 车型
    public TextView startingFareText;// 起步价
    public TextView mileageFeeTipsText;// 里程费提示
    public TextView mileageFeeText;// 里程费
    public TextView timeFeeTipsText;// 时长费提示
    public TextView timeFeeText;// 时长费
    public TextView exceedMileageFeeTipsText;//超里程费提示
    public TextView exceedMileageFeeText;// 超里程费
    public TextView nightServiceFeeText;// 夜间服务费
    public TextView highSpeedFeeText;// 高速费
    public TextView stopCarFeeText;// 停车费
    public TextView orderMoneyText;// 应收金额
    public TextView terraceRaisePriceText;// 享受低峰立减
    public TextView busyRaisePriceText;// 订单奖励
    public TextView customerRaisePriceText;// 订单加价
    public TextView totalPriceText;// 订单终价
    public TextView fixPriceText;// 一口价
    public TextView orderFeeMemoText;// 订单费用备注

    public Button demurralButton;// 异议（挂起）按钮
    public TextView valuationRuleText;// 计价规则

    public ImageView exStatusImage;// 异常单的图标
    // 展开、收起功能
    public ImageView settingDownImage;// 展开
    public ImageView settingUpImage;// 收起

    public LinearLayout exceedMileageLayout;// 超里程
    public LinearLayout nightServiceFeeLayout;// 夜间服务费
    public LinearLayout highSpeedLayout;// 高速费
    public LinearLayout stopCarLayout;// 停车费
    public LinearLayout totalPriceLayout;// 订单终价
    public LinearLayout raisePriceDetailLayout;// 加价明细，可展开、收起
    public LinearLayout feeRaisePriceLayout;// 加价费用区域，没有加价的订单不显示
    public LinearLayout terraceRaisePriceLayout;// 享受低峰立减
    public LinearLayout busyRaisePriceLayout;// 订单奖励
    public LinearLayout customerRaisePriceLayout;// 订单加价
    public LinearLayout fixPriceLayout;// 一口价
    public View lineView;// 部分分割线

    public ScrollView scrollView;

    public LinearLayout finishLayout;// 行程结束
    public LinearLayout cancelLayout;// 订单取消
    public LinearLayout exceedTimeLayout;// 超时费

    // 取消时间
    public TextView cancelTimeText;

    // 加价金额
    public TextView raisePriceText;
    // 超时费
    public TextView exceedTimeFeeTipsText;
    public TextView exceedTimeFeeText;

    /**
     * Replaced on every successful detail load. It stays null until the first response arrives,
     * and the click handlers that read its id rely on that load having finished.
     */
    public OrderDetails orderDetails;

    public String orderId;// 订单Id
    /**
     * Created when the activity is constructed, so it posts to the main thread. It carries only
     * the delayed first load, which onDestroy cancels.
     */
    public Handler handler = new Handler();

    /**
     * Filled by onActivityResult from the chosen objection tag and submitted together with
     * demurralContent.
     */
    public String demurralCode;
    public String demurralContent;

    /**
     * 订单刷新接收器
     */
    public BroadcastReceiver orderEndReceiver = new BroadcastReceiver() {

	// Only the "order_end_page" action triggers a reload. Any other action that reaches this
	// receiver is ignored.
	@Override
	public void onReceive(Context context, Intent intent) {
	    String action = intent.getAction();
	    if ("order_end_page".equals(action)) {
		refreshOrder(OrderEndActivity.this);
	    }
	}
    };

    /**
     * 获取订单详情
     */
    private void loadOrderDetails() {
	Map<String, Object> params = new HashMap<String, Object>();
	params.put("orderId", orderId);
	// Request code 1 is the key onSuccess checks before casting the result to OrderDetails.
	// Changing it here means changing it there too.
	request(1, ServerUrls.ORDER_DETAIL_URL, params, OrderDetails.class);
    }

    /**
     * 注册订单刷新广播
     */
    private void registerOrderEndReceiver() {
	IntentFilter filter = new IntentFilter();
	filter.addAction("order_end_page");
	// The filter holds the same action string that onReceive checks. The registration is undone in
	// onDestroy.
	registerReceiver(orderEndReceiver, filter);
    }

    /**
     * 刷新订单
     */
    public static void refreshOrder(OrderEndActivity activity) {
	// Shared entry point for the delayed first load and for broadcast refreshes. Both go through
	// loadOrderDetails with the current orderId.
	activity.loadOrderDetails();
    }

    /**
     * 初始化界面
     */
    private void initUI() {
	// 初始化头部按钮
	setBackNavigation("订单详情");
	// Passing this as the listener sends right-button taps to onClick under the
	// nav_right_text_button case.
	setRightText("客服电话", this);

	orderCodeText = (TextView) findViewById(R.id.text_order_code);
	orderStartText = (TextView) findViewById(R.id.text_order_start);
	orderEndText = (TextView) findViewById(R.id.text_order_end);
	startTimeText = (TextView) findViewById(R.id.text_fee_start_time);
	endTimeText = (TextView) findViewById(R.id.text_fee_end_time);
	useTimeText = (TextView) findViewById(R.id.text_fee_use_time);
	useMileageText = (TextView) findViewById(R.id.text_fee_use_mileage);
	carNameText = (TextView) findViewById(R.id.text_fee_car_name);

	startingFareText = (TextView) findViewById(R.id.text_fee_starting_fare);
	mileageFeeTipsText = (TextView) findViewById(R.id.text_fee_mileage_fee_tips);
	mileageFeeText = (TextView) findViewById(R.id.text_fee_mileage_fee);
	timeFeeTipsText = (TextView) findViewById(R.id.text_fee_time_fee_tips);
	timeFeeText = (TextView) findViewById(R.id.text_fee_time_fee);
	exceedMileageFeeTipsText = (TextView) findViewById(R.id.text_fee_exceed_mileage_fee_tips);
	exceedMileageFeeText = (TextView) findViewById(R.id.text_fee_exceed_mileage_fee);
	nightServiceFeeText = (TextView) findViewById(R.id.text_fee_night_service_fee);
	highSpeedFeeText = (TextView) findViewById(R.id.text_fee_high_speed);
	stopCarFeeText = (TextView) findViewById(R.id.text_fee_stop_car);
	orderMoneyText = (TextView) findViewById(R.id.text_fee_order_money);
	terraceRaisePriceText = (TextView) findViewById(R.id.text_fee_terrace_raise_price);
	busyRaisePriceText = (TextView) findViewById(R.id.text_fee_busy_raise_price);
	customerRaisePriceText = (TextView) findViewById(R.id.text_fee_customer_raise_price);
	totalPriceText = (TextView) findViewById(R.id.text_fee_total_price);

	// 异议（挂起）按钮
	demurralButton = (Button) findViewById(R.id.btn_order_demurral);
	valuationRuleText = (TextView) findViewById(R.id.text_order_valuation_rule);
	exStatusImage = (ImageView) findViewById(R.id.img_ex_status);// 异常单的图标

	// 展开 / 收起
	settingDownImage = (ImageView) findViewById(R.id.img_setting_down);
	settingUpImage = (ImageView) findViewById(R.id.img_setting_up);
	lineView = findViewById(R.id.view_line);
	scrollView = (ScrollView) findViewById(R.id.scroll_view);

	raisePriceText = (TextView) findViewById(R.id.text_raise_price);
	exceedTimeFeeTipsText = (TextView) findViewById(R.id.text_fee_exceed_time_fee_tips);
	exceedTimeFeeText = (TextView) findViewById(R.id.text_fee_exceed_time_fee);

	fixPriceText = (TextView) findViewById(R.id.text_fee_fixprice);
	orderFeeMemoText = (TextView) findViewById(R.id.tv_order_feememo);

	fixPriceLayout = (LinearLayout) findViewById(R.id.layout_fee_fixprice);

	exceedMileageLayout = (LinearLayout) findViewById(R.id.layout_fee_exceed_mileage);
	nightServiceFeeLayout = (LinearLayout) findViewById(R.id.layout_fee_night_service_fee);
	highSpeedLayout = (LinearLayout) findViewById(R.id.layout_fee_high_speed);
	stopCarLayout = (LinearLayout) findViewById(R.id.layout_fee_stop_car);
	feeRaisePriceLayout = (LinearLayout) findViewById(R.id.layout_fee_raise_price);
	totalPriceLayout = (LinearLayout) findViewById(R.id.layout_fee_total_price);
	raisePriceDetailLayout = (LinearLayout) findViewById(R.id.layout_raise_price);
	terraceRaisePriceLayout = (LinearLayout) findViewById(R.id.layout_terrace_raise_price);
	busyRaisePriceLayout = (LinearLayout) findViewById(R.id.layout_busy_raise_price);
	customerRaisePriceLayout = (LinearLayout) findViewById(R.id.layout_customer_raise_price);

	// 超时费
	exceedTimeLayout = (LinearLayout) findViewById(R.id.layout_fee_exceed_time);

	finishLayout = (LinearLayout) findViewById(R.id.layout_finish);
	cancelLayout = (LinearLayout) findViewById(R.id.layout_cancel);
	cancelTimeText = (TextView) findViewById(R.id.text_cancel_time);

	// Only these four views get this activity as a listener. The title-bar button was wired in
	// setRightText above.
	demurralButton.setOnClickListener(this);
	valuationRuleText.setOnClickListener(this);
	settingDownImage.setOnClickListener(this);
	settingUpImage.setOnClickListener(this);
    }

    /**
     * 显示订单详情
     */
    public void showOrderDetails() {
	// Statuses 5, 8 and 9 all show the finished layout. Whether the objection button appears
	// depends only on getShowDissentBtn being 1.
	if (orderDetails.getStatus() == 5 || orderDetails.getStatus() == 8 || orderDetails.getStatus() == 9) {// 显示行程已结束
	    setCenterTitle("已结束");
	    finishLayout.setVisibility(View.VISIBLE);
	    cancelLayout.setVisibility(View.GONE);
	    if (orderDetails.getShowDissentBtn() == 1) {
		demurralButton.setVisibility(View.VISIBLE);
	    } else {
		demurralButton.setVisibility(View.GONE);
	    }
	    // Cached GPS files are uploaded only when the order is in one of these finished statuses.
	    GpsFileUploader.uploadCachedGpsFiles();
	}
	// This block runs after the status block, so it overrides the title and hides the objection
	// button. For example, status 5 with exStatus 1 shows "已挂起" with no button, even when
	// getShowDissentBtn is 1.
	if (orderDetails.getExStatus() == 1) {
	    setCenterTitle("已挂起");
	    exStatusImage.setVisibility(View.VISIBLE);
	    demurralButton.setVisibility(View.GONE);
	    finishLayout.setVisibility(View.VISIBLE);
	    cancelLayout.setVisibility(View.GONE);
	}
	// This check comes last, so a status of 6 wins over both blocks above, even when exStatus is
	// 1. It also hides the exception icon and shows the cancel layout in place of the fee layout.
	if (orderDetails.getStatus() == 6) {// 显示订单已取消
	    setCenterTitle("已取消");
	    exStatusImage.setVisibility(View.GONE);
	    demurralButton.setVisibility(View.GONE);
	    finishLayout.setVisibility(View.GONE);
	    cancelLayout.setVisibility(View.VISIBLE);
	    // Only the date part is shown, reformatted to yyyy-MM-dd.
	    cancelTimeText.setText(DateUtils.reformatDateTime(orderDetails.getJieSongTime(), "yyyy-MM-dd"));
	}
	orderCodeText.setText(orderDetails.getCode());// 订单编号

	// 订单起点
	String startAddress = AppUtils.formatRouteRange(context, orderDetails.getShangChe(), orderDetails.getShangCheAddress());
	// Transit routes are limited to one line and cut off at the end. Other addresses keep the line
	// settings from the layout.
	if (AppUtils.isTransitRoute(startAddress)) {
	    AppUtils.setAddressText(context, null, startAddress, orderStartText);
	    orderStartText.setMaxLines(1);
	    orderStartText.setEllipsize(TextUtils.TruncateAt.END);
	} else {
	    AppUtils.setAddressText(context, null, startAddress, orderStartText);
	}

	// 订单终点
	String endAddress = AppUtils.formatRouteRange(context, orderDetails.getXiaChe(), orderDetails.getXiaCheAddress());
	if (AppUtils.isTransitRoute(endAddress)) {
	    AppUtils.setAddressText(context, null, endAddress, orderEndText);
	    orderEndText.setMaxLines(1);
	    orderEndText.setEllipsize(TextUtils.TruncateAt.END);
	} else {
	    AppUtils.setAddressText(context, null, endAddress, orderEndText);
	}
	startTimeText.setText(orderDetails.getKaiShiTime());// 开始时间
	endTimeText.setText(orderDetails.getJieSuTime());// 结束时间
	useTimeText.setText(DateUtils.formatClockDuration(orderDetails.getTotalTime()));// 用车时间
	// The distance value is appended as-is, with no decimal formatting, unlike the money fields
	// below.
	useMileageText.setText(orderDetails.getTotalDistance() + "公里");// 用车里程
	showCarType(orderDetails);
	startingFareText.setText(NumberFormatUtil.formatTwoDecimals(orderDetails.getStartingPrice()) + "元");// 起步价
	mileageFeeTipsText.setText(orderDetails.getDistancePriceDesc()); // 里程费

	mileageFeeText.setText(NumberFormatUtil.formatTwoDecimals(orderDetails.getDistancePrice()) + "元");// 里程费
	timeFeeTipsText.setText(orderDetails.getTimePriceDesc()); // 时长费
	timeFeeText.setText(NumberFormatUtil.formatTwoDecimals(orderDetails.getTimePrice()) + "元");// 时长费

	// Each optional fee row follows the same rule: it is shown with its text only when the amount
	// is above zero, and it is set to GONE otherwise. This lets a refresh hide a row that was
	// shown before.
	if (orderDetails.getOverDistancePrice() > 0.0) {// 超里程费
	    exceedMileageFeeTipsText.setText(orderDetails.getOverDistancePriceDesc()); // 超里程费
	    exceedMileageFeeText.setText(NumberFormatUtil.formatTwoDecimals(orderDetails.getOverDistancePrice()) + "元");// 超里程费
	    exceedMileageLayout.setVisibility(View.VISIBLE);
	} else {
	    exceedMileageLayout.setVisibility(View.GONE);
	}

	/*********** 超时费. *********/
	if (orderDetails.getOverTimePrice() > 0.0) {
	    exceedTimeFeeTipsText.setText(orderDetails.getOverTimePriceDesc());
	    exceedTimeFeeText.setText(NumberFormatUtil.formatTwoDecimals(orderDetails.getOverTimePrice()) + "元");
	    exceedTimeLayout.setVisibility(View.VISIBLE);
	} else {
	    exceedTimeLayout.setVisibility(View.GONE);
	}
	if (orderDetails.getNightServicePrice() > 0.0) {
	    nightServiceFeeText.setText(NumberFormatUtil.formatTwoDecimals(orderDetails.getNightServicePrice()) + "元");// 夜间服务费
	    nightServiceFeeLayout.setVisibility(View.VISIBLE);
	} else {
	    nightServiceFeeLayout.setVisibility(View.GONE);
	}
	if (orderDetails.getGaoSuPrice() > 0.0) {
	    highSpeedFeeText.setText(NumberFormatUtil.formatTwoDecimals(orderDetails.getGaoSuPrice()) + "元");// 高速费
	    highSpeedLayout.setVisibility(View.VISIBLE);
	} else {
	    highSpeedLayout.setVisibility(View.GONE);
	}
	if (orderDetails.getOtherPrice() > 0.0) {
	    stopCarFeeText.setText(NumberFormatUtil.formatTwoDecimals(orderDetails.getOtherPrice()) + "元");// 停车费
	    stopCarLayout.setVisibility(View.VISIBLE);
	} else {
	    stopCarLayout.setVisibility(View.GONE);
	}

	// The amount due is always shown. The fixed-price row below appears only for a positive fixed
	// price.
	orderMoneyText.setText(NumberFormatUtil.formatTwoDecimals(orderDetails.getTotalPrice()) + "元");// 总金额
	if (orderDetails.getFixedPrice() > 0.0) {
	    fixPriceLayout.setVisibility(View.VISIBLE);
	    fixPriceText.setText(NumberFormatUtil.formatTwoDecimals(orderDetails.getFixedPrice()) + "元");
	} else {
	    fixPriceLayout.setVisibility(View.GONE);
	}

	// The memo is wrapped in a one-element array so the blank check covers just this one string. A
	// blank or empty memo hides the view.
	if (StringUtils.isAllBlank(new String[]{orderDetails.getOrderFeeMemo()})) {
	    orderFeeMemoText.setVisibility(View.GONE);
	} else {
	    orderFeeMemoText.setText(orderDetails.getOrderFeeMemo());
	    orderFeeMemoText.setVisibility(View.VISIBLE);
	}

	// The raise-price section appears if any one of the three amounts is positive. Inside it, each
	// sub-row shows only for its own positive amount. For example, a subsidy of 0, a rate price of
	// 3.5 and a Ckjj of 0 shows the section with only the order-reward row visible.
	if (orderDetails.getRatePrice() > 0.0 || orderDetails.getSubsidyNum() > 0.0 || orderDetails.getDriverPriceCkjj() > 0.0) {
	    terraceRaisePriceText.setText(NumberFormatUtil.formatTwoDecimals(orderDetails.getSubsidyNum()) + "元");
	    busyRaisePriceText.setText(NumberFormatUtil.formatTwoDecimals(orderDetails.getRatePrice()) + "元");
	    customerRaisePriceText.setText(NumberFormatUtil.formatTwoDecimals(orderDetails.getDriverPriceCkjj()) + "元");
	    totalPriceText.setText(NumberFormatUtil.formatTwoDecimals(orderDetails.getOrderTotalPrice()) + "元");
	    if (orderDetails.getSubsidyNum() > 0.0) {
		terraceRaisePriceLayout.setVisibility(View.VISIBLE);
	    } else {
		terraceRaisePriceLayout.setVisibility(View.GONE);
	    }

	    if (orderDetails.getRatePrice() > 0.0) {
		busyRaisePriceLayout.setVisibility(View.VISIBLE);
	    } else {
		busyRaisePriceLayout.setVisibility(View.GONE);
	    }

	    if (orderDetails.getDriverPriceCkjj() > 0.0) {
		customerRaisePriceLayout.setVisibility(View.VISIBLE);
	    } else {
		customerRaisePriceLayout.setVisibility(View.GONE);
	    }
	    raisePriceText.setText(NumberFormatUtil.formatTwoDecimals(orderDetails.getOrderTotalFarePrice()) + "元");
	    feeRaisePriceLayout.setVisibility(View.VISIBLE);
	    // The detail list starts collapsed on every refresh, even if the driver had expanded it
	    // before.
	    raisePriceDetailLayout.setVisibility(View.GONE);
	    totalPriceLayout.setVisibility(View.VISIBLE);

	} else {
	    feeRaisePriceLayout.setVisibility(View.GONE);
	    raisePriceDetailLayout.setVisibility(View.GONE);
	    totalPriceLayout.setVisibility(View.GONE);
	}

	// Both branches above set the detail layout to GONE, so this always resets the arrows to the
	// collapsed state: down arrow visible, up arrow hidden.
	if (raisePriceDetailLayout.getVisibility() == View.GONE) {
	    settingDownImage.setVisibility(View.VISIBLE);
	    settingUpImage.setVisibility(View.GONE);
	} else {
	    settingDownImage.setVisibility(View.GONE);
	    settingUpImage.setVisibility(View.VISIBLE);

	}

	// The divider appears only when at least one of the five optional fee rows above is visible.
	// With none of them shown, it is hidden as well.
	if (stopCarLayout.getVisibility() == View.VISIBLE || highSpeedLayout.getVisibility() == View.VISIBLE || nightServiceFeeLayout.getVisibility() == View.VISIBLE || exceedMileageLayout.getVisibility() == View.VISIBLE || exceedTimeLayout.getVisibility() == View.VISIBLE) {
	    lineView.setVisibility(View.VISIBLE);
	} else {
	    lineView.setVisibility(View.GONE);
	}
    }

    @Override
    public void onSuccess(int requestCode, SerializableParams result) {
	// The base class runs first, whatever the request code.
	super.onSuccess(requestCode, result);
	if (requestCode == 1) {
	    orderDetails = (OrderDetails) result.getTypedTag();
	    if (orderDetails == null) {
		// A null result leaves the screen unchanged and does not overwrite anything with an empty
		// layout.
		return;
	    }

	    this.showOrderDetails();
	}
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
	// 222 is the request code onClick uses to open the objection dialog. Cancelling the dialog or
	// using any other code skips the submit.
	if (requestCode == 222 && resultCode == RESULT_OK) {

	    // The dialog returns the whole tag list. A selected entry is found by scanning for
	    // isSelected rather than by taking a single returned value.
	    List<DemurralTagBean> demurralList = (List<DemurralTagBean>) data.getSerializableExtra("demurralList");
	    if (demurralList != null && demurralList.size() > 0) {
		// The loop does not stop at the first match, so if several tags are selected, the last one
		// in the list sets the code and content.
		for (DemurralTagBean demurral : demurralList) {
		    if (demurral.isSelected()) {
			demurralCode = demurral.getCode();
			demurralContent = demurral.getContent();
		    }
		}
	    }

	    // The numeric order id is turned into a string by concatenation. This needs orderDetails
	    // to be loaded, which is true because the objection button is only shown by
	    // showOrderDetails.
	    new OptionTask(context).submitOption(orderDetails.getId() + "", demurralCode, demurralContent);

	}
	// The base class is called for every result, including 222.
	super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.btn_order_demurral:
	    // 获取异议选项列表
	    List<DemurralTagBean> demurralTagList = new OptionTask(context).getOptionList();

	    Intent demurralIntent = new Intent(context, OrderDemurralDialogActivity.class);
	    demurralIntent.putExtra("cancel", "取消");
	    demurralIntent.putExtra("confirm", "挂起");
	    demurralIntent.putExtra("demurralTagList", (Serializable) demurralTagList);
	    // The result comes back in onActivityResult under the same code, 222.
	    startActivityForResult(demurralIntent, 222);

	    break;
	case R.id.nav_right_text_button:
	    String hotNumber = ShareCarDriverApplication.getInstance().getSystemParams().getServicePhoneNumber();
	    // Hyphens are stripped so the number can be dialed, for example "400-123-4567" becomes
	    // "4001234567". An empty or missing configured number becomes an empty string here.
	    hotNumber = TextUtils.isEmpty(hotNumber) ? "" : hotNumber.replaceAll("-", "");
	    // An empty result falls back to the fixed number, so callPhone always gets a non-empty
	    // string.
	    hotNumber = TextUtils.isEmpty(hotNumber) ? "4000000000" : hotNumber;
	    callPhone(hotNumber);
	    break;
	case R.id.text_order_valuation_rule:// 计价规则
	    Intent priceIntent = new Intent(context, IncomeWebViewActivity.class);
	    // The order id goes into the orderId query parameter of the pricing page. Before the first
	    // load finishes, orderDetails is still null.
	    String titleUrl = orderDetails.getId() + "";
	    priceIntent.putExtra("url", ServerUrls.DRIVER_PRICING_URL + "?orderId=" + titleUrl);
	    startActivity(priceIntent);
	    break;
	// 收起和展开
	case R.id.img_setting_down:
	    // Each arrow acts only when the detail layout is in the opposite state. The down and up
	    // arrows swap visibility so that only one is showable at a time.
	    if (raisePriceDetailLayout.getVisibility() == View.GONE) {
		raisePriceDetailLayout.setVisibility(View.VISIBLE);
		settingDownImage.setVisibility(View.GONE);
		settingUpImage.setVisibility(View.VISIBLE);
	    }
	    break;
	case R.id.img_setting_up:
	    if (raisePriceDetailLayout.getVisibility() == View.VISIBLE) {
		raisePriceDetailLayout.setVisibility(View.GONE);
		settingDownImage.setVisibility(View.VISIBLE);
		settingUpImage.setVisibility(View.GONE);
	    }
	    break;
	}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// The layout must be set before initUI, because initUI looks up every view with findViewById.
	setContentView(R.layout.layout_order_end);
	context = this;
	// 通知关闭订单详情页面
	sendBroadcast(new Intent("FINISH_ORDER_DETAIL_ACTION"));
	initUI();
	// The receiver is registered before the first load, so a refresh broadcast that arrives during
	// the delay triggers its own load as well.
	registerOrderEndReceiver();
	// orderId is read after registration but before any load can run, because the only loads come
	// from the delayed runnable or from a broadcast.
	orderId = getIntent().getStringExtra("orderId");
	showLoading("正在加载...");
	// The first detail request runs one second after creation. The loading indicator shown just
	// before covers that wait.
	handler.postDelayed(new Runnable() {

	    @Override
	    public void run() {
		refreshOrder(OrderEndActivity.this);
	    }
	}, 1000L);

    }

    @Override
    public void onDestroy() {
	// Removing all callbacks stops the delayed first load from running against a destroyed
	// activity.
	handler.removeCallbacksAndMessages(null);
	super.onDestroy();
	// This matches the registration done in onCreate.
	unregisterReceiver(orderEndReceiver);
    }

    /**
     * Builds a temporary CarTypeEntity from the order's car type id and name and resolves it
     * against the locally stored car types. If a match is found, its name is shown in parentheses,
     * for example "(X)". If not, or if orderDetails is null, the view keeps its current text and
     * visibility.
     */
    public void showCarType(OrderDetails orderDetails) {
	if (orderDetails != null) {
	    CarTypeEntity carType = new CarTypeEntity();
	    carType.setCarTypeId(orderDetails.getCarTypeId());
	    carType.setCarName(orderDetails.getCarTypeName());
	    CarTypeEntity localCarType = CarTypeData.getShowCarTypeByName(this, carType);
	    if (localCarType != null) {
		carNameText.setText("(" + localCarType.getCarName() + ")");
		carNameText.setVisibility(View.VISIBLE);
	    }
	}
    }

}
