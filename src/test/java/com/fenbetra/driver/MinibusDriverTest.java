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
import com.fenbetra.driver.activity.minibus.activity.index.search.SFSearchActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.robolectric.shadows.ShadowDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J34-J40: the minibus part of the main screen, driver side. */
@RunWith(RobolectricTestRunner.class)
public class MinibusDriverTest extends BackendTestBase {

    /**
     * Logs in on duty (the home checks the minibus role only then), stands the device at the lat/lng and opens the
     * main screen's minibus tab.
     */
    private static SFIndexFragment openMinibus(String mobile, double lat, double lng) {
        Intent intent = logIn(mobile);
        UserData.saveOnlineStatus(RuntimeEnvironment.getApplication(), true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ViewGroup tabs = main.findViewById(R.id.layout_viewpager_text);
        click(tabs.getChildAt(4));
        return (SFIndexFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SFIndexFragment).findFirst().get();
    }

    @Test
    public void driverHomeShowsNearbyDemandsAndTheirDetail() {
        SFIndexFragment home = openMinibus("13800000000", 23.1356, 113.3215);
        waitFor("the driver content", () -> home.roleValid != null && home.rvContent.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.rvGuideView.getVisibility());
        waitFor("a demand marker", () -> markers(home) > 0);
        assertEquals(1, markers(home));

        Marker marker = null;
        for (Overlay o : home.mapView.getMap().getOverlays()) {
            if (o instanceof Marker && ((Marker) o).getExtraInfo() != null) marker = (Marker) o;
        }
        home.mapView.getMap().performMarkerClick(marker);
        waitFor("the demand's detail", () -> home.mClientDemandView.getVisibility() == View.VISIBLE);
        assertEquals("小王", ((TextView) home.mClientDemandView.findViewById(R.id.tv_client_name)).getText().toString());
    }

    private static int markers(SFIndexFragment home) {
        int n = 0;
        for (Overlay o : home.mapView.getMap().getOverlays()) {
            if (o instanceof Marker && ((Marker) o).getExtraInfo() != null) n++;
        }
        return n;
    }

    @Test
    public void nonDriverSeesTheGuideThatOpensTheApplyPage() {
        SFIndexFragment home = openMinibus("13900000000", 23.1356, 113.3215);
        waitFor("the guide", () -> home.rvGuideView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.rvContent.getVisibility());
        click(home.getView().findViewById(R.id.tv_submit));
        Intent browser = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().endsWith("/driverJoin/apply.html?mobile=13900000000"));
    }

    private static SFLocationData place(String name, double lat, double lng) {
        SFLocationData location = new SFLocationData();
        location.setName(name);
        location.setAddress(name);
        location.setLatLng(new LatLng(lat, lng));
        return location;
    }

    /** A departure three hours from now, the day of the seeded demands. */
    private static String inThreeHours() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 3 * 3600_000L));
    }

    /** The search screen the activity opened answers with the place. */
    private static void pick(Activity activity, Class<?> screen, SFLocationData place) {
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), search.getComponent().getClassName());
        shadowOf(activity).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("location", place));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The home form (time, the picked start, an end and a waypoint from the search screen), then the publish screen:
     * seats, a price for each of the two legs with a remark tag on the way; returns the trip screen it opens.
     */
    private static TravelMyActivity publishTrip(SFIndexFragment home, String time) {
        Activity main = home.getActivity();
        waitFor("the picked start", () -> home.mAddressView.getStartLocationData() != null);
        home.mAddressView.setTime(time);
        pick(main, SFSearchActivity.class, place("深圳北站", 22.6094, 114.0290));
        click(home.mAddressView.findViewById(R.id.tv_add_point));
        pick(main, SFSearchActivity.class, place("广州东站", 23.1504, 113.3252));
        click(home.mAddressView.findViewById(R.id.tv_submit));

        TravelCompleteActivity complete = next(main, TravelCompleteActivity.class);
        ((CheckBox) complete.findViewById(R.id.cb_agree)).setChecked(true);
        click(complete.findViewById(R.id.tv_submit));
        Dialog seats = ShadowDialog.getLatestDialog();
        click(((LinearLayout) seats.findViewById(R.id.lv_items)).getChildAt(2));
        assertEquals("3人", ((TextView) complete.findViewById(R.id.tv_sel_seat_num)).getText().toString());

        click(complete.findViewById(R.id.tv_submit));
        TravelSectionPriceActivity prices = next(complete, TravelSectionPriceActivity.class);
        LinearLayout legs = prices.findViewById(R.id.ll_set_section_price);
        assertEquals(2, legs.getChildCount());
        ((EditText) legs.getChildAt(0).findViewById(R.id.et_section_price)).setText("20");
        ((EditText) legs.getChildAt(1).findViewById(R.id.et_section_price)).setText("45");
        click(prices.findViewById(R.id.tv_submit));
        TravelRemarkActivity remark = next(prices, TravelRemarkActivity.class);
        ViewGroup tags = remark.findViewById(R.id.fl_travel_remark_impression);
        waitFor("the remark tags", () -> tags.getChildCount() == 4);
        ((CheckBox) tags.getChildAt(0).findViewById(R.id.cb_impression)).setChecked(true);
        click(remark.findViewById(R.id.tv_submit));
        shadowOf(prices).receiveResult(new Intent(prices, TravelRemarkActivity.class), Activity.RESULT_OK, shadowOf(remark).getResultIntent());
        assertTrue(prices.isFinishing());
        shadowOf(complete).receiveResult(new Intent(complete, TravelSectionPriceActivity.class), Activity.RESULT_OK, shadowOf(prices).getResultIntent());

        click(complete.findViewById(R.id.tv_submit));
        waitFor("the trip screen", () -> shadowOf(complete).peekNextStartedActivity() != null);
        return next(complete, TravelMyActivity.class);
    }

    @Test
    public void publishesATripWithTwoLegsPricesAndARemark() {
        SFIndexFragment home = openMinibus("13800000000", 23.1356, 113.3215);
        TravelMyActivity trip = publishTrip(home, inThreeHours());
        waitFor("the trip's detail", () -> trip.orderDetail != null);
        assertEquals(3, trip.orderDetail.getTransitList().size());
        assertEquals(65.0, trip.orderDetail.getShiftDetail().getPricePassenger(), 0.001);
        assertEquals(3, trip.orderDetail.getShiftDetail().getVolume());
        assertEquals("准时出发", trip.orderDetail.getTagNames());
    }
}
