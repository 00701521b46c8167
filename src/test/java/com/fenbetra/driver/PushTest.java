/*
 * Exercises under Robolectric how push messages reach the driver app and what they open, along
 * with the background services and system receivers around them. Each push test sends JSON through
 * JPushInterface's test hooks and idles the main looper so the receiver runs. It then waits for
 * the activity or service that was started and checks its views, the spoken texts, the broadcasts
 * sent or the backend's state. setUp gets past the consent screen, makes the app look in front
 * with MainActivity on top, and clears the JpushMessageHandler and LocationService2 statics so no
 * test sees another's queue or flags. The helpers build messages and read Robolectric's started
 * and broadcast intent lists; awaitStarted removes the intents it looks at, so components must be
 * awaited in the order they start.
 */
package com.fenbetra.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.os.Looper;
import android.os.Process;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.fenbetra.driver.activity.AlarmActivity;
import com.fenbetra.driver.activity.chat.ConversationListActivity;
import com.fenbetra.driver.activity.dialog.AcceptOrderSetDialogActivity;
import com.fenbetra.driver.activity.dialog.NetworkTipDialogActivity;
import com.fenbetra.driver.activity.login.LoginActivity;
import com.fenbetra.driver.activity.push.JpushUpdateAddrActivity;
import com.fenbetra.driver.activity.usercenter.OrderDetectionActivity;
import com.fenbetra.driver.bean.data.OrderData;
import com.fenbetra.driver.recever.NetErrorBroadCastRecever;
import com.fenbetra.driver.recever.SystemReceiver;
import com.fenbetra.driver.service.MyService;
import com.fenbetra.driver.service.NotificationService;
import com.fenbetra.driver.service.OrdinaryService;
import com.fenbetra.driver.service.StatisticsService;

import app.util.AppUtils;
import app.util.CalendarHelper;
import app.util.KeyValueStore;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import cn.jpush.android.api.JPushInterface;

import com.baidu.tts.client.SpeechSynthesizer;
import com.fenbetra.driver.activity.agreement.AgreementDialogActivity;
import com.fenbetra.driver.activity.dialog.OrderConfirmDialogActivity;
import com.fenbetra.driver.activity.dialog.PushTipActivity;
import com.fenbetra.driver.activity.main.MainActivity;
import com.fenbetra.driver.activity.push.ApplyCancelOrderActivity;
import com.fenbetra.driver.activity.push.JpushMessageActivity;
import com.fenbetra.driver.bean.data.OrderDetails;
import com.fenbetra.driver.bean.data.UserData;
import com.fenbetra.driver.service.ApplyCancelService;
import com.fenbetra.driver.service.LogService;

import app.jpush.JpushMessageHandler;
import app.order.presenter.OrdinaryPresenter;
import app.location.LocationService2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import android.provider.Settings;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.TimerTask;

import android.os.Handler;
import app.util.LogFileManager;

