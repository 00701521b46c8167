/*
 * Shows the payment screen for one pending ticket and carries out its payment. onCreate binds the
 * views, reads the ticket id and calls initViews, which fills in trip and driver details from
 * intent extras, asks for the user's balance and subscribes to the pay-success bus event. Each
 * network call carries a numeric code that returns in onRequestSuccess or onRequestError: 1 is
 * cancel, 2 is pay, 3 is the coupon quote and 8 is the balance. A pay reply either opens WeChat
 * Pay with a prepay order or finishes at once; both paths end in paySuccess.
 */
package com.fenbetra.driver.activity.minibus.activity.passenger;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.support.ApiUrls;
import app.support.PreferenceKeys.LoginKeys;
import app.support.BroadcastActions;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import app.map.DateUtils;
import app.map.GsonUtils;
import app.util.NumberFormatUtil;
import app.map.RxBus;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.minibus.activity.data.DiscountPayData;
import com.fenbetra.driver.activity.minibus.activity.data.PayResultData;
import com.fenbetra.driver.activity.minibus.activity.data.driver.DriverInfo;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFShiftDetailData;
import com.fenbetra.driver.activity.minibus.activity.data.passenger.BalanceData;
import com.fenbetra.driver.activity.minibus.activity.passenger.ticket.TripInfoActivity;
import com.fenbetra.driver.activity.minibus.activity.widget.CircleImageView;
import com.fenbetra.driver.activity.minibus.activity.widget.NormalDialog;
import com.fenbetra.driver.activity.minibus.base.MiniBaseUiActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;

import app.util.ViewClickBinder;
import app.util.AppLogger;
import app.util.KeyValueStore;

import callback.ResultCallback;
import chat.ChatLauncher;
import driver.api.BindMobileLoader;
import app.map.StringUtils;
import app.share.WeChatShare;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.SerializableParams;

import io.reactivex.Observable;

