/*
 * Lets the user pick a place and returns it to the caller as a parcelable result under
 * EXTRA_LOCATION. Typed text runs the map SDK's suggestion search, limited to the city in tvCity.
 * The first suggestion's coordinate then fetches nearby stations from the backend, and these go at
 * the top of the list. With empty text, a second list shows hot stations for a route passed in the
 * intent, followed by cached past picks. Home and company shortcuts return a remembered place, or
 * open a nested copy of this screen to pick one and then save it to the backend.
 */
package com.fenbetra.driver.activity.minibus.activity.index.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.support.ApiUrls;
import app.support.PreferenceKeys;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.google.gson.reflect.TypeToken;
import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.main.widget.DrawableCenterButton;
import com.fenbetra.driver.activity.minibus.activity.data.AddAddressData;
import com.fenbetra.driver.activity.minibus.activity.data.CityData;
import com.fenbetra.driver.activity.minibus.activity.data.PointData;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFLocationData;
import com.fenbetra.driver.activity.minibus.activity.widget.CitySelectDialog;
import com.fenbetra.driver.activity.minibus.base.MiniBaseUiActivity;
import com.fenbetra.driver.activity.minibus.utils.AddressCacheUtil;

import app.map.GsonUtils;

import app.util.KeyValueStore;
import app.util.ViewClickBinder;

import app.net.ApiClient;
import app.net.SerializableParams;

import adapter.ListAdapter2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import decoration.DividerDecoration;
import callback.ResultCallback;

public class SFSearchActivity extends MiniBaseUiActivity implements ListAdapter2.ListDataCallback {
    /**
     * Intent extra key under which the chosen SFLocationData is returned, both to callers of this
     * screen and from the nested home or company pick.
     */
    public static final String EXTRA_LOCATION = "location";

    /**
     * Request codes for the nested pick; onActivityResult uses them to decide whether the result
     * becomes the home entry or the company entry.
     */
    public static final int REQUEST_HOME = 101;
    public static final int REQUEST_COMPANY = 102;


    @BindView(R.id.et_keyword) public AutoCompleteTextView etKeyword;
    @BindView(R.id.tv_city) public DrawableCenterButton tvCity;
    @BindView(R.id.recyclerView) public RecyclerView mRecyclerView;

    @BindView(R.id.tv_home) public TextView tvHome;
    @BindView(R.id.tv_company) public TextView tvCompany;
    @BindView(R.id.geoRecyclerView) public RecyclerView mGeoRecyclerView;
    //搜索
    @BindView(R.id.lv_search) public LinearLayout lvSearch;

    //常用地址
    @BindView(R.id.lv_commonAddress) public LinearLayout lvCommonAddress;


    public SuggestionSearch suggestionSearch = null;

    /**
     * Backs the keyword list. It is cleared and refilled in place, never replaced, so the same
     * list given to suggestAdapter when it was built is the one that changes before each
     * notifyDataSetChanged.
     */
    public List<SFLocationData> suggestions = new ArrayList<>();
    public ListAdapter2<SFLocationData> suggestAdapter = null;

    public GeoCoder geoCoder = null;
    /**
     * Backs the empty-text list. Unlike suggestions it is replaced by a new list each time, and a
     * new geoAdapter is built around it.
     */
    public List<SFLocationData> geoLocations;
    public ListAdapter2<SFLocationData> geoAdapter = null;


    public List<SFLocationData> cachedAddresses;

    /**
     * Set from the "hide" extra. It is true in the nested home or company pick, where the common
     * address row is hidden so that copy cannot open yet another pick.
     */
    public boolean hide = false;


    public String defaultCity = "广州";
    public AddressCacheUtil addressCache;


