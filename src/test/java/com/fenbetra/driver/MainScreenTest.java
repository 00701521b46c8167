/*
 * Tests the logged-in main screen's tab bar and title navigation, and the guide page's choice of
 * next screen. The guide page opens the main screen while a login is held; after
 * ShareCarDriverApplication.logout it finishes itself and opens the login screen instead. Outcomes
 * are read from the intents each activity starts.
 */
package com.fenbetra.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.fenbetra.driver.activity.guide.GuidePage;
import com.fenbetra.driver.activity.login.LoginActivity;
import com.fenbetra.driver.activity.main.MainActivity;
import com.fenbetra.driver.activity.main.UserCenterActivity;
import com.fenbetra.driver.activity.main.fragment.SettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen and its tabs, the guide page; logout back to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends BackendTestBase {

    @Test
    public void mainScreenShowsItsTabs() {
        // The main screen is built with the intent logIn returns, so it starts as it would right
        // after a real login.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn("13800000000")).setup().get();
        ViewGroup tabs = main.findViewById(R.id.layout_viewpager_text);
        assertEquals(5, tabs.getChildCount());
        // Clicking the fourth tab label (index 3) must move the pager to page 3; the settings
        // fragment is among those attached.
        click(tabs.getChildAt(3));
        ViewPager pager = main.findViewById(R.id.viewpager);
        assertEquals(3, pager.getCurrentItem());
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SettingFragment));

        // The left text of the title bar opens the user center.
        click(main.findViewById(R.id.nav_left_text));
        assertEquals(UserCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guidePageOpensMainWhenLoggedInElseLogsOut() {
        logIn("13800000000");
        GuidePage guide = Robolectric.buildActivity(GuidePage.class).setup().get();
        click(guide.findViewById(R.id.btn_next));
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Logout leaves the auth token as an empty string; a guide page opened afterwards must
        // then finish and send the driver to login.
        ShareCarDriverApplication.logout(guide);
        assertEquals("", ShareCarDriverApplication.getInstance().getAuthToken());
        GuidePage again = Robolectric.buildActivity(GuidePage.class).setup().get();
        click(again.findViewById(R.id.btn_next));
        assertTrue(again.isFinishing());
        Intent login = shadowOf(again).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
