/*
 * Hosts the main screen: five tab fragments in a ViewPager, with each page change sent through
 * updateTabs. Visibility callbacks go to the pages as BaseViewFragment, so every fragment in the
 * list must extend it or the casts throw ClassCastException. The going-on-duty flow rests on
 * serviceState and pendingRefresh. initLoginState sets serviceState and reruns the first page's
 * visibility check. onResume repeats that check once when a refresh is pending on page 0. The
 * remaining public methods are thin helpers for loading, toasts, title text, re-login and overlay
 * permission.
 */
package com.fenbetra.driver.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenbetra.driver.R;
import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.activity.BaseFragmentActivity;
import com.fenbetra.driver.activity.main.fragment.DiscoverFragment;
import com.fenbetra.driver.activity.main.fragment.IndexFragment;
import com.fenbetra.driver.activity.main.fragment.OrderFragment;
import com.fenbetra.driver.activity.main.fragment.SettingFragment;
import com.fenbetra.driver.activity.minibus.activity.index.SFIndexFragment;

import app.ui.BaseViewFragment;

import java.util.ArrayList;

import pager.PageChangeListener;

/**
 * 主页：首页、订单、发现、设置、小巴五个页签
 */
public class MainActivity extends BaseFragmentActivity implements PageChangeListener {

    /**
     * 出车请求进行中：首页可见时检测用车信息并上线，上线请求返回或检测未通过时清除
     */
    public boolean serviceState = false;

    /**
     * 回到本页时重新检测（例如从GPS设置返回）
     */
    public boolean pendingRefresh = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setCenterTitle(getString(R.string.app_name));
        setNavLeftText("个人中心", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, UserCenterActivity.class));
            }
        });

        // List order fixes page indices: index 0 must stay IndexFragment, because onResume and
        // initLoginState address fragments.get(0) directly, and the titles array below follows the
        // same order.
        fragments = new ArrayList<>();
        fragments.add(new IndexFragment());
        fragments.add(new OrderFragment());
        fragments.add(new DiscoverFragment());
        fragments.add(new SettingFragment());
        fragments.add(new SFIndexFragment());
        tabTitles = new ArrayList<>();
        tabIndicators = new ArrayList<>();
        buildTabs((LinearLayout) findViewById(R.id.layout_tabs), fragments,
                new String[]{"首页", "订单", "发现", "设置", "小巴"});

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The limit equals the page count, 5, so every fragment stays attached while the user
        // swipes between pages.
        viewPager.setOffscreenPageLimit(fragments.size());
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the shown page reaches RESUMED and the
        // others stop at STARTED. That is why visibility is signalled separately through
        // onFragmentVisible.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Both swipes and setCurrentItem calls arrive here and are passed on to updateTabs.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs(position);
            }
        });
        // Selects the first tab at start to match the pager, which also starts on page 0.
        updateTabs(0);
        pageChangeListener = this;
    }

    /**
     * updateTabs calls this before it stores the new page, so currentPage is still the old one.
     */
    @Override
    public void onPageSelected(int position) {
        // Reselecting the current page sends no callbacks, so this method never sends invisible
        // and visible to the same fragment.
        if (position == currentPage) {
            return;
        }
        ((BaseViewFragment) fragments.get(currentPage)).onFragmentInvisible();
        ((BaseViewFragment) fragments.get(position)).onFragmentVisible();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent, so later getIntent calls return it and not the one that first
        // created the activity.
        setIntent(intent);
        // Any new intent sends the pager back to the first page.
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // All three must hold. The flag is cleared before the fragment is called, so one
        // setPendingRefresh(true) gives at most one rerun. When off page 0 the flag stays set
        // until a later resume on page 0. Example: on page 0 with serviceState true, the user
        // leaves for GPS settings after setPendingRefresh(true); on return this reruns the first
        // page's check.
        if (pendingRefresh && serviceState && currentPage == 0) {
            pendingRefresh = false;
            ((BaseViewFragment) fragments.get(0)).onFragmentVisible();
        }
    }

    /**
     * 出车：首页检测用车信息后上线
     */
    public void initLoginState() {
        // Set first, so the request is already marked in progress when the first page's visibility
        // check runs.
        serviceState = true;
        ((BaseViewFragment) fragments.get(0)).onFragmentVisible();
    }

    public void setLoggedIn(boolean loggedIn) {
        serviceState = loggedIn;
    }

    public void setPendingRefresh(boolean pendingRefresh) {
        this.pendingRefresh = pendingRefresh;
    }

    /**
     * true shows the loading indicator with an empty message, and false dismisses it.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            showLoading("");
        } else {
            dismissLoading();
        }
    }

    /**
     * 登录已失效：重新登录
     */
    public void loadUserInfo() {
        showToast("登录已失效，请重新登录");
        // Shows the expired-login toast, then hands off to the application's logout.
        ShareCarDriverApplication.logout(this);
    }

    public void openPermissionSettings() {
        requestOverlayPermission();
    }

    public void showWarning(String msg) {
        showToast(msg);
    }

    /**
     * 出车状态显示在标题后，例如 "(已出车)"
     */
    @Override
    public void showMessage(String msg) {
        setCenterTitle(getString(R.string.app_name) + msg);
    }
}
