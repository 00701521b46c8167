/*
 * Shows a centred popup for one push message at a time, taken from the JpushMessageHandler queue:
 * a new order, a successful grab, a failed grab or a cancelled order. refreshContent picks the
 * body view, and showMessageContent sets the title, type badge and speech, then starts a countdown
 * whose length refreshCountDownText reads from system config. The countDown field is shared: a
 * Timer thread decrements it each second and posts to timeHandler so the main thread shows it, and
 * at zero the popup closes. Broadcasts can replace the shown message, mark it taken or cancelled
 * and restart the countdown, or close the popup.
 */
package com.fenbetra.driver.activity.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetra.driver.R;
import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.activity.base.BaseHttpActivity;
import com.fenbetra.driver.activity.dialog.OrderConfirmDialogActivity;
import com.fenbetra.driver.activity.main.MainActivity;
import com.fenbetra.driver.bean.SupplementMileageBean;
import com.fenbetra.driver.bean.SystemConfigBean;
import com.fenbetra.driver.bean.data.OrderDetails;
import com.fenbetra.driver.bean.jpush.JpushLootFailBean;
import com.fenbetra.driver.bean.jpush.JpushLootSuccessBean;
import com.fenbetra.driver.bean.jpush.JpushMessageBean;
import com.fenbetra.driver.bean.jpush.JpushNewMessageReminderBean;
import com.fenbetra.driver.bean.jpush.JpushOrderCancelBean;
import com.fenbetra.driver.jpush.view.JpushModel1View;
import com.fenbetra.driver.jpush.view.JpushModel2View;

import callback.ResultCallback;
import app.map.StringUtils;
import app.config.AppConstants;
import app.jpush.BaiduSpeechPlayer;
import app.jpush.JpushMessageHandler;
import app.jpush.JpushSpeechBuilder;
import app.jpush.SpeechCallback;
import app.location.LocationService2;
import app.push.PushConstants;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.RouteSearcher;
import app.util.ViewClickBinder;
import driver.api.BindMobileLoader;
import mileage.callback.MileageSupplementCallback;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 极光推送消息
 */
public class JpushMessageActivity extends BaseHttpActivity {

