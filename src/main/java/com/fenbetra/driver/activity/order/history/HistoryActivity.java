/*
 * Shows order history in two swipeable tabs, each an OrderHistoryPage fragment given an order type
 * (1 or 2) and a "yyyy-MM" month held in yearMonth. onCreate sets yearMonth to the current month,
 * then initViews builds the fragments, sizes the tab cursor and attaches the pager adapter, which
 * reads the fragment list. Tapping the right navigation text opens a year/month wheel dialog; on
 * confirm the chosen month is pushed to both fragments and only the visible one reloads.
 * currentPage and halfWidth are shared by the page listener, which animates the cursor, and by the
 * confirm handler, which picks the page to reload.
 */
package com.fenbetra.driver.activity.order.history;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity;

import app.util.DateUtils;
import app.util.DateFormatUtil;
import app.util.DensityUtil;
import app.util.ViewClickBinder;

import ui.DateDialog;

import history.OrderHistoryPage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import time.wheel.widget.WheelView;
import time.wheel.widget.adapters.NumericWheelAdapter;

public class HistoryActivity extends BaseUiActivity
{
    public DateDialog dateDialog;
    public WheelView yearWheel;
    public WheelView monthWheel;
    public Button cancelButton;
    public Button confirmButton;
    public NumericWheelAdapter yearAdapter;
    public NumericWheelAdapter monthAdapter;
    @BindView(R.id.tv_tab1) public TextView tvTab1;
    @BindView(R.id.tv_tab2) public TextView tvTab2;
    @BindView(R.id.iv_cursor) public ImageView ivCursor;
    @BindView(R.id.viewpager) public ViewPager viewpager;

    /**
     * Holds the two pages at index 0 and 1; TabPagerAdapter serves pages from it and replaces
     * entries with the instances the pager actually shows.
     */
    public List<Fragment> fragments;
    public OrderHistoryPage firstFragment;
    public OrderHistoryPage secondFragment;
    /**
     * Month filter passed to both pages, formatted "yyyy-MM"; set in onCreate and replaced on each
     * dialog confirm.
     */
    public String yearMonth;

    /**
     * Index of the selected tab, updated by CursorPageListener; it is the start point of the next
     * cursor animation and decides which page reloads after a month is chosen.
     */
    public int currentPage = 0;
    /**
     * Half the screen width in pixels: the width of one tab slot and the cursor's travel per page.
     */
    public int halfWidth;

    /**
     * Returns the current month zero-based, e.g. "03" parses to 3 and gives 2, or -1 if the
     * formatted text is null; callers add 1 for a month number or use it as the wheel index of the
     * current month.
     */
    private int computeCurrentMonth()
    {
        // 获得当前系统时间月份
        String curr = DateUtils.newDateFormat("MM").format(DateUtils.currentDate());
        // 当前月份
        int currMonth = 0;
        if (curr != null)
        {
            currMonth = Integer.valueOf(curr);
        }
        return currMonth-1;
    }

    /**
     * Returns the current four-digit year, or 0 if the formatted text is null.
     */
    private int getCurrentYear()
    {
        // 获得当前系统时间年份
        String curr = DateUtils.newDateFormat("yyyy").format(DateUtils.currentDate());
        // 当前年份
        int currYear = 0;
        if (curr != null)
        {
            currYear = Integer.valueOf(curr);
        }
        return currYear;
    }

