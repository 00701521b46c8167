/*
 * Shows a refreshable, non-paged list of trips from the shift list endpoint and lets the user
 * narrow it by search type, area and day. initConfig seeds the shared requestParams map and reads
 * the cross-city flag and user type from the launching intent. onInitView then wires the three
 * filter labels and loads either the city list (request 2) or the district list (request 1).
 * onRequestSuccess stores those lists with an extra "all" entry at the front. Each filter popup
 * writes the chosen key into requestParams and calls refresh, so a reload carries every filter
 * picked so far, and bindItem renders each trip row and opens the ticket purchase screen for it.
 */
package com.fenbetra.driver.activity.minibus.activity.passenger;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.support.ApiUrls;
import app.support.PreferenceKeys;

import app.util.KeyValueStore;
import app.util.ViewClickBinder;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.minibus.activity.data.CheckItemData;
import com.fenbetra.driver.activity.minibus.activity.data.CityData;
import com.fenbetra.driver.activity.minibus.activity.data.passenger.InterestListData;
import com.fenbetra.driver.activity.minibus.activity.data.passenger.SFAreaData;
import com.fenbetra.driver.activity.minibus.activity.passenger.demand.BuyTicketActivity;
import com.fenbetra.driver.activity.minibus.activity.passenger.widget.CheckView;
import com.fenbetra.driver.activity.minibus.base.MiniBaseListActivity;

