/*
 * Shows a full-screen prompt asking the driver to agree to or refuse a cancellation of an order.
 * It can appear even over the lock screen, and the message text from the launching intent is shown
 * and spoken. The decision comes from either button, or counts as refusal when an
 * "apply_cancel_finish" broadcast arrives. The order and interaction ids from the intent are
 * posted with the decision on a background thread. submitDecision then stops the speech and
 * ApplyCancelService and closes the screen without waiting for the reply.
 */
package com.fenbetra.driver.activity.push;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.fenbetra.driver.R;
import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.service.ApplyCancelService;

import app.config2.ServerUrls;
import app.jpush.BaiduSpeechPlayer;
import app.net.ApiClient;
import app.net.SerializableParams;
import app.util.AppLogger;

import java.util.HashMap;
import java.util.Map;

public class ApplyCancelOrderActivity extends Activity implements View.OnClickListener {

    /**
     * Set in onResume and cleared in onStop, so other code can read whether this prompt is in the
     * foreground; being static, it is one value shared by every instance.
     */
    public static boolean isVisible = false;

    public Button btnAgree, btnUnagree;
    public TextView tvContent;

    public int orderId = 0,interactionId=0;

    public static int timeoutMillis = 1000 * 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // These flags let the prompt appear over the lock screen, dismiss a non-secure keyguard,
        // switch the screen on and keep it on while the prompt is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                |WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                |WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ShareCarDriverApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_apply_order_cancel);
        initViews();
        // Registered here and unregistered in onDestroy; moving either call to another lifecycle
        // method needs the other moved with it, or unregisterReceiver would throw for a receiver
        // that is not registered.
        registerFinishReceiver();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisible = true;
    }
    @Override
    public void onStop() {
        super.onStop();
        isVisible = false;
    }

    public BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if ("apply_cancel_left_count_down".equals(intent.getAction())) {
                // 倒计时广播在此不处理
            } else if ("apply_cancel_finish".equals(intent.getAction())) {
                // A finish broadcast counts as refusal and sends 0, the same value as the refuse
                // button.
                submitDecision(0);
            }
        }
    };

    private void registerFinishReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("apply_cancel_left_count_down");
        filter.addAction("apply_cancel_finish");
        // From API 33 the receiver is registered as not exported, so only broadcasts from within
        // this app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(finishReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(finishReceiver, filter);
        }
    }

    public void showMessage() {
        tvContent.setText(getIntent().getStringExtra("msg"));
        BaiduSpeechPlayer.getInstance().speak(getIntent().getStringExtra("msg"));
    }

    public void initViews() {
        orderId = getIntent().getIntExtra("orderId", 0);
        interactionId = getIntent().getIntExtra("interactionId",0);
        tvContent = (TextView) findViewById(R.id.tv_content);
        btnAgree = (Button) findViewById(R.id.btn_agree);
        btnUnagree = (Button) findViewById(R.id.btn_unagree);

        btnAgree.setOnClickListener(this);
        btnUnagree.setOnClickListener(this);
        showMessage();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_agree) {
            submitDecision(1);
        } else if (id == R.id.btn_unagree) {
            submitDecision(0);
        }
    }

    /**
     * isAgree is 1 for agree and 0 for refuse, sent as a string along with the ids; the network
     * reply is only logged, and a failure is ignored.
     */
    private void submitDecision(final int isAgree) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                Map params = new HashMap<>();
                params.put("orderId", "" + orderId);
                params.put("isAgree", "" + isAgree);
                params.put("interactionId",""+interactionId);
                ApiClient.getInstance().post(ServerUrls.CANCEL_ORDER_CALLBACK_URL, params, null, new ApiClient.ResponseCallback() {
                    @Override
                    public void onSuccess(int sequence, SerializableParams responseParams) {
                        AppLogger.logInfo("ApplyCancelOrderActivity", responseParams.getText());
                    }

                    @Override
                    public void onFailure(int key, SerializableParams responseParams) {

                    }
                });
            }
        }.start();

        //发送消息关掉订单详情
        if (isAgree == 1)
            sendBroadcast(new Intent("FINISH_ORDER_DETAIL_ACTION"));
        // On agree the order detail screen is told to close first; then the speech, the countdown
        // service and this screen are ended, all before the post has finished.
        BaiduSpeechPlayer.getInstance().stop();
        stopService(new Intent(this, ApplyCancelService.class));
        finish();

    }
}
