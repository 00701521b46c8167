/*
 * Drives the driver side of the minibus feature end to end under Robolectric, against the local
 * backend that the base class serves. Most tests log in, put a fake GPS fix on the device, open
 * the main screen's minibus tab and then click through screens: each started intent is caught with
 * shadowOf and fed into Robolectric.buildActivity, so the next screen gets the same extras.
 * Answers from the backend arrive asynchronously, so every check on loaded data goes through
 * waitFor with a condition. State outlives a single test: the online flag in UserData,
 * KeyValueStore entries, the LocationService2 singleton and ShadowDialog's latest dialog. For that
 * reason settle runs after each test, and helpers such as pick and openNext must run right after
 * the click that started their screen.
 */
package com.fenbetra.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.map.Overlay;
import com.fenbetra.driver.activity.main.MainActivity;
import com.fenbetra.driver.bean.data.UserData;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFLocationData;
import com.fenbetra.driver.activity.minibus.activity.driver.travel.TravelCompleteActivity;
import com.fenbetra.driver.activity.minibus.activity.driver.travel.TravelMyActivity;
import com.fenbetra.driver.activity.minibus.activity.driver.travel.TravelRemarkActivity;
import com.fenbetra.driver.activity.minibus.activity.driver.travel.TravelSectionPriceActivity;
import com.fenbetra.driver.activity.minibus.activity.index.SFIndexFragment;
import com.fenbetra.driver.activity.minibus.activity.widget.ChangeDatePopwindow;
import com.fenbetra.driver.activity.minibus.activity.driver.duser.SFApplyActivity;
import com.fenbetra.driver.activity.minibus.activity.driver.duser.SFApplyDetailActivity;
import com.fenbetra.driver.activity.minibus.activity.driver.duser.SFBillActivity;
import com.fenbetra.driver.activity.minibus.activity.driver.duser.SFHistoryDetailActivity;
import com.fenbetra.driver.activity.minibus.activity.driver.duser.SFHistoryListActivity;
import com.fenbetra.driver.activity.minibus.activity.driver.duser.SFShareListActivity;
import com.fenbetra.driver.activity.minibus.activity.driver.duser.SFTogetherListActivity;
import com.fenbetra.driver.activity.minibus.activity.driver.duser.SFUserActivity;
import com.fenbetra.driver.activity.minibus.activity.driver.invite.TravelInviteActivity;
import com.fenbetra.driver.activity.minibus.activity.service.UpdateService;
import com.fenbetra.driver.bean.data.UpdateBean;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import app.location.LocationInfo;
import app.location.LocationService2;
import app.map.RxBus;
import app.map.UpdateUtils;
import app.support.BroadcastActions;
import app.support.PreferenceKeys;
import app.util.KeyValueStore;
import com.fenbetra.driver.activity.minibus.activity.driver.travel.TravelStayGoActivity;
import com.fenbetra.driver.activity.minibus.activity.index.search.SFSearchActivity;
import com.fenbetra.driver.activity.minibus.activity.index.search.SFSearchMapActivity;
import com.fenbetra.driver.activity.minibus.activity.index.search.SFShowMapActivity;
import com.fenbetra.driver.activity.minibus.activity.passenger.SFCommonUseListActivity;
import com.fenbetra.driver.activity.minibus.activity.passenger.SFCommunityActivity;
import com.fenbetra.driver.activity.minibus.activity.passenger.SFScanListActivity;
import com.fenbetra.driver.activity.minibus.activity.passenger.demand.BuyTicketActivity;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.robolectric.shadows.ShadowDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The minibus part of the main screen, driver side. */
@RunWith(RobolectricTestRunner.class)
public class MinibusDriverTest extends BackendTestBase {

