/*
 * Reacts to the alarm by opening AlarmActivity, then broadcasting ACTION_CANCEL_ALARM.
 */
package com.fenbetra.driver.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.AppLogger;

public class AlarmBroadCast extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		AppLogger.logError("AlarmBroadCast", "onReceive()");
		Intent intentTmp = new Intent();
		intentTmp.setClass(context, AlarmActivity.class);
		// A receiver's context is not an activity, so NEW_TASK is needed to start one.
		intentTmp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intentTmp);
		context.sendBroadcast(new Intent(AlarmActivity.ACTION_CANCEL_ALARM));
	}

}
