/*
 * Wakes the device for an alarm. On creation it schedules an immediate RTC_WAKEUP alarm aimed at
 * AlarmBroadCast, takes a wake lock that also turns the screen on, and broadcasts the new-order
 * action. The lock is dropped in onPause and taken again in onResume. cancelReceiver lets other
 * components cancel the alarm by broadcast, or cancel it and close the screen.
 */
package com.fenbetra.driver.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.PowerManager;

import com.fenbetra.driver.R;
import com.fenbetra.driver.ShareCarDriverApplication;

public class AlarmActivity extends Activity {

	public AlarmManager alarmManager;

	public PendingIntent alarmIntent;

	public final static String ACTION_CANCEL_ALARM = "cancel_alarm_manager_action";
	public static final String TAG = AlarmActivity.class.getSimpleName();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ShareCarDriverApplication.getInstance().addActivity(this);
		setContentView(R.layout.alarm_activity_main);
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_CANCEL_ALARM);
		filter.addAction("action_stop_alarm_new_order");
		registerReceiver(cancelReceiver, filter);
		
		Intent alarmIntentTmp = new Intent(this, AlarmBroadCast.class);
		// A fresh millisecond action makes this intent differ from earlier ones, so getBroadcast
		// with flags 0 does not match a PendingIntent left by a previous launch.
		alarmIntentTmp.setAction(String.valueOf(System.currentTimeMillis()));
		alarmIntent = PendingIntent.getBroadcast(getApplicationContext(), 0,
				alarmIntentTmp, 0);
		alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
				alarmIntent);

		PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK
				| PowerManager.ACQUIRE_CAUSES_WAKEUP, "SimpleTimer");
		wakeLock.acquire();
		
		// The same intent object, now carrying the new-order action, is then sent at once as an
		// ordinary broadcast.
		alarmIntentTmp.setAction("com.fenbetra.driver.alarm.new.order");
		sendBroadcast(alarmIntentTmp);

	}

	public PowerManager.WakeLock wakeLock = null;

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(cancelReceiver);
		cancelAlarmAndRelease();
	}

	@Override
	public void onPause() {
		super.onPause();
		releaseWakeLock();
	}

	@Override
	public void onResume() {
		super.onResume();
		acquireWakeLock();
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * 获取电源锁，使屏幕保持点亮
	 */
	private void acquireWakeLock() {
		// A new lock is taken only after releaseWakeLock has cleared the field, so the first
		// onResume does not add to the lock taken in onCreate. This lock lacks
		// ACQUIRE_CAUSES_WAKEUP.
		if (null == wakeLock) {
			PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, AlarmActivity.class
					.getCanonicalName());
			wakeLock.acquire();
		}
	}


	/**
	 * 释放设备电源锁
	 */
	private void releaseWakeLock() {
		// A lock that is no longer held is neither released nor cleared.
		if (null != wakeLock && wakeLock.isHeld()) {
			wakeLock.release();
			wakeLock = null;
		}
	}
	
	private void cancelAlarmAndRelease(){
		if (alarmManager != null && alarmIntent != null){
			alarmManager.cancel(alarmIntent);
		}
		releaseWakeLock();
	}

	public BroadcastReceiver cancelReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			
			// The cancel action keeps the activity open; the stop action also finishes it.
			if (ACTION_CANCEL_ALARM.equals(intent.getAction())) {
				cancelAlarmAndRelease();
			} else if ("action_stop_alarm_new_order"
					.equals(intent.getAction())) {
				cancelAlarmAndRelease();
				finish();
			}
		}
	};

}