public class PayDetailActivity extends MiniBaseUiActivity {
    /**
     * Set only by a successful coupon quote (code 3) and cleared on every edit of the coupon
     * field; while it is null, a typed code blocks confirming payment.
     */
    public DiscountPayData discountPayData;
    @BindView(R.id.tv_detail_dkq)
    public EditText tvDetailDkq;
    @BindView(R.id.tv_detail_gotime)
    public TextView tvDetailGotime;
    @BindView(R.id.tv_detail_person)
    public TextView tvDetailPerson;
    @BindView(R.id.tv_detail_startAddr)
    public TextView tvDetailStartAddr;
    @BindView(R.id.tv_detail_endAddr)
    public TextView tvDetailEndAddr;
    @BindView(R.id.cb_wechat)
    public CheckBox cbWechat;
    @BindView(R.id.tv_pay_money)
    public TextView tvPayMoney;
    @BindView(R.id.tv_cancel_pay)
    public TextView tvCancelPay;
    @BindView(R.id.tv_confim_pay)
    public TextView tvConfimPay;
    @BindView(R.id.rv_driver)
    public RelativeLayout rvDriver;
    @BindView(R.id.iv_head)
    public CircleImageView ivHead;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_carNo)
    public TextView tvCarNo;
    @BindView(R.id.tv_carColor)
    public TextView tvCarColor;
    @BindView(R.id.tv_carBrand)
    public TextView tvCarBrand;
    @BindView(R.id.ll_pay_option_balance)
    public RelativeLayout llPayOptionBalance;
    @BindView(R.id.cb_balance)
    public CheckBox cbBalance;
    @BindView(R.id.tv_balance)
    public TextView tvBalance;
    @BindView(R.id.view_balance_line)
    public View viewBalanceLine;
    @BindView(R.id.tv_im)
    public TextView tvIm;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.tv_useDiscount)
    public TextView tvUseDiscount;
    @BindView(R.id.ll_travel_bottom)
    public LinearLayout llTravelBottom;
    @BindView(R.id.ll_pay_option_wechat)
    public RelativeLayout llPayOptionWechat;
    /**
     * Order id from the "ticketId" extra, sent with the cancel, pay and coupon requests.
     */
    public String ticketId;
    public DriverInfo driverInfo;
    /**
     * Kept so that onDestroy can take this stream off the bus.
     */
    public Observable<Boolean> payEvent = null;
    public BalanceData balanceData;
    /**
     * Amount due parsed from the "money" extra and compared with the balance when code 8 returns.
     */
    public double money;

    public void initViews() {
        // The balance reply comes back as code 8 and decides whether the balance option is offered
        // and preselected.
        loadBalance();
        ViewClickBinder.setClickListenerOnViews(this, tvCancelPay, tvConfimPay, tvUseDiscount, tvIm, tvPhone);//添加点击事件监听
        payEvent = RxBus.getInstance().subscribe(BroadcastActions.ACTION_PAY_SUCCESS, Boolean.class);//取得微信支付返回结果
        // The posted Boolean is not read, so every event on this action leads to paySuccess.
        payEvent.subscribe(new Consumer<Boolean>() {//设置支付结果回调
            @Override
            public void accept(Boolean paidSuccess) throws Exception {//订阅返回支付结果
                paySuccess();//支付成功后的操作
            }
        });
        String time = getIntent().getStringExtra("time");//取得支付行程时间数据
        tvDetailGotime.setText(DateUtils.formatDateTime(time));//显示支付行程时间
        String userMobile = KeyValueStore.getInstance(this).getString(LoginKeys.LOGIN_PHONE);//取得登录用户手机号码
        tvDetailPerson.setText(userMobile);//显示登录用户手机号码
        // The start and end extras are cast and dereferenced directly, so callers must supply
        // both.
        SFShiftDetailData.TransitListBean startPoint = (SFShiftDetailData.TransitListBean) getIntent().getSerializableExtra("start");//取得出发地点信息
        tvDetailStartAddr.setText(startPoint.getName());//显示出发地点名称
        SFShiftDetailData.TransitListBean endPoint = (SFShiftDetailData.TransitListBean) getIntent().getSerializableExtra("end");//取得目的地信息
        tvDetailEndAddr.setText(endPoint.getName());//显示目的地名称
        String money = getIntent().getStringExtra("money");//取得支付金额
        tvPayMoney.setText("需支付 ￥" + money + "元");//显示支付金额
        if (getIntent().hasExtra("driver")) {//如果有司机信息
            rvDriver.setVisibility(View.VISIBLE);//显示司机信息
            driverInfo = (DriverInfo) getIntent().getSerializableExtra("driver");//取得司机信息
            Glide.with(this).load(driverInfo.getUserHeadPicUrl()).centerCrop().placeholder(R.drawable.sf_default_headpic).error(R.drawable.sf_default_headpic).into(ivHead);//显示司机头像
            tvName.setText(driverInfo.getUserNick());//显示司机昵称
            tvCarNo.setText(driverInfo.getCarNo());//显示司机车牌号码
            tvCarColor.setText(driverInfo.getCarColor());//显示司机车辆颜色
            tvCarBrand.setText(driverInfo.getCarSubBrand());//显示车辆子品牌
            // Sex value 1 gets the male icon; every other value gets the female icon.
            if (driverInfo.getUserSex() == 1) {//判断是男性司机
                tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.sf_icon_man), null);//给司机姓名添加男性标识
            } else {//给司机姓名添加女性标识
                tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.sf_icon_woman), null);
            }
        } else {//如果没有司机信息
            rvDriver.setVisibility(View.GONE);//司机信息不显示
        }
        try {
            // For example, "25.50" gives 25.5. A missing extra or text such as "abc" throws, the
            // exception is caught and the amount becomes 0, so any non-negative balance then
            // passes the code 8 check.
            this.money = Double.parseDouble(money);
        } catch (Exception e) {
            this.money = 0;
        }
        tvDetailDkq.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit cancels a quoted discount. The use button shows only while the field
                // has text, its yellow background comes back, and the price returns to the full
                // amount from the extra.
                if (s.length() > 0) {
                    tvUseDiscount.setVisibility(View.VISIBLE);
                } else {
                    tvUseDiscount.setVisibility(View.GONE);
                }
                discountPayData = null;
                tvUseDiscount.setBackgroundResource(R.drawable.sf_draw_yellow_ground);
                String money = PayDetailActivity.this.getIntent().getStringExtra("money");
                tvPayMoney.setText("需支付 ￥" + money + "元");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void loadBalance() {
        Map<String, Object> params = new HashMap<>();
        // The balance is looked up by the logged-in user id, sent as customId.
        String userId = KeyValueStore.getInstance(PayDetailActivity.this).getString(LoginKeys.LOGIN_USER_ID);
        params.put("customId", userId);
        request(8, ApiUrls.BALANCE_URL, params, BalanceData.class, true);
    }

    public void requestPay() {
        Map<String, Object> params = new HashMap<>();//创建Map对象
        params.put("couponCode", tvDetailDkq.getText().toString());//添加优惠卷码到Map
        String payTypes="2006";//默认支付类型为2006
        // With coupon "A1" and balance unchecked, this gives "1000,2006"; with an empty field it
        // stays "2006".
        if (!TextUtils.isEmpty(tvDetailDkq.getText().toString())) payTypes = "1000" + "," + payTypes;//如果优惠卷码不为空，添加优惠卷支付类型
        // A checked balance box replaces the whole list, coupon included: "A1" with balance
        // checked still sends "1001,1002".
        payTypes = cbBalance.isChecked() ? "1001" + "," + "1002" : payTypes;//如果选中余额支付，使用余额支付类型
        params.put("payTypes", payTypes);//添加支付类型到Map对象
        params.put("ticketId", ticketId);//添加订单id到Map对象
        params.put("triggerBy", "android");//添加触发方式
        // The reply is handled as code 2, whose tag text is parsed by handlePayResponse.
        requestSilently(2, ApiUrls.PAY_URL, params, null);//发送支付请求，请求方式静默
    }

    @Override
    public void onRequestError(int requestcode, SerializableParams params) {
        super.onRequestError(requestcode, params);
        switch (requestcode) {
            // A rejected coupon clears the field; the text watcher then hides the use button and
            // restores the full price.
            case 3:
                tvDetailDkq.setText("");
                break;
        }
    }

    public void cancelPay() {
        Map<String, Object> params = new HashMap<>();//创建Map对象
        params.put("ticketId", ticketId);//添加订单id到Map对象
        request(1, ApiUrls.CANCEL_PAY_URL, params, null, true);
    }

    @Override
    public void onRequestSuccess(int requestcode, SerializableParams params) {//网络请求成功操作
        super.onRequestSuccess(requestcode, params);//调用父类处理
        switch (requestcode) {//判断请求码，进行相应操作
            // After a successful cancel, the trip list is refreshed through the bus, the index is
            // told through a broadcast, and the screen closes.
            case 1:
                showToast(params.getLabel());//显示返回信息
                RxBus.getInstance().post(BroadcastActions.ACTION_TRIP_LIST_REFRESH, (Boolean) true);//订单刷新数据操作
                sendBroadcast(new Intent("action_sf_index_refresh_unpay_tickets"));//发送广播，更新未支付数据
                this.finish();//关闭此界面Activity
                break;
            case 2:
                handlePayResponse(params.getTag() + "");
                break;
            case 3:
                // For an accepted quote, the discounted amount is shown, the balance row is hidden
                // and WeChat is selected; these setChecked calls also pass through
                // onCheckedChanged.
                discountPayData = (DiscountPayData)params.getTypedTag();
                tvPayMoney.setText("需支付 ￥" + discountPayData.getDiscountAmt() + "元");
                viewBalanceLine.setVisibility(View.GONE);
                llPayOptionBalance.setVisibility(View.GONE);
                cbBalance.setChecked(false);
                cbWechat.setChecked(true);
                break;
            case 8:
                balanceData = (BalanceData)params.getTypedTag();
                // Greater or equal: with amount 20.0 and balance 20.0 the balance option is
                // shown and selected.
                if (balanceData.getTotalMoney() >= money) {
                    viewBalanceLine.setVisibility(View.VISIBLE);
                    llPayOptionBalance.setVisibility(View.VISIBLE);
                    cbBalance.setChecked(true);
                    cbWechat.setChecked(false);
                    tvBalance.setText("优惠积分抵扣("+ NumberFormatUtil.formatWithScale(balanceData.getTotalMoney(), 2) + "分可用)");
                } else {
                    cbBalance.setChecked(false);
                    cbWechat.setChecked(true);
                }
                break;
        }
    }

    /**
     * Asks for a quote for the typed code on this ticket; success arrives as code 3 and failure
     * clears the code.
     */
    public void requestDiscount() {
        Map<String, Object> params = new HashMap<>();//创建Map对象
        params.put("ticketId", ticketId);//添加订单id到Map对象
        params.put("couponCode", tvDetailDkq.getText().toString());//添加优惠卷码到Map
        request(3, ApiUrls.COUPON_DISCOUNT_URL, params, DiscountPayData.class, true);
    }

    /**
     * Sends the same refresh signals as a cancel, then opens TripInfoActivity with the ticket id
     * and a fixed title before closing this screen.
     */
    public void paySuccess() {
        showToast("支付成功");
        RxBus.getInstance().post(BroadcastActions.ACTION_TRIP_LIST_REFRESH, (Boolean) true);
        sendBroadcast(new Intent("action_sf_index_refresh_unpay_tickets"));
        Intent intent = new Intent(getActivity(), TripInfoActivity.class);
        intent.putExtra("title", "待出发");
        intent.putExtra("ticketId", ticketId);
        startActivity(intent);
        this.finish();
    }

    public void handlePayResponse(String result) {
        try {
            JSONObject json = new JSONObject(result);
            // optInt gives 0 when "status" is absent, which falls to default and shows the "tip"
            // text.
            final int payStatus = json.optInt("status");
            switch (payStatus) {
                case 1:
                    // Status 1 means "values" holds the prepay order as a JSON string, which is
                    // parsed and handed to WeChat.
                    String payResultString = json.optString("values");
                    PayResultData payData = GsonUtils.fromJson(payResultString, PayResultData.class);
                    payWithWechat(payData);
                    break;
                // Status 3 means the ticket is already paid without WeChat, so the screen finishes
                // at once.
                case 3:
                    paySuccess();
                    break;
                default:
                    showToast(json.optString("tip"));
                    break;
            }
        } catch (JSONException e) {
            // A malformed reply is only printed, so the user sees no message and stays on this
            // screen.
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);//调用父类的onCreate()
        this.setContentView(R.layout.sf_activity_pay_detail);//设置布局文件
        // Binding must come after setContentView so the annotated views exist; initViews then uses
        // them.
        ButterKnife.bind(this);//绑定Activity的注解
        this.setBackNavigation("支付详情");
        // The id is read before initViews, so later pay, cancel and coupon requests carry it.
        ticketId = getIntent().getStringExtra("ticketId");//取得订单号id
        initViews();//调用初始化方法

    }

    @Override
    public void onDestroy() {//销毁此Activity所执行的操作
        // Taking the stream off the bus before teardown stops a later payment event from reaching
        // this finished activity.
        if (payEvent != null) RxBus.getInstance().unsubscribe(BroadcastActions.ACTION_PAY_SUCCESS, payEvent);//取消订阅微信支付结果
        super.onDestroy();//执行父类的销毁操作
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_cancel_pay://取消支付
                new NormalDialog(this, "确定取消支付？", new ResultCallback() {
                    @Override
                    public void onResult(Object... args) {
                        cancelPay();
                    }
                }).show();
                break;
            case R.id.tv_confim_pay://确定支付
                // A code that has been typed but not quoted blocks payment until the use button is
                // tapped.
                if (discountPayData==null&&!TextUtils.isEmpty(tvDetailDkq.getText().toString())) {//如果已输入优惠券号码但尚未确认使用
                    showToast("您已输入优惠券，请点击确认使用");//显示输入提示
                    return;
                }
                // Payment is requested if a method is selected, or if the quote brings the amount
                // to exactly 0.0; otherwise the tap does nothing.
                if (cbBalance.isChecked() || cbWechat.isChecked() || (discountPayData != null && discountPayData.getDiscountAmt()==0.0)) {
                    requestPay();
                }
                break;
            case R.id.tv_im://打开聊天
                // driverInfo is null when the intent had no "driver" extra, and then chat is not
                // opened.
                if (driverInfo != null) ChatLauncher.startChat((Context) this,""+driverInfo.getUserId(),driverInfo.getUserNick());
                break;
            case R.id.tv_phone://打电话
                if (driverInfo!=null && driverInfo.getUserMobile() != null) {//手机号码不为空
                    // The number dialled is fetched by driver id through BindMobileLoader; the
                    // driverInfo mobile only decides whether the lookup runs.
                    BindMobileLoader.loadBindMobile(this, driverInfo.getUserId() + "", new ResultCallback() {
                        @Override
                        public void onResult(Object... args) {
                            String mobile = args[0] + "";
                            // Only an 11-character value is dialled. Anything else, including a
                            // null result turned into the text "null", shows the failure toast.
                            if (!StringUtils.isAllEmpty(new String[]{mobile}) && mobile.length() == 11) {
                                callPhone(mobile);
                            } else {
                                showToast("获取号码失败!");
                            }
                        }
                    });
                }
                break;
            case R.id.tv_useDiscount://使用优惠卷
                // A gray background marks the code as submitted; the text watcher restores yellow
                // on the next edit.
                tvUseDiscount.setBackgroundResource(R.drawable.sf_draw_gray_dark_ground);
                requestDiscount();
                break;
        }
    }

    /**
     * Copies each field of the prepay result into a WeChat PayReq, logs each value, and sends the
     * request through the shared API object. The screen then waits for the ACTION_PAY_SUCCESS
     * event subscribed in initViews.
     */
    public void payWithWechat(PayResultData payData) {
        PayReq request = new PayReq();//创建微信支付对象
        request.appId = payData.getPrePayResult().getAppid();//设置微信app的id
        AppLogger.logError("PayDetailActivity", "appId：" + payData.getPrePayResult().getAppid());//显示app的id
        request.partnerId = payData.getPrePayResult().getPartnerid();//设置商户号id
        AppLogger.logError("PayDetailActivity", "partnerId：" + payData.getPrePayResult().getPartnerid());
        request.prepayId = payData.getPrePayResult().getPrepayid();//预支付交易会话ID
        AppLogger.logError("PayDetailActivity", "prepayId：" + payData.getPrePayResult().getPrepayid());//预支付交易会话ID
        request.packageValue = payData.getPrePayResult().getWx_package();//设置扩展字段
        AppLogger.logError("PayDetailActivity", "packageValue：" + payData.getPrePayResult().getWx_package());
        request.nonceStr = payData.getPrePayResult().getNoncestr();//设置随机串
        AppLogger.logError("PayDetailActivity", "nonceStr：" + payData.getPrePayResult().getNoncestr());
        request.timeStamp = payData.getPrePayResult().getTimestamp();//设置时间戳
        AppLogger.logError("PayDetailActivity", "timeStamp：" + payData.getPrePayResult().getTimestamp());
        request.sign = payData.getPrePayResult().getSign();//设置签名
        AppLogger.logError("PayDetailActivity", "sign：" + payData.getPrePayResult().getSign());
        WeChatShare.getOrCreateApi(this).sendReq(request);//发送支付请求
    }

    @OnCheckedChanged({R.id.cb_balance, R.id.cb_wechat})
    public void onCheckedChanged(CompoundButton view, boolean checked) {
        switch (view.getId()) {
            case R.id.cb_balance:
                if (checked) {
                    cbWechat.setChecked(false);
                }
                break;
            case R.id.cb_wechat:
                if (checked && cbBalance.getVisibility() == View.VISIBLE) {
                    cbBalance.setChecked(false);
                }
                break;
        }
    }
}
