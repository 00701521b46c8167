/*
 * Shows a list of passenger travel demands, filtered by district in same-city mode or by city in
 * cross-city mode, and by pickup day. initData reads the mode and user type from the intent and
 * puts fixed entries into requestParams, and initViews wires the two filter labels and starts
 * loading the filter options. Each popup choice edits requestParams and calls refreshList.
 * onResponse dispatches on the request id: 1 for districts, 2 for cities, 3 for one demand's
 * detail, which opens the invite screen, and any other id for the list itself.
 */
package com.fenbetra.driver.activity.minibus.activity.passenger;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.support.ApiUrls;
import app.support.DateUtils;
import app.support.PreferenceKeys;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.minibus.activity.data.CheckItemData;
import com.fenbetra.driver.activity.minibus.activity.data.CityData;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFDemandDetailData;
import com.fenbetra.driver.activity.minibus.activity.data.passenger.SFAreaData;
import com.fenbetra.driver.activity.minibus.activity.driver.invite.TravelInviteActivity;
import com.fenbetra.driver.activity.minibus.activity.passenger.widget.CheckView;
import com.fenbetra.driver.activity.minibus.base.MiniBaseListActivity;


import app.net.SerializableParams;
import app.util.KeyValueStore;
import app.util.ViewClickBinder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapter.ListAdapter2;

@SuppressWarnings("unchecked")
public class SFScanListActivity extends MiniBaseListActivity<SFDemandDetailData> {

    public CheckView checkView;
    /**
     * Filled by onResponse for request 1, with a sentinel entry of district code -1 at index 0;
     * null until that response arrives.
     */
    public List<SFAreaData> areaList;
    public List<CheckItemData> timeItems;
    /**
     * Filled by onResponse for request 2, with a sentinel entry of city id -1 at index 0; null
     * until then.
     */
    public List<CityData> cityList;
    /**
     * Read from the "isCrossCity" extra. A value of 1 makes the area label filter by cityId from a
     * city list; any other value filters by districtCode from a district list.
     */
    public int crossCityMode = 0;
    /**
     * Read from the "userType" extra, so it is null when the extra is absent; "client" stops rows
     * from opening a demand's detail.
     */
    public String userType = "";

