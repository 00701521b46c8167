/*
 * Shows a driver's bill list with two tabs and an animated underline cursor. onCreate binds views,
 * sizes the cursor, places it under the second tab and requests the list for position 0. Each tab
 * click moves the cursor and requests another position. onResponse stores the parsed
 * SFBillListData in billData and rebuilds the rows. currentTab and cursorOffset are shared by
 * layoutCursor, moveCursor and onClick, so layoutCursor must run before the first moveCursor.
 */
package com.fenbetra.driver.activity.minibus.activity.driver.duser;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DensityUtil;
import app.support.ApiUrls;
import app.util.ViewClickBinder;
import app.net.SerializableParams;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFBillListData;
import com.fenbetra.driver.activity.minibus.base.MiniBaseUiActivity;

import java.util.HashMap;
import java.util.Map;

import app.map.StringUtils;
import app.util.NumberFormatUtil;

public class SFBillActivity extends MiniBaseUiActivity {

    /**
     * Index of the tab the cursor sits under: 0 for tv_tab1, 1 for tv_tab2. onClick compares
     * against it to skip repeat taps, and moveCursor animates from it.
     */
    public int currentTab = 1;
    /**
     * Width in pixels of one tab slot, half the screen width. It stays zero until layoutCursor
     * runs, and while it is zero every cursor move animates from 0 to 0.
     */
    public int cursorOffset = 0;

    @BindView(R.id.tv_tab1)
    public TextView tvTab1;

    @BindView(R.id.tv_tab2)
    public TextView tvTab2;

    @BindView(R.id.iv_cursor)
    public ImageView ivCursor;

    @BindView(R.id.lv_item)
    public LinearLayout lvItem;

    public SFBillListData billData;

    public void initTabs() {
        ViewClickBinder.setClickListenerOnViews(this, tvTab1, tvTab2);
        // layoutCursor must come first so moveCursor has a nonzero offset. moveCursor(1) with
        // currentTab already 1 places the cursor under the second tab with no visible travel.
        layoutCursor();
        moveCursor(1);
    }

    public void layoutCursor() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Example: a 1080 px wide display gives cursorOffset 540, the span of each of the two
        // tabs.
        cursorOffset = displayMetrics.widthPixels / 2;

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivCursor.getLayoutParams();
        // The cursor is the slot width minus 80 dp, with 40 dp margins on each side, so it sits
        // centred in its half. At 1080 px, if 80 dp converts to 240 px, the width is 540 - 240 =
        // 300 px.
        lp.width = cursorOffset - DensityUtil.dip2px(getActivity(), 80f);
        lp.height = DensityUtil.dip2px(this, 2f);
        lp.leftMargin = DensityUtil.dip2px(getActivity(), 40f);
        lp.rightMargin = DensityUtil.dip2px(getActivity(), 40f);
        ivCursor.setLayoutParams(lp);
    }

    /**
     * Rebuilds every row from billData, so it may run only after onResponse has set it. Clearing
     * first keeps rows from earlier responses from piling up.
     */
    public void showBillList() {
        lvItem.removeAllViews();
        // A null or empty bill list shows the empty-state view on a transparent background instead
        // of rows.
        if (billData.getBillData() == null || billData.getBillData().isEmpty()) {
            View v = View.inflate(this, R.layout.sf_null_view, null);
            v.setBackgroundColor(getResources().getColor(R.color.transparent));
            lvItem.addView(v);
        }else{
            for (SFBillListData.BillDataBean data : billData.getBillData()) {
                View v = View.inflate(this, R.layout.sf_fragment_bill_item, null);
                ((TextView) v.findViewById(R.id.tv_date)).setText(data.getSrDate());
                ((TextView) v.findViewById(R.id.tv_countOrder)).setText(data.getOrderNum() + "单");
                ((TextView) v.findViewById(R.id.tv_amount)).setText("" + NumberFormatUtil.formatTwoDecimals(data.getSijiSrMoney()));
                ((TextView) v.findViewById(R.id.tv_income)).setText("" + NumberFormatUtil.formatTwoDecimals(data.getYuanSijiChezi()));

                // The adjustment and tax rows show only for positive amounts. Zero or negative
                // values hide the whole row with GONE.
                if (data.getSijiSrTzMoney() > 0) {
                    ((TextView) v.findViewById(R.id.tv_adjustment)).setText("" + NumberFormatUtil.formatTwoDecimals(data.getSijiSrTzMoney()));
                } else {
                    v.findViewById(R.id.lv_adjustment).setVisibility(View.GONE);
                }

                if (data.getSijiTaxFee() > 0) {
                    ((TextView) v.findViewById(R.id.tv_tax)).setText("" + NumberFormatUtil.formatTwoDecimals(data.getSijiTaxFee()));
                } else {
                    v.findViewById(R.id.lv_tax).setVisibility(View.GONE);
                }

                lvItem.addView(v);
            }
        }
    }

    @Override
    public void onResponse(int requestCode, SerializableParams res) {
        super.onResponse(requestCode, res);

        // Request code 1 is the one loadBillList sends with, so only bill-list responses reach
        // showBillList.
        if (requestCode == 1) {
            billData = (SFBillListData) res.getTypedTag();
            showBillList();
        }
    }

    /**
     * position is sent unchanged as a request parameter, with billType fixed at 1. The request
     * goes out with code 1 and its response is parsed into SFBillListData.
     */
    public void loadBillList(int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("billType", 1);
        params.put("position", position);
        sendRequest(1, ApiUrls.DRIVER_BILL_LIST_URL, params, SFBillListData.class, true);
    }

    public void moveCursor(int index) {
        // translationX runs from the old tab's slot to the new one over 200 ms. With cursorOffset
        // 540, moving to index 0 animates 540 → 0.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivCursor, "translationX", currentTab * cursorOffset, index * cursorOffset);
        objectAnimator.setDuration(200);
        objectAnimator.start();
        // Updated right after the animation starts, not when it ends, so a quick second tap
        // animates from the new slot.
        currentTab = index;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_tab1:
                // Tapping the tab that is already selected returns early, so there is no animation
                // and no repeat request. Tab 1 moves the cursor to 0 and loads position 1; tab 2
                // moves it to 1 and loads position 0.
                if (currentTab == 0) return;
                moveCursor(0);
                loadBillList(1);
                break;
            case R.id.tv_tab2:
                if (currentTab == 1) return;
                moveCursor(1);
                loadBillList(0);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sf_activity_bill);
        ButterKnife.bind(this);

        setTitleText("账单列表");

        initTabs();
        // Loads position 0 to match the cursor that initTabs placed under the second tab.
        loadBillList(0);
    }
}
