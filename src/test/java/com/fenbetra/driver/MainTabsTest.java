/*
 * Tests the main screen's tabs (home, orders, discover, settings) and the screens they open: going
 * on and off duty with its network, car-in-use, clock and billing checks; listing and grabbing new
 * orders; nearby place search, route planning and navigation; push type, range, lower car types
 * and forced dispatch; the heat map, notices, rewards and the to-serve list. The helpers build a
 * logged-in MainActivity, pick a tab fragment by class and feed a GPS fix to the shadow
 * LocationManager. State lives in singletons and preferences (UserData, OrderStateManager,
 * LocationService2, backend.clockOffset), so several tests set changed values back, some in
 * finally blocks.
 */
package com.fenbetra.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetra.driver.activity.dialog.DescendAcceptOrderActivity;
import com.fenbetra.driver.activity.dialog.OrderConfirmDialogActivity;
import com.fenbetra.driver.activity.free.FreeOrderListActivity;
import com.fenbetra.driver.activity.main.MainActivity;
import com.fenbetra.driver.activity.main.discover.OverlayOnMapActivity;
import com.fenbetra.driver.activity.main.discover.PoiListsActivity;
import com.fenbetra.driver.activity.main.discover.PoiRoutePlanActivity;
import com.fenbetra.driver.activity.main.discover.TestMoveActivity;
import com.fenbetra.driver.activity.main.fragment.DiscoverFragment;
import com.fenbetra.driver.activity.main.fragment.IndexFragment;
import com.fenbetra.driver.activity.main.fragment.OrderFragment;
import com.fenbetra.driver.activity.main.fragment.SettingFragment;
import com.fenbetra.driver.activity.main.heatmap.HeatMapActivity;
import com.fenbetra.driver.activity.main.notice.NoticeListActivity;
import com.fenbetra.driver.activity.main.reward.RewardActivity;
import com.fenbetra.driver.activity.main.reward.RewardDetailActivity;
import com.fenbetra.driver.activity.main.todo.TodoOrderListActivity;
import com.fenbetra.driver.activity.order.OrderDetailsActivity;
import com.fenbetra.driver.activity.order.navi.BMapNaviActivity;
import com.fenbetra.driver.bean.data.CarTypeData;
import com.fenbetra.driver.bean.data.UserData;
import com.fenbetra.driver.service.OrdinaryService;
import com.fenbetra.driver.view.ValidDateDialog;

