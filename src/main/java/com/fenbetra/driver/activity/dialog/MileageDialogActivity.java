/*
 * Shows the "content" text with a countdown taken from the Intent, and plays the resId sound
 * through SoundPlayer. A Timer then lowers the count once per second. The timer thread changes
 * countdown and posts message 1, and the main-thread Handler redraws the number. At zero the task
 * cancels itself and finishes the activity. A "finish_mileage_dialog" broadcast or the close image
 * ends it sooner. onDestroy cancels the timers and unregisters the receiver registered in
 * onCreate.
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
import android.widget.TextView;

import com.fenbetra.driver.R;
import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.activity.base.BaseHttpActivity;

import java.util.Timer;
import java.util.TimerTask;

import driver.nav.PlaybackCallback;
import driver.nav.SoundPlayer;

public class MileageDialogActivity extends BaseHttpActivity implements
		View.OnClickListener, PlaybackCallback {

	public final static String TAG = MileageDialogActivity.class
			.getSimpleName();
	public final static int PERIOD_MS = 1000;
	public String content;
	/**
	 * The 5 is replaced in onCreate by the "count_down" extra, which defaults to 0.
	 */
	public int countdown = 5;
	public int resId;

	public TextView countdownText;
	public TextView contentText;

	public Timer timer;
	public TimerTask timerTask;

	public BroadcastReceiver finishReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("finish_mileage_dialog".equals(action)) {
				cancelTimers();
				MileageDialogActivity.this.finish();
			}
		}
	};

	/**
	 * Built during construction on the main thread, so its messages run there and can touch views
	 * that the timer thread must not.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				updateCountdownText();
				break;

			default:
				break;
			}
		}
	};

	private void registerFinishReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("finish_mileage_dialog");
		registerReceiver(finishReceiver, filter);
	}

	private void loadDialogIcon() {
		// Plays the sound in resId, with this activity as the PlaybackCallback.
		SoundPlayer.playSound(this, resId, this);
	}

	/**
	 * 说明：开始倒计时
	 */
	private void startCountdown() {
		// Clears any earlier timer first so two tasks never decrement the same counter.
		cancelTimers();
		timer = new Timer();
		timerTask = new TimerTask() {

			@Override
			public void run() {
				countdown--;
				// With count_down 3 the display reads 3, then 2 after 1 s, 1 after 2 s, and 0
				// after 3 s, when the activity finishes. With 0 the first tick gives -1, which
				// also finishes.
				if (countdown <= 0) {
					this.cancel();
					MileageDialogActivity.this.finish();
				}
				// Sent even on the finishing tick, so the last value is still drawn.
				handler.sendEmptyMessage(1);
			}
		};
		// The first run waits one PERIOD_MS, so the starting value stays on screen for a full
		// second.
		timer.schedule(timerTask, PERIOD_MS, PERIOD_MS);
	}

	/**
	 * 说明：显示倒计时
	 */
	private void showCount() {
		updateCountdownText();
	}

	private void updateCountdownText() {
		countdownText.setText(String.valueOf(countdown));
	}

	private void setWindowLayout() {
		Display d = getWindowManager().getDefaultDisplay();
		android.view.WindowManager.LayoutParams params = getWindow()
				.getAttributes();
		params.gravity = Gravity.CENTER;
		params.width = (int) (d.getWidth() * 0.9);
		params.alpha = 1.0f;
		params.dimAmount = 0.7f; // 对话框弹出背景变暗
		getWindow().setAttributes(params);
	}

	private void initUI() {
		findViewById(R.id.image_close).setOnClickListener(this);
		contentText = (TextView) findViewById(R.id.text_content);
		countdownText = (TextView) findViewById(R.id.text_count_down);
		contentText.setText(content);
		showCount();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_close:
			this.finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ShareCarDriverApplication.getInstance().addActivity(this);
		this.setContentView(R.layout.layout_mileage_dialog);
		content = this.getIntent().getStringExtra("content");
		// This value is read here before startCountdown runs, and the countdown starts from it.
		countdown = this.getIntent().getIntExtra("count_down", 0);
		resId = this.getIntent().getIntExtra("resId", 0);
		setWindowLayout();
		initUI();
		registerFinishReceiver();
		loadDialogIcon();
		startCountdown();
	}

	@Override
	public void onDestroy() {
		cancelTimers();
		// Pairs with registerFinishReceiver in onCreate. unregisterReceiver throws if the receiver
		// was never registered.
		unregisterReceiver(finishReceiver);
		super.onDestroy();
	}

	/**
	 * 说明：中断或释放计时器和定时器
	 */
	private void cancelTimers() {
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}


	/**
	 * Nothing happens when the sound ends. The countdown runs on its own.
	 */
	@Override
	public void onPlayFinished() {
	}

}
