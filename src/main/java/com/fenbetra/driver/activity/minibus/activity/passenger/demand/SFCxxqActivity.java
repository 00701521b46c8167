/*
 * Shows a two-page pager of travel demands, pending and history, with clickable tab labels and a
 * sliding underline cursor. onCreate binds the views and then builds the fragment list, sizes the
 * cursor and attaches the pager adapter, in that order. The adapter reads the fragment list, and
 * the page listener moves the cursor using pageOffset, so both depend on the earlier steps. The
 * pending fragment is also kept in its own field, so a successful result from a started screen can
 * reload it.
 */
package com.fenbetra.driver.activity.minibus.activity.passenger.demand;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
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

import app.util.DensityUtil;
import app.ui.BaseViewFragment;
import app.util.ViewClickBinder;
import demand.adapter.DemandListAdapter;
import demand.adapter.DemandWaitingAdapter;

import java.util.ArrayList;
import java.util.List;

public class SFCxxqActivity extends MiniBaseUiActivity {

    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    @BindView(R.id.tv_tab1)
    public TextView tvTab1;
    @BindView(R.id.tv_tab2)
    public TextView tvTab2;
    @BindView(R.id.iv_cursor)
    public ImageView ivCursor;

    /**
     * Index of the page the cursor sits on. It is the start point of the next cursor animation and
     * is updated only in onPageSelected.
     */
    public int currentPage = 0;
    /**
     * Horizontal distance in pixels between the two cursor positions, set to half the screen width
     * by initCursor.
     */
    public int pageOffset;

    /**
     * A fresh instance used only when the fragment manager has no restored page-0 fragment.
     * Otherwise initFragments swaps in the restored one, so refresh() reaches the fragment that is
     * actually shown.
     */
    public DemandWaitingAdapter pendingFragment = new DemandWaitingAdapter();
    public List<BaseViewFragment> fragments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sf_activity_cxxq_main);
        ButterKnife.bind(this);
        setTitleText("出行需求");

        ViewClickBinder.setClickListenerOnViews(this, tvTab1, tvTab2);

        // The fragment list must exist before initViewPager, because the adapter's getItem reads
        // it.
        initFragments();
        initCursor();
        initViewPager();

    }

    public void initFragments(){
        // After recreation the pager shows the fragment restored by the FragmentManager.
        Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewpager.getId() + ":0");
        if (restored instanceof DemandWaitingAdapter) {
            pendingFragment = (DemandWaitingAdapter) restored;
        }
        fragments = new ArrayList<>();
        fragments.add(pendingFragment);
        fragments.add(new DemandListAdapter());
    }

    public void initCursor(){
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Integer division by 2. A 1080-pixel-wide screen gives an offset of 540.
        int width =(dm.widthPixels )/2;
        pageOffset = width;

        ViewGroup.LayoutParams params = ivCursor.getLayoutParams();
        // This cast only works while the cursor's parent is a LinearLayout; any other parent
        // throws ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) params;
        // The cursor is 100dp narrower than half the screen, and the 50dp margins on each side
        // center it in its half. For example, with an offset of 540 and 100dp equal to 300 px, the
        // width is 240.
        layoutParams.width = pageOffset-DensityUtil.dip2px(getActivity(), 100);
        layoutParams.height = DensityUtil.dip2px(getActivity(), 1);
        layoutParams.leftMargin = DensityUtil.dip2px(getActivity(), 50);
        layoutParams.rightMargin = DensityUtil.dip2px(getActivity(), 50);
        ivCursor.setLayoutParams(layoutParams);

    }

    public void initViewPager(){
        viewpager.setAdapter(new DemandPagerAdapter(getSupportFragmentManager()));
        viewpager.addOnPageChangeListener(new CursorPageListener());
        viewpager.setCurrentItem(0);
    }

    public class CursorPageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int index) {
            // Slides the cursor from the old page's offset to the new one. Going from page 0 to 1
            // with an offset of 540 animates translationX from 0 to 540. currentPage must still
            // hold the old index at this point.
            ObjectAnimator animator = ObjectAnimator.ofFloat(ivCursor, "translationX", currentPage* pageOffset, index*pageOffset);
            animator.setDuration(200);
            animator.start();

            currentPage = index;

            // Only indices 0 and 1 are handled, matching the adapter's two titles.
            if (index == 0) {
                tvTab1.setTextColor(getActivity().getResources().getColor(R.color.color_yellow));
                tvTab2.setTextColor(getActivity().getResources().getColor(R.color.gray_text_color));
            } else if (index == 1) {
                tvTab1.setTextColor(getActivity().getResources().getColor(R.color.gray_text_color));
                tvTab2.setTextColor(getActivity().getResources().getColor(R.color.color_yellow));
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }

    public class DemandPagerAdapter extends FragmentPagerAdapter {
        /**
         * The title array's length sets the page count, so it must match the size of the fragments
         * list or getItem will index past it.
         */
        public final String[] titles = {"待接需求", "查看历史需求"};

        public DemandPagerAdapter(FragmentManager fm) {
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
            // Returns the instance already built in initFragments rather than creating a new one.
            return fragments.get(position);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reload the pending demands when the started screen reports success
        if (5001 == requestCode && resultCode == RESULT_OK) {
            pendingFragment.refresh();
        }
    }

    @Override
    public void onClick(View v) {
        // Tab clicks only change the pager page. The cursor move and the tab colors are left to
        // onPageSelected.
        switch (v.getId()){
            case R.id.tv_tab1:
                viewpager.setCurrentItem(0);
                break;
            case R.id.tv_tab2:
                viewpager.setCurrentItem(1);
                break;
        }
    }
}