    @BindView(R.id.rv_title)
    public RelativeLayout rvTitle;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.lv_content)
    public LinearLayout lvContent;
    @BindView(R.id.tv_type)
    public TextView tvType;
    @BindView(R.id.tv_commit)
    public TextView tvCommit;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.lv_commit)
    public LinearLayout lvCommit;
    @BindView(R.id.iv_call)
    public ImageView ivCall;

    /**
     * Polled from the handler queue in onCreate and replaced by the receiver; the body view,
     * title, click handling and countdown length are all derived from it.
     */
    public JpushMessageBean currentMessage;

    /** 倒计时时间 */
    public int countDown = 0;
    /**
     * Both are recreated by startCountDown and dropped by cancelCountDown, and startCountDown
     * cancels first, so only one countdown timer exists at a time.
     */
    public Timer countDownTimer;
    public TimerTask countDownTask;


    /**
     * Registered without a handler, so onReceive runs on the main thread and may touch the views
     * directly.
     */
    public BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(PushConstants.BroadcastAction.CLOSE)) { //强制关闭
                finish();
            } else if (intent.getAction().equals(PushConstants.BroadcastAction.NEW_ORDER)) {  //新行程提醒
                // Keeps the distance already worked out for the shown message and copies it onto
                // the next one. Only a new order shown and a new order next carry that data; else
                // the popup stays as it is.
                JpushMessageBean nextMessage = JpushMessageHandler.getInstance().pollNextMessage();
                if (currentMessage.getType() != PushConstants.MsgType.NEW_ORDER
                        || nextMessage == null || nextMessage.getType() != PushConstants.MsgType.NEW_ORDER) {
                    return;
                }
                int distance=((JpushNewMessageReminderBean) currentMessage.getData()).getDistanceMe();
                currentMessage=nextMessage;
                ((JpushNewMessageReminderBean) currentMessage.getData()).setDistanceMe(distance);
                refreshContent();
                refreshCountDownText();
                // The old speech is cut off before the new message is spoken, and here the
                // countdown restarts at once rather than after an estimate of the speech length.
                BaiduSpeechPlayer.getInstance().stop();
                String speechContent = JpushSpeechBuilder.getInstance().buildNewMessageSpeech((JpushNewMessageReminderBean) currentMessage.getData());
                BaiduSpeechPlayer.getInstance().speak(speechContent, new SpeechCallback() {
                    @Override
                    public void onFinish() {
                    }
                });
                startCountDown();
            } else if (intent.getAction().equals(PushConstants.BroadcastAction.ORDER_TAKEN)) {  //订单已被抢
                // The next queued message becomes current, but the body view is not rebuilt. Only
                // the title, colours and countdown change, and removing the click listener stops
                // the commit area from acting on a taken order.
                currentMessage = JpushMessageHandler.getInstance().pollNextMessage();
                tvTitle.setText("已被抢");
                rvTitle.setBackgroundResource(R.drawable.draw_push_gray_ground);
                lvCommit.setBackgroundResource(R.drawable.home_offline_icon);
                lvCommit.setOnClickListener(null);
                refreshCountDownText();
                BaiduSpeechPlayer.getInstance().stop();
                //开始倒计时
                startCountDown();
            } else if (intent.getAction().equals(PushConstants.BroadcastAction.ORDER_CANCELED)) {  //订单已取消
                // Same steps as the taken case, with a cancelled title instead.
                currentMessage = JpushMessageHandler.getInstance().pollNextMessage();
                tvTitle.setText("已取消");
                rvTitle.setBackgroundResource(R.drawable.draw_push_gray_ground);
                lvCommit.setBackgroundResource(R.drawable.home_offline_icon);
                lvCommit.setOnClickListener(null);
                refreshCountDownText();
                BaiduSpeechPlayer.getInstance().stop();
                //开始倒计时
                startCountDown();
            }
        }
    };

    /**
     * Bound to the main looper so the Timer thread updates tvTime through message 1 instead of
     * touching the view itself; it also runs the delayed countdown starts queued after speech,
     * which onDestroy removes.
     */
    public Handler timeHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                tvTime.setText("" + countDown);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jpush_order_layout);
        ButterKnife.bind(this);
        // The message is taken before setupWindowLayout and initView because the body view and the
        // title are built from it.
        currentMessage = JpushMessageHandler.getInstance().pollNextMessage();
        setupWindowLayout();
        initView();
    }

    @Override
    public void onDestroy() {
        // Cancelling the countdown, and its start still waiting for the speech, first stops a
        // pending tick from calling finish or starting MainActivity after the popup is gone. The
        // try block makes sure super.onDestroy still runs if unregistering or stopping speech throws.
        try {
            timeHandler.removeCallbacksAndMessages(null);
            cancelCountDown();
            // A popup recreated for a configuration change, such as rotation, shows the message
            // again, so it stays current.
            if (!isChangingConfigurations())
                JpushMessageHandler.getInstance().clearCurrent();
            unregisterReceiver(messageReceiver);
            BaiduSpeechPlayer.getInstance().stop();
            // Closing a cancellation popup while location tracking is on also tells the order
            // detail screen to close.
            if (currentMessage != null && currentMessage.getType() == PushConstants.MsgType.ORDER_CANCEL) {
                if (LocationService2.getInstance().isTracking())
                    sendBroadcast(new Intent("FINISH_ORDER_DETAIL_ACTION"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * 初始化窗口
     */
    private void setupWindowLayout() {
        // The popup spans the full display width, is centred, and dims what lies behind it with a
        // dim amount of 0.7.
        Display d = this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = d.getWidth();
        lp.alpha = 1.0f;
        lp.dimAmount = 0.7f;
        this.getWindow().setAttributes(lp);
    }

    /**
     * 展示不同消息的内容View
     */
    public void refreshContent() {
        // Old body views are removed first, so a replaced message does not stack under the
        // previous one; a null message, or a type not listed, leaves the body empty.
        lvContent.removeAllViews();

        if (currentMessage == null)
            return;
        if (currentMessage.getType() == PushConstants.MsgType.NEW_ORDER) {   //新行程提醒
            JpushModel1View modelView = new JpushModel1View(this);
            modelView.bind(currentMessage);
            lvContent.addView(modelView);
        } else if (currentMessage.getType() == PushConstants.MsgType.LOOT_SUCCESS  //接单成功
                || currentMessage.getType() == PushConstants.MsgType.LOOT_FAIL //抢单失败
                || currentMessage.getType() == PushConstants.MsgType.ORDER_CANCEL) {  //订单被取消
            JpushModel2View model2View = new JpushModel2View(this);
            model2View.bind(currentMessage);
            lvContent.addView(model2View);
        }
    }

    /**
     * 展示订单类型 title等
     */
    public void showMessageContent() {

        // Each branch sets the title, the type badge and which of the commit text, call icon and
        // timer are visible, then speaks. The countdown starts after an estimate of the speech
        // length, or at once when there is nothing to say.
        if (currentMessage.getType() == PushConstants.MsgType.NEW_ORDER) {
            final JpushNewMessageReminderBean data = (JpushNewMessageReminderBean) currentMessage.getData();
            showOrderType(data.getType(),data.getEntOrder());
            tvCommit.setVisibility(View.VISIBLE);
            ivCall.setVisibility(View.GONE);
            tvTime.setVisibility(View.VISIBLE);
            refreshCountDownText();

            // titleText is used only by the branch for orders not of type 2.
            String titleText = DateUtils.formatWeekdayTime(data.getJieSongTime());
            // For type 2 the title waits for a route from the current location to the pickup
            // point. The distance in metres then becomes the title, the title tag read by
            // openOrderConfirmDialog and part of the spoken text, so speech and countdown start
            // only once the route returns.
            if (data.getType() == 2) {  //即时单规划路线后修改标题
                SupplementMileageBean smb = new SupplementMileageBean();
                smb.setNum(data.getId());
                smb.setStartLat(LocationService2.getInstance().getLocation().getLatitude());
                smb.setStartLng(LocationService2.getInstance().getLocation().getLongitude());
                smb.setEndLat(data.getShangCheLat());
                smb.setEndLng(data.getShangCheLng());
                smb.setPolicy(AppConstants.ROUTE_POLICY);
                smb.setTextView(tvTitle);
                RouteSearcher routeSearcher = new RouteSearcher();
                routeSearcher.planRoute(new MileageSupplementCallback() {
                    @Override
                    public void onSupplement(int distance, int duration, boolean refresh, SupplementMileageBean smb) {
                        tvTitle.setText("距我" + distance + "米");
                        // The tag keeps the raw distance for openOrderConfirmDialog, since the
                        // text shown is built as HTML.
                        tvTitle.setTag(distance);
                        Spanned tvTitleText = AppUtils.buildDistanceHtml(distance, refresh, currentMessage.getType());
                        tvTitle.setText(tvTitleText);

                        data.setDistanceMe(distance);
                        String speechContent = JpushSpeechBuilder.getInstance().buildNewMessageSpeech(data);
                        if (TextUtils.isEmpty(speechContent)) {
                            startCountDown();
                        } else {
                            BaiduSpeechPlayer.getInstance().speak(speechContent, new SpeechCallback() {
                                @Override
                                public void onFinish() {
                                }
                            });
                            // The delay estimates speaking time at four characters per second with
                            // integer division: 30 characters give 30 / 4 = 7, so 7000 ms, and
                            // fewer than 4 characters give 0, so the countdown starts almost at
                            // once.
                            timeHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startCountDown();
                                }
                            }, speechContent.length() / 4 * 1000);
                        }
                    }
                }, true, smb);
            } else  //对于预约单则显示自定义标题，而不使用距我米数的修改
            {
                tvTitle.setText(titleText);
                String speechContent = JpushSpeechBuilder.getInstance().buildNewMessageSpeech(data);
                if (TextUtils.isEmpty(speechContent)) {
                    startCountDown();
                } else {
                    BaiduSpeechPlayer.getInstance().speak(speechContent, new SpeechCallback() {
                        @Override
                        public void onFinish() {
                        }
                    });
                    timeHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startCountDown();
                        }
                    }, speechContent.length() / 4 * 1000);
                }
            }
        } else if (currentMessage.getType() == PushConstants.MsgType.LOOT_SUCCESS) {
            final JpushLootSuccessBean data = (JpushLootSuccessBean) currentMessage.getData();
            tvTitle.setText("接单成功");
            // An auto-assigned order gets its own title and no countdown: the timer is hidden and
            // this branch never calls startCountDown, so the popup stays until it is closed or a
            // broadcast starts a countdown.
            if (data.getIsAutoLoot() == 1) {
                tvTitle.setText("平台派单");
            }
            showOrderType(data.getType(),data.getEntOrder());
            tvCommit.setVisibility(View.GONE);
            ivCall.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.VISIBLE);
            if (data.getIsAutoLoot() == 1) {
                String speechContent = JpushSpeechBuilder.getInstance().buildLootSuccessSpeech(data);
                BaiduSpeechPlayer.getInstance().speak(speechContent);
                tvTime.setVisibility(View.GONE);
            } else {
                refreshCountDownText();
                String speechContent = JpushSpeechBuilder.getInstance().buildLootSuccessSpeech(data);
                if (TextUtils.isEmpty(speechContent)) {
                    startCountDown();
                } else {
                    BaiduSpeechPlayer.getInstance().speak(speechContent, new SpeechCallback() {
                        @Override
                        public void onFinish() {
                        }
                    });
                    timeHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startCountDown();
                        }
                    }, speechContent.length() / 4 * 1000);
                }
            }
        } else if (currentMessage.getType() == PushConstants.MsgType.LOOT_FAIL) {
            final JpushLootFailBean data = (JpushLootFailBean) currentMessage.getData();
            tvTitle.setText("抢单失败");
            // Fail and cancel messages carry the order inside getOrderDetail, unlike new-order and
            // success messages, which expose type and entOrder directly.
            showOrderType(data.getOrderDetail().getType(),data.getOrderDetail().getEntOrder());
            tvCommit.setText("确定");
            tvCommit.setVisibility(View.VISIBLE);
            ivCall.setVisibility(View.GONE);
            tvTime.setVisibility(View.VISIBLE);
            refreshCountDownText();
            String speechContent = JpushSpeechBuilder.getInstance().buildLootFailSpeech(data);
            if (TextUtils.isEmpty(speechContent)) {
                startCountDown();
            } else {
                BaiduSpeechPlayer.getInstance().speak(speechContent, new SpeechCallback() {
                    @Override
                    public void onFinish() {
                    }
                });
                timeHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startCountDown();
                    }
                }, speechContent.length() / 4 * 1000);
            }
        } else if (currentMessage.getType() == PushConstants.MsgType.ORDER_CANCEL) {
            final JpushOrderCancelBean data = (JpushOrderCancelBean) currentMessage.getData();
            tvTitle.setText("取消行程");
            showOrderType(data.getOrderDetail().getType(),data.getOrderDetail().getEntOrder());
            tvCommit.setText("确定");
            tvCommit.setVisibility(View.VISIBLE);
            ivCall.setVisibility(View.GONE);
            tvTime.setVisibility(View.VISIBLE);
            refreshCountDownText();
            String speechContent = JpushSpeechBuilder.getInstance().buildOrderCancelSpeech(data);
            if (TextUtils.isEmpty(speechContent)) {
                startCountDown();
            } else {
                BaiduSpeechPlayer.getInstance().speak(speechContent, new SpeechCallback() {
                    @Override
                    public void onFinish() {
                    }
                });
                timeHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startCountDown();
                    }
                }, speechContent.length() / 4 * 1000);
            }
        }

    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // Any running countdown is cancelled first, so two timers never decrement countDown
        // together.
        cancelCountDown();
        countDownTimer = new Timer();
        countDownTask = new TimerTask() {
            @Override
            public void run() {
                // The task runs at once and then each second on the Timer thread, decrementing
                // before it checks: with countDown 3 the ticks show 2 and 1, and the third tick,
                // about two seconds in, reaches 0 and closes the popup.
                countDown--;
                if (countDown <= 0) {
                    cancelCountDown();
                    // Only an expiring cancellation popup first brings back the existing
                    // MainActivity, clearing the activities above it, and sends the
                    // "home_page_order" broadcast; every type then finishes.
                    if (currentMessage != null
                            && currentMessage.getType() == PushConstants.MsgType.ORDER_CANCEL) {
                        Intent intent = new Intent(JpushMessageActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        sendBroadcast(new Intent("home_page_order"));
                    }
                    finish();
                } else {
                    timeHandler.sendEmptyMessage(1);
                }
            }
        };
        countDownTimer.schedule(countDownTask, 0, 1000);
    }

    private void cancelCountDown() {
        // Timer.cancel drops any scheduled run and ends the timer thread; nulling both fields
        // makes a second call do nothing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (countDownTask != null) {
            countDownTask.cancel();
            countDownTask = null;
        }
    }

    /**
     * 控件的一些插入
     */
    public void initView() {
        // Click listeners are bound before the content is built, and the receiver is registered
        // last, after the first message is shown.
        ViewClickBinder.setClickListenerOnViews(this, lvCommit, ivClose);
        refreshContent();
        showMessageContent();
        registerMessageReceiver();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.iv_close) {
            finish();
        } else if (id == R.id.lv_commit) {
            // What the commit area does depends on the shown type: open the order confirmation for
            // a new order, call the number loaded for the order on success, go home on cancel, or
            // just close on failure.
            if (currentMessage.getType() == PushConstants.MsgType.NEW_ORDER) {
                openOrderConfirmDialog();
            } else if (currentMessage.getType() == PushConstants.MsgType.LOOT_SUCCESS) {
                if (currentMessage != null
                        && currentMessage.getData() != null) {
                    BindMobileLoader.loadBindMobile(this, ((JpushLootSuccessBean) currentMessage.getData()).getId() + "", new ResultCallback() {
                        @Override
                        public void onResult(Object... args) {
                            // The first result is turned into text and accepted only when it
                            // passes StringUtils.hasEmpty and is exactly 11 characters long.
                            // Anything else shows an error, including a null result, which becomes
                            // "null".
                            String phoneNumber = args[0] + "";
                            if (!StringUtils.hasEmpty(phoneNumber) &&
                                    phoneNumber.length() == 11) {
                                callPhone(phoneNumber);
                            } else {
                                showMessage("获取号码失败!");
                            }
                        }
                    });
                }
            } else if (currentMessage.getType() == PushConstants.MsgType.ORDER_CANCEL) {
                //首页
                Intent intent = new Intent(JpushMessageActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                sendBroadcast(new Intent("home_page_order"));
                finish();
            } else if (currentMessage.getType() == PushConstants.MsgType.LOOT_FAIL) {
                finish();
            }
        }
    }

    /**
     * 展示订单信息
     */
    private void openOrderConfirmDialog() {
        if (currentMessage.getType() == PushConstants.MsgType.NEW_ORDER) {
            //用户能感觉到的操作——打开窗口
            final JpushNewMessageReminderBean data = (JpushNewMessageReminderBean) currentMessage.getData();

            // Copies the push data fields the confirm dialog uses into an OrderDetails, passed as
            // the "order" extra.
            OrderDetails order = new OrderDetails();
            order.setPushId(data.getPushId());
            order.setId(data.getId());
            order.setType(data.getType());
            order.setJieSongTime(data.getJieSongTime());
            order.setShangChe(data.getShangChe());
            order.setShangCheAddress(data.getShangCheAddress());
            order.setXiaChe(data.getXiaChe());
            order.setXiaCheAddress(data.getXiaCheAddress());
            // The distance comes from the title tag written by the route callback, so it is
            // present only for type 2 orders whose route has returned; otherwise it is left unset.
            if (tvTitle.getTag() != null) {
                order.setDistanceMe(Double.valueOf("" + tvTitle.getTag()));
            }
            order.setTravelTimeMe(data.getDistanceMileage());
            order.setEntOrder(data.getEntOrder());
            order.setOrderMileageType(data.getOrderMileageType());
            order.setBehaviorFlag(false);
            order.setFareId(data.getFareId());
            Intent intent = new Intent(getActivity(), OrderConfirmDialogActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("order", order);
            startActivity(intent);
        }
    }

    /**
     * 注册广播接收器
     */
    public void registerMessageReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        //新行程提醒
        intentFilter.addAction(PushConstants.BroadcastAction.NEW_ORDER);
        //订单已被抢
        intentFilter.addAction(PushConstants.BroadcastAction.ORDER_TAKEN);
        //订单已取消
        intentFilter.addAction(PushConstants.BroadcastAction.ORDER_CANCELED);
        //强制关闭
        intentFilter.addAction(PushConstants.BroadcastAction.CLOSE);
        // From API 33 the receiver is registered as not exported, so only broadcasts from within
        // this app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(messageReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(messageReceiver, intentFilter);
        }
    }

    public void showOrderType(int type,int entOrder){
        // Type 2 gets its own badge background and every other type the shared one. The type also
        // indexes ORDER_TYPE_NAMES for the label, and entOrder 1 adds the enterprise prefix, with
        // spaces padding the text either side.
        if (type == 2) {
            tvType.setBackgroundResource(R.drawable.item_type_order_now_bg);
        } else {
            tvType.setBackgroundResource(R.drawable.item_type_order_bg);
        }
        String orderTypeText = AppConstants.ORDER_TYPE_NAMES[type];
        if (entOrder==1){
            tvType.setText("  企业"+orderTypeText+"  ");
        }else{
            tvType.setText("  "+orderTypeText+"  ");
        }
    }

    /**
     * 刷新倒计时
     */
    public void refreshCountDownText() {
        SystemConfigBean config = ShareCarDriverApplication.getInstance().getSystemConfig();
        // The countdown length comes from system config and depends on the type of the shown
        // message. Types not listed leave countDown unchanged.
        JpushMessageBean currentMsg = currentMessage;
        if (currentMsg.getType() == PushConstants.MsgType.NEW_ORDER) {
            countDown = config.getNewOrderCountDown();
        } else if (currentMsg.getType() == PushConstants.MsgType.ORDER_CANCEL) {
            // The flag is compared as text, so a numeric 1 or the string "1" both pick the
            // success-cancel length from config. Any other value picks the plain cancel length,
            // including null, which becomes "null".
            if ("1".equals(""+currentMsg.getIsOrderDriver())){
                countDown=config.getOrderSuccessCancelCountDown();
            }else{
                countDown = config.getOrderCancelCountDown();
            }
        } else if (currentMsg.getType() == PushConstants.MsgType.LOOT_FAIL) {
            countDown = config.getOrderFailCountDown();
        } else if (currentMsg.getType() == PushConstants.MsgType.LOOT_SUCCESS) {
            countDown = config.getOrderSuccessCountDown();
        }
        // Only the field and its text are set here. startCountDown runs the countdown itself, and
        // this must be called before it so the countdown begins from the new length.
        tvTime.setText("" + countDown);
    }

}