    /**
     * Grants the location permissions and CALL_PHONE, so the screens that ask for them go on
     * without a prompt and the phone icons can start their dial intents. It then enables the GPS
     * provider and gives it a last known fix. It must run before the activity is built, so the fix
     * is already there when the map and home form start.
     */
    private static void standAt(double lat, double lng) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        // Stamps the fix with the current clock, so it carries a real time and not zero.
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** Lets the answers still on their way land in this test, not the next; goes off duty again. */
    @After
    public void settle() throws InterruptedException {
        // Fifteen rounds of idling the main looper and sleeping 20 ms, about 300 ms in all, give
        // late background answers time to post to the main thread and be run here.
        for (int i = 0; i < 15; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Leaves the shared online flag off, so a test that logs in without openMinibus starts off
        // duty.
        UserData.saveOnlineStatus(RuntimeEnvironment.getApplication(), false);
    }

    /**
     * Logs in on duty (the home checks the minibus role only then), stands the device at the lat/lng and opens the
     * main screen's minibus tab.
     */
    static SFIndexFragment openMinibus(String mobile, double lat, double lng) {
        // The intent from logIn carries the session that MainActivity is then built with.
        Intent intent = logIn(mobile);
        // Saved before the activity is built, because the home reads the flag when it starts.
        UserData.saveOnlineStatus(RuntimeEnvironment.getApplication(), true);
        standAt(lat, lng);
        // setup() takes the activity through create, start and resume, so the tab strip and its
        // fragments exist by the next line.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ViewGroup tabs = main.findViewById(R.id.layout_viewpager_text);
        // The fifth child of the tab strip is the tab these tests treat as the minibus tab.
        click(tabs.getChildAt(4));
        // Picks the fragment by its type. get() throws NoSuchElementException when the click did
        // not attach an SFIndexFragment.
        return (SFIndexFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SFIndexFragment).findFirst().get();
    }

    @Test
    public void driverHomeShowsNearbyDemandsAndTheirDetail() {
        SFIndexFragment home = openMinibus("13800000000", 23.1356, 113.3215);
        // roleValid turns non-null once the role answer has come. The driver content list is then
        // shown and the guide hidden.
        waitFor("the driver content", () -> home.roleValid != null && home.rvContent.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.rvGuideView.getVisibility());
        // The seeded demand with id 501 is found by the id stored in its marker's extra info. See
        // marker below.
        waitFor("a demand marker", () -> marker(home, "501") != null);
        KeyValueStore store = KeyValueStore.getInstance(home.getActivity());
        // The city id is compared as a boxed Integer 3, so the check only passes when the store
        // holds an Integer and not some other numeric type.
        waitFor("the city of the place", () -> Integer.valueOf(3).equals(store.get(PreferenceKeys.CityKeys.CITY_ID)));
        // The -1 default makes a missing location code fail the check instead of passing as zero.
        assertEquals(257, (int) store.getInt(PreferenceKeys.CityKeys.CITY_LOCATION_CODE, -1));

        // Simulates a tap on the demand's marker, which opens the detail card.
        home.mapView.getMap().performMarkerClick(marker(home, "501"));
        waitFor("the demand's detail", () -> home.mClientDemandView.getVisibility() == View.VISIBLE);
        assertEquals("小王", ((TextView) home.mClientDemandView.findViewById(R.id.tv_client_name)).getText().toString());
        click(home.mClientDemandView.findViewById(R.id.tv_client_phone));
        // peekNextStartedActivity waits for the dial intent without taking it.
        // getNextStartedActivity on the next line takes it and reads its tel: data.
        waitFor("the passenger's number", () -> shadowOf(home.getActivity()).peekNextStartedActivity() != null);
        assertEquals("tel:13700000001", shadowOf(home.getActivity()).getNextStartedActivity().getDataString());
    }

    /** The pending list's row of the trip, once the list has come. */
    private static int rowOf(TravelStayGoActivity pending, String orderId) {
        // Waits until the list has rows. Otherwise the loop below would see an empty adapter and
        // the assertion would fail on timing alone.
        waitFor("the pending trips", () -> rows(pending) > 0);
        int at = -1;
        for (int i = 0; i < rows(pending); i++) {
            // The numeric id is turned into a string with + "" to compare it with orderId. When
            // several rows match, the last one wins.
            if (orderId.equals(pending.getItem(i).getId() + "")) at = i;
        }
        // Fails when the trip is not in the pending list at all.
        assertTrue(at >= 0);
        return at;
    }

    /** The map's marker of the demand, or null. */
    static Marker marker(SFIndexFragment home, String demandId) {
        // Walks every overlay on the map. Only markers that carry an extra-info bundle whose "id"
        // equals the demand id match.
        for (Overlay o : home.mapView.getMap().getOverlays()) {
            // The null check skips markers that have no extra-info bundle.
            if (o instanceof Marker && ((Marker) o).getExtraInfo() != null && demandId.equals(((Marker) o).getExtraInfo().getString("id"))) {
                return (Marker) o;
            }
        }
        return null;
    }

    @Test
    public void nonDriverSeesTheGuideThatOpensTheApplyPage() {
        // This number is the account seeded without the driver role, so the home shows the apply
        // guide.
        SFIndexFragment home = openMinibus("13900000000", 23.1356, 113.3215);
        waitFor("the guide", () -> home.roleValid != null && home.rvGuideView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.rvContent.getVisibility());
        click(home.getView().findViewById(R.id.tv_submit));
        // The submit click starts the browser intent at once, so it is read without waiting.
        Intent browser = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // Only the end of the URL is checked, so the host can vary. The mobile query parameter
        // carries the logged-in number.
        assertTrue(browser.getDataString().endsWith("/driverJoin/apply.html?mobile=13900000000"));
    }

    static SFLocationData place(String name, double lat, double lng) {
        // The name doubles as the address, which is enough for the search results these tests feed
        // back.
        SFLocationData location = new SFLocationData();
        location.setName(name);
        location.setAddress(name);
        location.setLatLng(new LatLng(lat, lng));
        return location;
    }

    /** A departure three hours from now, the day of the seeded demands. */
    private static String inThreeHours() {
        // 3 * 3600_000L is 10,800,000 ms, three hours ahead. It is formatted in the device's
        // default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 3 * 3600_000L));
    }

    /** The search screen the activity opened answers with the place. */
    static void pick(Activity activity, Class<?> screen, SFLocationData place) {
        // Takes the next started intent, so it must follow the click that opened the search
        // screen, before anything else starts an activity.
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), search.getComponent().getClassName());
        // Robolectric does not return results by itself. This hands the place back under the
        // "location" extra, as the search screen would.
        shadowOf(activity).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("location", place));
        // Idles the main looper so work posted while handling the result runs before the caller
        // goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T openNext(Activity from, Class<T> screen) {
        // Takes the started intent and builds the screen from that same intent, so it gets all the
        // extras the caller put in.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The home form (time, the picked start, an end and a waypoint from the search screen), then the publish screen:
     * seats, a price for each of the two legs with a remark tag on the way; returns the trip screen it opens.
     */
    private static TravelMyActivity publishTrip(SFIndexFragment home, String time) {
        // The plain form publishes a one-off trip, with the workday box left unchecked.
        return publishTrip(home, time, false);
    }

    /** The same, published to repeat on workdays when asked. */
    private static TravelMyActivity publishTrip(SFIndexFragment home, String time, boolean workdays) {
        Activity main = home.getActivity();
        // The start is filled from the device's fix, so the form waits for it before the time is
        // set.
        waitFor("the picked start", () -> home.mAddressView.getStartLocationData() != null);
        home.mAddressView.setTime(time);
        // The search screen was already started by the home, as pick's class check shows. This
        // answers it with the end station. The click below opens it again for the waypoint.
        pick(main, SFSearchActivity.class, place("深圳北站", 22.6094, 114.0290));
        click(home.mAddressView.findViewById(R.id.tv_add_point));
        pick(main, SFSearchActivity.class, place("广州东站", 23.1504, 113.3252));
        // Submitting the filled form opens the publish screen.
        click(home.mAddressView.findViewById(R.id.tv_submit));

        TravelCompleteActivity complete = openNext(main, TravelCompleteActivity.class);
        ((CheckBox) complete.findViewById(R.id.cb_agree)).setChecked(true);
        ((CheckBox) complete.findViewById(R.id.cb_workday_issue)).setChecked(workdays);
        // The first submit opens the seat dialog.
        click(complete.findViewById(R.id.tv_submit));
        Dialog seats = ShadowDialog.getLatestDialog();
        // The third item of the seat list stands for three seats, as the assertion that follows
        // checks.
        click(((LinearLayout) seats.findViewById(R.id.lv_items)).getChildAt(2));
        assertEquals("3人", ((TextView) complete.findViewById(R.id.tv_sel_seat_num)).getText().toString());

        // The second submit, with seats chosen, moves on to the price screen.
        click(complete.findViewById(R.id.tv_submit));
        TravelSectionPriceActivity prices = openNext(complete, TravelSectionPriceActivity.class);
        LinearLayout legs = prices.findViewById(R.id.ll_set_section_price);
        // Start, waypoint and end make two legs, so the price screen builds two rows.
        assertEquals(2, legs.getChildCount());
        ((EditText) legs.getChildAt(0).findViewById(R.id.et_section_price)).setText("20");
        ((EditText) legs.getChildAt(1).findViewById(R.id.et_section_price)).setText("45");
        click(prices.findViewById(R.id.tv_submit));
        TravelRemarkActivity remark = openNext(prices, TravelRemarkActivity.class);
        // The remark screen loads its tags asynchronously, so the test waits for all four before
        // checking the first.
        ViewGroup tags = remark.findViewById(R.id.fl_travel_remark_impression);
        waitFor("the remark tags", () -> tags.getChildCount() == 4);
        ((CheckBox) tags.getChildAt(0).findViewById(R.id.cb_impression)).setChecked(true);
        click(remark.findViewById(R.id.tv_submit));
        // Passes the remark screen's result intent back to the price screen by hand. Only after
        // that does the price screen set its own result and finish.
        shadowOf(prices).receiveResult(new Intent(prices, TravelRemarkActivity.class), Activity.RESULT_OK, shadowOf(remark).getResultIntent());
        assertTrue(prices.isFinishing());
        // The order matters: the price screen's result intent exists only once it has taken the
        // remark result.
        shadowOf(complete).receiveResult(new Intent(complete, TravelSectionPriceActivity.class), Activity.RESULT_OK, shadowOf(prices).getResultIntent());

        // The third submit publishes. The trip screen is started only after the backend answers,
        // so the test waits for it.
        click(complete.findViewById(R.id.tv_submit));
        waitFor("the trip screen", () -> shadowOf(complete).peekNextStartedActivity() != null);
        return openNext(complete, TravelMyActivity.class);
    }

    @Test
    public void publishesATripWithTwoLegsPricesAndARemark() {
        SFIndexFragment home = openMinibus("13800000000", 23.1356, 113.3215);
        TravelMyActivity trip = publishTrip(home, inThreeHours());
        waitFor("the trip's detail", () -> trip.orderDetail != null);
        // Three transit points: the start, the waypoint and the end.
        assertEquals(3, trip.orderDetail.getTransitList().size());
        // The passenger price is the sum of the legs: 20 + 45 = 65.
        assertEquals(65.0, trip.orderDetail.getShiftDetail().getPricePassenger(), 0.001);
        // The volume equals the three seats picked in the dialog.
        assertEquals(3, trip.orderDetail.getShiftDetail().getVolume());
        // The tag text is that of the first remark tag, the only one checked.
        assertEquals("准时出发", trip.orderDetail.getTagNames());
    }

    /** The home form's time picker: thirty days that follow the calendar; the one picked becomes the trip's time. */
    @Test
    public void timePickerOffersCalendarDaysAndSetsThePickedOne() {
        SFIndexFragment home = openMinibus("13800000000", 23.1356, 113.3215);
        waitFor("the driver content", () -> home.rvContent.getVisibility() == View.VISIBLE);
        // Opens the time picker. It is a popup window, read back from the application shadow.
        click(home.mAddressView.findViewById(R.id.tv_time));
        ChangeDatePopwindow picker = (ChangeDatePopwindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Calendar day = Calendar.getInstance();
        // The first label may be today or tomorrow. When it equals formatDate(0), counting starts
        // today, otherwise one day later.
        day.add(Calendar.DAY_OF_MONTH, picker.dateItems.get(0).equals(picker.formatDate(0)) ? 0 : 1);
        for (String label : picker.dateItems) {
            // Calendar months count from zero, hence the + 1. The part of each label before '('
            // must be month and day of consecutive days.
            assertEquals((day.get(Calendar.MONTH) + 1) + "月" + day.get(Calendar.DAY_OF_MONTH) + "日", label.substring(0, label.indexOf('(')));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Picks item 29, the last of the thirty.
        picker.dateWheel.setCurrentItem(29);
        click(picker.confirmButton);
        // The loop leaves day one past the last item: starting at day D it ends at D + 30.
        // Stepping back gives D + 29, the day at index 29.
        day.add(Calendar.DAY_OF_MONTH, -1);
        // Only the date part, the first ten characters of the form's time, is compared.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()), home.mAddressView.getTime().substring(0, 10));
    }

    /** The list's row at the position, laid out. */
    private static View row(Activity screen, int position) {
        // Shorthand for the list with the common id recyclerView.
        return row(screen, R.id.recyclerView, position);
    }

    private static View row(Activity screen, int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        // Measures and lays out the list at a fixed 1080 by 1920 with EXACTLY specs. Without that
        // layout no view holders are bound, and findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Only rows that fit in the laid-out height have a holder. A position below them gives
        // null here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rows(Activity screen) {
        return rows(screen, R.id.recyclerView);
    }

    private static int rows(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        // -1 when no adapter is set yet. Conditions such as == 0 therefore mean an empty list that
        // has loaded, not one that has not come yet.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void tripInvitesASameWayPassengerRefundsStartsAndFinishes() {
        // This start lies near the seeded same-way passenger, and the departure is one minute in
        // the past, 60,000 ms before now.
        SFIndexFragment home = openMinibus("13800000000", 23.1500, 113.3240);
        TravelMyActivity trip = publishTrip(home, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 60_000L)));
        LinearLayout sameWay = trip.findViewById(R.id.ll_fellow_traveller);
        // Exactly one same-way passenger is expected for this route.
        waitFor("the same-way passengers", () -> sameWay.getChildCount() == 1);
        assertEquals("小李", ((TextView) sameWay.getChildAt(0).findViewById(R.id.tv_client_name)).getText().toString());
        click(sameWay.getChildAt(0).findViewById(R.id.tv_client_invite));
        LinearLayout passengers = trip.findViewById(R.id.ll_passenger);
        // the list holds a heading row, then one row a passenger
        waitFor("the invited passenger", () -> passengers.getChildCount() == 2);
        // Row 1 is the first passenger, below the heading.
        click(passengers.getChildAt(1).findViewById(R.id.iv_call));
        waitFor("the passenger's number", () -> shadowOf(trip).peekNextStartedActivity() != null);
        assertEquals("tel:13700000002", shadowOf(trip).getNextStartedActivity().getDataString());
        // Opens the refund dialog for that passenger. Its reason text is required before
        // confirming.
        click(passengers.getChildAt(1).findViewById(R.id.iv_returnBack));
        Dialog refund = ShadowDialog.getLatestDialog();
        ((EditText) refund.findViewById(R.id.et_problem)).setText("乘客改期");
        click(refund.findViewById(R.id.tv_confirm));
        // One child left means only the heading remains.
        waitFor("the refund", () -> passengers.getChildCount() == 1);
        // the pending list no longer counts the refunded passenger
        TravelStayGoActivity pending = Robolectric.buildActivity(TravelStayGoActivity.class).setup().get();
        // The contact block of the trip's row is hidden once no passenger is left on the trip.
        assertEquals(View.GONE, row(pending, rowOf(pending, trip.orderId)).findViewById(R.id.ll_contact_client).getVisibility());

        // Beginning the service is confirmed only by the toast, so the test waits for that text.
        click(trip.findViewById(R.id.tv_begin));
        waitFor("the start", () -> org.robolectric.shadows.ShadowToast.showedToast("服务已开始"));
        LocationInfo arrived = new LocationInfo(); // the driver's position, as the location callback keeps it
        arrived.setLatitude(23.1291);
        arrived.setLongitude(113.2644);
        LocationService2.getInstance().saveLocation(arrived);
        click(trip.findViewById(R.id.tv_finish));
        // Finishing asks for confirmation in a dialog. The activity finishes only after confirm
        // and the backend's answer.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        waitFor("the finish", trip::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(trip).getResultCode());
        assertEquals(23.1291, backend.reportedPosition("13800000000")[0], 1e-6);
        assertEquals(113.2644, backend.reportedPosition("13800000000")[1], 1e-6);
    }

    @Test
    public void pendingTripsListTheTripAndLockIt() {
        SFIndexFragment home = openMinibus("13800000000", 23.1356, 113.3215);
        TravelMyActivity published = publishTrip(home, inThreeHours());
        // The pending button on the home form opens the pending list.
        click(home.mAddressView.findViewById(R.id.tv_stay_go));
        TravelStayGoActivity pending = openNext(home.getActivity(), TravelStayGoActivity.class);
        // final, so the lambdas below can capture the row index.
        final int mine = rowOf(pending, published.orderId);
        // Locking sets the trip's privateOrder to 1. The row is laid out again afterwards so its
        // label is read fresh.
        click(row(pending, mine).findViewById(R.id.ll_unlock_route));
        waitFor("the lock", () -> pending.getItem(mine).getPrivateOrder() == 1);
        assertEquals("已锁定", ((TextView) row(pending, mine).findViewById(R.id.tv_unlock_client)).getText().toString());
        click(row(pending, mine).findViewById(R.id.ll_demand_detail));
        Intent open = shadowOf(pending).getNextStartedActivity();
        // The detail screen gets the trip by the "orderId" extra.
        assertEquals(published.orderId, open.getStringExtra("orderId"));
    }

    @Test
    public void demandListOpensTheInviteThatPublishesForThePassenger() {
        SFIndexFragment home = openMinibus("13800000000", 23.1356, 113.3215);
        // The in-city entry of the driver panel opens the list of same-city demands.
        click(home.mDriverFlowView.findViewById(R.id.tv_in_city));
        SFScanListActivity demands = openNext(home.getActivity(), SFScanListActivity.class);
        // Exactly one same-city demand is seeded.
        waitFor("the same-city demands", () -> rows(demands) == 1);
        assertEquals("广州东站", ((TextView) row(demands, 0).findViewById(R.id.tv_startAddr)).getText().toString());
        click(row(demands, 0));
        waitFor("the invite screen", () -> shadowOf(demands).peekNextStartedActivity() != null);
        TravelInviteActivity invite = openNext(demands, TravelInviteActivity.class);
        // Zero rows, with an adapter already set, means the driver has no trip at that time. The
        // invite block is then shown instead.
        waitFor("the driver's trips at that time", () -> rows(invite) == 0);
        assertEquals(View.VISIBLE, invite.findViewById(R.id.ll_invite).getVisibility());
        // The invite button in that block publishes a trip for the passenger and opens it.
        click(((ViewGroup) invite.findViewById(R.id.ll_invite)).getChildAt(0).findViewById(R.id.tv_client_invite));
        waitFor("the new trip", () -> shadowOf(invite).peekNextStartedActivity() != null);
        TravelMyActivity trip = openNext(invite, TravelMyActivity.class);
        waitFor("its passenger", () -> trip.orderDetail != null);
        // The new trip holds one ticket order, the invited passenger's.
        assertEquals(1, trip.orderDetail.getOrderDetail().getMiniTicketOrderList().size());
    }

    @Test
    public void addressSearchOffersStationsSuggestionsCitiesAndHome() {
        SFIndexFragment home = openMinibus("13800000000", 23.1356, 113.3215);
        waitFor("the picked start", () -> home.mAddressView.getStartLocationData() != null);
        click(home.mAddressView.findViewById(R.id.tv_endAddr));
        SFSearchActivity search = openNext(home.getActivity(), SFSearchActivity.class);
        // Opening the end search lists the stations near the start in the geo list, at least three
        // of them.
        waitFor("the stations near the start", () -> rows(search, R.id.geoRecyclerView) >= 3);
        assertEquals("体育西路站", ((TextView) row(search, R.id.geoRecyclerView, 0).findViewById(R.id.tv_name)).getText().toString());

        ((EditText) search.findViewById(R.id.et_keyword)).setText("广州东");
        // Typing a keyword fills the main list with three rows: the suggestion and the stations
        // near it.
        waitFor("the suggestion and the stations near it", () -> rows(search) == 3);
        assertEquals("广州东站", ((TextView) row(search, 0).findViewById(R.id.tv_name)).getText().toString());
        // The first row carries the hot tag.
        assertEquals(View.VISIBLE, row(search, 0).findViewById(R.id.tv_hot).getVisibility());
        click(row(search, 2));
        // The picked row goes back as the "location" parcelable in the result intent.
        SFLocationData picked = shadowOf(search).getResultIntent().getParcelableExtra("location");
        assertEquals("广州东站", picked.getName());

        // A fresh search screen, built without an intent, for the city and home checks.
        SFSearchActivity again = Robolectric.buildActivity(SFSearchActivity.class).setup().get();
        click(again.findViewById(R.id.tv_city));
        waitFor("the cities", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.lv_items) != null);
        ViewGroup cities = ShadowDialog.getLatestDialog().findViewById(R.id.lv_items);
        // The city dialog lists three cities. Item 1 is picked and confirmed, and its name shows
        // on the city field.
        assertEquals(3, cities.getChildCount());
        click(cities.getChildAt(1));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        assertEquals("深圳市", ((TextView) again.findViewById(R.id.tv_city)).getText().toString());

        click(again.findViewById(R.id.tv_home));
        // The home field starts a nested picker. Its result is handed back by hand like pick does.
        Intent nested = shadowOf(again).getNextStartedActivity();
        shadowOf(again).receiveResult(nested, Activity.RESULT_OK, new Intent().putExtra("location", place("天河城", 23.1325, 113.3225)));
        // The home label keeps the first character and puts one asterisk for each other character.
        // A three-character name gives one character and two stars.
        assertEquals("天**", ((TextView) again.findViewById(R.id.tv_home)).getText().toString());
    }

    /** The started trip 8003 (a paid ticket of 50) is finished first; the account adds it to the seeded 180 earned. */
    @Test
    public void driverAccountShowsEarningsHistoryFollowersBillsAndWithdrawals() {
        logIn("13800000000");
        // The trip is opened straight from its id, without going through the home.
        TravelMyActivity started = Robolectric.buildActivity(TravelMyActivity.class, new Intent().putExtra("orderId", "8003")).setup().get();
        waitFor("the started trip", () -> started.orderDetail != null);
        click(started.findViewById(R.id.tv_finish));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        waitFor("the finish", started::isFinishing);
        // Logging in again through openMinibus puts the driver on duty. The account screen is
        // built only once the role has come.
        SFIndexFragment home = openMinibus("13800000000", 23.1356, 113.3215);
        waitFor("the driver's role", () -> home.roleValid != null);
        SFUserActivity user = Robolectric.buildActivity(SFUserActivity.class).setup().get();
        assertEquals("张师傅", ((TextView) user.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("37单", ((TextView) user.findViewById(R.id.tv_orders)).getText().toString());
        // Waits on the whole formatted text, since the earnings arrive after the screen is built.
        waitFor("the earnings", () -> "￥230.0".equals(((TextView) user.findViewById(R.id.tv_totalRMB)).getText().toString()));

        click(user.findViewById(R.id.rv_history));
        SFHistoryListActivity history = openNext(user, SFHistoryListActivity.class);
        waitFor("the finished trips", () -> rows(history) > 0);
        // Opens the last row of the history list. Its detail must start at the station that is
        // checked.
        click(row(history, rows(history) - 1));
        SFHistoryDetailActivity detail = openNext(history, SFHistoryDetailActivity.class);
        waitFor("the trip's detail", () -> "体育西路站".equals(((TextView) detail.findViewById(R.id.tv_start)).getText().toString()));

        click(user.findViewById(R.id.rv_ontheway));
        SFTogetherListActivity followers = openNext(user, SFTogetherListActivity.class);
        // Two followers are seeded. Deleting the first after confirming leaves the second at row
        // 0.
        waitFor("the followers", () -> rows(followers) == 2);
        assertEquals("137****0001", ((TextView) row(followers, 0).findViewById(R.id.tv_mobile)).getText().toString());
        click(row(followers, 0).findViewById(R.id.iv_del));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        waitFor("the removed follower", () -> rows(followers) == 1);
        assertEquals("137****0002", ((TextView) row(followers, 0).findViewById(R.id.tv_mobile)).getText().toString());

        click(user.findViewById(R.id.rv_withdrawals));
        SFBillActivity bills = openNext(user, SFBillActivity.class);
        LinearLayout days = bills.findViewById(R.id.lv_item);
        waitFor("the daily bills", () -> days.getChildCount() > 0);
        // The last day in the bill list has the seeded date.
        assertEquals("2024-05-06", ((TextView) days.getChildAt(days.getChildCount() - 1).findViewById(R.id.tv_date)).getText().toString());

        // An authorization response with errCode 0 and a code, posted on RxBus under the
        // authorization action. The account screen answers it by starting the withdrawal page.
        SendAuth.Resp authorised = new SendAuth.Resp();
        authorised.errCode = 0;
        authorised.code = "wx-code";
        RxBus.getInstance().post(BroadcastActions.ACTION_USER_WX_AUTHORIZATION, authorised);
        SFApplyActivity apply = openNext(user, SFApplyActivity.class);
        // The withdrawable amount comes as the "ktxMoney" extra.
        assertEquals(130.0, apply.getIntent().getDoubleExtra("ktxMoney", 0), 0.001);
        waitFor("the withdrawals", () -> rows(apply) == 1);
        click(row(apply, 0));
        SFApplyDetailActivity paid = openNext(apply, SFApplyDetailActivity.class);
        assertEquals("100.0", ((TextView) paid.findViewById(R.id.tv_applyMoney)).getText().toString());
        // The seeded withdrawal shows both the applied amount and the smaller amount that arrived.
        assertEquals("99.0", ((TextView) paid.findViewById(R.id.tv_arrivalMoney)).getText().toString());

        // The account name must have loaded before a new withdrawal can be sent.
        waitFor("the WeChat account", () -> apply.tvWxname.getText().toString().startsWith("微信用户"));
        apply.etAmount.setText("30");
        click(apply.tvSubmit);
        waitFor("the new withdrawal", () -> rows(apply) == 2);
        // The new withdrawal of 30 shows at row 0, so the list puts the newest first.
        assertEquals("30.0", ((TextView) row(apply, 0).findViewById(R.id.tv_amount)).getText().toString());
    }

    @Test
    public void recurringTripsOpenThePublishFormThatEditsThem() {
        SFIndexFragment home = openMinibus("13800000000", 23.1356, 113.3215);
        // Published with the workday box checked, so the trip joins the recurring list.
        publishTrip(home, inThreeHours(), true);
        click(home.mDriverFlowView.findViewById(R.id.tv_usually));
        SFCommonUseListActivity recurring = openNext(home.getActivity(), SFCommonUseListActivity.class);
        waitFor("the recurring trips", () -> rows(recurring) > 0);
        // The last row is the trip just published, whose end is the station picked as end in
        // publishTrip.
        int last = rows(recurring) - 1;
        assertEquals("深圳北站", ((TextView) row(recurring, last).findViewById(R.id.tv_endAddr)).getText().toString());
        click(row(recurring, last));
        waitFor("the edit form", () -> shadowOf(recurring).peekNextStartedActivity() != null);
        TravelCompleteActivity edit = openNext(recurring, TravelCompleteActivity.class);
        // The edit form comes filled from the saved trip, with the workday box and the three
        // seats.
        assertTrue(((CheckBox) edit.findViewById(R.id.cb_workday_issue)).isChecked());
        assertEquals("3人", ((TextView) edit.findViewById(R.id.tv_sel_seat_num)).getText().toString());
        ((CheckBox) edit.findViewById(R.id.cb_agree)).setChecked(true);
        ((CheckBox) edit.findViewById(R.id.cb_weekend_issue)).setChecked(true);
        click(edit.findViewById(R.id.tv_submit));
        waitFor("the saved edit", edit::isFinishing);
        // rows > last makes sure the list has filled again before getItem(last) is read.
        waitFor("the refreshed list", () -> rows(recurring) > last && recurring.getItem(last).getCircleRule() == 3);

        // with both repeat boxes cleared the trip no longer repeats and leaves the list
        click(row(recurring, last));
        waitFor("the edit form", () -> shadowOf(recurring).peekNextStartedActivity() != null);
        TravelCompleteActivity clear = openNext(recurring, TravelCompleteActivity.class);
        ((CheckBox) clear.findViewById(R.id.cb_agree)).setChecked(true);
        ((CheckBox) clear.findViewById(R.id.cb_workday_issue)).setChecked(false);
        ((CheckBox) clear.findViewById(R.id.cb_weekend_issue)).setChecked(false);
        click(clear.findViewById(R.id.tv_submit));
        waitFor("the saved edit", clear::isFinishing);
        // isLoading being false shows that the refresh has ended. The list is then one row
        // shorter.
        waitFor("the list without it", () -> !recurring.isLoading && rows(recurring) == last);
    }

    @Test
    public void driversTripsListTheSameCityTripsWithoutAPurchase() {
        SFIndexFragment home = openMinibus("13800000000", 23.1356, 113.3215);
        // The others entry opens the list of same-city trips.
        click(home.mDriverFlowView.findViewById(R.id.tv_others));
        SFCommunityActivity trips = openNext(home.getActivity(), SFCommunityActivity.class);
        waitFor("the same-city trips", () -> rows(trips) > 0);
        View first = null;
        for (int i = 0; i < rows(trips); i++) {
            // Looks for the row that starts at the given station. When several match, the last one
            // is kept.
            if ("体育西路站".equals(((TextView) row(trips, i).findViewById(R.id.tv_start_position)).getText().toString())) first = row(trips, i);
        }
        assertEquals("越秀公园", ((TextView) first.findViewById(R.id.tv_end_position)).getText().toString());
        assertEquals("4张", ((TextView) first.findViewById(R.id.tv_ticket)).getText().toString());
        // The purchase button is hidden on this list for a driver.
        assertEquals(View.GONE, first.findViewById(R.id.tv_purchase).getVisibility());

        // the filters: 越秀区 holds no start, 天河区 holds the seeded 8002 (a trip of tomorrow), which 今天 drops
        waitFor("the districts", () -> trips.districtList != null);
        click(trips.tvArea);
        // The popup's item views are read once. The second opening below clicks in the same views.
        ViewGroup districts = trips.checkView.areaPopup.getContentView().findViewById(R.id.items);
        click(districts.getChildAt(2));
        waitFor("越秀区's trips", () -> !trips.isLoading && rows(trips) == 0);
        click(trips.tvArea);
        click(districts.getChildAt(1));
        waitFor("天河区's trips", () -> !trips.isLoading && rows(trips) == 1);
        click(trips.tvTime);
        // Item 1 of the time filter keeps only today's trips, which removes the seeded trip of
        // tomorrow.
        click(((ViewGroup) trips.checkView.otherCheckItemPopup.getContentView().findViewById(R.id.items)).getChildAt(1));
        waitFor("today's trips", () -> !trips.isLoading && rows(trips) == 0);
    }

    /** A passenger opens the driver's trip 8002; the share list opens it, whose visitors tab lists that passenger. */
    @Test
    public void shareListOpensTheTripWithItsId() {
        logIn("13900000000");
        // The passenger opens the trip by its shift id. This visit is what later shows up on the
        // driver's visitors tab.
        BuyTicketActivity look = Robolectric.buildActivity(BuyTicketActivity.class, new Intent().putExtra("shiftId", "SH8002")).setup().get();
        // Waits for the fare text, which shows the trip has loaded for the passenger.
        waitFor("the trip the passenger opens", () -> look.tvSubmit.getText().toString().startsWith("票价18.0元"));
        // Switches to the driver's account before the share list is built.
        SFIndexFragment home = openMinibus("13800000000", 23.1356, 113.3215);
        waitFor("the driver's role", () -> home.roleValid != null);
        SFShareListActivity share = Robolectric.buildActivity(SFShareListActivity.class).setup().get();
        waitFor("the pending trips", () -> rows(share) > 0);
        int at = -1;
        for (int i = 0; i < rows(share); i++) {
            // Looks the trip up by its numeric id, not by its position.
            if (share.getItem(i).getId() == 8002) at = i;
        }
        click(row(share, at));
        Intent open = shadowOf(share).getNextStartedActivity();
        assertEquals(TravelMyActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("8002", open.getStringExtra("orderId"));
        TravelMyActivity trip = Robolectric.buildActivity(TravelMyActivity.class, open).setup().get();
        waitFor("the trip's visitor", () -> trip.llVisitedNum.getChildCount() == 1);
        click(trip.tvVisitedNum);
        // Clicking the visitor count shows the visitor list.
        assertEquals(View.VISIBLE, trip.llVisitedNum.getVisibility());
        // text(...) reads the label of the given id within the row.
        assertTrue(text(trip.llVisitedNum.getChildAt(0), R.id.tv_demand_name).startsWith("李师傅"));
    }

    @Test
    public void tripAddsASeatChangesItsRemarkAndCancels() {
        SFIndexFragment home = openMinibus("13800000000", 23.1356, 113.3215);
        TravelMyActivity trip = publishTrip(home, inThreeHours());
        ViewGroup seats = trip.findViewById(R.id.ll_seat);
        // The seat row builds four children for the three seats published.
        waitFor("the seats", () -> seats.getChildCount() == 4);
        click(seats.getChildAt(3));
        // Clicking the fourth child adds a fifth, and that fifth one stays hidden.
        waitFor("the added seat", () -> seats.getChildCount() == 5);
        assertEquals(View.GONE, seats.getChildAt(4).getVisibility());

        click(trip.findViewById(R.id.nav_right_text_button));
        // The items of the top-right menu: item 0 edits the remark, item 1 cancels the trip. The
        // second opening reuses these views.
        ViewGroup menu = trip.popupWindow.getContentView().findViewById(R.id.items);
        click(menu.getChildAt(0));
        waitFor("the remark dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.et_remark) != null);
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.et_remark)).setText("下午两点出发");
        click(remark.findViewById(R.id.tv_confirm));
        // The remark counts as saved only when the toast has shown and the trip's detail holds the
        // new text.
        waitFor("the new remark", () -> org.robolectric.shadows.ShadowToast.showedToast("备注已修改")
                && "下午两点出发".equals(trip.orderDetail.getOrderDetail().getZcOrder().getDes()));

        click(trip.findViewById(R.id.nav_right_text_button));
        click(menu.getChildAt(1));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        // Cancelling after confirming finishes the screen and shows its toast.
        waitFor("the cancel", trip::isFinishing);
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("行程已取消"));
    }

    /** The trip's detail did not come (the server no longer has the trip): begin, then the menu's remark item, ask for it again. */
    @Test
    public void beginOrRemarkWithoutTheTripsDetailAsksForItAgain() {
        logIn("13800000000");
        // Trip 8999 is not on the server, so its detail never arrives.
        TravelMyActivity trip = Robolectric.buildActivity(TravelMyActivity.class, new Intent().putExtra("orderId", "8999")).setup().get();
        waitFor("the missing trip", () -> org.robolectric.shadows.ShadowToast.showedToast("行程不存在"));
        // The toast count is taken as a baseline. Each later request for the detail must add
        // exactly one toast.
        int shown = org.robolectric.shadows.ShadowToast.shownToastCount();
        click(trip.tvBegin);
        // Begin without a detail asks for it again, which brings the same toast once more.
        waitFor("the detail asked again", () -> org.robolectric.shadows.ShadowToast.shownToastCount() == shown + 1);
        assertEquals("行程不存在", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        click(trip.findViewById(R.id.nav_right_text_button));
        // Item 0 of the menu does the same, adding a second toast.
        click(((ViewGroup) trip.popupWindow.getContentView().findViewById(R.id.items)).getChildAt(0));
        waitFor("the detail asked again from the menu", () -> org.robolectric.shadows.ShadowToast.shownToastCount() == shown + 2);
        assertEquals("行程不存在", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** The minibus update dialog (UpdateUtils shows it) downloads the served package through UpdateService. */
    @Test
    public void updateDialogDownloadsThePackageShowingItsProgress() throws Exception {
        // Fetches the update info straight from the backend's port over HTTP and parses it with
        // Gson into an UpdateBean.
        UpdateBean update = new Gson().fromJson(new InputStreamReader(new URL("http://127.0.0.1:" + backend.port()
                + "/app/base-info!getHeadRevision.do?type=Android&serviceType=2").openStream(), StandardCharsets.UTF_8), UpdateBean.class);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateUtils.showUpdateIfNewer(screen, update);
        // The left button of the update dialog starts the download service.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_left));
        Intent start = shadowOf(screen).getNextStartedService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
        // startCommand(0, 1) passes flags 0 and start id 1 to the service built from the started
        // intent.
        UpdateService service = Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1).get();
        waitFor("the whole package", () -> service.progressDialog != null
                && "下载进度100%...".equals(service.progressDialog.tvContent.getText().toString()));
        // 64 * 1024 = 65,536 bytes: the size the served package must have in the cache dir.
        assertEquals(64 * 1024, new File(screen.getCacheDir(), "driver-9.9.0.apk").length());
    }

    /** Nothing in the app opens the address map; it runs on its own. */
    @Test
    public void addressMapShowsThePlaceWithGesturesOff() {
        // The screen reads its place from the "lat", "lng" and "addr" extras.
        SFShowMapActivity show = Robolectric.buildActivity(SFShowMapActivity.class, new Intent()
                .putExtra("lat", 23.1500).putExtra("lng", 113.3240).putExtra("addr", "广州东站")).setup().get();
        assertEquals("广州东站", ((TextView) show.findViewById(R.id.tv_addr)).getText().toString());
        // The map's gestures are all turned off.
        assertTrue(!show.baiduMap.getUiSettings().isAllGesturesEnabled());
    }

    /** Nothing opens the map picker; as the search screen would: the map settles on the fix, a tapped place returns. */
    @Test(timeout = 30000)
    public void mapPickerSettlesAndReturnsTheTappedPlace() {
        // The fix must be in place before the picker is built, so the map can settle on it.
        standAt(23.1356, 113.3215);
        SFSearchMapActivity map = Robolectric.buildActivity(SFSearchMapActivity.class, new Intent()).setup().get();
        // More than one place must be listed, so that row 1 exists.
        waitFor("the places around", () -> rows(map) > 1);
        click(row(map, 1));
        // The right button of the navigation bar returns the selected place.
        click(map.findViewById(R.id.nav_right_text_button));
        Intent result = shadowOf(map).getResultIntent();
        assertEquals(map.poiList.get(1).name, result.getStringExtra("addr"));
        // The result carries the name and coordinates of the item at index 1 in poiList.
        assertEquals(map.poiList.get(1).location.latitude, result.getDoubleExtra("lat", 0), 1e-9);
    }
}