import app.dialog2.HeatmapDialog;
import app.support.PreferenceKeys;
import com.baidu.tts.client.SpeechSynthesizer;
import app.util.KeyValueStore;
import app.util.PreferenceHelper;
import driver.nav.OrderStateManager;
import reward.RewardListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The main screen's tabs and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest extends BackendTestBase {

    /**
     * Logs in with the given mobile and opens the main screen with the intent logIn returns.
     */
    private static MainActivity main(String mobile) {
        return Robolectric.buildActivity(MainActivity.class, logIn(mobile)).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F tab(MainActivity main, Class<F> type) {
        // Returns the first attached fragment of that class; get() throws NoSuchElementException
        // if no such tab fragment is attached.
        return (F) main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    /**
     * Enables the GPS provider and pushes one fix stamped with the current time, which the shadow
     * delivers to the location listeners.
     */
    private static void locateAt(double lat, double lng) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
    }

    @Test
    public void homeTabGoesOnDutyShowsCountersAndOpensItsScreens() {
        // The fix is set before the main screen opens, so the home tab has a position when it
        // starts.
        locateAt(23.1376, 113.3245);
        MainActivity main = main("13800000000");
        IndexFragment home = tab(main, IndexFragment.class);
        // The role check stores IS_DRIVER as 1 once its reply arrives; the default 0 keeps the
        // wait going until then.
        waitFor("the role check", () -> KeyValueStore.getInstance(main).getInt(PreferenceKeys.SfKeys.IS_DRIVER, 0) == 1);

        // The broadcast asks the home tab to refresh the orders to serve; the counter then shows 2
        // orders and the change is spoken once.
        main.sendBroadcast(new Intent("home_page_order").putExtra("isServiceRefresh", true));
        waitFor("the orders to serve", () -> home.tvTodo.getText().toString().contains("2单"));
        assertTrue(SpeechSynthesizer.getSpokenTexts().contains("待服务订单有变化，请留意。"));

        SettingFragment settings = tab(main, SettingFragment.class);
        // Waits until the settings tab has loaded the car types, so the duty attempts below run
        // after that load.
        waitFor("the settings' car types", () -> settings.carTypeDown != null);
        // refused by the clock check, the duty attempt has ended: back on the home tab it does not go on duty by itself
        backend.clockOffset = 600_000;
        click(home.btnServing);
        waitFor("the clock check", () -> ShadowDialog.getLatestDialog() instanceof ValidDateDialog);
        backend.clockOffset = 0;
        android.view.ViewGroup tabs = main.findViewById(R.id.layout_viewpager_text);
        // Switching to tab 1 and back to tab 0, then waiting for every call, lets any leftover
        // part of the refused attempt run; the driver must still be offline.
        click(tabs.getChildAt(1));
        click(tabs.getChildAt(0));
        waitForTheCallsInFlight();
        assertFalse(UserData.isOnline(main));

        // The car types are cleared first, so the non-empty value waited for below can only come
        // from this duty attempt.
        CarTypeData.saveCarType(main, null);
        click(home.btnServing);
        waitFor("going on duty", () -> UserData.isOnline(main));
        // going on duty saves the car types taken: the driver's own (3) and the lower one it also takes (2)
        waitFor("the car types", () -> !CarTypeData.getCarJson(main).isEmpty());
        // The order tab's refresh uses the saved car types joined by commas, here own type 3 then
        // lower type 2.
        assertEquals("3,2", tab(main, OrderFragment.class).scheduleRefreshDelayed());
        waitFor("the latest notice", () -> "节假日期间服务安排".equals(home.tvNoticeTitle.getText().toString()));
        assertEquals("2", home.tvNoticeCount.getText().toString());
        // After going on duty the counters show 1 finished and 2 to serve, with the red icon shown
        // for the unread notices.
        assertTrue(home.tvFinished.getText().toString().contains("1单"));
        assertTrue(home.tvTodo.getText().toString().contains("2单"));
        assertEquals(View.VISIBLE, home.tvRedIcon.getVisibility());

        click(home.tvNoticeTitle);
        // The latest notice opens its detail screen with the notice's id, 1.
        Intent detail = next(main, RewardDetailActivity.class);
        assertEquals(1, detail.getIntExtra("id", 0));
        click(home.tvTodo);
        next(main, TodoOrderListActivity.class);
        click(home.tvHeatMap);
        next(main, HeatMapActivity.class);
        click(home.tvReward);
        next(main, RewardActivity.class);
        click(home.tvNoticeMore);
        next(main, NoticeListActivity.class);

        click(home.tbForced);
        // The forced-dispatch toggle on the home tab is stored in the config preferences under
        // is_forced.
        waitFor("forced dispatch saved", () -> PreferenceHelper.getBoolean(main, "config", "is_forced", false));

        // A second click while on duty takes the driver off duty.
        click(home.btnServing);
        waitFor("going off duty", () -> !UserData.isOnline(main));
    }

    @Test
    public void dutyIsRefusedWithoutNetworkWhileTheCarIsInUseOrATripIsBilled() {
        locateAt(23.1376, 113.3245);
        MainActivity main = main("13700000000");
        IndexFragment home = tab(main, IndexFragment.class);
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be put back; with none set, the click is refused at
        // once with the no-network toast.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        click(home.btnServing);
        assertEquals(main.getString(R.string.no_network_conn), ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(network);

        // 李强 (on duty) drives the same car
        click(home.btnServing);
        // The car-use row appears when another driver on duty holds the same car, and the driver
        // stays offline.
        waitFor("the car check", () -> home.lvCarUse.getVisibility() == View.VISIBLE);
        assertTrue(home.tvDriverName.getText().toString().contains("李强"));
        assertFalse(UserData.isOnline(main));
        // The presenter's timer field going back to null shows the attempt's watchdog was
        // cancelled when the attempt was refused.
        assertNull("the duty attempt's watchdog stops", ReflectionHelpers.getField(home.indexPresenter, "timer"));

        // the phone's clock runs 10 minutes behind the server's
        backend.clockOffset = 600_000;
        // try/finally resets the clock offset even if an assertion fails, so the later steps see
        // the server and phone clocks agree.
        try {
            click(home.btnServing);
            waitFor("the clock check", () -> ShadowDialog.getLatestDialog() instanceof ValidDateDialog);
            assertFalse(UserData.isOnline(main));
            assertNull("the duty attempt's watchdog stops", ReflectionHelpers.getField(home.indexPresenter, "timer"));
        } finally {
            backend.clockOffset = 0;
        }

        // Marked online with an order being billed, the click to go off duty is refused with a
        // toast and the driver stays online.
        UserData.saveOnlineStatus(main, true);
        OrderStateManager.getInstance().setOrderStarting(true);
        try {
            click(home.btnServing);
            assertEquals(main.getString(R.string.in_the_billing_offline), ShadowToast.getTextOfLatestToast());
            assertTrue(UserData.isOnline(main));
        } finally {
            // OrderStateManager is a singleton, so the billing flag is cleared even if an
            // assertion fails.
            OrderStateManager.getInstance().setOrderStarting(false);
        }
    }

    @Test
    public void orderTabListsNewOrdersByTypeOpensOneAndGrabs() {
        MainActivity main = main("13800000000");
        OrderFragment orders = tab(main, OrderFragment.class);
        // The list first shows the new orders of the driver's own car type, 2 rows.
        waitFor("the new orders of the driver's car type", () -> rows(orders.recyclerView) == 2);
        click(orders.tvTab2);
        // the car types taken (own and lower ones) have come in meanwhile
        waitFor("the immediate orders", () -> rows(orders.recyclerView) == 2 && orders.items.get(1).getId() == 1001);
        View first = row(orders.recyclerView, 0);
        assertEquals("客村地铁站-新港中路B出口", text(first, R.id.tv_from));

        click(first.findViewById(R.id.tv_showMap));
        waitFor("the order details", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent map = next(main, OrderDetailsActivity.class);
        // The first row's order, id 1004, is passed to the details screen as orderId.
        assertEquals(1004L, map.getLongExtra("orderId", 0));
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, map).setup().get();
        // orderDetails stays null until the order has loaded from the backend.
        waitFor("the order on the map", () -> details.orderDetails != null);
        assertEquals("订单详情", details.mCenterTitle.getText().toString());
        assertFalse(details.isFinishing());

        // Grabbing while offline is refused with a toast; once stored as online, the same button
        // opens the confirm dialog.
        click(first.findViewById(R.id.btn_lootOrder));
        assertEquals(main.getString(R.string.offline_order_receiving), ShadowToast.getTextOfLatestToast());
        UserData.saveOnlineStatus(main, true);
        click(first.findViewById(R.id.btn_lootOrder));
        next(main, OrderConfirmDialogActivity.class);
    }

    @Test
    public void discoverTabFindsNearbyPlacesPlansARouteAndNavigates() {
        locateAt(23.1376, 113.3245);
        MainActivity main = main("13800000000");
        DiscoverFragment discover = tab(main, DiscoverFragment.class);
        click(discover.rvGasStation);
        Intent gas = next(main, PoiListsActivity.class);
        // The gas station entry opens the place list with its keyword in poiKeyWord.
        assertEquals("加油站", gas.getStringExtra("poiKeyWord"));
        click(discover.getView().findViewById(R.id.btn_testCarMove));
        // the test car runs from where the screen opened towards the driver's position, every 5 s until the screen closes
        app.location.LocationInfo driver = app.location.LocationService2.getInstance().getLocation();
        driver.setLatitude(23.1376);
        driver.setLongitude(113.3245);
        org.robolectric.android.controller.ActivityController<TestMoveActivity> move =
                Robolectric.buildActivity(TestMoveActivity.class, next(main, TestMoveActivity.class)).setup();
        driver.setLatitude(23.1380);
        // Idling 6 s covers one 5 s step, so the car has moved north of its starting latitude
        // towards the driver.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        double reached = move.get().carMarker.getPosition().latitude;
        assertTrue(reached > 23.1376);
        move.pause().stop().destroy();
        driver.setLatitude(23.1390);
        // After the screen is destroyed, moving the driver and idling another 5 s must leave the
        // car where it was, so the 5 s steps have ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(reached, move.get().carMarker.getPosition().latitude, 0);
        click(discover.rvFree);
        next(main, FreeOrderListActivity.class);

        PoiListsActivity list = Robolectric.buildActivity(PoiListsActivity.class, gas).setup().get();
        waitFor("the gas stations", () -> list.poiList.size() == 3);
        // A further 100 ms lets any late loading dialog show; null shows none is left over the
        // loaded list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull("no loading left over the list", list.loadingDialog);
        assertEquals("中国石油体育东加油站", list.poiList.get(0).name);
        ListView rows = list.poiListView;
        // Clicking the first station opens the route plan for that place.
        shadowOf(rows).performItemClick(0);
        Intent plan = next(list, PoiRoutePlanActivity.class);

        PoiRoutePlanActivity route = Robolectric.buildActivity(PoiRoutePlanActivity.class, plan).setup().get();
        // The start field shows the my-location label.
        assertEquals("我的位置", text(route.getWindow().getDecorView(), R.id.myLocationTxt));
        click(route.findViewById(R.id.drivinglayout));
        waitFor("the route", () -> shadowOf(route).peekNextStartedActivity() != null);
        Intent map = next(route, OverlayOnMapActivity.class);

        OverlayOnMapActivity overlay = Robolectric.buildActivity(OverlayOnMapActivity.class, map).setup().get();
        click(overlay.findViewById(R.id.daohangBtn));
        // The chosen station's name travels through the route plan and the map overlay to the
        // navigation screen as endName.
        assertEquals("中国石油体育东加油站", next(overlay, BMapNaviActivity.class).getStringExtra("endName"));
    }

    @Test
    public void nearbyPlacesSearchOnceAUsableFixComes() {
        // no usable fix yet when the list opens (0 counts as none); a later fix still starts the search
        locateAt(0, 0);
        // The list opens with only the keyword while the current fix is 0,0; idling lets its
        // start-up finish before a usable fix arrives.
        PoiListsActivity list = Robolectric.buildActivity(PoiListsActivity.class, new Intent().putExtra("poiKeyWord", "加油站")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        locateAt(23.1376, 113.3245);
        waitFor("the gas stations", () -> list.poiList.size() == 3);
    }

    @Test
    public void settingsTabSetsPushTypeRangeLowerCarTypesAndForcedDispatch() {
        Intent loggedIn = logIn("13900000000");
        // the online service stores the function switches, which show the forced-dispatch row
        ServiceController<OrdinaryService> service = Robolectric.buildService(OrdinaryService.class).create().startCommand(0, 1);
        // platformSend equal to 1 is the switch that shows the forced-dispatch row checked later.
        waitFor("the function switches", () -> ShareCarDriverApplication.getInstance().getHuiduConfig().getFunctions().getPlatformSend() == 1);
        service.destroy();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, loggedIn).setup().get();
        SettingFragment settings = tab(main, SettingFragment.class);
        click(settings.tvTypeImmediately);
        // The immediate-orders choice is stored as push show type 1.
        assertEquals(1, app.util.AppUtils.getPushShowType(main));
        // the app's own ranges (3, 6, 9 km) until going on duty loads the server's config
        click(settings.tvRange2km);
        // The button named tvRange2km maps to 6000 m, the middle of the app's own 3, 6 and 9 km.
        assertEquals(6000, app.util.AppUtils.getOrderShowRange(main));

        waitFor("the car types", () -> settings.carTypeDown != null);
        // Each car type name is followed by three spaces, own type first.
        assertEquals("舒适型   经济型   ", settings.tvCarType.getText().toString());
        click(settings.lvCarTypeDowngrade);
        Intent pick = next(main, DescendAcceptOrderActivity.class);
        DescendAcceptOrderActivity dialog = Robolectric.buildActivity(DescendAcceptOrderActivity.class, pick).setup().get();
        ListView types = dialog.carTypeList;
        // 舒适型 (own), 经济型 (taken): drop 经济型
        View economy = types.getAdapter().getView(1, null, types);
        click(economy.findViewById(R.id.item_checkbox_car_type));
        click(dialog.confirmButton);
        waitFor("the change", dialog::isFinishing);
        // The broadcast makes the settings tab reload its car types, which then lists only the own
        // type.
        main.sendBroadcast(new Intent("SET_CAR_TYPE_DOWN"));
        waitFor("the new car types", () -> "舒适型   ".equals(settings.tvCarType.getText().toString()));

        assertEquals(View.VISIBLE, settings.lvForced.getVisibility());
        waitFor("forced dispatch on, as saved", () -> settings.tbForced.isChecked());
        click(settings.tbForced);
        // The default true means this passes only once false has been stored.
        waitFor("forced dispatch off", () -> !PreferenceHelper.getBoolean(main, "config", "is_forced", true));
    }

    @Test
    public void heatMapLoadsTheBandAndExplainsOncePerWeek() {
        HeatMapActivity heat = Robolectric.buildActivity(HeatMapActivity.class, logIn("13800000000")).setup().get();
        waitFor("the heat map", () -> heat.baiduMap.getHeatMap() != null);
        // The first load shows 3 heat points and the explanation dialog, which is dismissed before
        // going on.
        assertEquals(3, heat.baiduMap.getHeatMap().getData().size());
        assertTrue(ShadowDialog.getLatestDialog() instanceof HeatmapDialog);
        ShadowDialog.getLatestDialog().dismiss();

        click(heat.btnSection);
        // Item 3 of the band list is 16 to 20 h, which has 2 points.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog().getListView()).performItemClick(3);
        waitFor("the evening band", () -> heat.baiduMap.getHeatMap() != null && heat.baiduMap.getHeatMap().getData().size() == 2);
        assertEquals("16-20 时", heat.btnSection.getText().toString());
        click(heat.mCenterTitle);
        // The title popup switches the map to orders per free driver, whose first point has
        // intensity 5.
        click(heat.popupWindow.getContentView().findViewById(R.id.tv_orderPercent));
        waitFor("orders per free driver", () -> heat.baiduMap.getHeatMap() != null && heat.baiduMap.getHeatMap().getData().get(0).intensity == 5);
        assertEquals("供需失衡热力图", heat.mCenterTitle.getText().toString());

        HeatMapActivity again = Robolectric.buildActivity(HeatMapActivity.class).setup().get();
        waitFor("the second heat map", () -> again.baiduMap.getHeatMap() != null);
        // A second opening in the same week shows no new explanation, so the latest dialog is
        // still the dismissed one.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void noticesAndRewardsListAndOpenTheirDetails() {
        logIn("13900000000");
        NoticeListActivity notices = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
        waitFor("the notices", () -> rows(notices.recyclerView) == 3);
        click(row(notices.recyclerView, 1));
        Intent open = next(notices, RewardDetailActivity.class);
        // The second notice row opens the detail screen with id 2.
        assertEquals(2, open.getIntExtra("id", 0));
        RewardDetailActivity detail = Robolectric.buildActivity(RewardDetailActivity.class, open).setup().get();
        waitFor("the notice", () -> "平台服务规范更新".equals(detail.tvTitle.getText().toString()));

        RewardActivity rewards = Robolectric.buildActivity(RewardActivity.class).setup().get();
        // The first fragment of the rewards screen is the list of running rewards.
        RewardListFragment running = (RewardListFragment) rewards.getSupportFragmentManager().getFragments().get(0);
        waitFor("the running rewards", () -> rows(running.recyclerView) == 2);
        click(row(running.recyclerView, 0));
        // The first running reward opens its detail with id 11.
        assertEquals(11, next(rewards, RewardDetailActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void rewardsStayListedWhenARefreshFails() {
        logIn("13900000000");
        RewardActivity rewards = Robolectric.buildActivity(RewardActivity.class).setup().get();
        RewardListFragment running = (RewardListFragment) rewards.getSupportFragmentManager().getFragments().get(0);
        waitFor("the running rewards", () -> rows(running.recyclerView) == 2);
        // reset drops the login session, so the next refresh is refused.
        backend.reset(); // the session is gone: the refresh is refused
        running.loadFirstPage();
        // loading turns false once the refused refresh has been answered.
        waitFor("the refresh's answer", () -> !running.loading);
        // The refused refresh keeps the list shown with the 2 rows it had.
        assertEquals(View.VISIBLE, running.swipeRefreshLayout.getVisibility());
        assertEquals(2, rows(running.recyclerView));
    }

    @Test
    public void todoListShowsTheDriversOrdersAndOpensOne() {
        logIn("13800000000");
        TodoOrderListActivity todo = Robolectric.buildActivity(TodoOrderListActivity.class).setup().get();
        waitFor("the orders to serve", () -> rows(todo.recyclerView) == 2);
        // After the first load the page number is still 1.
        assertEquals(1, todo.pageNo);
        click(row(todo.recyclerView, 1));
        // The second row opens the details of order 1005.
        assertEquals(1005L, next(todo, OrderDetailsActivity.class).getLongExtra("orderId", 0));
    }
}