import app.net.SerializableParams;
import adapter.ListAdapter2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SFCommunityActivity extends MiniBaseListActivity<InterestListData>
        implements View.OnClickListener {
    //分别为搜索类型、地区筛选、时间筛选的View
    public TextView tvCheck, tvArea, tvTime;
    /**
     * Single popup helper, created in initFilterViews and shared by all three filter labels.
     */
    public CheckView checkView;
    //分别为搜索类型、时间的数据
    public List<CheckItemData> searchItems, timeItems;
    /**
     * districtList and cityList stay null until their load request succeeds. Each then starts with
     * a sentinel entry whose code is -1, which the area popup callbacks turn into removing the
     * filter.
     */
    public List<SFAreaData> districtList;
    public List<CityData> cityList;
    //crossCity 1代表跨城，0代表非跨城；userType 为 driver 时代表车主
    public int crossCity = 0;
    /**
     * Filled by getStringExtra and may be null; bindItem uses "driver".equals(userType), so a null
     * value just leaves the purchase button shown.
     */
    public String userType = "";

    @Override
    public void onInitView() {
        super.onInitView();
        setTitleText("车主行程");
        initFilterViews();
        // crossCity is set only in initConfig from the intent extra; while it holds its default 0
        // the district path is taken. Cross-city mode loads cities instead and relabels the area
        // filter as city.
        if (crossCity == 1) {
            loadCityList();
            tvArea.setText("城市");
        } else {
            loadDistrictList();
        }
    }

    @Override
    public void initConfig() {
        layoutId = R.layout.sf_layout_community;
        itemClass = InterestListData.class;
        loadMoreEnabled = false;
        refreshEnabled = true;
        itemLayoutId = R.layout.sf_item_ticket;
        listUrl = ApiUrls.SHIFT_LIST_URL;
        listKey = "page.list";
        // Default filters: timeType "0" is the key of the first time item and searchType "1" the
        // key of the first search item, so the first load matches the popups' first entries.
        requestParams.put("timeType", "0");
        requestParams.put("searchType", "1");

        // getIntExtra falls back to 0, so a missing extra means same-city mode.
        crossCity = this.getIntent().getIntExtra("isCrossCity", 0);
        userType = this.getIntent().getStringExtra("userType");
        // Kept in requestParams next to the filter keys, which the popups only put into or remove
        // from, so the flag is never dropped by a filter change.
        requestParams.put("isCrossCity", crossCity);
    }

    private void initFilterViews() {
        checkView = new CheckView(this);
        tvCheck = findViewById(R.id.tv_check);
        tvArea = findViewById(R.id.tv_area);
        tvTime = findViewById(R.id.tv_time);
        // Clicks on all three labels go to this activity's onClick, which dispatches on the view
        // id.
        ViewClickBinder.setClickListenerOnViews(this, tvCheck, tvArea, tvTime);
        initSearchItems();
        initTimeItems();
    }

    @Override
    public void bindItem(int position, final ListAdapter2.ItemViewHolder holder) {
        final InterestListData item = getItem(position);
        ((TextView) holder.getView(R.id.tv_ticketmoney)).setText(item.getPricePassenger() + "");
        // Same-city rows show bare stop names; cross-city rows prefix each stop with its city, so
        // city A and stop B give "A-B".
        if (crossCity == 0) {
            ((TextView) holder.getView(R.id.tv_start_position)).setText(item.getStartName() + "");
            ((TextView) holder.getView(R.id.tv_end_position)).setText(item.getEndName() + "");
        } else {
            ((TextView) holder.getView(R.id.tv_start_position)).setText(item.getStartCityName() + "-" + item.getStartName());
            ((TextView) holder.getView(R.id.tv_end_position)).setText(item.getEndCityName() + "-" + item.getEndName());
        }
        // A remaining count of exactly 0 hides the purchase controls and shows the sold-out text.
        // Any other count shows them again, with the count and a ticket suffix, so both branches
        // set visibility explicitly.
        if (item.getRemainingCount() == 0) {
            ((TextView) holder.getView(R.id.tv_ticket_in)).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.tv_purchase)).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.tv_ticket)).setText("已售罄");
        } else {
            ((TextView) holder.getView(R.id.tv_ticket_in)).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_purchase)).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_ticket)).setText(item.getRemainingCount() + "张");
        }
        ((TextView) holder.getView(R.id.tv_departure_time)).setText(item.getJieSongTime());
        // Null or empty transit names hide the whole via-point block; otherwise cross-city mode
        // reads the separate cross-city transit field.
        if (item.getTransitNames() == null || item.getTransitNames().equals("")) {
            ((LinearLayout) holder.getView(R.id.ll_tjd)).setVisibility(View.GONE);
        } else {
            ((LinearLayout) holder.getView(R.id.ll_tjd)).setVisibility(View.VISIBLE);
            if (crossCity == 0) {
                ((TextView) holder.getView(R.id.tv_pass_point)).setText(item.getTransitNames() + "");
            } else {
                ((TextView) holder.getView(R.id.tv_pass_point)).setText(item.getCrossTransitNames() + "");
            }

        }
        // Only 0 and 1 are handled: 0 clears the label, 1 shows the motorway text, and any other
        // value leaves the label as it was.
        if (item.getIsMotorway() == 0) {
            ((TextView) holder.getView(R.id.tv_car_style)).setText("");
        } else if (item.getIsMotorway() == 1) {
            ((TextView) holder.getView(R.id.tv_car_style)).setText("走高速");
        }

        ((TextView) holder.getView(R.id.tv_purchase)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), BuyTicketActivity.class);
                // The row's shift id is the only extra handed to the purchase screen.
                it.putExtra("shiftId", item.getShiftId());
                startActivity(it);
            }
        });

        //车主不显示购买按钮
        if ("driver".equals(userType)) {
            ((TextView) holder.getView(R.id.tv_purchase)).setVisibility(View.GONE);
        }

    }

    @Override
    public void onRequestSuccess(int request, SerializableParams result) {
        // Ids 1 and 2 are the ones sent by loadDistrictList and loadCityList; any other id,
        // including the list load itself, goes to the base class.
        if (request == 1) {//地区
            dismissLoading();
            districtList = (List<SFAreaData>) result.getTypedTag();
            // The sentinel goes in at index 0 so the popup lists "all" first, and its negative
            // code tells the area callback to drop the filter. A null result leaves districtList
            // null and adds nothing.
            if (districtList != null) {
                SFAreaData areaData = new SFAreaData();
                areaData.setDistrictName("全部");
                areaData.setDistrictCode(-1);
                districtList.add(0, areaData);
            }
        } else if (request == 2) { //城市列表
            dismissLoading();
            cityList = (List<CityData>) result.getTypedTag();
            // Same scheme as the district list: a city id of -1 at index 0 stands for no city
            // filter.
            if (cityList != null) {
                CityData City = new CityData();
                City.setCityName("全部");
                City.setCityId(-1);
                cityList.add(0, City);
            }

        } else {
            super.onRequestSuccess(request, result);
        }
    }

    //---------------------------------状态筛选-----------------------------//
    public void initSearchItems() {
        // Each key is sent as searchType when picked; "1" is also the default set in initConfig.
        searchItems = new ArrayList<>();
        CheckItemData item = new CheckItemData();
        item.setKey("1");
        item.setValue("与我相关");
        searchItems.add(item);

        item = new CheckItemData();
        item.setKey("2");
        item.setValue("查看所有");
        searchItems.add(item);

    }

    public void initTimeItems() {
        timeItems = new ArrayList<>();
        String values[] = {"所有", "今天", "明天", "后天"};
        for (int i = 0; i < values.length; ++i) {
            CheckItemData item = new CheckItemData();
            // Index 0 keeps key "0" while later indices get i+1, so the four items carry the keys
            // "0", "2", "3" and "4".
            if (i != 0) {
                item.setKey((i + 1) + "");
            } else {
                item.setKey(i + "");
            }

            item.setValue(values[i]);
            timeItems.add(item);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_check:
                checkView.showCheckItemPopup(this, tvCheck, searchItems, new CheckView.SelectionCallback() {
                    @Override
                    public void onSelected(Object... results) {
                        CheckItemData item = (CheckItemData) results[0];
                        // Writes straight into requestParams through the static accessor, then
                        // refreshes. The new search type applies from this reload on and stays for
                        // every later one.
                        getSearchTypeParams(SFCommunityActivity.this).put("searchType", item.getKey());
                        refresh();
                    }
                });
                break;
            case R.id.tv_area:
                if (crossCity == 1) {
                    checkView.showCityPopup(this, tvArea, cityList, new CheckView.SelectionCallback() {
                        @Override
                        public void onSelected(Object... results) {
                            CityData item = (CityData) results[0];
                            // A negative id, meaning the "all" sentinel added in onRequestSuccess,
                            // removes cityId so the list is not filtered by city. Any other id
                            // replaces the stored one.
                            if (item.getCityId() < 0) {
                                getCityFilterParams(SFCommunityActivity.this).remove("cityId");
                            } else {
                                getCityIdParams(SFCommunityActivity.this).put("cityId",
                                        item.getCityId());
                            }
                            refresh();
                        }
                    });
                } else {
                    // districtList is passed as it stands, so it is still null here until the
                    // district request has succeeded.
                    checkView.showAreaPopup(this, tvArea, districtList, new CheckView.SelectionCallback() {
                        @Override
                        public void onSelected(Object... results) {
                            SFAreaData item = (SFAreaData) results[0];
                            if (item.getDistrictCode() < 0) {
                                // The -1 sentinel removes districtCode entirely instead of sending
                                // -1.
                                getDistrictFilterParams(SFCommunityActivity.this).remove("districtCode");
                            } else {
                                getDistrictCodeParams(SFCommunityActivity.this).put("districtCode", item.getDistrictCode());
                            }
                            refresh();
                        }
                    });
                }
                break;

            case R.id.tv_time:
                checkView.showOtherCheckItemPopup(this, tvTime, timeItems, new CheckView.SelectionCallback() {
                    @Override
                    public void onSelected(Object... results) {
                        CheckItemData item = (CheckItemData) results[0];
                        // The stored timeType is the item's key, so picking the third entry sends
                        // "3", as traced in initTimeItems.
                        getTimeTypeParams(SFCommunityActivity.this).put("timeType", item.getKey());
                        refresh();
                    }
                });
                break;
        }
    }

    public void loadDistrictList() {
        Map<String, Object> params = new HashMap<>();
        // The city id comes from the stored preference, falling back to 3 when none is saved.
        // Request id 1 is what onRequestSuccess matches to keep the result as districtList.
        params.put("cityId",
                KeyValueStore.getInstance(this).getInt(
                        PreferenceKeys.CityKeys.CITY_ID, 3).intValue());
        sendRequest(1, ApiUrls.DISTRICT_LIST_URL, params, SFAreaData.class, true,
                "districtList");
    }

    public void loadCityList() {
        Map<String, Object> params = new HashMap<>();
        // Same city id lookup as the district list; request id 2 routes the result into cityList.
        params.put("cityId", KeyValueStore.getInstance(this).getInt(PreferenceKeys.CityKeys.CITY_ID, 3).intValue());
        sendRequest(2, ApiUrls.CROSS_CITY_LIST_URL, params, CityData.class, true,
                "cityList");
    }

    /**
     * Each of these static accessors returns the same requestParams map and they differ only in
     * name. A put or remove through any of them changes the parameters of every later list load.
     */
    public static Map getSearchTypeParams(final SFCommunityActivity activity) {
        return activity.requestParams;
    }

    public static Map getCityFilterParams(final SFCommunityActivity activity) {
        return activity.requestParams;
    }

    public static Map getCityIdParams(final SFCommunityActivity activity) {
        return activity.requestParams;
    }

    public static Map getDistrictFilterParams(final SFCommunityActivity activity) {
        return activity.requestParams;
    }

    public static Map getDistrictCodeParams(final SFCommunityActivity activity) {
        return activity.requestParams;
    }

    public static Map getTimeTypeParams(final SFCommunityActivity activity) {
        return activity.requestParams;
    }

}
