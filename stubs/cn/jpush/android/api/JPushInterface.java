// Stand-in for the JPush Android client (not served): keeps a registration id in the app's preferences and delivers pushes as the broadcasts the app's receiver handles.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    /** The app on this device, kept when it asks for its id: where the push service delivers to that id. */
    private static volatile Context device;

    /** Notifications sent and not yet opened: id -> {title, alert}. */
    private static final Map<Integer, String[]> notifications = new HashMap<>();
    private static int lastNotificationId;

    /** The id is made on first use and kept in the app's preferences, so it stays the same across runs. */
    public static synchronized String getRegistrationID(Context context) {
        device = context.getApplicationContext();
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
        return id;
    }

    /** A run pushes a custom message: ACTION_MESSAGE_RECEIVED with EXTRA_MESSAGE (and EXTRA_EXTRA when given). */
    public static void sendTestMessage(Context context, String message, String extras) {
        Intent intent = new Intent(ACTION_MESSAGE_RECEIVED);
        intent.putExtra(EXTRA_MESSAGE, message);
        if (extras != null) {
            intent.putExtra(EXTRA_EXTRA, extras);
        }
        deliver(context, intent);
    }

    /**
     * The push service sends a custom message to a registration id: delivered as sendTestMessage does, on the main
     * thread, when the id is this device's; false when no device with that id is reachable.
     */
    public static boolean pushMessage(String registrationId, String message) {
        Context app = device;
        if (app == null || registrationId == null || !registrationId.equals(getRegistrationID(app))) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(() -> sendTestMessage(app, message, null));
        return true;
    }

    /** A run pushes a notification: ACTION_NOTIFICATION_RECEIVED with its id, title and alert; returns the id. */
    public static synchronized int sendTestNotification(Context context, String title, String alert) {
        int id = ++lastNotificationId;
        notifications.put(id, new String[]{title, alert});
        deliver(context, notificationIntent(ACTION_NOTIFICATION_RECEIVED, id, title, alert));
        return id;
    }

    /** The user taps a notification sent before: ACTION_NOTIFICATION_OPENED with the same extras. */
    public static synchronized void openTestNotification(Context context, int notificationId) {
        String[] n = notifications.remove(notificationId);
        if (n == null) {
            throw new IllegalArgumentException("no notification " + notificationId);
        }
        deliver(context, notificationIntent(ACTION_NOTIFICATION_OPENED, notificationId, n[0], n[1]));
    }

    /**
     * The push connection goes up or down: ACTION_CONNECTION_CHANGE with EXTRA_CONNECTION_CHANGE. On the
     * first connection the id is registered, so ACTION_REGISTRATION_ID comes before it.
     */
    public static void sendTestConnection(Context context, boolean connected) {
        if (connected) {
            SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            if (!prefs.getBoolean("registered", false)) {
                prefs.edit().putBoolean("registered", true).apply();
                Intent registration = new Intent(ACTION_REGISTRATION_ID);
                registration.putExtra(EXTRA_REGISTRATION_ID, getRegistrationID(context));
                deliver(context, registration);
            }
        }
        Intent intent = new Intent(ACTION_CONNECTION_CHANGE);
        intent.putExtra(EXTRA_CONNECTION_CHANGE, connected);
        deliver(context, intent);
    }

    private static Intent notificationIntent(String action, int id, String title, String alert) {
        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_NOTIFICATION_ID, id);
        intent.putExtra(EXTRA_NOTIFICATION_TITLE, title);
        intent.putExtra(EXTRA_ALERT, alert);
        return intent;
    }

    private static void deliver(Context context, Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
