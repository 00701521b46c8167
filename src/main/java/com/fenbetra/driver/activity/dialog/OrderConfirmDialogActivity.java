/*
 * Activity styled as a dialog that presents the order passed in the intent extra "order" and lets
 * the driver accept it within a ten-second countdown. onCreate sets the layout, raises the
 * application's networkTipShown flag, sizes the window and binds the order; the countdown then
 * starts and closes the screen when it reaches zero. Confirm sends a request to
 * ServerUrls.LOOT_ORDER_URL with tag 1 and broadcasts CONFIRM_ORDER_ACTION. The response handlers
 * clear the submitting guard and, on a parsed reply, send refresh broadcasts and close. onDestroy
 * lowers the flag and cancels the timer.
 */
package com.fenbetra.driver.activity.dialog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.fenbetra.driver.R;
import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.activity.base.BaseHttpActivity;
import com.fenbetra.driver.bean.BaseBean;
import com.fenbetra.driver.bean.data.OrderDetails;

import app.util.AppUtils;
import app.util.DateUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import app.config.AppConstants;
import app.config2.ServerUrls;

import app.net.SerializableParams;

import app.jpush.BaiduSpeechPlayer;
import app.push.PushConstants;

import app.location.LocationInfo;
import app.location.LocationService2;

/**
 * 订单确认界面
 */
public class OrderConfirmDialogActivity extends BaseHttpActivity implements View.OnClickListener {
    public String[] areaNames;
    public TextView serviceTypeView;//订单类型
    public TextView upAddressView;//上车地址
    public TextView downAddressView;//下车客户地址
    public TextView countDownView;//倒计时
    public Button confirmButton;//确定按钮
    public Button cancelButton;//取消按钮
    public TextView serviceTimeView;//服务时间
    public Timer countDownTimer;
    public OrderDetails order;
    /**
     * Guards against duplicate accept requests: set on the first confirm tap and cleared only when
     * request tag 1 succeeds or fails.
     */
    public boolean submitting = false;//确定按钮是否被点击
    /**
     * Seconds left; decremented on the timer thread and displayed through the handler.
     */
    public int countDown = 10;//倒计时秒
    public int intervalMillis = 1000;//间隔时间
    /**
     * Bound to the looper of the thread that creates the activity, the main thread, so message 1
     * from the timer updates the text on the UI thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                updateCountDownText();
            }
        }
    };

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        countDown = 10;//重置计数
        updateCountDownText();//设置倒计时文本
        countDownTimer = new Timer();
        // First tick after 1000 ms, then every 1000 ms. Starting from 10, the tenth tick brings
        // countDown to 0 and finishes the screen, about ten seconds after it opened.
        countDownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                countDown--;
                handler.sendEmptyMessage(1);
                if (countDown <= 0) {
                    finish();
                }
            }
        }, intervalMillis, intervalMillis);
    }

    /**
     * 提交抢单请求
     */
    private void submitOrder() {
        LocationInfo location = LocationService2.getInstance().getLocation();
        Map<String, Object> params = new HashMap<String, Object>();
        // All values are sent as strings, hence the concatenation with an empty string.
        params.put("orderId", order.getId() + "");
        params.put("lng", location.getLongitude() + "");//当前定位的经度
        params.put("lat", location.getLatitude() + "");//当前定位的纬度
        params.put("distance", order.getDistanceMe() + "");//抢单时候的距离
        params.put("softVersion", ShareCarDriverApplication.getInstance().getVersionName());//软件版本信息
        // Seconds converted to minutes plus one; if getTravelTimeMe returns an integer type, 150 s
        // gives 150 / 60 = 2 and is sent as 3.
        params.put("travelTime", (order.getTravelTimeMe() / 60 + 1) + "");//抢单时候的时间，秒数转换成分钟后加一
        // fareId is sent only when positive.
        if (order.getFareId() > 0) {
            params.put("fareId", order.getFareId() + "");
        }
        // Tag 1 routes the reply to the tag-1 branches of onSuccess and onFailure.
        requestSilently(1, ServerUrls.LOOT_ORDER_URL, params, BaseBean.class);
    }

    /**
     * 给倒计时文本赋值
     */
    private void updateCountDownText() {
        countDownView.setText(String.valueOf(countDown));
    }

    private void configureWindowSize() {
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.gravity = Gravity.CENTER;
        p.width = (int) (display.getWidth() * 0.9);
        p.alpha = 1f;
        p.dimAmount = 0.7f;
        getWindow().setAttributes(p);
    }

