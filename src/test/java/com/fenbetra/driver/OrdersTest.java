package com.fenbetra.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbetra.driver.activity.dialog.OrderConfirmDialogActivity;
import com.fenbetra.driver.activity.main.MainActivity;
import com.fenbetra.driver.activity.main.fragment.OrderFragment;
import com.fenbetra.driver.activity.order.OrderDetailsActivity;
import com.fenbetra.driver.activity.order.OrderEndActivity;
import com.fenbetra.driver.activity.order.OrderOverActivity;
import com.fenbetra.driver.bean.data.OrderData;
import com.fenbetra.driver.bean.data.UserData;

import app.location.LocationInfo;
import app.location.LocationService2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** J23 grab, J24 live order, J25 finish, J26 trip services, J27 carpool orders, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends BackendTestBase {

    private MainActivity home;

    /** Logs in and goes on duty from the home tab (which loads the system config), standing near the pickups. */
    @Before
    public void onDutyAtThePickup() {
        android.app.ActivityManager.RunningAppProcessInfo process = new android.app.ActivityManager.RunningAppProcessInfo();
        process.pid = android.os.Process.myPid();
        process.processName = "com.fenbetra.driver";
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.ActivityManager.class)).setProcesses(List.of(process));
        ShareCarDriverApplication.getInstance().initSdks(); // what the consent screen does once agreed
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(sound -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(500, 0));
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.location.LocationManager.class))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        LocationInfo here = new LocationInfo();
        here.setLatitude(23.0966);
        here.setLongitude(113.3209);
        LocationService2.getInstance().saveLocation(here);
        home = Robolectric.buildActivity(MainActivity.class, logIn("13800000000")).setup().get();
        if (!UserData.isOnline(home)) {
            click(home.findViewById(R.id.btn_serving));
        }
        waitFor("on duty", () -> UserData.isOnline(home)
                && ShareCarDriverApplication.getInstance().getSystemConfig().getReceivedPassengerMsgText() != null);
    }

    @Test
    public void grabAnOrderFromTheOrderTab() {
        click(((ViewGroup) home.findViewById(R.id.layout_viewpager_text)).getChildAt(1));
        OrderFragment tab = (OrderFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OrderFragment).findFirst().get();
        waitFor("the new orders", () -> indexOf(tab.items, 1004) >= 0);
        RecyclerView list = tab.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 4000);
        click(list.findViewHolderForAdapterPosition(indexOf(tab.items, 1004)).itemView.findViewById(R.id.btn_lootOrder));
        Intent grab = shadowOf(home).getNextStartedActivity();
        assertEquals(OrderConfirmDialogActivity.class.getName(), grab.getComponent().getClassName());

        OrderConfirmDialogActivity dialog = Robolectric.buildActivity(OrderConfirmDialogActivity.class, grab).setup().get();
        assertEquals("10", text(dialog, R.id.text_count_down));
        waitFor("the countdown", () -> "9".equals(text(dialog, R.id.text_count_down)));
        click(dialog.findViewById(R.id.btn_confirm));
        waitFor("the grab", dialog::isFinishing);
        assertEquals("抢单成功", ShadowToast.getTextOfLatestToast());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertTrue(sent.stream().anyMatch(i -> "action_update_order_fragment".equals(i.getAction())));

        OrderConfirmDialogActivity again = Robolectric.buildActivity(OrderConfirmDialogActivity.class, grab).setup().get();
        click(again.findViewById(R.id.btn_confirm));
        waitFor("the second grab", again::isFinishing);
        assertEquals("您已抢到该订单", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void liveOrderArrivesStartsPausesAndResumes() {
        OrderDetailsActivity order = openOrder(1001L, true);
        assertEquals("去接乘客", text(order, R.id.center_title));
        slide(order);
        waitFor("arrival", () -> order.orderDetails.getStatus() == 3);
        assertEquals("滑动开始计费", text(order, R.id.tv_sliding_text));
        slide(order);
        waitFor("the start", () -> order.orderDetails.getStatus() == 4);
        assertEquals("行程中", text(order, R.id.center_title));

        click(order.btnPause);
        click(latestDialogButton(order));
        assertEquals("恢复计费", order.btnPause.getText().toString());
        assertTrue(lastBroadcast("order_pause").getBooleanExtra("isPause", false));
        click(order.btnPause);
        click(latestDialogButton(order));
        assertEquals("暂停计费", order.btnPause.getText().toString());
        assertTrue(!lastBroadcast("order_pause").getBooleanExtra("isPause", true));
    }

    @Test
    public void finishingShowsTheFeeTheServerComputed() throws Exception {
        OrderDetailsActivity order = openOrder(1006L, false);
        slide(order);
        waitFor("the start", () -> order.orderDetails.getStatus() == 4);
        // the trip's GPS file as the collecting service writes it: east-west across Guangzhou
        String code = order.orderDetails.getCode();
        long t = System.currentTimeMillis() / 1000;
        java.io.File csv = new java.io.File(app.gps.GpsFileUploader.getLocalGpsFilePath());
        csv.getParentFile().mkdirs();
        java.nio.file.Files.writeString(csv.toPath(), "113.3480,23.1307," + t + ",40,0," + t + ",0,1," + code + "\n"
                + "113.3000,23.1350," + (t + 5) + ",40,0," + (t + 5) + ",0,1," + code + "\n"
                + "113.2662,23.1395," + (t + 10) + ",40,0," + (t + 10) + ",0,1," + code);

        slide(order);
        Intent over = shadowOf(order).getNextStartedActivity();
        assertEquals(OrderOverActivity.class.getName(), over.getComponent().getClassName());
        OrderOverActivity confirm = Robolectric.buildActivity(OrderOverActivity.class, over).setup().get();
        confirm.editOrderFinishSpeedCost.setText("10");
        click(confirm.btnFinishCommit);
        waitFor("the end", confirm::isFinishing);
        Intent end = shadowOf(confirm).getNextStartedActivity();
        assertEquals(OrderEndActivity.class.getName(), end.getComponent().getClassName());

        OrderEndActivity bill = Robolectric.buildActivity(OrderEndActivity.class, end).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        waitFor("the bill", () -> text(bill, R.id.text_fee_order_money).endsWith("元"));
        double km = Double.parseDouble(text(bill, R.id.text_fee_use_mileage).replace("公里", ""));
        assertTrue("about 8.4 km of points, got " + km, km > 8 && km < 9);
        assertEquals(String.format("%.2f元", (km - 3) * 3), text(bill, R.id.text_fee_mileage_fee));
        assertEquals("10.00元", text(bill, R.id.text_fee_high_speed));
        assertEquals(String.format("%.2f元", 15 + (km - 3) * 3 + money(bill, R.id.text_fee_time_fee) + 10),
                text(bill, R.id.text_fee_order_money));
    }

    private static double money(Activity activity, int id) {
        return Double.parseDouble(text(activity, id).replace("元", ""));
    }

    private static Intent lastBroadcast(String action) {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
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
            com.fenbetra.driver.bean.data.OrderDetails details = new com.fenbetra.driver.bean.data.OrderDetails();
            details.setId(id);
            details.setType(2);
            OrderConfirmDialogActivity dialog = Robolectric.buildActivity(OrderConfirmDialogActivity.class,
                    new Intent().putExtra("order", details)).setup().get();
            click(dialog.findViewById(R.id.btn_confirm));
            waitFor("the grab", dialog::isFinishing);
        }
        OrderDetailsActivity order = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("orderId", id)).setup().get();
        waitFor("the order", () -> order.orderDetails != null);
        return order;
    }

    /** Drags the slide thumb to the end of its track. */
    private static void slide(OrderDetailsActivity order) {
        View track = (View) order.btnSliding.getParent().getParent();
        float end = track.getLeft() + track.getWidth() - order.btnSliding.getWidth() / 2f - 1;
        order.btnSliding.onTouchEvent(event(MotionEvent.ACTION_DOWN, 0));
        order.onTouchEvent(event(MotionEvent.ACTION_MOVE, end));
        order.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        order.getWindow().getDecorView().layout(0, 0, 320, 2000);
        order.onTouchEvent(event(MotionEvent.ACTION_UP, end));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static MotionEvent event(int action, float x) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 10, 0);
    }

    private static View latestDialogButton(Activity activity) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog.findViewById(R.id.btn_right);
    }

    private static int indexOf(List<OrderData> items, long id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
