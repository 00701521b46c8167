/*
 * Shows an address-change push in a window sized like a dialog. It takes the next queued message
 * from JpushMessageHandler, shows the new and old destination, reads the new one aloud and starts
 * a countdown whose length comes from the system config. A Timer thread decrements the count each
 * second and hands display updates to a main-looper Handler. At zero, or when the close icon is
 * tapped, the activity finishes. onDestroy then stops the timer and speech, clears the handler's
 * current message and broadcasts the new destination.
 */
package com.fenbetra.driver.activity.push;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetra.driver.R;
import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.activity.base.BaseHttpActivity;
import com.fenbetra.driver.bean.jpush.JpushMessageBean;
import com.fenbetra.driver.bean.jpush.JpushUpdateAddressBean;

import java.util.Timer;
import java.util.TimerTask;

import app.jpush.BaiduSpeechPlayer;
import app.jpush.JpushMessageHandler;
import app.jpush.SpeechCallback;

public class JpushUpdateAddrActivity extends BaseHttpActivity {

    public JpushUpdateAddressBean addressBean;
    public JpushMessageBean message;

    @BindView(R.id.image_close_abnormal)
    public ImageView imageCloseAbnormal;
    @BindView(R.id.text_new_address)
    public TextView textNewAddress;
    @BindView(R.id.text_old_address)
    public TextView textOldAddress;
    @BindView(R.id.text_count_down)
    public TextView textCountDown;

    public Timer timer;
    public TimerTask timerTask;

    public int countDown = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pop_update_address);
        ButterKnife.bind(this);
        // The message must be polled before initView, which casts its data to the address bean and
        // reads it.
        message = JpushMessageHandler.getInstance().pollNextMessage();
        initWindow();
        initView();
    }


    private void initWindow() {
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.gravity= Gravity.CENTER;
        // The width is 90% of the display width, e.g. a 1080 px wide display gives 972 px.
        p.width = (int) (d.getWidth() * 0.9);    //宽度设置为屏幕的0.9
        p.alpha = 1.0f;      //设置本身透明度
        p.dimAmount = 0.7f;      //设置黑暗度
        getWindow().setAttributes(p);
    }

    private void initView() {
        addressBean  = (JpushUpdateAddressBean)message.getData();
        textNewAddress.setText(addressBean.getXiaChe_new());
        textOldAddress.setText("(原目的地："+addressBean.getXiaChe()+")");
        countDown = ShareCarDriverApplication.getInstance().getSystemConfig().getUpdateAddressCountDown();
        textCountDown.setText(""+countDown);

        String speakContent = String.format(getResources().getString(R.string.speak_update_address),addressBean.getXiaChe_new());
        BaiduSpeechPlayer.getInstance().speak(speakContent, new SpeechCallback() {
            @Override
            public void onFinish() {
            }
        });
        startCountDown();
        imageCloseAbnormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void startCountDown(){
        // Cancelling first means a repeated call never leaves an earlier timer running alongside
        // the new one.
        cancelTimers();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer thread, and the first run is immediate. A configured
                // count of 5 is shown, drops to 4 at once and reaches 0 after about four seconds,
                // which finishes the activity. A count of 1 or less finishes on the first run.
                countDown--;
                if (countDown <= 0) {
                    cancelTimers();
                    finish();
                } else {
                    // Views may only be changed on the main thread, so the new value is handed to
                    // the handler as message 1.
                    handler.sendEmptyMessage(1);
                }
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }


    /**
     * Both references are nulled, so calling this again, or before any timer exists, does nothing.
     */
    private void cancelTimers() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Bound to the main looper so that message 1, sent from the timer thread, can update the
     * countdown text.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    textCountDown.setText("" + countDown);
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        cancelTimers();
        JpushMessageHandler.getInstance().clearCurrent();
        BaiduSpeechPlayer.getInstance().stop();
        // Sent on every destroy, whether by timeout or by the close icon, carrying the new
        // destination name, address and coordinates.
        Intent obj = new Intent("ACTION_UPDATE_ADDRESS");
        obj.putExtra("xiaChe_new",addressBean.getXiaChe_new());
        obj.putExtra("xiaCheAddress_new",addressBean.getXiaCheAddress_new());
        obj.putExtra("xiaCheLat_new",addressBean.getXiaCheLat_new());
        obj.putExtra("xiaCheLng_new",addressBean.getXiaCheLng_new());
        sendBroadcast(obj);
        super.onDestroy();
    }
}
