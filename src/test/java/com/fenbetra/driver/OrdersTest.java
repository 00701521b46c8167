/*
 * Drives the driver app's order screens and services end to end under Robolectric, against the
 * backend the test base logs in to: grabbing an order, running a live trip from pickup to bill,
 * metering a trip from GPS files and device fixes, and grabbing, boarding and ending a carpool
 * order. Each test starts from the same on-duty home screen built in the setup method, then opens
 * screens by building them from the intents the previous screen started. Background work is driven
 * by idling the main looper and by polling conditions, so steps that need a server answer are
 * followed by a wait. Screens opened through the open helper are torn down after each test.
 */
package com.fenbetra.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbetra.driver.activity.dialog.MileageDialogActivity;
import com.fenbetra.driver.activity.dialog.NavigationDialog;
import com.fenbetra.driver.activity.dialog.NormalDialog;
import com.fenbetra.driver.activity.dialog.OrderConfirmDialogActivity;
import com.fenbetra.driver.activity.dialog.OrderDemurralDialogActivity;
import com.fenbetra.driver.activity.free.FreeOrderDetailActivity;
import com.fenbetra.driver.activity.free.FreeOrderEndActivity;
import com.fenbetra.driver.activity.free.FreeOrderListActivity;
import com.fenbetra.driver.activity.main.MainActivity;
import com.fenbetra.driver.activity.main.fragment.OrderFragment;
import com.fenbetra.driver.activity.minibus.activity.widget.FlightDialog;
import com.fenbetra.driver.activity.order.OrderCommentActivity;
import com.fenbetra.driver.activity.order.OrderDetailsActivity;
import com.fenbetra.driver.activity.order.OrderEndActivity;
import com.fenbetra.driver.activity.order.OrderFeeDetailsActivity;
import com.fenbetra.driver.activity.order.OrderOverActivity;
import com.fenbetra.driver.activity.order.history.HistoryActivity;
import com.fenbetra.driver.activity.order.history.SFOrderBillActivity;
import com.fenbetra.driver.activity.order.navi.BMapNaviActivity;
import com.fenbetra.driver.bean.data.OrderData;
import com.fenbetra.driver.bean.data.OrderDetails;
import com.fenbetra.driver.bean.data.UserData;
import com.fenbetra.driver.service.CollectBDService;
import com.fenbetra.driver.service.OrdinaryService;
import com.fenbetra.driver.service.TraceCalculateMileageService;
import com.fenbetra.driver.utils.SlidingButton;

