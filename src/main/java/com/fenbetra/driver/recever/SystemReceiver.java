/*
 * Re-reports the driver as online when connectivity returns after a long outage. A connectivity
 * broadcast with no available network records disConnectedTime. A later broadcast with a network
 * posts to the online endpoint if the outage exceeded 150 seconds, no request is flagged in
 * progress, and no report succeeded in the last minute. The in-progress flag and both timestamps
 * live in KeyValueStore, so they outlast any one receiver instance; user-present broadcasts are
 * matched but do nothing.
 */
package com.fenbetra.driver.recever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import app.util.KeyValueStore;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import app.config2.ServerUrls;

import app.net.ApiClient;
import app.net.SerializableParams;

public class SystemReceiver extends BroadcastReceiver {

    /**
     * Outage length in milliseconds (150 s) beyond which a reconnect triggers an online report.
     */
    public static final int DISCONNECT_TIMEOUT = 150000;

    public static final String KEY_IS_REQUESTING = "isRequesting";

    public static final String KEY_ONLINE_TIME = "onlineTime";

    /**
     * Minimum gap in milliseconds between a successful report and the next attempt.
     */
    public static final int ONLINE_REQUEST_INTERVAL = 60000;

    public NetworkInfo networkInfo;

    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                String disConnectedTime = KeyValueStore.getInstance(context).getString("disConnectedTime");
                // An empty timestamp means no outage was recorded, so nothing is sent. The
                // timestamp is not cleared on reconnect, so each later reconnect is measured
                // against the latest recorded disconnect.
                if (!TextUtils.isEmpty(disConnectedTime)) {
                    // Example: disconnected at 1,000,000 ms and reconnected at 1,200,000 ms gives
                    // 200,000 ms, over 150,000, so the report goes ahead if no request is in
                    // flight.
                    long disConnectedAt = Long.valueOf(disConnectedTime);
                    // 断网超过一定时间后重新上报在线状态
                    if (System.currentTimeMillis() - disConnectedAt > DISCONNECT_TIMEOUT
                            && !KeyValueStore.getInstance(context).getBoolean(KEY_IS_REQUESTING, false)) {
                        // The flag is checked again under the lock because another broadcast may
                        // have set it after the unlocked check; the lock is this receiver
                        // instance, so it only serializes calls on that same object.
                        synchronized (this) {
                            if (KeyValueStore.getInstance(context).getBoolean(KEY_IS_REQUESTING, false)) {
                                return;
                            }
                            String onlineTime = KeyValueStore.getInstance(context).getString(KEY_ONLINE_TIME);
                            if (!TextUtils.isEmpty(onlineTime)) {
                                long onlineAt = Long.valueOf(onlineTime);
                                // A report succeeded less than 60000 ms ago, so this one is
                                // skipped; onlineTime is written only on success.
                                if (System.currentTimeMillis() - onlineAt < ONLINE_REQUEST_INTERVAL) {
                                    return;
                                }
                            }
                            // Set before the request and cleared in onSuccess or onFailure.
                            KeyValueStore.getInstance(context).put(KEY_IS_REQUESTING, (Serializable) Boolean.valueOf(true));
                            Map<String, Object> param = new HashMap<>();
                            // Marks the driver as online and not exiting.
                            param.put("isOnline", "1");
                            param.put("isExit", "0");
                            // No response type is passed because only success or failure matters;
                            // both callbacks clear the in-progress flag, so a failed request does
                            // not block later reports.
                            ApiClient.getInstance().post(ServerUrls.ONLINE_URL, param, null, new ApiClient.ResponseCallback() {

                                @Override
                                public void onSuccess(int flag, SerializableParams response) {
                                    KeyValueStore.getInstance(context).put(KEY_IS_REQUESTING, (Serializable) Boolean.valueOf(false));
                                    KeyValueStore.getInstance(context).put(KEY_ONLINE_TIME, "" + System.currentTimeMillis());
                                }

                                @Override
                                public void onFailure(int flag, SerializableParams response) {
                                    KeyValueStore.getInstance(context).put(KEY_IS_REQUESTING, (Serializable) Boolean.valueOf(false));
                                }

                            });
                        }
                    }
                }
            } else {
                // Written on every broadcast without an available network, so repeated disconnect
                // broadcasts move the timestamp to the most recent one.
                KeyValueStore.getInstance(context).put("disConnectedTime", "" + System.currentTimeMillis());
            }
        } else if (action.equals(Intent.ACTION_USER_PRESENT)) {
        }
    }
}
