/*
 * Runs a once-per-second countdown after a cancel request for an order arrives. Each tick either
 * opens the cancel screen with the order id, message and interaction id, or broadcasts a tick for
 * that screen once it is on top or has already been opened. While speech is playing or the push
 * message screen is on top, the tick only advances the count. After leftTime ticks it broadcasts a
 * finish action and stops itself.
 */
package com.fenbetra.driver.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.fenbetra.driver.activity.push.ApplyCancelOrderActivity;
import com.fenbetra.driver.activity.push.JpushMessageActivity;

import app.jpush.BaiduSpeechPlayer;
import app.util.AppUtils;

import java.util.Timer;
import java.util.TimerTask;

public class ApplyCancelService extends Service {
	public Context context;
	public Timer timer;
	public TimerTask timerTask;
	public int leftTime = 10;
	public int leftCount = 0;
	public int orderId = 0;
	public int interactionId = 0;
	public String msg = "";
	public boolean launched = false;

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		cancelTimer();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A restart by the system can deliver a null intent; with no order data there is nothing
		// to count down, so this start is stopped.
		if (intent == null) {
			stopSelf(startId);
			return START_NOT_STICKY;
		}
		// Each start replaces the order data and restarts the count from zero, so a second request
		// cuts the first countdown short.
		leftTime = intent.getIntExtra("leftTime", 10);
		orderId = intent.getIntExtra("orderId", 0);
		interactionId = intent.getIntExtra("interactionId", 0);
		msg = intent.getStringExtra("msg");
		startTimer();
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private boolean isApplyCansetActivityShowing() {
		return AppUtils.isTopActivityClass(ApplyCancelService.this,
				ApplyCancelOrderActivity.class.getSimpleName());
	}

	private boolean isJpushMessageActivityShowing() {
		return AppUtils.isTopActivityClass(ApplyCancelService.this,
				JpushMessageActivity.class.getSimpleName());
	}

	private boolean isSessionActive() {
		BaiduSpeechPlayer speechPlayer = BaiduSpeechPlayer.getInstance();
		return speechPlayer.isSpeaking();
	}

	public void startTimer() {
		// Cancelling first keeps a single timer running when onStartCommand is called again.
		cancelTimer();
		leftCount = 0;
		launched = false;
		timer = new Timer();
		timerTask = new TimerTask() {

			@Override
			public void run() {
				// Example: with leftTime 10, ticks 1 to 10 run this branch, and the 11th tick,
				// about 11 s after start, sends the finish broadcast.
				if (leftCount < leftTime) {
					leftCount++;

					if (isSessionActive()) { // 语音播报过程中,不切换到取消
												// order的activity
						return;

					}
					if (isJpushMessageActivityShowing()) { // 当前不切换到新的activity
						return;
					}
					// launched stays true, so the screen is not opened a second time even if it is
					// later covered or closed.
					if (isApplyCansetActivityShowing() || launched) {// 已显示或已启动过该activity,只广播倒计时
						Intent countDownIntent = new Intent(
								"apply_cancel_left_count_down");
						sendBroadcast(countDownIntent);
					} else {
						launched = true;
						Intent intent = new Intent();
						intent.setClass(ApplyCancelService.this,
								ApplyCancelOrderActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("orderId", orderId);
						intent.putExtra("msg", msg);
						intent.putExtra("interactionId", interactionId);
						startActivity(intent);
					}
				} else {
					Intent finishIntent = new Intent(
							"apply_cancel_finish");
					sendBroadcast(finishIntent);
					ApplyCancelService.this.cancelTimer();
					ApplyCancelService.this.stopSelf();
				}
			}
		};

		// The first tick comes after 1 s, then one every second, on the Timer's own thread.
		timer.schedule(timerTask, 1000, 1000);

	}

	/**
	 * Fields that are already null are skipped, so this can run from onDestroy after the task has
	 * stopped the service itself.
	 */
	public void cancelTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}

		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
	}
}
