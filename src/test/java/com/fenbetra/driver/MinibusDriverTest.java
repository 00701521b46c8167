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

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.fenbetra.driver.activity.main.MainActivity;
import com.fenbetra.driver.bean.data.UserData;
import com.fenbetra.driver.activity.minibus.activity.index.SFIndexFragment;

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
}
