/*
 * Shows one notification built from the start intent's "type", "title" and "msg" extras, first as
 * an ongoing entry; two seconds later it posts it again as auto-cancel and the service stops
 * itself. Tapping it opens OrderDetectionActivity when type is 1 and the system location settings
 * otherwise. Every post uses NOTIFICATION_ID, so a newer message replaces the older one.
 */
package com.fenbetra.driver.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.usercenter.OrderDetectionActivity;

import app.util.AppLogger;

public class NotificationService extends Service {
    private NotificationManager notificationManager;
    private Notification notification;
    public static final int NOTIFICATION_ID = -719;
    private String message;
    private String title;
    /**
     * The handler is created along with the service, so the delayed repost runs on the service's
     * main thread.
     */
    private Handler handler = new Handler();
    private int type;

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLogger.logInfo(NotificationService.class.getSimpleName(), "接收到通知--------------》");
        // A null intent comes from a system restart; with nothing to show, the service stops for
        // this start id.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // A missing type defaults to 1, which opens the order screen.
        type = intent.getIntExtra("type", 1);
        title = intent.getStringExtra("title");
        message = intent.getStringExtra("msg");
        showNotification();
        // The runnable reads the notification field, so if another start arrives within two
        // seconds, the latest notification is the one posted again; stopSelf() without a start id
        // stops the service anyway.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Replacing the flags drops the ongoing flag, so the entry can now be swiped away
                // and clears when tapped.
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                notificationManager.notify(NOTIFICATION_ID, notification);
                stopSelf();
            }
        }, 2000);
        return super.onStartCommand(intent, flags, startId);
    }

    private void showNotification() {
        notification = new Notification.Builder(this)
                .setTicker(title)
                .setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(R.drawable.logo)
                .setWhen(System.currentTimeMillis()).getNotification();
        notification.flags = Notification.FLAG_ONGOING_EVENT;// 通知不会自动取消，除非被自己强制取消
        PendingIntent contentIntent;
        if (type == 1) {
            // Request code 0 with FLAG_UPDATE_CURRENT updates a matching PendingIntent's extras
            // instead of creating a new one.
            contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, OrderDetectionActivity.class),
                    PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            contentIntent = PendingIntent.getActivity(this, 0, new Intent(
                            android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
        notification.contentIntent = contentIntent;
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    /**
     * Posts a similar notification as this service's foreground notification under id -709, after
     * cancelling any notification posted with the numeric id R.drawable.logo; NEW_TASK is set
     * because the activity is launched from outside an activity.
     */
    public void showForegroundNotification(int type, String title, String msg) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.cancel(R.drawable.logo);

        Intent intent = null;
        if (type == 1) {
            intent = new Intent(NotificationService.this, OrderDetectionActivity.class);
        } else {
            intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pi = PendingIntent.getActivity(this, 0, intent, 0);
        Notification notification = new Notification.Builder(this)
                .setContentTitle(title)
                .setContentText(msg).setSmallIcon(R.drawable.logo)
                .setContentIntent(pi).build();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        startForeground(-709, notification);
    }
}
