/*
 * Dispatches JPush broadcasts by action. A new registration ID is saved to AppPrefs and reported
 * through PushReporter, and an opened notification launches PushTipActivity with the push extras.
 * A connection change re-saves the ID, may re-report it, and then broadcasts push_bind_action.
 * Custom messages go to handleMessage, which picks a branch by substring: cancelApply starts
 * ApplyCancelService, changeDriver speaks the text now or polls every 5 seconds until the speech
 * player is idle, the detection test token is answered with a broadcast, and anything else goes to
 * JpushManager. The timer and task fields are shared by scheduleRepeatedPush and cancelTimer.
 */
package com.fenbetra.driver.recever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.fenbetra.driver.activity.dialog.PushTipActivity;
import com.fenbetra.driver.bean.data.ApplyCancelOrderData;
import com.fenbetra.driver.service.ApplyCancelService;

import app.util.AppLogger;
import app.util.KeyValueStore;
import app.config2.AppPrefs;
import app.jpush.BaiduSpeechPlayer;
import app.jpush.JpushManager;

import app.push.PushReporter;

import java.util.Timer;
import java.util.TimerTask;

public class JPushMessageReceiver extends BroadcastReceiver {
    public static final String TAG = "JPush";

    /**
     * Called with the fixed arguments 1 and 2 on both the registration path and the reconnect
     * path.
     */
    public PushReporter registrationUploader = new PushReporter();

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extras are read once and logged through bundleToString before any branch runs; the
        // branches then read their keys from this same bundle.
        Bundle bundle = intent.getExtras();
        AppLogger.logDebug(TAG, "[JPushMessageReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {

            // 收到Registration ID
            String regId = JPushInterface.getRegistrationID(context);
            // 将Registration ID 保存到本地并上报
            AppLogger.logDebug(TAG, "[JPushMessageReceiver] 接收Registration Id : " + regId);
            AppPrefs.saveString("REGISTRATION_ID", regId);
            registrationUploader.report(context, 1, 2, regId);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            // 收到推送下来的自定义消息
            AppLogger.logInfo(TAG, "[JPushMessageReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            handleMessage(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            AppLogger.logDebug(TAG, "[JPushMessageReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            AppLogger.logDebug(TAG, "[JPushMessageReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            AppLogger.logDebug(TAG, "[JPushMessageReceiver] 用户点击打开了通知");
            Intent i = new Intent(context, PushTipActivity.class);
            i.putExtras(bundle);
            // NEW_TASK is needed because the activity is started from a receiver context rather
            // than from an activity. CLEAR_TOP reuses an existing PushTipActivity in the task by
            // clearing the activities above it.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(i);
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            AppLogger.logDebug(TAG, "[JPushMessageReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {

            // Defaults to false when the extra is absent, so such a broadcast is treated as a
            // disconnect and nothing is saved or reported.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            if (connected) {
                String registrationID = JPushInterface.getRegistrationID(context);
                AppPrefs.saveString("REGISTRATION_ID", registrationID);
                // The ID is saved on every reconnect but reported only while loginOutline is
                // false, which is also its value when it is unset.
                if (!KeyValueStore.getInstance(context).getBoolean("loginOutline", false)) {
                    registrationUploader.report(context, 1, 2, registrationID);
                }
            }
            AppLogger.logWarning(TAG, "[JPushMessageReceiver] registrationID" + JPushInterface.getRegistrationID(context) + intent.getAction() + " connected state change to " + connected);

            // Sent on every connection change, connected or not.
            Intent i = new Intent("push_bind_action");
            context.sendBroadcast(i);
        } else {
            AppLogger.logDebug(TAG, "[JPushMessageReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 拼接所有的 intent extra 数据
    public static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * These wrappers are stripped before JSON parsing. The quoted prefix and suffix are removed
     * before the bare marker so their quote characters go too: "$#$x$#$" loses "$#$ and then $#$",
     * leaving x.
     */
    public static final String QUOTE_PREFIX = "\"$#$";
    public static final String QUOTE_SUFFIX = "$#$\"";
    public static final String MARKER = "$#$";

    /**
     * Used by the changeDriver retry; scheduleRepeatedPush overwrites both fields and cancelTimer
     * cancels them and sets them to null.
     */
    public Timer timer;
    public TimerTask timerTask;

    private void handleMessage(Context context, Bundle bundle) {
        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        // Null and empty messages are ignored.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // The checks are plain substring matches tried in order, so a message containing both
        // cancelApply and changeDriver takes the cancelApply branch.
        if (message.contains("cancelApply")) {
            message = message.replace(QUOTE_PREFIX, "").replace(QUOTE_SUFFIX, "").replace(MARKER, "");
            Gson gson = new Gson();
            ApplyCancelOrderData plyCancelOrderData;
            try {
                // Gson signals malformed JSON with a JsonParseException subtype; the message is
                // logged and dropped.
                plyCancelOrderData = gson.fromJson(message, ApplyCancelOrderData.class);
            } catch (JsonParseException e) {
                AppLogger.logWarning(TAG, "[JPushMessageReceiver] cannot parse cancelApply message: " + e);
                return;
            }
            // A null result or a missing description leaves no order details to forward, so
            // nothing is started.
            if (plyCancelOrderData == null || plyCancelOrderData.getDescription() == null) {
                return;
            }
            Intent service = new Intent(context, ApplyCancelService.class);
            service.putExtra("leftTime", plyCancelOrderData.getDescription().getRespTimeout());
            service.putExtra("orderId", plyCancelOrderData.getDescription().getOrderId());
            service.putExtra("interactionId", plyCancelOrderData.getDescription().getInteractionId());
            service.putExtra("msg", plyCancelOrderData.getDescription().getMsg());
            context.startService(service);
        } else if (message.contains("changeDriver")) {
            message = message.replace(QUOTE_PREFIX, "").replace(QUOTE_SUFFIX, "").replace(MARKER, "");
            Gson gson = new Gson();
            ApplyCancelOrderData plyCancelOrderData;
            try {
                plyCancelOrderData = gson.fromJson(message, ApplyCancelOrderData.class);
            } catch (JsonParseException e) {
                AppLogger.logWarning(TAG, "[JPushMessageReceiver] cannot parse changeDriver message: " + e);
                return;
            }
            if (plyCancelOrderData == null || plyCancelOrderData.getDescription() == null) {
                return;
            }
            final String msg = plyCancelOrderData.getDescription().getMsg();
            // A busy player does not drop the message but defers it to the timer; in both cases
            // RESTRICT_ORDER_TIPS is broadcast immediately below.
            if (!BaiduSpeechPlayer.getInstance().isSpeaking()) {
                BaiduSpeechPlayer.getInstance().speak(msg);
            } else { // 当前有播报时, 每5s检查一次, 空闲后播报
                scheduleRepeatedPush(msg);
            }
            Intent changeDriver = new Intent("RESTRICT_ORDER_TIPS");
            context.sendBroadcast(changeDriver);
        } else if (message.contains("com.fenbetra.driver.detectionTestMessage")) {
            context.sendBroadcast(new Intent("ACTION_GOT_TEST_MESSAGE"));
        } else {
            // Any other message is stripped of the same wrappers and passed to JpushManager as raw
            // text.
            message = message.replace(QUOTE_PREFIX, "").replace(QUOTE_SUFFIX, "").replace(MARKER, "");
            Log.e(TAG, "message:" + message);
            JpushManager.getInstance().handleMessage(message);
        }
    }

    /**
     * The first check runs after 5000 ms and then every 5000 ms, so a message queued behind busy
     * speech plays at most about five seconds after the player becomes idle.
     */
    private void scheduleRepeatedPush(final String msg) {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (!BaiduSpeechPlayer.getInstance().isSpeaking()) {
                    BaiduSpeechPlayer.getInstance().speak(msg);
                    // Cancels through the outer receiver's fields, clearing both timer and task so
                    // polling stops after the message is spoken once.
                    cancelTimerOf(JPushMessageReceiver.this);
                }
            }
        };
        timer.schedule(timerTask, 5000, 5000);
    }

    /**
     * Static wrapper that delegates to the given receiver's cancelTimer.
     */
    public static void cancelTimerOf(JPushMessageReceiver receiver) {
        receiver.cancelTimer();
    }

    /**
     * The null checks make repeated calls harmless. Timer.cancel stops further runs, and clearing
     * the fields lets a later scheduleRepeatedPush start fresh.
     */
    private void cancelTimer() {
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
