package com.fenbetra.driver.activity.main.todo;

import android.animation.ObjectAnimator;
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

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.util.DensityUtil;
import app.util.ViewClickBinder;

import app.orderlist.FreeTodoOrderListFragment;
import app.orderlist.TodoOrderListFragment;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class TodoOrderActivity extends BaseUiActivity {
    @BindView(R.id.tv_tab1)
    public TextView tvTab1;
    @BindView(R.id.tv_tab2)
    public TextView tvTab2;
    @BindView(R.id.iv_cursor)
    public ImageView ivCursor;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;

    public List<Fragment> fragments;
    public int tabWidth;
    public int currentPosition = 0;

    /**
     * Typed references used by onResume; instantiateItem replaces them when the pager supplies
     * different instances.
     */
    public TodoOrderListFragment exclusiveCarFragment;
    public FreeTodoOrderListFragment carpoolFragment;

    /**
     * Stays true until the first onResume, so the refresh there is skipped exactly once.
     */
    public boolean firstResume = true;

    public void initView() {
        ViewClickBinder.setClickListenerOnViews(this, tvTab1, tvTab2);

        initFragments();
        initCursor();
        initViewPager();
    }

    public void initFragments() {
        fragments = new ArrayList<>();

        exclusiveCarFragment = new TodoOrderListFragment();
        fragments.add(exclusiveCarFragment);
        carpoolFragment = new FreeTodoOrderListFragment();
        fragments.add(carpoolFragment);
    }

    public void initCursor() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Each tab takes half the screen width, for example 540 px on a 1080 px screen.
        tabWidth = dm.widthPixels / 2;

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivCursor.getLayoutParams();
        // The cursor is 80 dp narrower than a tab and has 40 dp margins on each side, which
        // centres it under its tab.
        layoutParams.width = tabWidth - DensityUtil.dip2px(this.getActivity(), 80f);
        layoutParams.height = DensityUtil.dip2px(this, 2f);
        layoutParams.leftMargin = DensityUtil.dip2px(this.getActivity(), 40f);
        layoutParams.rightMargin = DensityUtil.dip2px(this.getActivity(), 40f);
        ivCursor.setLayoutParams(layoutParams);
    }

    public void initViewPager() {
        viewpager.setAdapter(new TodoPagerAdapter(getSupportFragmentManager()));
        viewpager.addOnPageChangeListener(new PageChangeListener());
        viewpager.setCurrentItem(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todo);

        setBackNavigation("待服务订单");
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first resume comes straight after onCreate, when the fragments have just been set
        // up, so no refresh is made. Later resumes, for example returning from another screen,
        // reload page one of the tab that currentPosition points to.
        if (firstResume) {
            firstResume = false;
            return;
        }
        if (currentPosition == 0)
            exclusiveCarFragment.loadFirstPage();
        else
            carpoolFragment.loadFirstPage();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        // Each tab label selects its page; the cursor follows through onPageSelected.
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
            // Animates over 200 ms from the old offset to the new one; from page 1 back to page 0
            // with a tabWidth of 540, translationX runs from 540 to 0.
            ObjectAnimator animator = ObjectAnimator.ofFloat(ivCursor, "translationX", currentPosition * tabWidth,
                    tabWidth * i);
            animator.setDuration(200);
            animator.start();
            // onResume also reads this index to pick which fragment to refresh.
            currentPosition = i;
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    public class TodoPagerAdapter extends FragmentPagerAdapter {
        public final String[] titles = {"专车", "顺风车"};

        public TodoPagerAdapter(FragmentManager fm) {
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

        /**
         * FragmentPagerAdapter may hand back a fragment that the FragmentManager already holds,
         * for instance after the activity is recreated, instead of the one from getItem. Storing
         * the returned instance keeps fragments and the two typed fields pointing at the live
         * pages.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            if (position == 0)
                exclusiveCarFragment = (TodoOrderListFragment) fragment;
            else
                carpoolFragment = (FreeTodoOrderListFragment) fragment;
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