    /**
     * 初始化日期选择对话框
     */
    private void initDateDialog() {
        // A new dialog and new adapters are built on each call, so the wheels always open on the
        // current year and month rather than the last choice.
        dateDialog = new DateDialog(this, R.layout.date_time_wheel);
        yearWheel = (WheelView) dateDialog.getView().findViewById(R.id.year);
        monthWheel = (WheelView) dateDialog.getView().findViewById(R.id.month);
        cancelButton = (Button) dateDialog.getView().findViewById(R.id.cancel);
        confirmButton = (Button) dateDialog.getView().findViewById(R.id.confirm);

        // year
        yearAdapter = new NumericWheelAdapter(this, getCurrentYear()-1, getCurrentYear(), 1, "%02d年");
        yearAdapter.setTextColor(getResources().getColor(R.color.black_333333));
        yearAdapter.setTextSize(18);
        // The year wheel has two entries, last year at index 0 and the current year at index 1, so
        // item 1 selects the current year.
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCurrentItem(1);// 设置当前时间

        // month
        monthAdapter = new NumericWheelAdapter(this, 1, computeCurrentMonth()+1, 1, "%02d月");
        monthAdapter.setTextColor(this.getResources().getColor(R.color.black_333333));
        monthAdapter.setTextSize(18);
        // The month wheel first lists 1 up to the current month, e.g. 01月 to 03月 in March, and
        // computeCurrentMonth() (2 in March) is the index of its last item, the current month.
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setCurrentItem(computeCurrentMonth());

        monthWheel.setCyclic(false);
        yearWheel.setCyclic(false);
        // rebuilds the month list when the year changes
        WheelView.OnRequestResultListener yearChangeListener = new WheelView.OnRequestResultListener()
        {

            // Registered on both wheels but acts only when newValue equals the year wheel's id; i
            // is then the year index, and the month adapter is swapped so that, across both years,
            // only the twelve months ending with the current one can be picked.
            @Override
            public void onRequestResult(int i, int newValue)
            {

                // 选中年份的事件回调
                if (newValue == yearWheel.getId())
                {

                    if (i == 0)
                    {// 选中上一年份设置月份
                        // Previous year: from the month after the current one up to 12, e.g. 04月
                        // to 12月 in March, with the first selected.
                        monthAdapter = new NumericWheelAdapter(HistoryActivity.this, computeCurrentMonth()+2, 12,1, "%02d月");
                        monthWheel.setViewAdapter(monthAdapter);
                        monthWheel.setCurrentItem(0);
                    }
                    else if(i == 1)
                    {
                        // Current year: back to 1 up to the current month, with the current month
                        // selected as at opening.
                        monthAdapter = new NumericWheelAdapter(HistoryActivity.this, 1, computeCurrentMonth()+1,1, "%02d月");
                        monthWheel.setViewAdapter(monthAdapter);
                        monthWheel.setCurrentItem(computeCurrentMonth());
                    }
                }
            }
        };

        yearWheel.setOnRequestResult(yearChangeListener);
        monthWheel.setOnRequestResult(yearChangeListener);

        // Both buttons route to onClick, told apart by R.id.confirm and R.id.cancel.
        confirmButton.setOnClickListener(HistoryActivity.this);
        cancelButton.setOnClickListener(HistoryActivity.this);
    }


    /**
     * The fragments list must exist before initViewPager attaches the adapter that reads it; tab
     * label clicks are handled in onClick.
     */
    public void initViews()
    {
        ViewClickBinder.setClickListenerOnViews(this,tvTab1, tvTab2);
        initFragments();
        initCursor();
        initViewPager();
    }

    public void initFragments()
    {
        fragments = new ArrayList<>();

        firstFragment = new OrderHistoryPage();
        // Each page gets yearMonth before the pager shows it; type 1 backs the first tab and type
        // 2 the second.
        firstFragment.setDate(yearMonth);
        firstFragment.setOrderType(1);
        fragments.add(firstFragment);

        secondFragment = new OrderHistoryPage();
        secondFragment.setDate(yearMonth);
        secondFragment.setOrderType(2);
        fragments.add(secondFragment);
    }

    public void initCursor()
    {
        //获取分辨率宽度
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // If dip2px maps 1 dp to 3 px on a 1080 px wide screen, halfWidth is 540 and the cursor is
        // 540 - 90 = 450 px wide with 45 px margins, centred under the first tab and 6 px high.
        halfWidth = dm.widthPixels/2;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivCursor.getLayoutParams();
        lp.width = halfWidth - DensityUtil.dip2px(getActivity(), 30.0F);
        lp.height = DensityUtil.dip2px(getActivity(), 2.0F);
        lp.leftMargin = DensityUtil.dip2px(getActivity(), 15.0F);
        lp.rightMargin = DensityUtil.dip2px(getActivity(), 15.0F);
        ivCursor.setLayoutParams(lp);
    }

    public void initViewPager()
    {
        viewpager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        viewpager.addOnPageChangeListener(new CursorPageListener());
        viewpager.setCurrentItem(0);
    }

