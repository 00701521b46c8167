/*
 * Shows a centered dialog-style screen with a new address, the old address labelled as the
 * original destination, and a countdown number. onCreate strips the title, inflates the layout,
 * sizes the window, fills the texts from intent extras, reads the starting count from the
 * application's system config, and then listens for "push_update_count_down" broadcasts. Each
 * broadcast overwrites the count and either refreshes the number or closes the screen once it is
 * zero or less. Tapping the close image also finishes the screen, and onDestroy drops the receiver
 * that onCreate registered.
 */
package com.fenbetra.driver.activity.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenbetra.driver.R;
import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.activity.base.BaseHttpActivity;

import java.util.Timer;
import java.util.TimerTask;

public class UpdateAddressActivity extends BaseHttpActivity implements View.OnClickListener {

    public static final String TAG = UpdateAddressActivity.class.getSimpleName();

    // 定时器周期
    public static final int PERIOD_MS = 1000;
    /**
     * Value shown in countDownText; the initial 5 is replaced by loadCountDown during onCreate and
     * later by broadcast values.
     */
    public int countDown = 5;

    public TextView newAddressText;
    public TextView oldAddressText;
    public TextView countDownText;

    public Timer timer;
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) { // countdown message
                updateCountDownText();
            }
        }
    };

    /**
     * A missing "countDown" extra reads as 0 and closes the screen; an extra of 3 just shows "3".
     */
    public BroadcastReceiver countDownReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("push_update_count_down".equals(action)) {
                countDown = intent.getIntExtra("countDown", 0);
                if (countDown <= 0) {
                    finish();
                } else {
                    updateCountDownText();
                }
            }
        }
    };

    private void startCountDownTimer() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                countDown--;
                if (countDown <= 0) {
                    cancel();
                    finish();
                }
                handler.sendEmptyMessage(1);
            }
        }, PERIOD_MS, PERIOD_MS);
    }

    /**
     * Needs countDownText already bound, because updateCountDownText writes to it, which is why
     * initUI calls this last.
     */
    private void loadCountDown() {
        countDown = ShareCarDriverApplication.getInstance().getSystemConfig().getUpdateAddressCountDown();
        updateCountDownText();
    }

    private void registerCountDownReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("push_update_count_down");
        registerReceiver(countDownReceiver, intentFilter);
    }

    private void updateCountDownText() {
        countDownText.setText(String.valueOf(countDown));
    }

    /**
     * Only gravity, width and dimming change; the height keeps the layout's value.
     */
    private void setDialogWindowParams() {
        // set the dialog parameters
        Display display = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams params = this.getWindow().getAttributes(); // 获取对话框当前的参数值
        params.gravity = Gravity.CENTER; // 居中显示
        // 设置宽高
        params.width = (int) (display.getWidth() * 0.9); // 宽度为屏幕的0.9
        params.alpha = 1.0f; // 对话框透明度
        params.dimAmount = 0.7f; // 对话框背景透明度
        this.getWindow().setAttributes(params); // 设置生效
    }

    private void initUI() {
        findViewById(R.id.image_close_abnormal).setOnClickListener(this);

        // init textViews
        newAddressText = (TextView) findViewById(R.id.text_new_address);
        oldAddressText = (TextView) findViewById(R.id.text_old_address);
        countDownText = (TextView) findViewById(R.id.text_count_down);

        // A missing extra yields null, and the string concatenation below then shows the word
        // "null" inside the parentheses.
        String newAddress = getIntent().getStringExtra("new_addr");
        String oldAddress = getIntent().getStringExtra("old_addr");

        newAddressText.setText(newAddress);
        oldAddressText.setText("（原目的地：" + oldAddress + "）");

        // init count down
        loadCountDown();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_close_abnormal) {
            finish();
        }
    }

    /**
     * Order matters: the title feature must be requested before setContentView, the views must
     * exist before initUI finds them, and the receiver comes last so a broadcast never reaches an
     * unbound countDownText.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ShareCarDriverApplication.getInstance().addActivity(this);

        setContentView(R.layout.dialog_pop_update_address);

        setDialogWindowParams();
        initUI();
        registerCountDownReceiver();
    }

    /**
     * Pairs with the registration in onCreate; skipping it would leave the receiver registered
     * after the activity is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(countDownReceiver);
    }
}
