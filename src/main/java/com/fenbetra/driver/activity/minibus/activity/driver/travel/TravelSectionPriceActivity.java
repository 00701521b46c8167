/*
 * Lets the driver price each leg of a route: it reads the ordered stops from the intent, builds
 * one row per consecutive pair, and fills each row's hint with the driving distance in kilometres
 * from an asynchronous Baidu route search. Loading stays shown until every row's driving result
 * has arrived. On submit, each row's price is written onto its stop, the first stop is prepended
 * unpriced, and the list goes back to the caller or, in linkage mode, on to TravelRemarkActivity,
 * whose OK result is then passed back.
 */
package com.fenbetra.driver.activity.minibus.activity.driver.travel;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.minibus.activity.data.TagsData;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFLocationData;
import com.fenbetra.driver.activity.minibus.base.MiniBaseUiActivity;

import java.util.ArrayList;

public class TravelSectionPriceActivity extends MiniBaseUiActivity {

    @BindView(R.id.ll_set_section_price)
    public LinearLayout llSetSectionPrice;
    @BindView(R.id.tv_submit)
    public TextView tvSubmit;
    /**
     * Ordered stops from the intent; each stop after the first carries the price of the leg that
     * ends at it.
     */
    public ArrayList<SFLocationData> sectionLocations = new ArrayList<>();
    public boolean linkage = false;
    public String destination = "";
    /**
     * tagsList and destination are only passed on unchanged with the submitted stops.
     */
    public ArrayList<TagsData.SourceTagListBean> tagsList = new ArrayList<>();
    /**
     * Starts at 1 so that it equals sectionLocations.size() once all size() - 1 leg searches have
     * answered; with 3 stops it goes 1, 2, 3.
     */
    public int completedRouteCount =1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sf_activity_travel_section_price);
        ButterKnife.bind(this);
        setTitleText("");

        initView();
    }

    private void initView() {
        sectionLocations = getIntent().getParcelableArrayListExtra("sfLocationDatas");
        linkage = getIntent().getBooleanExtra("linkage", false);
        tagsList = getIntent().getParcelableArrayListExtra("tagsDatas");
        destination = getIntent().getStringExtra("des");
        // Must run after the extras are read, since the row count and labels come from
        // sectionLocations.
        addSectionPriceRows();
    }

    private void addSectionPriceRows() {
        // Hidden only from the driving-route callback, once every leg's result has been counted.
        showLoading("");


        // Builds size() - 1 rows: stops A, B, C give rows A→B and B→C.
        for (int ind = 0; ind < sectionLocations.size() - 1; ind++) {
            View addView = View.inflate(this, R.layout.sf_activity_travel_section_price_item, null);

            // The tag is the leg's end stop, which collectPricedLocations later finds and stamps
            // with the entered price.
            addView.setTag(R.id.view_tag, sectionLocations.get(ind + 1));
            TextView tvSectionOrigin = (TextView) addView.findViewById(R.id.tv_section_origin);
            TextView tvSectionDestination =  addView.findViewById(R.id.tv_section_destination);
            EditText etSectionPrice =  addView.findViewById(R.id.et_section_price);

            tvSectionOrigin.setText(sectionLocations.get(ind).getName());
            tvSectionDestination.setText(sectionLocations.get(ind + 1).getName());
            etSectionPrice.setHint("");

            loadRouteDistanceHint( etSectionPrice,sectionLocations.get(ind).getLatLng(),sectionLocations.get(ind + 1).getLatLng());

            // Only a positive stored price is prefilled; zero leaves the field empty so the
            // distance hint shows.
            if (sectionLocations.get(ind + 1).getPrice() > 0d) {
                etSectionPrice.setText(sectionLocations.get(ind + 1).getPrice() + "");
            }
            etSectionPrice.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // setText below fires this watcher again with the new text, while the rest of
                    // this pass still tests the old temp string.
                    String temp = editable.toString();
                    int posDot = temp.indexOf(".");
                    // A leading dot becomes "0.", so ".5" starts as "0.".
                    if (posDot == 0) {
                        etSectionPrice.setText("0.");
                        etSectionPrice.setSelection(etSectionPrice.getText().length());
                    }
                    // Leading "00" collapses to a single "0".
                    if (temp.indexOf("00") == 0) {
                        etSectionPrice.setText("0");
                        etSectionPrice.setSelection(etSectionPrice.getText().length());
                    }
                    try {
                        // parseInt fails on decimal or empty text, so the 9999 cap applies only to
                        // whole numbers and other input falls through.
                        if (Integer.parseInt(temp) > 9999) {
                            etSectionPrice.setText("9999");
                            etSectionPrice.setSelection(etSectionPrice.getText().length());

                        }
                    } catch (Exception e) {

                    }
                    if (posDot < 0) return;
                    // keep at most two decimal places
                    if (temp.length() - posDot - 1 > 2) {
                        // Removes the third decimal digit: "12.345" has posDot 2 and three digits
                        // after it, so index 5 goes, giving "12.34".
                        editable.delete(posDot + 3, posDot + 4);
                    }
                }
            });
            llSetSectionPrice.addView(addView);
        }
    }

    /**
     * Starts one driving search from from to to and, when it answers, writes the route's distance
     * rounded up to whole kilometres as the hint of etSectionPrice.
     */
    private void loadRouteDistanceHint(EditText etSectionPrice, LatLng from, LatLng to) {

        final EditText priceEdit = etSectionPrice;
        final RoutePlanSearch search = RoutePlanSearch.newInstance();
        // 设置查询结果监听者
        search.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult driveRouteResult) {
                try {
                    DrivingRouteLine bestRoute = driveRouteResult.getRouteLines().get(0);
                    // Metres are converted and rounded up: 2300 m gives ceil(2.3) = 3, so the hint
                    // reads "3".
                    int km = (int) Math.ceil(Double.parseDouble(bestRoute.getDistance() + "") / 1000.0);
                    priceEdit.setHint( km + "");
                    search.destroy();
                } catch (Exception e) {

                }
                // Counted outside the try, so a failed or empty result still moves loading toward
                // being hidden.
                completedRouteCount++;
                if (completedRouteCount==sectionLocations.size()) {
                    hideLoading();
                }
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

            }
        });

        if (sectionLocations!=null&&sectionLocations.size()>=2) {
            PlanNode stNode = PlanNode.withLocation(from);
            PlanNode enNode = PlanNode.withLocation(to);
            search.drivingSearch((new DrivingRoutePlanOption())
                    .from(stNode)
                    .to(enNode));
        }

    }

    @Override
    @OnClick({R.id.tv_submit})
    public void onClick(View v) {
        Intent intent = new Intent();

        ArrayList<SFLocationData> submitLocation = new ArrayList<>();
        // The origin has no leg ending at it, so it goes first without a price.
        submitLocation.add(sectionLocations.get(0));

        // A null result means a row failed validation and a toast has already been shown; nothing
        // is submitted.
        if (collectPricedLocations()==null) {
            return;
        }
        submitLocation.addAll(collectPricedLocations());
        if (submitLocation.size() > 0) {

            intent.putParcelableArrayListExtra("sfLocationDatas", submitLocation);
            intent.putParcelableArrayListExtra("tagsDatas", tagsList);
            intent.putExtra("des", destination);

            // In linkage mode the remark screen comes next, and its result returns through request
            // code 6202.
            if (linkage) {
                intent.setClass(getActivity(), TravelRemarkActivity.class);
                startActivityForResult(intent, 6202);
            } else {
                // -1 is RESULT_OK.
                setResult(-1, intent);
                finish();
            }

        }

    }

    /**
     * Returns the tagged end stops of all rows in order, each with its row's price set, or null at
     * the first row whose field is empty or below 0.01, such as "0" or "0.".
     */
    public ArrayList<SFLocationData> collectPricedLocations() {
        ArrayList<SFLocationData> submitLocation = new ArrayList<>();
        for (int ind = 0; ind < llSetSectionPrice.getChildCount(); ind++) {
            View addView = llSetSectionPrice.getChildAt(ind);
            EditText etPrice = (EditText) addView.findViewById(R.id.et_section_price);
            SFLocationData sfLocationData = (SFLocationData) addView.getTag(R.id.view_tag);

            if (sfLocationData == null || etPrice == null) {
                continue;
            }

            if (etPrice.getText().length() == 0) {
                showToast("");
                return null;
            }

            if (Double.parseDouble(etPrice.getText().toString()) < 0.01) {
                showToast("票价必须大于0元");
                return null;
            }
            // Sets the price on the stop object held in the row tag, the same object that
            // sectionLocations holds.
            sfLocationData.setPrice(Double.parseDouble(etPrice.getText().toString()));
            submitLocation.add(sfLocationData);
        }

        return submitLocation;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled remark screen leaves this screen open so the prices can still be changed.
        if (resultCode != RESULT_OK) {
            return;
        }
        if(requestCode==6202){
            // The remark screen's data is passed back to this activity's caller unchanged.
            setResult(RESULT_OK,data);
            finish();
        }
    }

}
