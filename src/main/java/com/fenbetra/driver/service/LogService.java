/*
 * Collects log text sent by "save_log" broadcasts into three in-memory buffers, one per log type,
 * and appends each non-empty buffer to its file through LogFileManager once a minute and again
 * when the service is destroyed. The receiver runs on the main thread and the flush runs on the
 * Timer thread, so both lock the service instance. A "stop_log" broadcast stops the service.
 */
package com.fenbetra.driver.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.text.TextUtils;

import app.util.LogFileManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 日志服务
 */
public class LogService extends Service {

    public static final String TAG = LogService.class.getSimpleName();
    private String pushLog = "";
    private String errorLog = "";
    private String orderLog = "";
    private Timer timer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerLogReceiver();
        LogFileManager.deleteExpiredLogs();
        startLogTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering first stops new text from arriving; the timer is cancelled and the final
        // flush then writes whatever is still buffered.
        unregisterReceiver(logReceiver);
        if (timer != null)
            timer.cancel();
        flushLogs();
    }

    private BroadcastReceiver logReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("save_log".equals(intent.getAction())) {
                String logName = intent.getStringExtra("KEY_LOG_TYPE");
                String key = intent.getStringExtra("KEY_ADD_LOG_CONTENT");
                // Entries are separated by blank lines; if the content extra is missing, string
                // concatenation turns it into the text "null".
                key += " \r\n\r\n ";
                synchronized (LogService.this) {
                    // Text with an unknown or missing type matches no buffer and is dropped.
                    if ("log_push_sdk_manager_".equals(logName)) {
                        pushLog += key;
                    } else if ("log_error_".equals(logName)) {
                        errorLog += key;
                    } else if ("log_order_".equals(logName)) {
                        orderLog += key;
                    }
                }
            } else if ("stop_log".equals(intent.getAction())) {
                stopSelf();
            }
        }
    };

    private void registerLogReceiver() {
        IntentFilter longFilter = new IntentFilter();
        longFilter.addAction("save_log");
        longFilter.addAction("stop_log");
        registerReceiver(logReceiver, longFilter);
    }

    private void startLogTimer() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                flushLogs();
            }
        }, 1 * 1000 * 60, 1 * 1000 * 60);
    }

    /**
     * An empty buffer causes no write, and a buffer is reset only after its text has been passed
     * to appendLog.
     */
    private synchronized void flushLogs() {
        if (!TextUtils.isEmpty(pushLog)) {
            LogFileManager.appendLog("log_push_sdk_manager_", pushLog);
            pushLog = "";
        }
        if (!TextUtils.isEmpty(errorLog)) {
            LogFileManager.appendLog("log_error_", errorLog);
            errorLog = "";
        }
        if (!TextUtils.isEmpty(orderLog)) {
            LogFileManager.appendLog("log_order_", orderLog);
            orderLog = "";
        }
    }


}