    @Override
    public void onClick(View v)
    {
        // Base handling runs first; the cases below react only to ids used on this screen.
        super.onClick(v);
        switch (v.getId()){
            // A tab click switches the pager and reloads that tab's first page; the page listener
            // then updates currentPage and moves the cursor.
            case R.id.tv_tab1:
                viewpager.setCurrentItem(0);
                firstFragment.loadFirstPage();
                break;
            case R.id.tv_tab2:
                viewpager.setCurrentItem(1);
                secondFragment.loadFirstPage();
                break;
            case R.id.nav_right_text_button:
                initDateDialog();
                dateDialog.show();
                break;
            case R.id.confirm:
                dateDialog.dismiss();
                // 根据所选年月刷新记录
                Calendar c = Calendar.getInstance();
                // The day is fixed at 1 so the later setMonth cannot roll over into the following
                // month (day 31 in a 30-day month); the year and month set here are overwritten
                // below.
                c.set(2015, 3, 1);
                Date date = c.getTime();
                int iYear = yearWheel.getCurrentItem();// 年份
                int iMonth = monthWheel.getCurrentItem();// month
                // If the month label at the selected index is empty, nothing is parsed and only a
                // toast is shown.
                if (TextUtils.isEmpty(monthAdapter.getItemText(iMonth)))
                {
                    showToast("数据已过期，请选择其它月份");
                    return;
                }
                String sMonth = monthAdapter.getItemText(iMonth).toString();// 获取所选的字符串
                String sYear = yearAdapter.getItemText(iYear).toString();// 获取所选的字符串
                // Labels end in one unit character, so dropping it leaves the number: "03月" gives
                // 3, minus 1 is 2, the zero-based month Date.setMonth expects; the year number
                // minus 1900 is the offset Date.setYear expects.
                int iAge = Integer.valueOf(sMonth.substring(0, sMonth.length() - 1)) - 1;// 获取月份
                int iGradeYear = Integer.valueOf(sYear.substring(0, sYear.length() - 1)) -1900;// 获取年份
                date.setMonth(iAge); //设置所选定的月份
                date.setYear(iGradeYear);
                // The right text shows the two-digit month, e.g. 03月, and the new yearMonth goes
                // to both pages before one reloads.
                setRightText(DateUtils.newDateFormat("MM月").format(date));
                yearMonth = DateFormatUtil.formatDate(date, "yyyy-MM");
                firstFragment.setDate(yearMonth);
                secondFragment.setDate(yearMonth);
                // Only the page on screen reloads now; the other already holds the new month for
                // its next loadFirstPage.
                switch (currentPage){
                    case 0:
                        firstFragment.loadFirstPage();
                        break;
                    case 1:
                        secondFragment.loadFirstPage();
                        break;
                }
                break;
            case R.id.cancel:
                dateDialog.dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Set before the base onCreate and initViews so both pages start on the current month.
        yearMonth = DateFormatUtil.formatDate(new Date(), "yyyy-MM");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_layout);
        setBackNavigation("接单记录");
        // Calendar.MONTH is zero-based, hence +1, e.g. 3月 in March; this activity is passed as the
        // text's click listener.
        setRightText(Calendar.getInstance().get(Calendar.MONTH)+1+"月", this);
        initViews();
    }

    public class CursorPageListener implements ViewPager.OnPageChangeListener
    {

        @Override
        public void onPageScrollStateChanged(int arg0)
        {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2)
        {

        }

        @Override
        public void onPageSelected(int position)
        {
            // Slides the cursor from the old tab's offset to the new one, e.g. page 0 to 1 with
            // halfWidth 540 moves translationX from 0 to 540 over 200 ms; currentPage changes only
            // after its old value is read here.
            ObjectAnimator a = ObjectAnimator.ofFloat(ivCursor, "translationX", currentPage * halfWidth, position * halfWidth);
            a.setDuration(200);
            a.start();
            currentPage = position;
        }
    }

    public class TabPagerAdapter extends FragmentPagerAdapter
    {
        /**
         * Two titles fix the page count at two, matching the two entries in fragments.
         */
        public final String tabText[] = {"专车","已取消"};
        public TabPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public int getCount()
        {
            return tabText.length;
        }

        @Override
        public Fragment getItem(int position)
        {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // The FragmentPagerAdapter base may return a fragment the FragmentManager already
            // holds, such as one restored with the activity, instead of the one from getItem;
            // storing it in the list and fields keeps setDate and loadFirstPage aimed at the pages
            // on screen.
            OrderHistoryPage page = (OrderHistoryPage) super.instantiateItem(container, position);
            fragments.set(position, page);
            if (position == 0)
                firstFragment = page;
            else
                secondFragment = page;
            return page;
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return tabText[position];
        }
    }
}
