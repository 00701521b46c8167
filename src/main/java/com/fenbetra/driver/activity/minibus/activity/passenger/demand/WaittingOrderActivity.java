/*
 * Shows a passenger demand while it waits for a driver: its time, route and price, plus three
 * tabbed pages. It also offers sharing, a price change and cancellation. Every server call goes
 * through request() with a code, and onSuccess/onFailure branch on that code. A price change takes
 * two steps. Code 2 fetches a standard price and opens a dialog, and the chosen price is sent as
 * code 1; on success the shown price is updated and priceUpdated marks that RESULT_OK should be
 * returned on leaving. An event-bus subscription closes the screen when a finish event arrives,
 * and onDestroy removes it.
 */
package com.fenbetra.driver.activity.minibus.activity.passenger.demand;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.support.ApiUrls;
import app.support.BroadcastActions;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.map.DateUtils;
import app.util.DensityUtil;
import app.map.RxBus;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFLocationData;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFShiftDetailData;
import com.fenbetra.driver.activity.minibus.activity.data.passenger.IdData;
import com.fenbetra.driver.activity.minibus.activity.data.passenger.StandTicketPriceData;
import com.fenbetra.driver.activity.minibus.activity.widget.NormalDialog;
import com.fenbetra.driver.activity.minibus.activity.widget.PriceDialog;
import com.fenbetra.driver.activity.minibus.base.MiniBaseUiActivity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.util.ViewClickBinder;

import io.reactivex.functions.Consumer;

import app.adapter2.SameWayDriverAdapter;
import app.adapter2.SameWayPersonAdapter;
import app.adapter2.VisitorAdapter;

import app.net.SerializableParams;

import app.share.RideShareHelper;

import app.ui.BaseViewFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.ResultCallback;

import io.reactivex.Observable;