import app.gps.GpsFileUploader;
import app.location.LocationInfo;
import app.location.LocationService2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Grab, live order, finish, trip services, carpool orders, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends BackendTestBase {

    /**
     * The home screen left on duty by the setup; the tab tests click its tab strip and read its
     * started intents.
     */
    private MainActivity home;
    /** Screens with timers of their own (countdowns, the mileage watch): closed after each test. */
    private final List<ActivityController<?>> timed = new ArrayList<>();

    /** Logs in and goes on duty from the home tab (which loads the system config), standing near the pickups. */
    @Before
    public void onDutyAtThePickup() {
        // Registers a running-process entry carrying this test process's own pid and the package
        // name before the SDKs are initialised.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.pid = Process.myPid();
        process.processName = "com.fenbetra.driver";
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setProcesses(List.of(process));
        ShareCarDriverApplication.getInstance().initSdks(); // what the consent screen does once agreed
        // Every sound the app loads reports a 500 ms length and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LocationInfo here = new LocationInfo();
        here.setLatitude(23.0966);
        here.setLongitude(113.3209);
        // Saves the starting fix as the last known location, so screens that read it before any
        // device fix arrive have a position.
        LocationService2.getInstance().saveLocation(here);
        LocationService2.getInstance().setInService(false); // a fresh run: no trip in service yet
        LocationService2.getInstance().setTracking(false);
        home = Robolectric.buildActivity(MainActivity.class, logIn("13800000000")).setup().get();
        // the stand-in is shared and its duty button toggles: a driver it still has on duty taps twice
        for (int tap = 0; tap < 2 && !UserData.isOnline(home); tap++) {
            // Each tap gets up to 2 s of wall-clock time, idling the main looper until the duty
            // state flips; two taps at most cover a driver already on duty at the start.
            click(home.findViewById(R.id.btn_serving));
            for (long end = System.currentTimeMillis() + 2000; !UserData.isOnline(home) && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // Duty alone is not enough: the wait also needs the system config that the home tab loads,
        // which later screens read.
        waitFor("on duty", () -> UserData.isOnline(home)
                && ShareCarDriverApplication.getInstance().getSystemConfig().getReceivedPassengerMsgText() != null);
    }

    @After
    public void closeTimedScreens() {
        // Only controllers added by open are closed here; screens built directly with Robolectric
        // stay open unless a test closes them itself.
        timed.forEach(screen -> screen.pause().stop().destroy());
    }

    /**
     * Builds and fully sets up the screen, and records its controller so the after-test step
     * pauses, stops and destroys it.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        timed.add(controller);
        return controller.get();
    }

    @Test
    public void grabAnOrderFromTheOrderTab() {
        // The tab strip's second child switches the pager to the order tab.
        click(((ViewGroup) home.findViewById(R.id.layout_viewpager_text)).getChildAt(1));
        OrderFragment tab = (OrderFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OrderFragment).findFirst().get();
        // The order list fills from a server call, so the test waits until order 1004 appears in
        // the fragment's items.
        waitFor("the new orders", () -> indexOf(tab.items, 1004) >= 0);
        RecyclerView list = tab.recyclerView;
        // A RecyclerView outside a window has no laid-out rows; measuring and laying it out at 320
        // by 4000 creates view holders, so findViewHolderForAdapterPosition for the order's row
        // does not return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 4000);
        click(list.findViewHolderForAdapterPosition(indexOf(tab.items, 1004)).itemView.findViewById(R.id.btn_lootOrder));
        // The grab button only starts the confirm dialog; the test rebuilds that dialog from the
        // captured intent.
        Intent grab = shadowOf(home).getNextStartedActivity();
        assertEquals(OrderConfirmDialogActivity.class.getName(), grab.getComponent().getClassName());

        OrderConfirmDialogActivity dialog = open(OrderConfirmDialogActivity.class, grab);
        // The countdown shows 10 at once and must reach 9 before confirming, which shows the timer
        // is running.
        assertEquals("10", text(dialog, R.id.text_count_down));
        waitFor("the countdown", () -> "9".equals(text(dialog, R.id.text_count_down)));
        click(dialog.findViewById(R.id.btn_confirm));
        waitFor("the grab", dialog::isFinishing);
        assertTrue(ShadowToast.showedToast("抢单成功"));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // A successful grab broadcasts the action the order tab listens for to reload.
        assertTrue(sent.stream().anyMatch(i -> "action_update_order_fragment".equals(i.getAction())));

        // The same intent opened a second time asks for the same order again; the server then
        // answers with a different toast, as for an order this driver already holds.
        OrderConfirmDialogActivity again = open(OrderConfirmDialogActivity.class, grab);
        click(again.findViewById(R.id.btn_confirm));
        waitFor("the second grab", again::isFinishing);
        assertTrue(ShadowToast.showedToast("您已抢到该订单"));
    }

    @Test
    public void liveOrderArrivesStartsPausesAndResumes() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Order 1001 is grabbed through the confirm dialog before its live screen opens.
        OrderDetailsActivity order = openOrder(1001L, true);
        assertEquals("去接乘客", text(order, R.id.center_title));
        click(order.tvCall);
        // The call button opens a dialog; its relation-phone row starts the dial intent, which
        // needs CALL_PHONE to be granted.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rl_relation_phone));
        assertEquals("tel:13600002001", shadowOf(order).getNextStartedActivity().getDataString());
        click(order.btnSystemNav);
        Intent navi = shadowOf(order).getNextStartedActivity();
        assertEquals("天河体育中心", navi.getStringExtra("endName"));
        // The navigation screen is first opened with storage unmounted, where it shows an error
        // toast and closes, then again with storage mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED); // no storage: it closes at once
        Robolectric.buildActivity(BMapNaviActivity.class, navi).setup().destroy();
        assertTrue(ShadowToast.showedToast("获取本地资源错误"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        BMapNaviActivity guide = Robolectric.buildActivity(BMapNaviActivity.class, navi).setup().get();
        assertTrue(!guide.isFinishing());
        // The guide screen clears its loading dialog once the route is ready.
        waitFor("the route", () -> guide.loadingDialog == null);
        assertEquals(1, guide.llNaviView.getChildCount()); // the guidance view
        // Each slide moves the order one status on: 3 after the first, 4 once the trip has
        // started.
        slide(order);
        waitFor("arrival", () -> order.orderDetails.getStatus() == 3);
        assertEquals("滑动开始计费", text(order, R.id.tv_sliding_text));
        slide(order);
        waitFor("the start", () -> order.orderDetails.getStatus() == 4);
        assertEquals("行程中", text(order, R.id.center_title));

        click(order.btnPause);
        // Pausing and resuming each need the prompt's right-hand button; the button label and the
        // order_pause broadcast's isPause extra flip with each confirmed tap.
        click(latestDialogButton(order));
        assertEquals("恢复计费", order.btnPause.getText().toString());
        assertTrue(lastBroadcast("order_pause").getBooleanExtra("isPause", false));
        click(order.btnPause);
        click(latestDialogButton(order));
        assertEquals("暂停计费", order.btnPause.getText().toString());
        assertTrue(!lastBroadcast("order_pause").getBooleanExtra("isPause", true));
    }

    @Test
    public void anEndedOrderOpensItsBillAndNoNavigation() {
        // Order 1008 is an ended order: its live screen finishes by itself and opens the bill
        // instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        ActivityController<OrderDetailsActivity> screen = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("orderId", 1008L)).setup();
        waitFor("the bill", () -> screen.get().isFinishing());
        screen.pause().stop().destroy();
        // Destroying the screen and idling a second longer proves a navigation scheduled 200 ms
        // after opening is not started once the screen has gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the navigation's start, 200 ms after opening
        List<String> opened = new ArrayList<>();
        // getNextStartedActivity consumes the queue, so all intents are drained into a list before
        // checking which screens were opened.
        for (Intent i; (i = shadowOf(screen.get()).getNextStartedActivity()) != null; ) {
            opened.add(String.valueOf(i.getComponent()));
        }
        assertTrue(opened.toString(), opened.stream().anyMatch(c -> c.contains(OrderEndActivity.class.getName())));
        assertTrue(opened.toString(), opened.stream().noneMatch(c -> c.contains(BMapNaviActivity.class.getName())));
    }

    @Test
    public void finishingShowsTheFeeTheServerComputed() throws Exception {
        // Order 1006 is opened without going through the confirm dialog, and one slide starts it.
        OrderDetailsActivity order = openOrder(1006L, false);
        slide(order);
        waitFor("the start", () -> order.orderDetails.getStatus() == 4);
        // the trip's GPS file as the collecting service writes it: east-west across Guangzhou
        String code = order.orderDetails.getCode();
        // Rows hold longitude, then latitude, then the time in seconds, with the order code last;
        // the three points run west along one row of latitude.
        long t = System.currentTimeMillis() / 1000;
        File csv = new File(GpsFileUploader.getLocalGpsFilePath());
        csv.getParentFile().mkdirs();
        // Worked distance: about 0.048 degrees of longitude at this latitude is near 4.93 km, and
        // the next 0.034 degrees near 3.49 km, about 8.4 km in all, which the bill's mileage later
        // asserts.
        Files.writeString(csv.toPath(), "113.3480,23.1307," + t + ",40,0," + t + ",0,1," + code + "\n"
                + "113.3000,23.1350," + (t + 5) + ",40,0," + (t + 5) + ",0,1," + code + "\n"
                + "113.2662,23.1395," + (t + 10) + ",40,0," + (t + 10) + ",0,1," + code);

        slide(order);
        Intent over = shadowOf(order).getNextStartedActivity();
        // The ending slide may first start the navigation to the drop-off; that intent is skipped
        // to reach the finish screen behind it.
        if (over.getComponent().getClassName().equals(BMapNaviActivity.class.getName())) {
            over = shadowOf(order).getNextStartedActivity(); // the navigation to the drop-off, started once its engine was ready
        }
        assertEquals(OrderOverActivity.class.getName(), over.getComponent().getClassName());
        ActivityController<OrderOverActivity> closing = Robolectric.buildActivity(OrderOverActivity.class, over).setup();
        OrderOverActivity confirm = closing.get();
        // The value typed as the highway cost appears on the bill as the 10.00 high-speed fee.
        confirm.editOrderFinishSpeedCost.setText("10");
        // ends with an objection: the driver picks a reason in the objection dialog
        click(confirm.btnOrderDemurral);
        Intent ask = shadowOf(confirm).getNextStartedActivityForResult().intent;
        OrderDemurralDialogActivity objection = Robolectric.buildActivity(OrderDemurralDialogActivity.class, ask).setup().get();
        // Item 1 of the reason grid is picked; the dialog's result is then handed back to the
        // finish screen by hand, as Robolectric does not deliver results between separately built
        // activities.
        objection.tagGridView.performItemClick(null, 1, 1);
        click(objection.findViewById(R.id.btn_order_demurral_confirm));
        shadowOf(confirm).receiveResult(ask, Activity.RESULT_OK, shadowOf(objection).getResultIntent());
        waitFor("the end", confirm::isFinishing);
        closing.pause().stop().destroy(); // the screen closes: its presenter lets the mileage receiver go
        Intent end = shadowOf(confirm).getNextStartedActivity();
        assertEquals(OrderEndActivity.class.getName(), end.getComponent().getClassName());

        OrderEndActivity bill = Robolectric.buildActivity(OrderEndActivity.class, end).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor("the bill", () -> text(bill, R.id.text_fee_order_money).endsWith("元"));
        // The mileage label is parsed by stripping its unit suffix, leaving the kilometres as a
        // double.
        double km = Double.parseDouble(text(bill, R.id.text_fee_use_mileage).replace("公里", ""));
        assertTrue("about 8.4 km of points, got " + km, km > 8 && km < 9);
        assertEquals(String.format("%.2f元", (km - 3) * 3), text(bill, R.id.text_fee_mileage_fee));
        assertEquals("10.00元", text(bill, R.id.text_fee_high_speed));
        // Total is 15 base, plus 3 per km past 3 km, plus the time fee read from the bill, plus
        // the 10 highway fee; at 8.4 km the mileage part is (8.4 - 3) * 3 = 16.20.
        assertEquals(String.format("%.2f元", 15 + (km - 3) * 3 + money(bill, R.id.text_fee_time_fee) + 10),
                text(bill, R.id.text_fee_order_money));
        assertEquals(View.GONE, bill.findViewById(R.id.btn_order_demurral).getVisibility()); // objected already
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // The history list loads from the server; the ended order's row must carry the bill's
        // total as its price and zero as its rate price.
        waitFor("the order in the history", () -> indexOf(history.firstFragment.items, 1006) >= 0);
        OrderData row = history.firstFragment.items.get(indexOf(history.firstFragment.items, 1006));
        assertEquals(money(bill, R.id.text_fee_order_money), Double.parseDouble(row.getPrice()), 0.001);
        assertEquals("0", row.getRatePrice());

        OrderFeeDetailsActivity fees = Robolectric.buildActivity(OrderFeeDetailsActivity.class,
                new Intent().putExtra("key_order_detail_bean", bill.orderDetails)).setup().get();
        assertEquals(text(bill, R.id.text_fee_order_money), text(fees, R.id.text_fee_order_money));
        OrderCommentActivity comment = Robolectric.buildActivity(OrderCommentActivity.class,
                new Intent().putExtra("orderId", "1006")).setup().get();
        comment.ratingBar.setRating(4);
        click(comment.findViewById(R.id.btn_submit_comment));
        waitFor("the rating", () -> ShadowToast.showedToast("评价成功"));
        // Submitting a rating starts the next screen with the order id as a long, though it was
        // passed in as a string.
        assertEquals(1006L, shadowOf(comment).getNextStartedActivity().getLongExtra("orderId", 0));
        click(comment.findViewById(R.id.btn_submit_comment));
        // A second submission for the same order is refused by the server with a different toast.
        waitFor("a second rating", () -> ShadowToast.showedToast("您已评价过该订单"));
    }

    @Test
    public void tripServicesMeterTheTrackAndPauseWhenTheBalanceIsUsedUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        OrderDetailsActivity order = openOrder(1014L, true); // a charter from the airport, prepaid 60 yuan
        click(order.tvRefresh);
        // The refresh button loads the flight; the marquee shows the flight and terminal once it
        // arrives, and a flight dialog is shown.
        waitFor("the flight", () -> text(order, R.id.tv_marquee).contains("航站楼：T2"));
        assertTrue(text(order, R.id.tv_marquee).startsWith("航班号：CZ3101"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof FlightDialog);
        slide(order);
        waitFor("arrival", () -> order.orderDetails.getStatus() == 3);
        slide(order);
        waitFor("the start", () -> order.orderDetails.getStatus() == 4);
        // Starting the trip starts the mileage service.
        assertTrue(startedServices().contains(TraceCalculateMileageService.class.getName()));

        // the GPS service writes a point every 5 s from the device's fixes: the airport, then 12 km south
        ServiceController<CollectBDService> collector =
                Robolectric.buildService(CollectBDService.class).create().startCommand(0, 1);
        CollectBDService gps = collector.get();
        File csv = new File(gps.getCsvPath());
        moveTo(23.3924, 113.2988);
        // Each moveTo idles 5 s before its fix, so the collector writes one CSV line per fix.
        waitFor("the first point", () -> lines(csv) == 1);
        // Worked distance: from the first fix south by about 0.107 degrees of latitude is roughly
        // 11.9 to 12 km, the mileage later expected within 200 m of 11900.
        moveTo(23.2850, 113.2900);
        waitFor("the second point", () -> lines(csv) == 2);
        // stopped by the system mid-trip, the collection is started again by the online service's minute check
        collector.destroy();
        ServiceController<OrdinaryService> online = Robolectric.buildService(OrdinaryService.class).create();
        // Setting elapsedMillis before startCommand makes the first tick the check that restarts
        // collection.
        online.get().elapsedMillis = 50_000; // its first tick, at once, is the minute's check
        online.startCommand(0, 1);
        List<String> restarted = new ArrayList<>();
        // startedServices drains the queue on each call, so results are accumulated across polls;
        // otherwise a restart seen on an earlier poll would be lost.
        waitFor("the collection started again", () -> {
            restarted.addAll(startedServices());
            return restarted.contains(CollectBDService.class.getName());
        });
        online.destroy();
        // The collector is started again by hand, as the restart was only observed as an intent.
        collector = Robolectric.buildService(CollectBDService.class).create().startCommand(0, 1);
        // pausing hands the file to the uploader (through the mileage service), resuming goes on
        ServiceController<TraceCalculateMileageService> meter =
                Robolectric.buildService(TraceCalculateMileageService.class).create().startCommand(0, 1);
        click(order.btnPause);
        click(latestDialogButton(order));
        // Pausing hands the file on: the wait holds until the CSV and every file in the GPS folder
        // are gone.
        waitFor("the upload", () -> !csv.exists() && lines(new File(GpsFileUploader.getGpsDirPath())) == 0);
        click(order.btnPause);
        click(latestDialogButton(order));
        TraceCalculateMileageService first = meter.get();
        // A period of 360000 ms, six minutes, marks an answer that the balance is enough.
        waitFor("the first balance check", () -> first.reminderPeriod == 360_000); // enough: the next check comes slower, 5 s on
        meter.destroy();
        // After the service is destroyed, 5 s of idling passes the point where a changed period
        // would restart the checks; the timer must by then be null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull("balance checks go on after the service ended", first.reminderTimer);

        // the mileage service as the tracker starts it again: the stand-in's mileage from the points, then the balance check
        meter = Robolectric.buildService(TraceCalculateMileageService.class).create().startCommand(0, 1);
        // The new service reports mileage in metres through the UPDATE_LICHENG_ACTION broadcast,
        // with the fee as its money extra.
        waitFor("the mileage", () -> lastBroadcast("UPDATE_LICHENG_ACTION").getDoubleExtra("licheng", 0) > 0);
        Intent mileage = lastBroadcast("UPDATE_LICHENG_ACTION");
        assertEquals(11900, mileage.getDoubleExtra("licheng", 0), 200);
        // A fee of at least 60 uses up the prepaid amount, which leads to the balance warning and
        // an automatic pause.
        assertTrue(mileage.getDoubleExtra("money", 0) >= 60);
        assertTrue(order.tvDistance.getText().toString().startsWith("行驶11."));
        List<String> opened = new ArrayList<>();
        waitFor("the balance warning", () -> {
            // Started activities are drained into a list on each poll, so the warning screen is
            // found even if it was queued on an earlier poll.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                opened.add(String.valueOf(i.getComponent()));
            }
            return opened.stream().anyMatch(c -> c.contains(MileageDialogActivity.class.getName()));
        });
        // Type 1 in the auto_pause_or_resume broadcast is the pause, which also relabels the pause
        // button.
        assertEquals(1, lastBroadcast("auto_pause_or_resume").getIntExtra("type", 0));
        assertEquals("自动暂停中", order.btnPause.getText().toString());
        meter.destroy();
        collector.destroy();
    }

    @Test
    public void aBalanceCheckForAnOrderTheServerLacksKeepsTheCheckPeriod() {
        ServiceController<TraceCalculateMileageService> meter =
                Robolectric.buildService(TraceCalculateMileageService.class).create();
        // The service is created but never started, so queryReminder is called directly for this
        // one order.
        meter.get().orderId = 9999L; // the server answers status 0, "订单不存在"
        meter.get().queryReminder();
        okhttp3.Dispatcher calls = app.net.ApiClient.instance.client.dispatcher();
        // The answer arrives on OkHttp's threads; once the shared client's dispatcher has no
        // running calls, idling the main looper delivers the posted callback.
        waitFor("the answer", () -> calls.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // a changed period restarts the checks 5 s on
        // With no order on the server, the period stays at 15000 ms.
        assertEquals(15000, meter.get().reminderPeriod);
        meter.destroy();
    }

    @Test
    public void carpoolOrderIsGrabbedBoardedByCodeAndEnded() {
        // The tab strip's third child opens the tab holding the carpool entry.
        click(((ViewGroup) home.findViewById(R.id.layout_viewpager_text)).getChildAt(2));
        click(home.findViewById(R.id.rv_free));
        FreeOrderListActivity list = Robolectric.buildActivity(FreeOrderListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Only one order is listed because the list is filtered to the driver's city.
        waitFor("the carpool orders", () -> list.dataList.size() == 1); // the driver's city only
        list.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.recyclerView.layout(0, 0, 320, 2000);
        // The list is laid out at 320 by 2000 so row 0 has a view holder.
        View row = list.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        click(row.findViewById(R.id.tv_showMap));
        // The map link's intent is kept to open the order's detail after the grab.
        Intent detail = shadowOf(list).getNextStartedActivity();
        click(row.findViewById(R.id.btn_lootOrder));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        // After the grab the order leaves the list, so both the toast and an empty list are
        // awaited.
        waitFor("the grab", () -> ShadowToast.showedToast("抢单成功") && list.dataList.isEmpty());

        FreeOrderDetailActivity order = open(FreeOrderDetailActivity.class, detail);
        waitFor("the order", () -> order.orderDetail != null && order.navLines != null);
        // The order has two route lines; the dialog's second row is picked, and the navigation it
        // starts ends at that line's stop.
        assertEquals(2, order.navLines.size());
        click(order.findViewById(R.id.nav_right_text_button));
        NavigationDialog lines = (NavigationDialog) ShadowDialog.getLatestDialog();
        click(lines.lvDestination.getChildAt(1));
        click(lines.btnConfirm);
        Intent navi = shadowOf(order).getNextStartedActivity();
        assertEquals(BMapNaviActivity.class.getName(), navi.getComponent().getClassName());
        assertEquals("石壁地铁站", navi.getStringExtra("endName"));

        slide(order, order.btnSliding);
        // The first slide puts the driver in position, status 3 of the carpool order.
        waitFor("in position", () -> order.orderDetail.getOrderDetail().getZcOrder().getStatus() == 3);
        order.etCode.setText("0000");
        click(order.btnValid);
        // A wrong code is refused with a toast before the two passengers' codes are checked.
        waitFor("the wrong code", () -> ShadowToast.showedToast("乘车码错误或已验证"));
        for (String code : new String[] {"4821", "7350"}) {
            order.etCode.setText(code);
            click(order.btnValid);
            waitFor("the boarding", () -> ShadowToast.showedToast("验证成功"));
            // Resetting the toasts makes the second code's wait look for its own success toast,
            // not the one shown for the first code.
            ShadowToast.reset();
        }
        slide(order, order.btnSliding);
        waitFor("the start", () -> order.orderDetail.getOrderDetail().getZcOrder().getStatus() == 4);
        slide(order, order.btnSliding);
        // The ending slide asks for confirmation in a NormalDialog before the order ends.
        click(((NormalDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_confirm));
        waitFor("the end", order::isFinishing);
        Intent end = shadowOf(order).getNextStartedActivity();
        assertEquals(FreeOrderEndActivity.class.getName(), end.getComponent().getClassName());
        FreeOrderEndActivity ended = Robolectric.buildActivity(FreeOrderEndActivity.class, end).setup().get();
        // The end screen loads its price from the server; the test waits for the label and then
        // checks a fixed price of 75.0.
        waitFor("the ended order", () -> text(ended, R.id.tv_price).startsWith("一口价"));
        assertEquals("一口价：75.0元", text(ended, R.id.tv_price));

        SFOrderBillActivity bill = Robolectric.buildActivity(SFOrderBillActivity.class).setup().get();
        // Today's bill counts this one order at 75.0; the third tab switches to a date range whose
        // label joins two dates.
        waitFor("today's bill", () -> text(bill, R.id.tv_orderCount).equals("1单"));
        assertEquals("75.0元", text(bill, R.id.tv_orderMoney));
        click(bill.tvTab3);
        waitFor("this month's bill", () -> text(bill, R.id.tv_date).contains("至"));
        assertEquals("1单", text(bill, R.id.tv_orderCount));
    }

    /** A charter under way keeps its meter running while the driver looks at a carpool order and leaves it. */
    @Test
    public void leavingACarpoolOrderKeepsTheTripUnderWayMetered() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        OrderDetailsActivity order = openOrder(1006L, false);
        slide(order);
        waitFor("the start", () -> order.orderDetails.getStatus() == 4);
        ServiceController<TraceCalculateMileageService> meter =
                Robolectric.buildService(TraceCalculateMileageService.class).create().startCommand(0, 1);
        ActivityController<FreeOrderDetailActivity> carpool = Robolectric.buildActivity(FreeOrderDetailActivity.class,
                new Intent().putExtra("orderId", 3001L)).setup();
        waitFor("the carpool order", () -> carpool.get().orderDetail != null);
        carpool.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing the carpool screen must not make the mileage service stop itself.
        assertFalse(shadowOf(meter.get()).isStoppedBySelf());
        meter.destroy();
    }

    private static List<String> startedServices() {
        List<String> started = new ArrayList<>();
        // Drains the application's queue of started services; each intent is returned once, so
        // callers that poll must keep what earlier calls returned.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            started.add(i.getComponent().getClassName());
        }
        return started;
    }

    /** A fix from the device, the scan span (5 s) after the last one. */
    private static void moveTo(double lat, double lng) {
        // Idling 5 s first keeps each fix one scan span after the last, so the collector treats it
        // as a new point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // Wall-clock and elapsed-realtime stamps are both set, as location code commonly checks a
        // fix's age against them.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
    }

    /** Lines of a file, or files in a folder; 0 when it is not there. */
    private static int lines(File file) {
        try {
            if (file.isDirectory()) {
                // A folder counts its entries, used to check that the GPS folder has been emptied.
                return file.list().length;
            }
            return file.exists() ? Files.readAllLines(file.toPath()).size() : 0;
        } catch (IOException e) {
            // Read errors are rethrown unchecked so the helper can be used inside the polling
            // lambdas.
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void objectingToAnEndedOrderHangsIt() {
        OrderEndActivity bill = Robolectric.buildActivity(OrderEndActivity.class, new Intent().putExtra("orderId", "1008")).setup().get();
        // The bill loads after a delayed start, so a second of idling comes before waiting for its
        // details.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor("the bill", () -> bill.orderDetails != null);
        assertEquals(View.VISIBLE, bill.findViewById(R.id.btn_order_demurral).getVisibility());
        click(bill.findViewById(R.id.btn_order_demurral));
        Intent ask = shadowOf(bill).getNextStartedActivityForResult().intent;
        OrderDemurralDialogActivity objection = Robolectric.buildActivity(OrderDemurralDialogActivity.class, ask).setup().get();
        // Item 0 of the reason grid is picked; the returned result reloads the bill, which then
        // hides the objection button.
        objection.tagGridView.performItemClick(null, 0, 0);
        click(objection.findViewById(R.id.btn_order_demurral_confirm));
        shadowOf(bill).receiveResult(ask, Activity.RESULT_OK, shadowOf(objection).getResultIntent());
        waitFor("the reloaded bill", () -> bill.findViewById(R.id.btn_order_demurral).getVisibility() == View.GONE);
    }

    /** An ended order's bill, opened mid-trip, sends the tracks left from earlier trips and keeps the one recording. */
    @Test
    public void anEndedBillMidTripKeepsTheTrackBeingRecorded() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        OrderDetailsActivity order = openOrder(1006L, false);
        slide(order);
        waitFor("the start", () -> order.orderDetails.getStatus() == 4);
        ServiceController<CollectBDService> collector = Robolectric.buildService(CollectBDService.class).create().startCommand(0, 1);
        // The CSV the collector writes for the trip in progress, which must keep its single line.
        File csv = new File(collector.get().getCsvPath());
        moveTo(23.1307, 113.3480);
        waitFor("the first point", () -> lines(csv) == 1);
        long t = System.currentTimeMillis() / 1000;
        // An earlier trip's track sits in a folder named for its own order code, with the time in
        // its file name.
        File old = new File(CollectBDService.csvDirectory + "ZC0001" + File.separator + "ZC0001_" + t + ".csv");
        old.getParentFile().mkdirs();
        Files.writeString(old.toPath(), "113.3480,23.1307," + t + ",40,0," + t + ",0,1,ZC0001");

        // Opening an ended order's bill sends older tracks: the earlier file must disappear while
        // the current one is kept.
        Robolectric.buildActivity(OrderEndActivity.class, new Intent().putExtra("orderId", "1008")).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor("the earlier track sent", () -> !old.exists());
        assertEquals(1, lines(csv));
        collector.destroy();
    }

    private static double money(Activity activity, int id) {
        // Strips the currency suffix and parses the rest; any other text left in the label makes
        // parseDouble throw.
        return Double.parseDouble(text(activity, id).replace("元", ""));
    }

    private static Intent lastBroadcast(String action) {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Scans from the newest broadcast back, so the latest intent for the action wins; with
        // none it fails the test.
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (action.equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        throw new AssertionError("no broadcast " + action);
    }

    /** Opens the live order screen as the order tab does; grabbed first through the confirm dialog when asked. */
    private OrderDetailsActivity openOrder(long id, boolean grab) {
        if (grab) {
            // A minimal order with the given id and type 2 is enough for the confirm dialog to
            // grab it.
            OrderDetails details = new OrderDetails();
            details.setId(id);
            details.setType(2);
            OrderConfirmDialogActivity dialog = open(OrderConfirmDialogActivity.class, new Intent().putExtra("order", details));
            click(dialog.findViewById(R.id.btn_confirm));
            waitFor("the grab", dialog::isFinishing);
        }
        // The screen is registered through open so its timers are stopped after the test; the wait
        // covers the details load.
        OrderDetailsActivity order = open(OrderDetailsActivity.class, new Intent().putExtra("orderId", id));
        waitFor("the order", () -> order.orderDetails != null);
        return order;
    }

    private static void slide(OrderDetailsActivity order) {
        slide(order, order.btnSliding);
    }

    /** Drags the slide thumb to the end of its track. */
    private static void slide(Activity order, SlidingButton thumb) {
        // The thumb's grandparent is the track; the drag ends half a thumb and one pixel short of
        // its right edge, so with the track at left 0, width 320 and a 60 px thumb the drag ends
        // at 320 - 30 - 1 = 289.
        View track = (View) thumb.getParent().getParent();
        float end = track.getLeft() + track.getWidth() - thumb.getWidth() / 2f - 1;
        thumb.onTouchEvent(event(MotionEvent.ACTION_DOWN, 0));
        // Down goes to the thumb itself, while the move and the release go through the activity's
        // touch handler.
        order.onTouchEvent(event(MotionEvent.ACTION_MOVE, end));
        // The window is measured and laid out at 320 by 2000 before the release, which is sent at
        // the same x as the move.
        order.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        order.getWindow().getDecorView().layout(0, 0, 320, 2000);
        order.onTouchEvent(event(MotionEvent.ACTION_UP, end));
        // Idling runs whatever the release posted, such as the status request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MotionEvent event(int action, float x) {
        // Down time and event time are the same uptime; y is fixed at 10 and no meta keys are
        // held.
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 10, 0);
    }

    private static View latestDialogButton(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The right-hand button of the latest dialog, which these tests tap to accept the pause
        // and resume prompts.
        return dialog.findViewById(R.id.btn_right);
    }

    private static int indexOf(List<OrderData> items, long id) {
        // Returns the first row with the id, or -1 when it is not in the list yet, which the
        // polling waits rely on.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    private static String text(Activity activity, int id) {
        // The view must be a TextView; any other view fails with a ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