/** Push messages, their popups, and the background services and receivers. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends BackendTestBase {

    /**
     * The driver's number: tests log in with it and ask the backend about it, for the bound push
     * id and the reported position.
     */
    static final String MOBILE = "13600000000";

    /**
     * Reassigned in setUp, so each test works on the application Robolectric sets up for it.
     */
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Robolectric forgets the app's own process between tests; a device always lists it.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(
                List.of(new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null)));
        // Each test starts past the consent screen: its agree button is tapped on a freshly set-up
        // AgreementDialogActivity.
        Robolectric.buildActivity(AgreementDialogActivity.class).setup().get().findViewById(R.id.tv_agree).performClick();
        // getNextStartedActivity removes the intent it returns, so this empty loop drains
        // everything the click started. Later awaitStarted calls then see only intents started by
        // the test itself.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the consent screen's way on (the welcome screen) is not followed here
        }
        // The app is in front: its task's top activity is the main screen.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // Both the top and base activity name MainActivity; setTasks then replaces whatever task
        // list the shadow held.
        task.topActivity = task.baseActivity = new ComponentName(app, MainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
        // The handler lives in a static field, which outlives one test; dropping it keeps a queued
        // or current message from an earlier test out of this one.
        JpushMessageHandler.instance = null;
        // LocationService2 is also reached through a static instance, so both of its flags are
        // reset to false before each test.
        LocationService2.getInstance().setInService(false);
        LocationService2.getInstance().setTracking(false);
    }

    /** A push message as the server sends it: custom_content {msgType, orderId} and the description. */
    static String push(int msgType, long orderId, String description) {
        // The description is pasted in unquoted, so it must already be JSON text. For example,
        // push(1, 1002, "{\"id\":1002}") gives
        // {"custom_content":{"msgType":1,"orderId":1002},"description":{"id":1002}}.
        return "{\"custom_content\":{\"msgType\":" + msgType + ",\"orderId\":" + orderId + "},\"description\":" + description + "}";
    }

    /**
     * A type 8 message whose description repeats the order id and carries respTimeout.
     * receiverRoutesMessagesByKind shows that timeout arriving on ApplyCancelService as the int
     * extra leftTime: cancelApply(1012, 3) gives leftTime 3.
     */
    static String cancelApply(long orderId, int timeout) {
        return push(8, orderId, "{\"interactionId\":7,\"msg\":\"乘客申请取消订单\",\"orderId\":" + orderId
                + ",\"respTimeout\":" + timeout + ",\"type\":\"cancelApply\"}");
    }

    /**
     * minutes * 60_000L is computed in long, so the product cannot overflow int. inMinutes(180) is
     * three hours from now in the default time zone, used as jieSongTime so the order lies ahead.
     */
    static String inMinutes(int minutes) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + minutes * 60_000L));
    }

    /** Waits until the activity (or service) is started: the push queue and the services start theirs from timer threads. */
    Intent awaitStarted(Class<?> cls) {
        // Picks which of Robolectric's started lists to read: services for Service subclasses,
        // activities for everything else.
        boolean service = Service.class.isAssignableFrom(cls);
        // A one-element array because the lambda may only capture effectively final locals; it
        // also keeps the match across repeated calls of the condition.
        Intent[] found = new Intent[1];
        waitFor(cls.getSimpleName(), () -> {
            Intent next;
            // Every intent taken here is removed from the shadow's list, matching or not. An
            // unrelated start that comes first, or one with no component such as a dial intent, is
            // lost to any later call.
            while (found[0] == null && (next = service ? shadowOf(app).getNextStartedService() : shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = next;
                }
            }
            // Once a match is held, the loop condition stops further draining, and every later
            // call returns true at once.
            return found[0] != null;
        });
        return found[0];
    }

    <T extends Activity> T popup(Class<T> cls) {
        // The activity is built with the very intent that started it, so its extras reach
        // onCreate; setup runs it through create, start, resume and visible.
        return Robolectric.buildActivity(cls, awaitStarted(cls)).setup().get();
    }

    /**
     * Scans from the end so the latest broadcast with the action wins, such as the newest unread
     * count. It returns null when none was sent and, unlike awaitStarted, removes nothing.
     */
    Intent lastBroadcast(String action) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (action.equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        return null;
    }

    /** Pushes a message through the JPush stand-in and lets the receiver run. */
    void send(String message) {
        JPushInterface.sendTestMessage(app, message, null);
        // Runs what the receiver posted to the main thread. Work the push queue does on timer
        // threads still needs awaitStarted or waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    boolean broadcast(String action) {
        // True if a broadcast with this action was sent at any point in the test, not only the
        // latest.
        return shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> action.equals(i.getAction()));
    }

    @Test
    public void receiverBindsPushIdAndOpensNotification() {
        logIn(MOBILE);
        // Reporting a connection makes the app bind its registration id: the backend then holds it
        // for MOBILE, it is saved under REGISTRATION_ID in app_prefs, and push_bind_action is
        // broadcast.
        JPushInterface.sendTestConnection(app, true);
        String id = JPushInterface.getRegistrationID(app);
        waitFor("the push id bound", () -> id.equals(backend.pushRegistration(MOBILE)));
        assertEquals(id, app.getSharedPreferences("app_prefs", 0).getString("REGISTRATION_ID", null));
        assertTrue(broadcast("push_bind_action"));

        int n = JPushInterface.sendTestNotification(app, "系统通知", "明天有暴雨");
        // The id returned by sendTestNotification names the notification to open; opening it
        // starts PushTipActivity with the notification's text as content.
        JPushInterface.openTestNotification(app, n);
        PushTipActivity tip = Robolectric.buildActivity(PushTipActivity.class, awaitStarted(PushTipActivity.class)).setup().get();
        assertEquals("明天有暴雨", tip.tvContent.getText().toString());
    }

    @Test
    public void receiverRoutesMessagesByKind() {
        // Type 8 starts ApplyCancelService rather than a popup.
        send(cancelApply(1012, 3));
        Intent cancel = awaitStarted(ApplyCancelService.class);
        assertEquals(1012, cancel.getIntExtra("orderId", 0));
        assertEquals(3, cancel.getIntExtra("leftTime", 0));

        // Without custom_content, the description's type routes it: changeDriver broadcasts
        // RESTRICT_ORDER_TIPS and speaks msg.
        send("{\"description\":{\"msg\":\"您的订单已改派\",\"type\":\"changeDriver\"}}");
        assertTrue(broadcast("RESTRICT_ORDER_TIPS"));
        assertTrue(SpeechSynthesizer.getSpokenTexts().contains("您的订单已改派"));

        // A bare string, not JSON, answered with ACTION_GOT_TEST_MESSAGE.
        send("com.fenbetra.driver.detectionTestMessage");
        assertTrue(broadcast("ACTION_GOT_TEST_MESSAGE"));

        // Type 7 shows the description's msg as a toast.
        send("{\"custom_content\":{\"msgType\":7},\"description\":{\"msg\":\"账号在别处登录\"}}");
        assertTrue(ShadowToast.showedToast("账号在别处登录"));
    }

    @Test
    public void newOrderPopupSpeaksCountsDownAndGrabOpensConfirm() {
        logIn(MOBILE);
        // Online at the app: aCancelReachingTheDriverOffDutyHoldsUpNoLaterOrder shows what follows
        // from a message that arrives off duty.
        UserData.saveOnlineStatus(app, true);
        send(push(1, 1002, "{\"id\":1002,\"type\":1,\"jieSongTime\":\"" + inMinutes(180)
                + "\",\"shangChe\":\"广州东站\",\"shangCheAddress\":\"林和西路1号\",\"xiaChe\":\"珠江新城\","
                + "\"xiaCheAddress\":\"花城大道\",\"likeCarType\":\"3;25\",\"shangCheLat\":23.1506,\"shangCheLng\":113.325}"));
        JpushMessageActivity popup = popup(JpushMessageActivity.class);
        // The popup's speech names the pickup place.
        assertTrue(SpeechSynthesizer.getSpokenTexts().stream().anyMatch(t -> t.contains("广州东站")));
        String start = popup.tvTime.getText().toString();
        // Advancing the main looper's clock by 30 s lets the countdown tick; waitFor then sees
        // tvTime differ from its first text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor("the countdown", () -> !popup.tvTime.getText().toString().equals(start));

        // Grabbing opens OrderConfirmDialogActivity with the order passed as the serializable
        // extra "order".
        click(popup.lvCommit);
        Intent confirm = awaitStarted(OrderConfirmDialogActivity.class);
        assertEquals(Long.valueOf(1002), ((OrderDetails) confirm.getSerializableExtra("order")).getId());
    }

    @Test
    public void grabFailGreysTheOpenPopupAndACancelOpensItsOwn() {
        logIn(MOBILE);
        UserData.saveOnlineStatus(app, true);
        send(push(1, 1002, "{\"id\":1002,\"type\":1,\"jieSongTime\":\"" + inMinutes(180) + "\",\"shangChe\":\"广州东站\"}"));
        ActivityController<JpushMessageActivity> popup = Robolectric.buildActivity(JpushMessageActivity.class,
                awaitStarted(JpushMessageActivity.class)).setup();
        // Type 3 for the order the open popup shows: the same popup changes its title and loses
        // its commit listener, so it can no longer be grabbed.
        send(push(3, 1002, "{\"orderId\":1002,\"isJoinLoot\":1,\"orderDetail\":{\"id\":1002,\"type\":1}}"));
        assertEquals("已被抢", popup.get().tvTitle.getText().toString());
        assertFalse(popup.get().lvCommit.hasOnClickListeners());
        click(popup.get().ivClose);
        popup.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30)); // past the countdown's start after the speech
        assertNull("a countdown runs on the closed popup", popup.get().countDownTimer);

        // Type 4 for another order opens a popup of its own; its commit returns to MainActivity
        // and broadcasts home_page_order.
        send(push(4, 1003, "{\"orderId\":1003,\"isJoinLoot\":1,\"orderDetail\":{\"id\":1003,\"type\":0,\"shangChe\":\"琶洲会展中心\"}}"));
        JpushMessageActivity cancelled = popup(JpushMessageActivity.class);
        assertEquals("取消行程", cancelled.tvTitle.getText().toString());
        assertTrue(SpeechSynthesizer.getSpokenTexts().contains("从琶洲会展中心出发的订单已被乘客取消"));
        click(cancelled.lvCommit);
        awaitStarted(MainActivity.class);
        assertTrue(broadcast("home_page_order"));
    }

    @Test
    public void aReminderOfTheOrderItsPopupShowsTakenLeavesThePopupAsIs() {
        logIn(MOBILE);
        UserData.saveOnlineStatus(app, true);
        // The same text is sent twice: once to open the popup and once after the order is taken.
        String reminder = push(1, 1002, "{\"id\":1002,\"type\":1,\"jieSongTime\":\"" + inMinutes(180) + "\",\"shangChe\":\"广州东站\"}");
        send(reminder);
        JpushMessageActivity popup = popup(JpushMessageActivity.class);
        send(push(3, 1002, "{\"orderId\":1002,\"isJoinLoot\":1,\"orderDetail\":{\"id\":1002,\"type\":1}}"));
        // The repeated new-order message must not turn the greyed popup back into a grab offer.
        send(reminder);
        assertEquals("已被抢", popup.tvTitle.getText().toString());
        assertFalse(popup.lvCommit.hasOnClickListeners());
    }

    @Test
    public void aPopupTurnedWithThePhoneShowsItsOrderStill() {
        logIn(MOBILE);
        UserData.saveOnlineStatus(app, true);
        send(push(1, 1002, "{\"id\":1002,\"type\":1,\"jieSongTime\":\"" + inMinutes(180) + "\",\"shangChe\":\"广州东站\"}"));
        ActivityController<JpushMessageActivity> popup = Robolectric.buildActivity(JpushMessageActivity.class,
                awaitStarted(JpushMessageActivity.class)).setup();
        // A copy of the current configuration with only the orientation changed, so
        // configurationChange sees a real rotation.
        Configuration turned = new Configuration(app.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        popup.configurationChange(turned);
        // currentMessage still holds order 1002 after the rotation.
        assertEquals(1002, popup.get().currentMessage.getOrderId());
        click(popup.get().ivClose);
        popup.destroy();
        // After close and destroy, the handler no longer reports 1002 as current, so the next
        // message can show.
        assertFalse("the closed popup holds up the queue", JpushMessageHandler.getInstance().isCurrentOrder(1002));
    }

    @Test
    public void aCancelReachingTheDriverOffDutyHoldsUpNoLaterOrder() {
        logIn(MOBILE);
        UserData.saveOnlineStatus(app, false);
        // Type 4 while off duty: the wait proves it is taken off the queue and not left as the
        // current order.
        send(push(4, 1003, "{\"orderId\":1003,\"isJoinLoot\":1,\"orderDetail\":{\"id\":1003,\"type\":0}}"));
        JpushMessageHandler queue = JpushMessageHandler.getInstance();
        waitFor("the cancel dropped", () -> queue.messageQueue.isEmpty() && !queue.isCurrentOrder(1003));
        UserData.saveOnlineStatus(app, true);
        send(push(1, 1002, "{\"id\":1002,\"type\":1,\"jieSongTime\":\"" + inMinutes(180) + "\",\"shangChe\":\"广州东站\"}"));
        // Back on duty, a new order still gets its popup; awaiting its start is the whole check.
        popup(JpushMessageActivity.class);
    }

    @Test
    public void grabSuccessPopupRemindsOfTheBookedOrderAndCallsThePassengerThroughABoundNumber() {
        logIn(MOBILE);
        UserData.saveOnlineStatus(app, true);
        // Type 2 with the pickup 150 minutes ahead; home_page_order is broadcast before the popup
        // is awaited.
        send(push(2, 1013, "{\"id\":1013,\"type\":1,\"jieSongTime\":\"" + inMinutes(150)
                + "\",\"shangChe\":\"广州东站\",\"xiaChe\":\"珠江新城\",\"ccrName\":\"陈先生\"}"));
        assertTrue(broadcast("home_page_order"));
        JpushMessageActivity popup = popup(JpushMessageActivity.class);
        assertEquals("接单成功", popup.tvTitle.getText().toString());
        // the booked order's reminder in the calendar, under the order's id
        try (Cursor event = app.getContentResolver().query(Uri.parse(CalendarHelper.EVENTS_URI), null,
                CalendarContract.Events.DESCRIPTION + " = ?", new String[] {"1013"}, null)) {
            assertTrue(event.moveToFirst());
            assertEquals("预约单就位提醒，从广州东站出发。", event.getString(event.getColumnIndex(CalendarContract.Events.TITLE)));
        }

        // CALL_PHONE is granted before the tap so the call can go ahead.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        click(popup.lvCommit);
        // The dial intent has no component, so awaitStarted would drop it. peekNextStartedActivity
        // waits without removing it, and getNextStartedActivity then takes it.
        waitFor("the dialer", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:17001042013", dial.getDataString());
    }

    @Test
    public void passengerCancelRequestAgreedCancelsTheOrder() {
        logIn(MOBILE);
        send(cancelApply(1012, 5));
        // Robolectric does not run started services, so ApplyCancelService is built with its start
        // intent and driven through create and startCommand; it then opens
        // ApplyCancelOrderActivity.
        Robolectric.buildService(ApplyCancelService.class, awaitStarted(ApplyCancelService.class)).create().startCommand(0, 1);
        ApplyCancelOrderActivity prompt = popup(ApplyCancelOrderActivity.class);
        assertEquals("乘客申请取消订单", prompt.tvContent.getText().toString());
        click(prompt.btnAgree);
        // Agreeing moves the backend's order to status 6 and broadcasts
        // FINISH_ORDER_DETAIL_ACTION.
        waitFor("the order cancelled", () -> backend.orderStatus(1012) == 6);
        assertTrue(broadcast("FINISH_ORDER_DETAIL_ACTION"));
    }

    @Test
    public void passengerCancelRequestUnansweredCountsAsRefusal() {
        logIn(MOBILE);
        // With a 2 s timeout and no answer, the prompt finishes by itself; nothing is broadcast
        // and the order keeps status 1.
        send(cancelApply(1013, 2));
        Robolectric.buildService(ApplyCancelService.class, awaitStarted(ApplyCancelService.class)).create().startCommand(0, 1);
        ApplyCancelOrderActivity prompt = popup(ApplyCancelOrderActivity.class);
        waitFor("the time out", prompt::isFinishing);
        assertFalse(broadcast("FINISH_ORDER_DETAIL_ACTION"));
        assertEquals(1, backend.orderStatus(1013));
    }

    @Test
    public void destinationChangePopupSpeaksAndPassesTheNewAddressOn() {
        // Type 5 with the new destination's coordinates sent as strings; they reach the broadcast
        // unchanged.
        send(push(5, 1012, "{\"orderId\":1012,\"xiaChe\":\"广州东站\",\"xiaChe_new\":\"广州南站\",\"xiaCheAddress_new\":\"石壁街道\","
                + "\"xiaCheLat_new\":\"22.9890\",\"xiaCheLng_new\":\"113.2690\"}"));
        ActivityController<JpushUpdateAddrActivity> popup = Robolectric.buildActivity(JpushUpdateAddrActivity.class,
                awaitStarted(JpushUpdateAddrActivity.class)).setup();
        assertEquals("广州南站", popup.get().textNewAddress.getText().toString());
        assertTrue(SpeechSynthesizer.getSpokenTexts().contains("乘客已修改目的地，新的目的地为广州南站"));
        // Closing finishes the popup; the ACTION_UPDATE_ADDRESS broadcast is checked after
        // destroy.
        click(popup.get().imageCloseAbnormal);
        assertTrue(popup.get().isFinishing());
        popup.destroy();
        // findFirst().get() throws when no such broadcast was sent, which fails the test.
        Intent changed = shadowOf(app).getBroadcastIntents().stream().filter(i -> "ACTION_UPDATE_ADDRESS".equals(i.getAction())).findFirst().get();
        assertEquals("22.9890", changed.getStringExtra("xiaCheLat_new"));
    }

    @Test
    public void onlineServiceReportsThePositionPollsOrdersAndCountsUnreadNotices() {
        logIn(MOBILE);
        UserData.saveOnlineStatus(app, true);
        // Permission and a simulated GPS fix come first, so the service reads these coordinates
        // once it starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.1412);
        fix.setLongitude(113.3301);
        fix.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        // Started outside the try and destroyed in finally, so a failing assertion still ends the
        // service's timers and wake lock.
        ServiceController<OrdinaryService> service = Robolectric.buildService(OrdinaryService.class).create().startCommand(0, 1);
        try {
            waitFor("the unread notices", () -> broadcast("refresh_first_page_notify_num"));
            // The backend's one unread notice arrives as key_notify_num; -1 would mean the extra
            // is missing.
            assertEquals(1, lastBroadcast("refresh_first_page_notify_num").getIntExtra("key_notify_num", -1));
            app.sendBroadcast(new Intent("ONLINE_ACTION"));
            // Exact double comparison holds because the backend stores the values the app sent
            // from the simulated fix.
            waitFor("the position reported", () -> backend.reportedPosition(MOBILE)[0] == 23.1412 && backend.reportedPosition(MOBILE)[1] == 113.3301);

            // RESTRICT_ORDER_TIPS makes the service fetch the running orders, which it broadcasts
            // as the list extra runningOrder.
            app.sendBroadcast(new Intent("RESTRICT_ORDER_TIPS"));
            waitFor("the running orders", () -> broadcast("home_page_order"));
            List<?> orders = (List<?>) lastBroadcast("home_page_order").getSerializableExtra("runningOrder");
            assertTrue(orders.stream().anyMatch(o -> ((OrderData) o).getId() == 1013));

            // off duty at the server, each upload's heartbeat fails: the 18th in a row opens the tip
            OrdinaryPresenter uploads = new OrdinaryPresenter(app, service.get());
            // One short of the threshold, so a single failed report reaches it; the callback
            // passed to reportLocation ignores its result.
            uploads.failCount = uploads.failThreshold - 1;
            uploads.reportLocation(args -> { });
            assertEquals("听单状态异常", popup(NetworkTipDialogActivity.class).titleView.getText().toString());

            app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF)); // listening keeps the CPU awake while the screen is off
            shadowOf(Looper.getMainLooper()).idle();
            // wakeLock is static, so it can be checked on the class after the screen-off
            // broadcast.
            assertTrue(OrdinaryService.wakeLock.isHeld());
        } finally {
            service.destroy();
        }
        assertFalse("the CPU is kept awake after the service ended", OrdinaryService.wakeLock.isHeld());
    }

    @Test
    public void watchdogRunsInFrontRepeatsItsAlarmAndStopsOnRequest() {
        UserData.saveAutoLogin(app, true);
        UserData.saveOnlineStatus(app, true);
        // Auto-login and online are saved before creation; the watchdog then schedules a repeating
        // 60 000 ms alarm and runs in the foreground on channel "1".
        MyService service = Robolectric.buildService(MyService.class).create().startCommand(0, 1).get();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        assertEquals(60_000, alarms.getNextScheduledAlarm().getIntervalMs());
        assertEquals("1", shadowOf(service).getLastForegroundNotification().getChannelId());
        // The stop broadcast makes the service stop itself and cancel its alarm, leaving none
        // scheduled.
        app.sendBroadcast(new Intent("stop_my_service_action"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(alarms.getNextScheduledAlarm());
    }

    @Test
    public void watchdogStartedAgainByItsAlarmListensForTheStopOnce() {
        UserData.saveAutoLogin(app, true);
        UserData.saveOnlineStatus(app, true);
        ServiceController<MyService> service = Robolectric.buildService(MyService.class).create().startCommand(0, 1);
        service.startCommand(0, 2); // the minute's alarm
        // Exactly one receiver after two starts: the repeated start must not register the stop
        // receiver again.
        assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent("stop_my_service_action")).size());
        service.destroy();
        // Destroying the service unregisters it.
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent("stop_my_service_action")).isEmpty());
    }

    @Test
    public void onlineServiceMinuteCheckAlertsWhenGpsIsOff() {
        logIn(MOBILE);
        UserData.saveOnlineStatus(app, true);
        // GPS is turned off before the service starts, so its first check finds it off.
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // the alert's toast rings the notification sound
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_NOTIFICATION_URI), new ShadowMediaPlayer.MediaInfo());
        ServiceController<OrdinaryService> service = Robolectric.buildService(OrdinaryService.class).create();
        // five ticks (50 s) already counted: the timer's first tick, which runs at once, is the minute's check
        service.get().elapsedMillis = 50_000;
        try {
            service.startCommand(0, 1);
            Intent alert = awaitStarted(NotificationService.class);
            // The GPS alert arrives as NotificationService type 2, alongside ACTION_SHOW_RED_ICON
            // and a tip dialog with the same title.
            assertEquals(2, alert.getIntExtra("type", 0));
            assertEquals("GPS异常", alert.getStringExtra("title"));
            assertTrue(broadcast("ACTION_SHOW_RED_ICON"));
            assertEquals("GPS异常", popup(NetworkTipDialogActivity.class).titleView.getText().toString());
        } finally {
            service.destroy();
        }
    }

    @Test
    public void watchdogCheckRestartsTheStoppedOnlineService() throws Exception {
        UserData.saveAutoLogin(app, true);
        UserData.saveOnlineStatus(app, true);
        ServiceController<MyService> service = Robolectric.buildService(MyService.class).create().startCommand(0, 1);
        // the 30 s timer only posts message 1 to this handler; the check is posted here at once
        java.lang.reflect.Field check = MyService.class.getDeclaredField("checkHandler");
        check.setAccessible(true);
        ((Handler) check.get(service.get())).sendEmptyMessage(1);
        shadowOf(Looper.getMainLooper()).idle();
        // With auto-login and online saved, the check starts OrdinaryService.
        awaitStarted(OrdinaryService.class);
        service.destroy();
    }

    @Test
    public void logServiceFlushesWhatItWasSentToTheDaysLog() throws Exception {
        LogService service = Robolectric.buildService(LogService.class).create().get();
        // A save_log broadcast carries the log type, used as the file name prefix, and the text;
        // idling delivers it to the service.
        app.sendBroadcast(new Intent("save_log").putExtra("KEY_LOG_TYPE", "log_order_").putExtra("KEY_ADD_LOG_CONTENT", "订单1012已接"));
        shadowOf(Looper.getMainLooper()).idle();
        // the minute's flush, its timer's task, run now rather than after 60 s
        java.lang.reflect.Constructor<?> task = Class.forName(LogService.class.getName() + "$2").getDeclaredConstructor(LogService.class);
        task.setAccessible(true);
        ((TimerTask) task.newInstance(service)).run();
        // Exactly one file starting with the type prefix is expected in the log directory, and it
        // must hold the sent text.
        File[] logs = new File(LogFileManager.logDirectory).listFiles((d, n) -> n.startsWith("log_order_"));
        assertEquals(1, logs.length);
        assertTrue(new String(Files.readAllBytes(logs[0].toPath()), "UTF-8").contains("订单1012已接"));
    }

    @Test
    public void logServiceWritesWhatItHoldsWhenItStops() throws Exception {
        ServiceController<LogService> service = Robolectric.buildService(LogService.class).create();
        app.sendBroadcast(new Intent("save_log").putExtra("KEY_LOG_TYPE", "log_order_").putExtra("KEY_ADD_LOG_CONTENT", "订单1013已接"));
        shadowOf(Looper.getMainLooper()).idle();
        service.destroy(); // before the minute's flush, as when the app exits
        File[] logs = new File(LogFileManager.logDirectory).listFiles((d, n) -> n.startsWith("log_order_"));
        assertEquals(1, logs == null ? 0 : logs.length);
        assertTrue(new String(Files.readAllBytes(logs[0].toPath()), "UTF-8").contains("订单1013已接"));
    }

    @Test
    public void statusAlertsBecomeNotificationsAndNetworkTips() {
        // A type 1 alert with title and message, as OrdinaryService's alerts are sent.
        Intent alert = new Intent(app, NotificationService.class).putExtra("type", 1).putExtra("title", "听单状态异常").putExtra("msg", "请重新登录");
        NotificationService service = Robolectric.buildService(NotificationService.class, alert).create().startCommand(0, 1).get();
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("听单状态异常", shadowOf(shown).getContentTitle().toString());
        // Tapping the notification opens OrderDetectionActivity.
        assertEquals(OrderDetectionActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        // Two seconds on, the service has stopped itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(shadowOf(service).isStoppedBySelf());

        // A disconnect broadcast opens the tip titled 网络异常.
        app.sendBroadcast(new Intent("ACTION_NETWORK_DISCONNECTED"));
        NetworkTipDialogActivity tip = popup(NetworkTipDialogActivity.class);
        assertEquals("网络异常", tip.titleView.getText().toString());
    }

    @Test
    public void receiversRestartAndRecordAfterBootCallsAndOutages() {
        UserData.saveOnlineStatus(app, true);
        // Boot with online saved starts the watchdog; shutdown then sets is_restart in
        // mileage_abnormal.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        awaitStarted(MyService.class);
        app.sendBroadcast(new Intent(Intent.ACTION_SHUTDOWN));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.getSharedPreferences("mileage_abnormal", 0).getBoolean("is_restart", false));

        TelephonyManager phone = app.getSystemService(TelephonyManager.class);
        // A ringing call sets phone_current_status in config; back to idle, the flag is cleared,
        // which waitFor watches for.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.getSharedPreferences("config", 0).getBoolean("phone_current_status", false));
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        waitFor("the call over", () -> !app.getSharedPreferences("config", 0).getBoolean("phone_current_status", true));

        logIn(MOBILE);
        // A disconnection recorded 200 000 ms ago; the connectivity broadcast then makes
        // SystemReceiver store KEY_ONLINE_TIME.
        KeyValueStore.get(app).put("disConnectedTime", "" + (System.currentTimeMillis() - 200_000));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor("online again", () -> KeyValueStore.get(app).getString(SystemReceiver.KEY_ONLINE_TIME) != null);
    }

    @Test
    public void netErrorsRefreshTheTokenOrLogOut() {
        logIn(MOBILE);
        String before = ShareCarDriverApplication.getInstance().getSafeToken();
        // A token error fetches a new safe token; waitFor compares it with the one held before.
        app.sendBroadcast(new Intent(NetErrorBroadCastRecever.TOKEN_ERROR_ACTION));
        waitFor("a new safe token", () -> !ShareCarDriverApplication.getInstance().getSafeToken().equals(before));

        // An auth error toasts, clears the auth token to "" and opens LoginActivity.
        app.sendBroadcast(new Intent(NetErrorBroadCastRecever.AUTH_ERROR_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("网络不给力，请重新登录"));
        assertEquals("", ShareCarDriverApplication.getInstance().getAuthToken());
        awaitStarted(LoginActivity.class);
    }

    @Test
    public void firstInstallIsCountedOnce() {
        // The first WelcomeActivity starts StatisticsService, which reports one first run to the
        // backend and stops itself.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        int before = backend.firstRuns();
        StatisticsService service = Robolectric.buildService(StatisticsService.class, awaitStarted(StatisticsService.class)).create().startCommand(0, 1).get();
        waitFor("the report", () -> shadowOf(service).isStoppedBySelf());
        assertEquals(before + 1, backend.firstRuns());
        // Drains what the first welcome screen started, so the second run's LoginActivity is
        // awaited alone.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the first run's way on
        }
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        awaitStarted(LoginActivity.class);
        // On the second welcome, no StatisticsService start may appear among the started services.
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            assertNotEquals(StatisticsService.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void newOrderAlarmRingsUntilStopped() {
        // Setting up and idling lead to an AlarmActivity start, and no alarm is scheduled.
        AlarmActivity alarm = Robolectric.buildActivity(AlarmActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        awaitStarted(AlarmActivity.class);
        assertNull(shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
        // The stop broadcast finishes the ringing screen.
        app.sendBroadcast(new Intent("action_stop_alarm_new_order"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(alarm.isFinishing());
    }

    @Test
    public void orderSettingsAreSavedAndForcedModeNeedsDuty() {
        logIn(MOBILE);
        AcceptOrderSetDialogActivity settings = Robolectric.buildActivity(AcceptOrderSetDialogActivity.class).setup().get();
        // Choosing immediate orders saves push show type 1; the second range saves its own metre
        // value, which must be positive.
        click(settings.typeImmediateView);
        click(settings.range2View);
        assertEquals(1, AppUtils.getPushShowType(app));
        assertTrue(settings.range2Meters > 0);
        assertEquals(settings.range2Meters, AppUtils.getOrderShowRange(app));
        // Forced mode off duty only toasts.
        click(settings.forcedToggle);
        assertEquals("请先出车再操作", ShadowToast.getTextOfLatestToast());

        // The conversation list is checked only for its fragment in R.id.conversationlist.
        ConversationListActivity chats = Robolectric.buildActivity(ConversationListActivity.class).setup().get();
        assertNotNull(chats.getSupportFragmentManager().findFragmentById(R.id.conversationlist));
    }
}