public class WaittingOrderActivity extends MiniBaseUiActivity {
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_share)
    public TextView tvShare;
    @BindView(R.id.tv_startAddr)
    public TextView tvStartAddr;
    @BindView(R.id.tv_endAddr)
    public TextView tvEndAddr;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_updatePrice)
    public TextView tvUpdatePrice;
    @BindView(R.id.tv_tab1)
    public TextView tvTab1;
    @BindView(R.id.tv_tab2)
    public TextView tvTab2;
    @BindView(R.id.tv_tab3)
    public TextView tvTab3;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    @BindView(R.id.iv_cursor)
    public ImageView ivCursor;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;

    public String demandId;
    public String time;
    /**
     * Read from the intent extras. initViews and the share and price requests dereference these
     * without null checks, so the launching intent must supply both.
     */
    public SFLocationData startLocation;
    public SFLocationData endLocation;
    public String price;
    public String persons;
    public int cursorWidth;
    /**
     * Set once a price change succeeds. Both the title back button and the back key then return
     * RESULT_OK before finishing.
     */
    public boolean priceUpdated = false;
    /**
     * Kept so onDestroy can hand the same observable back to the bus when unsubscribing.
     */
    public Observable<Boolean> subscription = null;
    public int currentPage = 0;

    public List<BaseViewFragment> fragments;
    /**
     * Holds the price picked in the dialog between sending request 1 and its success, when it
     * becomes the displayed and shared price.
     */
    public double ticketPrice = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sf_activity_waitting_order);
        ButterKnife.bind(this);
        setTitleWithBack("等待车主接单", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (priceUpdated) {
                    setResult(Activity.RESULT_OK);
                }
                finish();
            }
        });

        demandId = getIntent().getStringExtra("demandId");
        time = getIntent().getStringExtra("time");
        price = getIntent().getStringExtra("price");
        persons = getIntent().getStringExtra("persons");
        startLocation = (SFLocationData) getIntent().getParcelableExtra("start");
        endLocation = (SFLocationData) getIntent().getParcelableExtra("end");

        // Must run after the extras are read, since it formats and displays them.
        initViews();
    }

    public void cancelDemand() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", demandId);
        // Request code 3. onSuccess reports success, asks the trip list to refresh, and closes
        // this screen.
        request(3, ApiUrls.DELETE_PASSENGER_DEMAND_URL, params, IdData.class, true);
    }

    @Override
    public void onClick(View v) {
        // The superclass sees every click first; the switch below then handles this screen's own
        // views.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_share:
                // Shares the current price, which follows any accepted price change.
                RideShareHelper.shareTrip(WaittingOrderActivity.this, time, startLocation.getName(), endLocation.getName(), price, persons, demandId);
                break;
            case R.id.tv_tab1:
                // Highlights the tab at once instead of waiting for onPageSelected. Clicking the
                // tab already selected still recolors it.
                highlightTab(0);
                viewpager.setCurrentItem(0);
                break;
            case R.id.tv_tab2:
                highlightTab(1);
                viewpager.setCurrentItem(1);
                break;
            case R.id.tv_tab3:
                highlightTab(2);
                viewpager.setCurrentItem(2);
                break;
            case R.id.tv_updatePrice:
                // Starts the price-change flow: code 2 looks up a standard price, and its success
                // opens the price dialog.
                requestTicketPrice(startLocation, endLocation);
                break;
            case R.id.tv_cancel:
                new NormalDialog(WaittingOrderActivity.this, "您确定立即取消吗？", new ResultCallback() {
                    @Override
                    public void onResult(Object... objects) {
                        cancelDemand();
                    }
                }).show();
                break;
            default:
                break;
        }
    }

    public void initViews() {
        ViewClickBinder.setClickListenerOnViews(this, tvTab1, tvTab2, tvTab3, tvUpdatePrice, tvShare, tvCancel);

        // Any finish event posted on the bus closes this screen, whatever the Boolean value
        // carried.
        subscription = RxBus.getInstance().subscribe(BroadcastActions.ACTION_WAITING_ORDER_FINISH, Boolean.class);
        subscription.subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                finish();
            }
        });

        tvTime.setText(DateUtils.formatDateTime(time) + "  " + persons + "人");
        tvStartAddr.setText(startLocation.getName());
        tvEndAddr.setText(endLocation.getName());
        tvPrice.setText(Html.fromHtml("出价：￥<font color=red>" + price + "</font>人/趟"));

        // Tabs first, because the pager adapter created in initViewPager reads the fragments list
        // they fill.
        initTabs();
        initCursor();
        initViewPager();
    }

    public void initTabs() {
        fragments = new ArrayList<>();

        SameWayDriverAdapter driverFragment = new SameWayDriverAdapter();
        // Each page gets the demand id before the pager can create its view. The middle page also
        // gets the time and both locations.
        driverFragment.demandId = demandId;
        fragments.add(driverFragment);

        SameWayPersonAdapter personFragment = new SameWayPersonAdapter();
        personFragment.demandId = demandId;
        personFragment.demandTime = time;
        personFragment.startLocation = startLocation;
        personFragment.endLocation = endLocation;
        fragments.add(personFragment);

        VisitorAdapter visitorFragment = new VisitorAdapter();
        visitorFragment.demandId = demandId;
        fragments.add(visitorFragment);
    }

    public void initCursor() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The usable width is the screen minus 26dp, split three ways. With a 1080-pixel screen
        // and 26dp equal to 78 px, each tab and the cursor are 334 px wide.
        int width = (dm.widthPixels - DensityUtil.dip2px(getActivity(), 26)) / 3;
        cursorWidth = width;

        ViewGroup.LayoutParams params = ivCursor.getLayoutParams();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) params;
        layoutParams.width = width;
        layoutParams.height = DensityUtil.dip2px(this, 2);
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = 0;
        ivCursor.setLayoutParams(layoutParams);
    }

    public void initViewPager() {
        viewpager.setAdapter(new OrderPagerAdapter(getSupportFragmentManager()));
        viewpager.addOnPageChangeListener(new TabPageListener());
        viewpager.setCurrentItem(0);
    }

    public void highlightTab(int position) {
        // Colors the tab at position yellow and the rest gray. A position outside 0 to 2 leaves
        // all three gray.
        TextView[] tabs = new TextView[]{tvTab1, tvTab2, tvTab3};
        for (int i = 0; i < tabs.length; i++) {
            if (i == position) {
                tabs[i].setTextColor(getResources().getColor(R.color.color_yellow));
            } else {
                tabs[i].setTextColor(getResources().getColor(R.color.gray_text_color));
            }
        }
    }

    public void showAvailableDrivers(int count) {
        // Replaces the first tab's label with a count: 3 gives "有3位车主可选".
        tvTab1.setText("有" + count + "位车主可选");
    }

    public void showViewerCount(int count) {
        // Replaces the third tab's label with a count: 5 gives "发现5人看过".
        tvTab3.setText("发现" + count + "人看过");
    }

    public class TabPageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int index) {
            // The cursor moves one tab width per page. From page 0 to page 2 with a width of 334,
            // translationX goes from 0 to 668.
            ObjectAnimator animator = ObjectAnimator.ofFloat(ivCursor, "translationX", currentPage * cursorWidth, index * cursorWidth);
            animator.setDuration(200);
            animator.start();

            currentPage = index;

            highlightTab(index);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }

    public class OrderPagerAdapter extends FragmentPagerAdapter {
        /**
         * Three titles mean three pages, matching the three fragments added in initTabs.
         */
        public final String[] titles = {"顺路车主", "同路人", "几人看过"};

        public OrderPagerAdapter(FragmentManager fm) {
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

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // The result is set before finish() so the caller receives it when this screen closes.
            if (priceUpdated) setResult(Activity.RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // The subscription is only created in initViews, so it may still be null here.
        if (subscription != null) {
            RxBus.getInstance().unsubscribe(BroadcastActions.ACTION_WAITING_ORDER_FINISH, subscription);
        }

        super.onDestroy();
    }

    @Override
    public void onFailure(int requestCode, SerializableParams params) {
        super.onFailure(requestCode, params);

        // A rejected price change shows the server's label. Failures of
        // requests 2 and 3 are left to the superclass.
        if (requestCode == 1) {
            showToast(params.getLabel());
        }
    }

    // Request codes: 1 = price change, 2 = standard price lookup, 3 = cancel demand
    @Override
    public void onSuccess(int requestCode, SerializableParams params) {
        super.onSuccess(requestCode, params);

        // Code 1, price change accepted. The string form of a double keeps the decimal: 35 becomes
        // "35.0", and that string is what sharing sends from now on.
        if (requestCode == 1) {
            priceUpdated = true;
            price = ticketPrice + "";
            tvPrice.setText(Html.fromHtml("出价：￥<font color=red>" + ticketPrice + "</font>人/趟"));
        } else if (requestCode == 2) {
            // The response comes back as the tag. A null tag opens no dialog, so the price change
            // stops here.
            StandTicketPriceData data = (StandTicketPriceData) params.getTypedTag();
            if (data != null) {
                showPriceDialog(data);
            }
        } else if (requestCode == 3) {
            showToast("取消成功");
            // The trip list is told to refresh before this screen closes.
            RxBus.getInstance().post(BroadcastActions.ACTION_TRIP_LIST_REFRESH, true);
            finish();
        }
    }

    public void requestTicketPrice(SFLocationData startLoc, SFLocationData endLoc) {
        Map<String, Object> params = new HashMap<String, Object>();
        // Coordinates are sent as "longitude,latitude", for example "116.4,39.9".
        params.put("startPointStr", "" + startLoc.getLatLng().longitude + "," + startLoc.getLatLng().latitude);
        params.put("endPointStr", "" + endLoc.getLatLng().longitude + "," + endLoc.getLatLng().latitude);
        request(2, ApiUrls.STANDARD_TICKET_PRICE_URL, params, StandTicketPriceData.class, false);
    }

    public void showPriceDialog(StandTicketPriceData priceData) {
        new PriceDialog(this, priceData, new ResultCallback() {
            @Override
            public void onResult(Object... objects) {
                // The dialog's first result must be a Double, or this cast throws. It is kept in
                // ticketPrice until request 1 succeeds.
                ticketPrice = ((Double) objects[0]).doubleValue();
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("demandId", demandId);
                params.put("demandPrice", ticketPrice + "");
                // Request code 1. Its success in onSuccess makes this the displayed price, and its
                // failure shows the server's label.
                request(1, ApiUrls.MODIFY_DEMAND_PRICE_URL, params, SFShiftDetailData.class, true);
            }
        }).show();
    }
}
