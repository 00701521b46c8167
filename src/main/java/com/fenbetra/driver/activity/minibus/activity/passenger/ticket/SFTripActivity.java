/*
 * Hosts a two-page ticket screen made of a ViewPager backed by two fragments, two tab labels and a
 * cursor image that slides under the active tab. onCreate binds views, wires tab clicks, builds
 * the fragment list, sizes the cursor and only then attaches the adapter. That order matters
 * because the adapter reads fragments and the page listener reads halfWidth. Tab clicks change the
 * page, page changes animate the cursor and recolor the labels, and currentPage remembers where
 * the last animation ended.
 */
package com.fenbetra.driver.activity.minibus.activity.passenger.ticket;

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

import app.util.DensityUtil;
import app.ui.BaseViewFragment;
import app.util.ViewClickBinder;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.ticket.ui.TicketToPayListAdapter;
import app.ticket.ui.TravelHistoryFragment;

/**
 * 行程界面
 */
public class SFTripActivity extends MiniBaseUiActivity {
    @BindView(R.id.viewpager) public ViewPager viewpager;
    @BindView(R.id.tv_tab1) public TextView tvTab1;
    @BindView(R.id.tv_tab2) public TextView tvTab2;
    @BindView(R.id.iv_cursor) public ImageView ivCursor;

    /**
     * Index-aligned with TripPagerAdapter.titles: getItem returns these instances directly, so the
     * list must hold one entry per title.
     */
    public List<BaseViewFragment> fragments;
    /**
     * Pixel distance between the two tab positions, set in initCursorLayout; while it is still 0
     * the cursor animation has nothing to travel.
     */
    public int halfWidth;
    /**
     * Page the cursor currently sits under, used as the start point of the next slide animation.
     */
    public int currentPage = 0;

    public void initFragments() {
        fragments = new ArrayList<BaseViewFragment>();
        fragments.add(new TicketToPayListAdapter());
        fragments.add(new TravelHistoryFragment());
    }

    /**
     * 获取 屏幕宽度,cursor 的 width 之类的
     */
    public void initCursorLayout() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        halfWidth = dm.widthPixels / 2;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivCursor.getLayoutParams();
        // The cursor fills its half minus 50dp on each side, so width plus margins equal
        // halfWidth: on a 1080px screen where dip2px(50) is 150, width is 540-300=240 and
        // 150+240+150=540.
        lp.width = halfWidth - DensityUtil.dip2px(getActivity(), 100.0F);
        lp.height = DensityUtil.dip2px(getActivity(), 1.0F);
        lp.leftMargin = DensityUtil.dip2px(getActivity(), 50.0F);
        lp.rightMargin = DensityUtil.dip2px(getActivity(), 50.0F);
        ivCursor.setLayoutParams(lp);
    }

    public void initViewPager() {
        viewpager.setAdapter(new TripPagerAdapter(getSupportFragmentManager()));
        viewpager.addOnPageChangeListener(new TabPageChangeListener());
        viewpager.setCurrentItem(0);
    }

    public class TripPagerAdapter extends FragmentPagerAdapter {
        public final String[] titles = {"待使用车票", "历史行程"};

        public TripPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int pos) {
            // Slides from the old tab to the new one, e.g. page 0 to 1 with halfWidth 540 moves
            // from 0 to 540; currentPage must be read here before it is overwritten below.
            ObjectAnimator oa = ObjectAnimator.ofFloat(ivCursor, "translationX", currentPage * halfWidth, pos * halfWidth);
            oa.setDuration(200);
            oa.start();
            currentPage = pos;

            // Only positions 0 and 1 are recolored, matching the two titles.
            if (pos == 0) {
                tvTab1.setTextColor(getActivity().getResources().getColor(R.color.color_yellow));
                tvTab2.setTextColor(getActivity().getResources().getColor(R.color.gray_text_color));
            } else if (pos == 1) {
                tvTab1.setTextColor(getActivity().getResources().getColor(R.color.gray_text_color));
                tvTab2.setTextColor(getActivity().getResources().getColor(R.color.color_yellow));
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    public void onClick(View v) {
        // Changing the current item makes ViewPager call onPageSelected, so the cursor and colors
        // follow tab clicks as well as swipes.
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

        setContentView(R.layout.sf_activity_trip_main);
        // Binding must come before the click binder and initCursorLayout, which both use the bound
        // views.
        ButterKnife.bind(this);

        setTitleText("车票");
        ViewClickBinder.setClickListenerOnViews(this, tvTab1, tvTab2);
        initFragments();

        initCursorLayout();
        initViewPager();
    }
}