    @BindView(R.id.tv_area)
    public TextView tvArea;
    @BindView(R.id.tv_time)
    public TextView tvTime;

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        setTitleText("乘客出行需求");
        ViewClickBinder.setClickListenerOnViews(this,tvArea,tvTime);
        checkView = new CheckView(this);
        initTimeItems();
        loadDistricts();
        // The mode picks which option list backs the area popup; cross-city mode also relabels the
        // area label.
        if(crossCityMode==1){
            loadCities();  //乘客查跨城市需求
            tvArea.setText("城市");
        }else{
            loadDistricts(); //乘客查同城市需求
        }
    }

    @Override
    public void initData() {
        this.layoutId = R.layout.sf_activity_scan_list;
        // No item class is given; list items are decoded in the last branch of onResponse with
        // Gson.
        this.itemClass= null;
        this.searchEnabled = false;
        this.listDataPath = "page.list";
        this.itemLayoutId = R.layout.sf_invite_list_item;
        this.listUrl = ApiUrls.DEMAND_AREA_LIST_URL;
        this.crossCityMode=getIntent().getIntExtra("isCrossCity",0);
        this.userType=getIntent().getStringExtra("userType");
        // These two entries go with every list request; the popups later add or remove cityId,
        // districtCode and jieSongTime on the same map.
        requestParams.put("isCrossCity",crossCityMode); // 0:同城, 1:跨城
        requestParams.put("searchType",2);
    }

    public void loadDistricts() {
        Map<String,Object> params = new HashMap<>();
        // The city id comes from stored preferences and defaults to 3 when none is saved; the
        // result comes back to onResponse as request id 1.
        params.put("cityId", KeyValueStore.getInstance(this).get(PreferenceKeys.CityKeys.CITY_ID,Integer.valueOf(3)).intValue());
        sendRequest(1,ApiUrls.DISTRICT_LIST_BY_DEMAND_URL,params,SFAreaData.class,true,"districtList");
    }

    public void loadCities(){
        Map<String,Object> params = new HashMap<>();
        params.put("cityId", KeyValueStore.getInstance(this).get(PreferenceKeys.CityKeys.CITY_ID,Integer.valueOf(3)).intValue());
        // Same stored city id as loadDistricts; the result comes back as request id 2.
        sendRequest(2,ApiUrls.CROSS_CITY_LIST_BY_DEMAND_URL,params,CityData.class,true,"cityList");
    }

    /**
     * Builds four time options. Index 0 has an empty key. Indexes 1 to 3 take the current moment
     * plus i-1 days and keep the time of day, so index 2 is exactly one day from now.
     */
    public void initTimeItems() {
        timeItems = new ArrayList<>();
        String[] names = {"所有","今天","明天","后天"};
        for(int i = 0; i < 4; i++){
            // A fresh Calendar on each pass keeps the offsets from adding up across iterations.
            Calendar ca = Calendar.getInstance();
            CheckItemData cid = new CheckItemData();
            if(i==0){
                cid.setValue("所有");
                cid.setKey("");
                timeItems.add(cid);
            }else{
                // today, tomorrow, the day after tomorrow
                ca.add(Calendar.DAY_OF_YEAR,i-1);
                cid.setKey(DateUtils.formatDate(ca.getTime(),"yyyy-MM-dd HH:mm:ss"));
                cid.setValue(names[i]);
                timeItems.add(cid);
            }
        }
    }

    /**
     * Sent as request id 3; its response opens TravelInviteActivity.
     */
    public void loadDemandDetail(String demandId){
        Map<String,Object> params = new HashMap<>();
        params.put("demandId",demandId);
        sendRequest(3,ApiUrls.DEMAND_DETAIL_URL,params,SFDemandDetailData.class,true);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_area:
                if(crossCityMode==1){
                    checkView.showCityPopup(SFScanListActivity.this, tvArea, cityList, new CheckView.SelectionCallback() {
                        @Override
                        public void onSelected(Object... selectedParams) {
                            CityData cityData = (CityData)selectedParams[0];
                            // A negative id is the sentinel entry, so the cityId filter is dropped
                            // rather than sent.
                            if(cityData.getCityId()<0){
                                requestParams.remove("cityId");
                            }else{
                                requestParams.put("cityId", cityData.getCityId());
                            }
                            refreshList();
                        }
                    });
                }else {
                    checkView.showAreaPopup(SFScanListActivity.this, tvArea, areaList, new CheckView.SelectionCallback() {
                        @Override
                        public void onSelected(Object... selectedParams) {
                            SFAreaData areaData = (SFAreaData) selectedParams[0];
                            // A negative code is the sentinel entry, so districtCode is removed
                            // and every district is listed again.
                            if (areaData.getDistrictCode() < 0) {
                                requestParams.remove("districtCode");
                            } else {
                                requestParams.put("districtCode", areaData.getDistrictCode());
                            }
                            refreshList();
                        }
                    });
                }
                break;
            case R.id.tv_time:
                checkView.showOtherCheckItemPopup(SFScanListActivity.this, tvTime, timeItems, new CheckView.SelectionCallback() {
                    @Override
                    public void onSelected(Object... selectedParams) {
                        CheckItemData cid = (CheckItemData) selectedParams[0];
                        // The key is stored even when it is empty, as it is for the first time
                        // option, so jieSongTime stays in the request as an empty string.
                        requestParams.put("jieSongTime", cid.getKey());
                        refreshList();
                    }
                });
                break;
        }
    }

    @Override
    public void bindItemView(int position, ListAdapter2.ItemViewHolder helper) {
        // Count, pickup time and both addresses all come from the nested demand object of the
        // row's item.
        final SFDemandDetailData demandDetail = getListItem(position);
        TextView tvPeerCount = (TextView)helper.getView(R.id.tv_peerCount);
        tvPeerCount.setText("同行"+demandDetail.getDemand().getCcrNum()+"人");
        TextView tvTime = (TextView)helper.getView(R.id.tv_time);
        app.map.DateUtils.setFormattedDateText(tvTime, demandDetail.getDemand().getJieSongTime());
        TextView tvStartAddr = (TextView)helper.getView(R.id.tv_startAddr);
        tvStartAddr.setText(demandDetail.getDemand().getShangChe());
        TextView tvEndAddr = (TextView)helper.getView(R.id.tv_endAddr);
        tvEndAddr.setText(demandDetail.getDemand().getXiaChe());

        // Rows for a "client" user hide the arrow and get no click listener; for any other user, a
        // tap fetches the demand's detail by id.
        if("client".equals(userType)){
            helper.getView(R.id.iv_right).setVisibility(View.GONE); //我是客户，不能查看需求详情
        }else{
            helper.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadDemandDetail(demandDetail.getDemand().getId() + "");
                }
            });
        }
    }

    @Override
    public void onResponse(int requestId, SerializableParams response) {
        if(requestId == 1){
            dismissProgress();
            areaList = (List<SFAreaData>) response.getTypedTag();
            if(areaList!=null){
                SFAreaData rootAreaData = new SFAreaData();
                rootAreaData.setDistrictName("全部");
                rootAreaData.setDistrictCode(-1);
                // The sentinel is put first, so it is the popup's first choice, and picking it
                // clears the district filter in onClick.
                areaList.add(0,rootAreaData);
            }
        }else if(requestId == 2){
            dismissProgress();
            cityList = (List<CityData>) response.getTypedTag();
            if(cityList !=null){
                CityData cityData = new CityData();
                cityData.setCityName("全部");
                cityData.setCityId(-1);
                // Same sentinel pattern as the district list, with city id -1.
                cityList.add(0, cityData);
            }
        }else if(requestId==3){
            dismissProgress();
            SFDemandDetailData demandDetailData = (SFDemandDetailData)response.getTypedTag();
            Intent intent = new Intent(getActivity(), TravelInviteActivity.class);
            // The whole decoded detail is passed on under the key "SFDemandDetailData".
            intent.putExtra("SFDemandDetailData", demandDetailData);
            startActivity(intent);
        }
        else{
            // Any other id is a list response: the tag is turned into a string, parsed as a JSON
            // array of SFDemandDetailData, and put back so the base class gets typed items.
            Type type = new TypeToken<List<SFDemandDetailData>>(){}.getType();
            List<SFDemandDetailData> datas = new Gson().fromJson(response.getTag()+"",type);
            response.setTag(datas);
            super.onResponse(requestId,response);
        }
    }
}
