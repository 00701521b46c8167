/*
 * Keeps background work running while the user is logged in and online. onCreate sets a repeating
 * alarm that sends a start command to this same service about every minute, and on Android O and
 * later it creates a notification channel and goes foreground. Each start command puts the service
 * in the foreground; when auto-login and online both hold, it restarts a 30-second timer whose
 * ticks post to checkHandler. That handler restarts OrdinaryService if it has stopped while
 * online, or broadcasts a stop for services if it runs while offline. A "stop_my_service_action"
 * broadcast cancels the alarm and timer and stops the service, and onDestroy starts it again if
 * the user is still online.
 */
package com.fenbetra.driver.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.bean.data.UserData;

import app.util.AppUtils;
import app.util.FileLogger;
import app.util.AppLogger;

import java.util.Timer;
import java.util.TimerTask;

import app.config2.AppPrefs;

public class MyService extends Service {

    public final static String TAG = MyService.class.getSimpleName();


    /**
     * This value in ms is both the delay before the first check and the gap between checks.
     */
    public final static int CHECK_INTERVAL = 30 * 1000;

    private AlarmManager alarmManager = null;
    private PendingIntent alarmIntent = null;
    private Timer timer;
    /**
     * onStartCommand returns this value; onCreate loads it from prefs.
     */
    private int startMode = 0;
    public final static int FOREGROUND_ID = -9001;

    /**
     * Handler() uses the looper of the thread that builds the service, so the check runs there
     * while the timer thread only posts message 1.
     */
    private Handler checkHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    AppLogger.logError(TAG, "MyService 检查 OrdinaryService");
                    boolean isOnline = UserData.isOnline(MyService.this);
                    // The check matches the class name as a string, so moving or renaming
                    // OrdinaryService needs this string changed too.
                    if (!AppUtils.isServiceRunning(MyService.this, "com.fenbetra.driver.service.OrdinaryService")) {
                        FileLogger.writeLog("OrdinaryService已停止，当前出车状态：" + isOnline, "MyService.log");
                        if (isOnline) {
                            AppLogger.logError(TAG, "MyService 重启 OrdinaryService; isStartDriver=" + isOnline);
                            FileLogger.writeLog("OrdinaryService已停止，当前出车状态：" + isOnline + ",需要重启服务", "MyService.log");
                            Intent intent = new Intent(MyService.this, OrdinaryService.class);
                            startService(intent);
                        }
                    } else {
                        // If the service is running while the user is offline, the application
                        // broadcasts a request to stop services.
                        if (!isOnline)
                            ShareCarDriverApplication.getInstance().sendStopServicesBroadcast();
                    }
                    break;
            }
        }
    };

    private void startChecking() {
        // only the check timer restarts here; the 60 s alarm set in onCreate keeps running
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                checkHandler.sendEmptyMessage(1);
            }

        }, CHECK_INTERVAL, CHECK_INTERVAL);
    }


    private BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if ("stop_my_service_action".equals(intent.getAction())) {
                // The alarm and the timer are cancelled before stopSelf so that neither sends
                // another start command.
                cancelTimers();
                startMode = 0;
                // The stored 1 is read back into startMode on the next onCreate; 1 is
                // START_STICKY.
                AppPrefs.saveInt("SERVICE_START_COMMAND", 1);
                stopSelf();
            }
        }
    };

    private void registerStopReceiver() {
        IntentFilter longFilter = new IntentFilter();
        longFilter.addAction("stop_my_service_action");
        registerReceiver(stopReceiver, longFilter);
    }


    @Override
    public void onCreate() {
        AppLogger.logError(TAG, "onCreate()");
        Intent alarmIntent = new Intent(getApplicationContext(), MyService.class);
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // The alarm targets this service itself, so each firing is another onStartCommand;
        // FLAG_CANCEL_CURRENT replaces an earlier PendingIntent with the same request code, and
        // cancelTimers cancels with this same object.
        this.alarmIntent = PendingIntent.getService(this, 0, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        // RTC does not wake the device, and inexact firings may be batched: the first comes at
        // once, then about every 60 s.
        alarmManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis(), 1000 * 60, this.alarmIntent);

        super.onCreate();
        // The default of 1 is START_STICKY, which asks the system to restart the service after it
        // is killed.
        startMode = AppPrefs.getInt("SERVICE_START_COMMAND", 1);
        registerStopReceiver();


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("1", "后台服务", NotificationManager.IMPORTANCE_LOW);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Without a NotificationManager, onCreate returns here after the alarm and the
            // receiver have already been set up.
            if (manager == null) {
                return;
            }
            manager.createNotificationChannel(channel);
            // Channel "1", created just above, is also the channel that onStartCommand and
            // MonitorInnerService use for their notifications.
            startForeground(1, new NotificationCompat.Builder(this, "1")
                    .setAutoCancel(true)
                    .setContentTitle("service")
                    .setOngoing(true)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .build());
        }
    }

    @Override
    public void onDestroy() {
        Log.e(TAG, "onDestroy");
        // The restart action is broadcast before teardown to any receiver registered for it.
        this.sendBroadcast(new Intent("com.fenbetra.driver.service.restart"));
        cancelTimers();
        unregisterReceiver(stopReceiver);
        stopForeground(true);
        super.onDestroy();
        // When UserData still reports the user as online, stopSelf from the stop receiver or from
        // onStartCommand is followed by a fresh start here.
        if (UserData.isOnline(this)) {
            Log.e(TAG, "onDestroy isOnline = true");
            Intent localIntent = new Intent(this, MyService.class);
            startService(localIntent);
        }
    }


    @Override
    public IBinder onBind(Intent paramIntent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLogger.logError(TAG, "onStartCommand() " + startMode);
        // Below API 18 an empty Notification is used to go foreground; from 18 up
        // MonitorInnerService is started first, and both use FOREGROUND_ID.
        if (Build.VERSION.SDK_INT < 18) {
            startForeground(FOREGROUND_ID, new Notification());
        } else {
            Intent innerIntent = new Intent(this, MonitorInnerService.class);
            startService(innerIntent);
            startForeground(FOREGROUND_ID, new NotificationCompat.Builder(this, "1").build());
        }
        if (UserData.isAutoLogin(this) && UserData.isOnline(this)) {
            startChecking();
        } else {
            FileLogger.writeLog("isAutoLogin=" + UserData.isAutoLogin(this) + ",isOnline=" + UserData.isOnline(this) + "，停止服务。", "MyService.log");
            // Cancelling before stopSelf keeps the alarm from starting the service again.
            cancelTimers();
            stopSelf();
        }

        // The stop receiver sets startMode to 0 before stopping, so later returns use 0.
        return startMode;
    }

    private void cancelTimers() {
        if (alarmManager != null && alarmIntent != null)
            alarmManager.cancel(alarmIntent);
        if (timer != null) {
            timer.cancel();
            // Setting the field to null lets a later startChecking or cancelTimers see that no
            // timer exists.
            timer = null;
        }
    }


    /**
     * onStartCommand starts this service on API 18 and later; it posts a foreground notification
     * under the same FOREGROUND_ID and then stops itself at once.
     */
    public static class MonitorInnerService extends Service {

        @Override
        public IBinder onBind(Intent intent) {
            // Binding throws, so this service works only through startService.
            throw new UnsupportedOperationException("Not yet implemented");
        }


        @Override
        public void onCreate() {
            super.onCreate();

        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            startForeground(FOREGROUND_ID, new NotificationCompat.Builder(this, "1").build());
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
    }

}