    /**
     * True while a nearby-station request is in flight. It blocks further requests until the reply
     * or the failure resets it, so fast typing starts at most one at a time.
     */
    public boolean requesting = false;
    /**
     * Last nearby stations received; cleared and refilled on each successful reply.
     */
    public List<PointData> points = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sf_activity_search_sf);
        ButterKnife.bind(this);

        // Callers may pass their own title; otherwise the built-in default is used.
        String title = getIntent().hasExtra("title") ? getIntent().getStringExtra("title") : "设置线路详情";
        hide = getIntent().getBooleanExtra("hide", false);
        if (hide) {
            lvCommonAddress.setVisibility(View.GONE);
        }
        setTitleWithBack(title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                finish();
            }
        });

        // initData must run after ButterKnife.bind, because it attaches listeners to the bound
        // views.
        initData();
    }


    public void requestCityList() {
        HashMap<String, Object> params = new HashMap<>();
        // Request code 3 sends the reply to the city-list case in onSuccess.
        requestDataWithTag(3, ApiUrls.CITY_LIST_URL, params, CityData.class, true, "cityList");
    }

    @Override
    public void onSuccess(int requestCode, SerializableParams result) {
        // Replies are routed by request code: 3 for the city list and 4 for route stations. Code
        // 2, used by saveAddress, has no case, so only the superclass handles it.
        super.onSuccess(requestCode, result);
        switch (requestCode) {
            case 3:
                List<CityData> cityDataList = (List<CityData>) result.getTypedTag();
                // The list is cached as JSON so that showCitySelectDialog, called next, finds it
                // and opens the dialog instead of requesting again.
                String cityListJson = GsonUtils.toJson(cityDataList);
                KeyValueStore.getInstance(getActivity()).putString(PreferenceKeys.SfKeys.CITY_LIST_JSON, cityListJson);
                showCitySelectDialog();
                break;
            case 4:
                List<PointData> stationList = (List<PointData>) result.getTypedTag();
                // A null list leaves geoLocations and the empty-text list as they were.
                if (stationList == null)
                    return;
                geoLocations = new ArrayList<>();
                for (PointData stationData : stationList) {
                    SFLocationData locationData = new SFLocationData();
                    locationData.setStationId(stationData.getStationId());
                    locationData.setAddress(stationData.getTransmitAddress());
                    locationData.setName(stationData.getTransmitName());
                    locationData.setLatLng(new LatLng(stationData.getLat(), stationData.getLng()));
                    locationData.setAttentionRate(stationData.getAttentionRate());
                    geoLocations.add(locationData);
                }
                // Stations come first and cached past picks follow. For example, 3 stations and 2
                // cached places fill positions 0 to 2 with stations and 3 to 4 with cached places.
                cachedAddresses =  addressCache.loadAddresses();
                geoLocations.addAll(cachedAddresses);

                geoAdapter = new ListAdapter2<>(SFSearchActivity.this, geoLocations, R.layout.sf_keyword_item_sf, 11, geoItemCallback);
                geoAdapter.setHasMore(false);
                mGeoRecyclerView.setAdapter(geoAdapter);
                geoAdapter.notifyDataSetChanged();
                break;
        }
    }

    public void initData() {
        ViewClickBinder.setClickListenerOnViews(this, tvCity, tvHome, tvCompany);
        // Created before initMap and initView, because clicks on rows from either list write into
        // this cache.
        addressCache = new AddressCacheUtil(this);

        initMap();
        initView();
    }


    public void refreshSuggestions() {
        // The adapter is built once, on first use; later calls only refresh it, since the list it
        // shows is changed in place.
        if (suggestAdapter == null) {
            suggestAdapter = new ListAdapter2<SFLocationData>(SFSearchActivity.this, suggestions, R.layout.sf_keyword_item_sf, 11, this);
            suggestAdapter.setHasMore(false);
            mRecyclerView.setAdapter(suggestAdapter);
        }
        suggestAdapter.notifyDataSetChanged();
    }




    @Override
    public void bindItem(int position, ListAdapter2.ItemViewHolder holder) {
        // Rows of the keyword list. The position indexes suggestions, which may begin with
        // stations inserted by addPointsToSuggestions.
        final SFLocationData sfLocationData = suggestions.get(position);
        ((TextView) holder.getView(R.id.tv_name)).setText(sfLocationData.getName());

        ((TextView) holder.getView(R.id.tv_desc)).setText(sfLocationData.getAddress());
        // Only station entries carry a station id; they show the hot mark and their attention
        // count in red. Map suggestions hide both views so that a reused row does not keep them.
        if (!TextUtils.isEmpty(sfLocationData.getStationId())) {
            holder.getView(R.id.tv_hot).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_attention).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_attention)).setText(Html.fromHtml("关注人数：" + "<font color=red>" + sfLocationData.getAttentionRate() + "</font>"));
        } else {
            holder.getView(R.id.tv_hot).setVisibility(View.GONE);
            holder.getView(R.id.tv_attention).setVisibility(View.GONE);
        }

        //点击事件
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                Intent intent = new Intent();
                // The pick is cached before returning, so it is added to the empty-text list the
                // next time route stations load.
                addressCache.addAddress(sfLocationData);
                intent.putExtra(EXTRA_LOCATION, sfLocationData);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    //初始化地图部分
    public void initMap() {

        // Both search objects are created before the early return below, so onDestroy can always
        // release them.
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(suggestionListener);


        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(geoCoderListener);

        //重设路线
        if (getIntent().hasExtra("start")) {
            SFLocationData start = getIntent().getParcelableExtra("start");
            if (start == null)
                return;
            // Points are sent as "longitude,latitude", longitude first, for example 113.3,23.1. A
            // missing end leaves endPoint empty, and requestRoutePoints then leaves it out.
            String startPoint = "" + start.getLatLng().longitude + "," + start.getLatLng().latitude;
            SFLocationData end = getIntent().getParcelableExtra("end");
            String endPoint = "";
            if (end != null) {
                endPoint = "" + end.getLatLng().longitude + "," + end.getLatLng().latitude;
            }
            // Asks for up to 10 stations; the reply is handled in onSuccess case 4.
            requestRoutePoints(startPoint, endPoint, 10);
        }
    }


    public void initView() {
        etKeyword.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Empty text switches back to the station and history list. Any other text shows
                // the suggestion list and starts a search limited to the city currently shown in
                // tvCity.
                if (s.length() <= 0) {
                    mGeoRecyclerView.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    mGeoRecyclerView.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    suggestionSearch.requestSuggestion(new SuggestionSearchOption()
                            .keyword(s.toString()).city(tvCity.getText().toString())
                            .citylimit(true));
                }
            }
        });



        //搜索建议
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerDecoration(getActivity(), 1));
        // Touching either list hides the keyboard; returning false passes the event on to the
        // list, so scrolling and row clicks still work.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();

                return false;
            }
        });

        //搜索记录
        mGeoRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mGeoRecyclerView.addItemDecoration(new DividerDecoration(getActivity(), 1));
        mGeoRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });
    }


    public OnGetSuggestionResultListener suggestionListener = new OnGetSuggestionResultListener() {

        public void onGetSuggestionResult(SuggestionResult res) {
            // A null result or a null suggestion list keeps the previous suggestions on screen.
            if (res == null || res.getAllSuggestions() == null) {
                return;
            }
            suggestions.clear();
            for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
                // Entries without a name or a coordinate are dropped, so every row can be returned
                // with a position.
                if (info.key != null && info.pt != null) {
                    SFLocationData locationData = new SFLocationData();
                    // The address is the city, the district and the name joined with no separator.
                    locationData.setAddress(info.city + info.district + info.key);
                    locationData.setName(info.key);
                    locationData.setLatLng(info.pt);
                    suggestions.add(locationData);
                }
            }
            refreshSuggestions();

            // The first suggestion's coordinate drives a single lookup of 2 nearby stations. The
            // lookup is skipped while an earlier one is still pending.
            if (!suggestions.isEmpty() && !requesting && suggestions.get(0).getLatLng() != null) {
                requesting = true;
                requestNearbyPoints(2, suggestions.get(0).getLatLng().longitude + "," + suggestions.get(0).getLatLng().latitude);
            }
        }
    };


    //geoCoder获取
    public OnGetGeoCoderResultListener geoCoderListener = new OnGetGeoCoderResultListener() {

        @Override
        public void onGetGeoCodeResult(GeoCodeResult res) {
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult res) {
            // When reverse geocoding fails, the user is told and the current list stays.
            if (res == null || res.error != SearchResult.ERRORNO.NO_ERROR) {
                showToast("抱歉，未能找到结果");
                return;
            }

            geoLocations = new ArrayList<>();
            // Each point of interest becomes a row without a station id, so it shows no hot mark.
            for (PoiInfo info : res.getPoiList()) {
                SFLocationData locationData = new SFLocationData();
                locationData.setName(info.name);
                locationData.setAddress(info.address);
                locationData.setLatLng(info.location);
                geoLocations.add(locationData);
            }

            geoAdapter = new ListAdapter2<SFLocationData>(SFSearchActivity.this, geoLocations, R.layout.sf_keyword_item_sf, 11, geoItemCallback);
            mGeoRecyclerView.setAdapter(geoAdapter);
            geoAdapter.notifyDataSetChanged();
        }
    };

    public ListAdapter2.ListDataCallback geoItemCallback = new ListAdapter2.ListDataCallback() {
        @Override
        public void bindItem(int position, ListAdapter2.ItemViewHolder holder) {
            // Indexes geoLocations, which is always assigned together with the geoAdapter that
            // calls back here.
            final SFLocationData sfLocationData = geoLocations.get(position);

            ((TextView) holder.getView(R.id.tv_name)).setText(sfLocationData.getName());
            ((TextView) holder.getView(R.id.tv_desc)).setText(sfLocationData.getAddress());
            if (!TextUtils.isEmpty(sfLocationData.getStationId())) {
                holder.getView(R.id.tv_hot).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_attention).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.tv_attention)).setText(Html.fromHtml("关注人数：" + "<font color=red>" + sfLocationData.getAttentionRate() + "</font>"));
            } else {
                holder.getView(R.id.tv_hot).setVisibility(View.GONE);
                holder.getView(R.id.tv_attention).setVisibility(View.GONE);
            }
            //点击事件
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();

                    // Errors while returning the pick are printed and swallowed; if one occurs
                    // before finish, the screen stays open.
                    try {

                        Intent intent = new Intent();
                        addressCache.addAddress(sfLocationData);

                        intent.putExtra(EXTRA_LOCATION, sfLocationData);
                        setResult(RESULT_OK, intent);
                        finish();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    //保留首字符，第二、三个字符以**代替
    public String maskName(String name) {
        // Keeps the first character, replaces the second and third with two asterisks, and keeps
        // the rest: "ABCDE" gives "A**DE", while "ABC" and "AB" both give "A**".
        return name.substring(0, 1) + "**" + (name.length() > 3 ? name.substring(3, name.length()) : "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled nested pick changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_HOME:
                // The tag keeps the full place for later clicks, while the text shows only the
                // masked name. The place is then saved to the backend as type 1.
                SFLocationData locationData = data.getParcelableExtra(EXTRA_LOCATION);
                tvHome.setTag(locationData);
                tvHome.setText(maskName(locationData.getName()));
                saveAddress(1, locationData);
                break;
            case REQUEST_COMPANY:
                // Same as the home case, but saved as type 2.
                SFLocationData locationData1 = data.getParcelableExtra(EXTRA_LOCATION);
                tvCompany.setTag(locationData1);
                tvCompany.setText(maskName(locationData1.getName()));
                saveAddress(2, locationData1);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_company:
                // With no stored company place, this opens a nested pick with the common address
                // row hidden. Once a place is stored, it is returned to the caller right away.
                if (tvCompany.getTag() == null) {
                    Intent intent = new Intent(this, SFSearchActivity.class);
                    intent.putExtra("hide", true);
                    startActivityForResult(intent, REQUEST_COMPANY);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_LOCATION, (SFLocationData) tvCompany.getTag());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.tv_home:
                if (tvHome.getTag() == null) {
                    Intent intent = new Intent(this, SFSearchActivity.class);
                    intent.putExtra("hide", true);
                    startActivityForResult(intent, REQUEST_HOME);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_LOCATION, (SFLocationData) tvHome.getTag());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            // Opens the city dialog, which may first have to fetch the city list.
            case R.id.tv_city:
                showCitySelectDialog();
                break;
        }
    }

    //显示城市选择
    public void showCitySelectDialog() {
        String cityListJson = KeyValueStore.getInstance(getActivity()).getString(PreferenceKeys.SfKeys.CITY_LIST_JSON);
        // With no cached list the dialog waits: requestCityList fetches the list, and onSuccess
        // case 3 caches it and calls back here.
        if (TextUtils.isEmpty(cityListJson)) {
            requestCityList();
        } else {
            List<CityData> cityDataList = (List<CityData>) GsonUtils.fromJson(cityListJson, new TypeToken<List<CityData>>() {
            }.getType());
            CitySelectDialog citySelectDialog = new CitySelectDialog(SFSearchActivity.this, tvCity.getText().toString(), cityDataList, new ResultCallback() {
                @Override
                public void onResult(Object... result) {
                    // The dialog hands back the picked CityData as the first result. Only its name
                    // is kept, and later searches use it as the city filter.
                    CityData cityData = (CityData) result[0];
                    tvCity.setText(cityData.getCityName());
                }
            });
            citySelectDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the two search objects created in initMap before the activity goes away.
        geoCoder.destroy();
        suggestionSearch.destroy();
        super.onDestroy();
    }

    public void addPointsToSuggestions() {
        // Walks points from last to first, inserting each at index 0, so they end up at the top in
        // their original order. For example, points [A, B] placed before suggestions [X] give [A,
        // B, X].
        for (int i = points.size() - 1; i >= 0; --i) {
            PointData stationData = points.get(i);
            SFLocationData locationData = new SFLocationData();
            locationData.setAddress(stationData.getTransmitAddress());
            locationData.setName(stationData.getTransmitName());
            locationData.setLatLng(new LatLng(stationData.getLat(), stationData.getLng()));
            locationData.setStationId(stationData.getStationId());
            locationData.setAttentionRate(stationData.getAttentionRate());
            suggestions.add(0, locationData);
        }
    }

    /**
     * Posts a place as a custom address. type is 1 for home and 2 for company, as called from
     * onActivityResult; the coordinates and the type are sent as strings.
     */
    public void saveAddress(int type, final SFLocationData data) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type + "");
        params.put("longAddress", data.getAddress());
        params.put("shortAddress", data.getName());
        params.put("lng", data.getLatLng().longitude + "");
        params.put("lat", data.getLatLng().latitude + "");
        params.put("isDelete", "0");
        params.put("cityId", data.getCityId());
        params.put("cityName", data.getCity());
        requestData(2, ApiUrls.CUSTOM_ADDRESS_ADD_URL, params, AddAddressData.class, true);
    }



    /**
     * startPoint and endPoint are "longitude,latitude" strings, and an empty endPoint is left out
     * of the request.
     */
    public void requestRoutePoints(String startPoint, String endPoint, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("startPoint", startPoint);
        if (!TextUtils.isEmpty(endPoint)) {
            params.put("endPoint", endPoint);
        }
        params.put("pageSize", pageSize);
        requestDataWithTag(4, ApiUrls.HOT_TRANSMIT_LIST_URL, params, PointData.class, true, "list");
    }

    /**
     * Fetches stations near location directly through ApiClient, so the reply does not pass
     * through onSuccess. Both outcomes clear requesting, so the next round of suggestions may ask
     * again.
     */
    public void requestNearbyPoints(int pageSize, String location) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageSize", pageSize);
        params.put("startPoint", location);
        ApiClient.getInstance().postFormatted(ApiUrls.HOT_TRANSMIT_LIST_URL, params, PointData.class, true, "list", new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(int responseCode, SerializableParams result) {
                requesting = false;
                List<PointData> stationList = (List<PointData>) result.getTypedTag();
                // requesting is already cleared, so a null list simply ends this round.
                if (stationList == null)
                    return;
                points.clear();
                points.addAll(stationList);
                // The stations are placed in front of the current suggestions, and the list is
                // refreshed.
                addPointsToSuggestions();
                refreshSuggestions();
            }

            @Override
            public void onFailure(int responseCode, SerializableParams result) {
                requesting = false;
            }
        });
    }
}
