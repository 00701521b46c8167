/*
 * Hosts two RewardListFragment pages, loadPage(0) and loadPage(1), in a ViewPager under two tab
 * labels, with an ImageView cursor that slides under the selected tab. onCreate sets the layout
 * and then calls initView. initView wires the tab clicks, builds the fragment list, sizes the
 * cursor and attaches the adapter and page listener, in that order, because the adapter reads the
 * fragments list. Tab taps and swipes both end in onPageSelected, which animates the cursor and
 * records currentPosition.
 */
package com.fenbetra.driver.activity.main.reward;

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

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.util.DensityUtil;
import app.util.ViewClickBinder;

import reward.RewardListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 奖励活动
 */
public class RewardActivity extends BaseUiActivity {
    @BindView(R.id.tv_tab1)
    public TextView tvTab1;
    @BindView(R.id.tv_tab2)
    public TextView tvTab2;
    @BindView(R.id.iv_cursor)
    public ImageView ivCursor;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;

    /**
     * Filled by initFragments. RewardPagerAdapter.getItem reads it by index, so it must be built
     * before the adapter is set.
     */
    public List<RewardListFragment> fragments;
    /**
     * Half the screen width in pixels, which is the distance the cursor moves for each tab.
     */
    public int tabWidth;
    /**
     * Index of the page the cursor currently sits under; the next cursor animation starts from
     * here.
     */
    public int currentPosition = 0;


    public void initView() {
        ViewClickBinder.setClickListenerOnViews(this, tvTab1, tvTab2);

        initFragments();
        initCursor();
        initViewPager();
    }

    public void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(RewardListFragment.loadPage(0));
        fragments.add(RewardListFragment.loadPage(1));
    }

    public void initCursor() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // A 1080-pixel-wide screen, for example, gives a tabWidth of 540.
        tabWidth = dm.widthPixels / 2;

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivCursor.getLayoutParams();
        // The cursor is 80 dp narrower than its tab, and the 40 dp margins on each side keep it
        // centred under the tab.
        layoutParams.width = tabWidth - DensityUtil.dip2px(this.getActivity(), 80f);
        layoutParams.height = DensityUtil.dip2px(this, 2f);
        layoutParams.leftMargin = DensityUtil.dip2px(this.getActivity(), 40f);
        layoutParams.rightMargin = DensityUtil.dip2px(this.getActivity(), 40f);
        ivCursor.setLayoutParams(layoutParams);
    }

    public void initViewPager() {
        viewpager.setAdapter(new RewardPagerAdapter(getSupportFragmentManager()));
        viewpager.addOnPageChangeListener(new PageChangeListener());
        viewpager.setCurrentItem(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);

        setBackNavigation("奖励活动");
        initView();
    }

    /**
     * The base handler runs first, then each tab label selects its page. The cursor then moves
     * through PageChangeListener, not here.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.tv_tab1:
                viewpager.setCurrentItem(0);
                break;
            case R.id.tv_tab2:
                viewpager.setCurrentItem(1);
                break;
        }
    }


    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int i) {
            // Animates over 200 ms from the old tab's offset to the new one; with a tabWidth of
            // 540, going from page 0 to page 1 moves translationX from 0 to 540.
            ObjectAnimator animator = ObjectAnimator.ofFloat(ivCursor, "translationX", currentPosition * tabWidth,
                    tabWidth * i);
            animator.setDuration(200);
            animator.start();
            // Stored only after the animation is built, because its start value needs the previous
            // index.
            currentPosition = i;
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    public class RewardPagerAdapter extends FragmentPagerAdapter {
        /**
         * Its length sets the page count, so titles and fragments must stay the same size.
         */
        public final String[] titles = {"进行中", "历史活动"};

        public RewardPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
