/*
 * Shows two tabbed pages in a ViewPager, a travel history fragment and a demand list, with a thin
 * cursor under the tabs that slides to the selected half of the screen. onCreate binds the views
 * and wires the tab clicks, then builds the fragment list, sizes the cursor and attaches the
 * adapter and page listener. The order matters: the adapter reads the fragments list and the
 * listener reads halfScreenWidth. Tab clicks and swipes both end in onPageSelected, which animates
 * the cursor and recolours the tab labels.
 */
package com.fenbetra.driver.activity.minibus.activity.passenger.puser;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.minibus.base.MiniBaseUiActivity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import demand.adapter.DemandListAdapter;
import app.ui.BaseViewFragment;
import app.ticket.ui.TravelHistoryFragment;
import app.util.DensityUtil;
import app.util.ViewClickBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * 乘客历史记录
 */
public class SFHistoryActivity extends MiniBaseUiActivity {

    /**
     * Pages in tab order; index 0 and 1 must line up with the titles in TabPagerAdapter, since the
     * adapter takes its count from the titles and its items from this list.
     */
    public List<BaseViewFragment> fragments;

    /**
     * Half the display width in pixels, set in initCursor; the cursor moves this far per tab, e.g.
     * 540 on a 1080-pixel-wide screen.
     */
    public int halfScreenWidth;

    /**
     * Index of the tab the cursor sits under; onPageSelected uses it as the animation start and
     * then overwrites it.
     */
    public int currentPosition = 0;

    //tab选项
    @BindView(R.id.tv_tab1)
    public TextView tvTab1;
    @BindView(R.id.tv_tab2)
    public TextView tvTab2;

    @BindView(R.id.viewpager)
    public ViewPager viewpager;

    @BindView(R.id.iv_cursor)
    public ImageView ivCursor;


    /**
     * Must run before initViewPager, because getItem indexes this list directly.
     */
    public void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new TravelHistoryFragment());
        fragments.add(new DemandListAdapter());

    }

    public void initCursor() {
        //得到显示屏宽度设置游标宽度
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Each tab takes half the screen, e.g. 1080 / 2 = 540 pixels per tab.
        int tab1TextWidth = displayMetrics.widthPixels / 2;
        halfScreenWidth = tab1TextWidth;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivCursor.getLayoutParams();
        // Width is the half-screen width less the converted 100, which matches the 50 left and 50
        // right margins set below, so the cursor is centred under the first tab.
        layoutParams.width = tab1TextWidth - DensityUtil.dip2px(getActivity(), 100f);
        // A height of 1 (converted) draws the cursor as a thin line.
        layoutParams.height = DensityUtil.dip2px(getActivity(), 1f);
        layoutParams.leftMargin = DensityUtil.dip2px(getActivity(), 50f);
        layoutParams.rightMargin = DensityUtil.dip2px(getActivity(), 50f);
        ivCursor.setLayoutParams(layoutParams);
    }

    public void initViewPager() {
        viewpager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        viewpager.addOnPageChangeListener(new TabPageListener());
        viewpager.setCurrentItem(0);
    }

    /**
     * ViewPager管理器适配器
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * getCount returns this array's length, so it decides how many pages exist; fragments must
         * hold at least that many entries.
         */
        private final String[] pageTitles = new String[]{"历史行程","历史需求"};

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pageTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in initFragments rather than creating a new fragment.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }

    }

    /**
     * ViewPager页码变化监听器
     */
    public class TabPageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            // Slides from the old tab's offset to the new one, e.g. from tab 0 to tab 1 on a
            // 1080-pixel screen it goes 0 to 540 over 200 ms; translationX is added on top of the
            // left margin.
            ObjectAnimator oa = ObjectAnimator.ofFloat(ivCursor, "translationX", currentPosition * halfScreenWidth, position * halfScreenWidth);
            oa.setDuration(200);
            oa.start();

            // Set only after the animator has read the old value, so the next animation starts
            // from where this one ends.
            currentPosition = position;

            // 设置选中标签的文字颜色
            if (position == 0) {
                tvTab1.setTextColor(getActivity().getResources().getColor(R.color.color_yellow));
                tvTab2.setTextColor(getActivity().getResources().getColor(R.color.gray_text_color));
            } else if (position == 1) {
                tvTab1.setTextColor(getActivity().getResources().getColor(R.color.gray_text_color));
                tvTab2.setTextColor(getActivity().getResources().getColor(R.color.color_yellow));
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }


    @Override
    public void onClick(View v) {
        // Clicks only change the page, so the cursor and colours update through onPageSelected
        // just as they do for a swipe.
        switch (v.getId()) {
            case R.id.tv_tab1:
                viewpager.setCurrentItem(0);
                break;
            case R.id.tv_tab2:
                viewpager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sf_activity_history_main);
        // Binding must come before anything below, since the click wiring and initCursor use the
        // bound views.
        ButterKnife.bind(this);
        setBackNavigation("历史记录");
        ViewClickBinder.setClickListenerOnViews(this, tvTab1, tvTab2);
        initFragments();
        initCursor();
        initViewPager();
    }

}