    /**
     * 绑定订单信息
     */
    private void bindOrderDetails() {
        updateCountDownText();
        // order.getType() must be a valid index into ORDER_TYPE_NAMES. A getEntOrder() of 1 adds a
        // prefix; a getOrderMileageType() of 2 or 1 adds a suffix, and any other value adds none.
        String orderTypeName = AppConstants.ORDER_TYPE_NAMES[order.getType()];
        if (order.getEntOrder() == 1) {
            orderTypeName = "企业" + orderTypeName;
        }
        if (order.getOrderMileageType() == 2) {
            orderTypeName += "往返";
        } else {
            if (order.getOrderMileageType() == 1) {
                orderTypeName += "单程";
            }
        }
        serviceTypeView.setText(orderTypeName);
        String start = order.getShangChe();
        String startArea = order.getShangCheAddress();
        start = AppUtils.setAddressText(this, areaNames, start, null);
        startArea = AppUtils.setAddressText(this, areaNames, startArea, null);
        if (TextUtils.isEmpty(start)) {
            start = "";
        }
        // Joins address and area with a dash when the area is non-empty and differs: "A" and "B"
        // give "A-B", while "A" and "A" stay "A".
        if ((!TextUtils.isEmpty(startArea)) && (!start.equals(startArea))) {
            start = start + "-" + startArea;
        }
        AppUtils.setAddressText(this, areaNames, start, upAddressView);
        start = order.getXiaChe();
        startArea = order.getXiaCheAddress();
        if (TextUtils.isEmpty(start)) {
            start = "";
        }
        if ((!TextUtils.isEmpty(startArea)) && (!start.equals(startArea))) {
            start = start + "-" + startArea;
        }
        AppUtils.setAddressText(this, areaNames, start, downAddressView);
        // Type 2 has no service time, so that row is hidden; every other type shows
        // getJieSongTime() formatted by DateUtils.formatMonthDayTime.
        if (order.getType() != 2) {
            String dateStr = DateUtils.formatMonthDayTime(order.getJieSongTime());
            serviceTimeView.setText(dateStr);
            serviceTimeView.setVisibility(View.VISIBLE);
        } else {
            serviceTimeView.setVisibility(View.GONE);
        }
    }


    /**
     * 初始化界面信息
     */
    @SuppressLint("NewApi")
    private void initUI() {
        order = (OrderDetails) getIntent().getSerializableExtra("order");
        // Without an order the screen closes at once, and onCreate checks order again so the
        // countdown is not started.
        if (order == null) {
            finish();
            return;
        }
        //禁止点击外部
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.setFinishOnTouchOutside(false);
        }
        serviceTypeView = (TextView) findViewById(R.id.text_service_type);
        upAddressView = (TextView) findViewById(R.id.text_shangche_address);
        downAddressView = (TextView) findViewById(R.id.text_xiache_address);
        countDownView = (TextView) findViewById(R.id.text_count_down);
        serviceTimeView = (TextView) findViewById(R.id.text_service_time);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);
        BaiduSpeechPlayer.getInstance().stop();//先停止语音播报
        bindOrderDetails();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:{
                // The broadcast is sent right after the request is issued, without waiting for the
                // reply; further taps are ignored until submitting is cleared.
                if(!submitting){
                    submitting=true;
                    submitOrder();
                    Intent intent=new Intent(PushConstants.BroadcastAction.CONFIRM_ORDER_ACTION);
                    sendBroadcast(intent);
                }
            }
            break;
            case R.id.btn_cancel: {
                ShareCarDriverApplication.getInstance().networkTipShown = false;//设置为隐藏
                finish();
            }
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pop_order_confirm);
        // Stays raised while this screen exists; it is lowered on cancel and again in onDestroy.
        ShareCarDriverApplication.getInstance().networkTipShown = true;//设置为展示
        configureWindowSize();
        initUI();
        if (order == null) {
            return;
        }
        startCountDown();
    }


    @Override
    public void onDestroy() {
        ShareCarDriverApplication.getInstance().networkTipShown = false;
        // Cancelling the timer stops further ticks from being scheduled once the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onFailure(int requestTag, SerializableParams requestPair) {
        super.onFailure(requestTag, requestPair);
        if (requestTag == 1) {
            // Clearing the guard lets the driver tap confirm again after a failed request.
            submitting = false;
        }
    }

    @Override
    public void onSuccess(int requestTag, SerializableParams requestPair) {
        super.onSuccess(requestTag, requestPair);
        if (requestTag == 1) {
            submitting = false;
            // A null typed tag closes the screen without a toast or any broadcast.
            BaseBean responseBean = (BaseBean) requestPair.getTypedTag();
            if (responseBean != null) {
                showToast(responseBean.getMsg());
                //更新订单详情界面
                sendBroadcast(new Intent("REFRESH_ORDER_DETAIL_ACTION"));
                // Only a positive push id is broadcast, under the key "id".
                if (order.getPushId() > 0) {
                    Intent intent = new Intent("new_order_push_lootorder");
                    intent.putExtra("id", order.getPushId());
                    sendBroadcast(intent);
                }
                //更新订单页面
                sendBroadcast(new Intent("action_update_order_fragment"));
                finish();
            } else {
                finish();
            }
        }
    }
}
