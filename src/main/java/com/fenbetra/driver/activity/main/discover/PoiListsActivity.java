/*
 * Lists places near the user that match the keyword in the "poiKeyWord" extra, and opens a
 * route-plan screen for the tapped place. Each resume arms a flag and asks the location client for
 * a fix. The first usable fix received while the flag is armed starts a nearby search, and the
 * search result replaces the list shown by the adapter. The location callback, the search listener
 * and a delayed loading indicator share the flag, the current location and the handler. onDestroy
 * releases the search and the location client.
 */
package com.fenbetra.driver.activity.main.discover;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity;

import util.PoiAdapter;

import java.util.ArrayList;
import java.util.List;

public class PoiListsActivity extends BaseUiActivity implements BDLocationListener {
    /**
     * Handed to PoiAdapter in onCreate; search results replace its contents in place instead of
     * assigning a new list.
     */
    public List<PoiInfo> poiList = new ArrayList<>();
    public PoiSearch poiSearch = PoiSearch.newInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gas_lists_layout);

        setBackNavigation(getIntent().getStringExtra("poiKeyWord"));
        poiListView = findViewById(R.id.poi_lists);
        adapter = new PoiAdapter(PoiListsActivity.this, poiList);
        poiListView.setAdapter(adapter);

        initPoiSearchListener();

        // Creating the client can throw. The client then stays null, initLocationClient is skipped
        // and refreshLocation sends no request, so no search is ever started.
        try {
            locationClient = new LocationClient(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (locationClient != null)
            initLocationClient();

        poiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PoiInfo poiInfo = (PoiInfo) parent.getItemAtPosition(position);
                Intent intent = new Intent(PoiListsActivity.this, PoiRoutePlanActivity.class);
                // currentLocation is the location used by the last search that was issued; it
                // stays null until one has run.
                intent.putExtra("userLatLng", currentLocation);
                intent.putExtra("PoiInfo", poiInfo);
                startActivity(intent);
            }
        });

        // The loading indicator appears after 100 ms, unless a search result has arrived by then.
        // It is dismissed when a search result arrives.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showLoading("正在加载...");
            }
        }, 100);
    }

    @Override
    public void onDestroy() {
        // Releases the POI search and stops location updates. Unregistering and nulling the client
        // keep later callbacks and calls from reaching it.
        super.onDestroy();
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        if (locationClient != null) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(this);
            locationClient = null;
        }
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // The client reports every 5000 ms. This flag limits searching to the first usable fix
        // after each resume.
        if (waitingForLocation) {
            waitingForLocation = false;
            searchNearbyPois(bdLocation);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume re-arms the search, so returning from the route screen runs a fresh nearby
        // search on the next usable fix.
        refreshLocation();
    }

    private void refreshLocation() {
        waitingForLocation = true;
        // The flag is set even without a client, but no fix then arrives to clear it.
        if (locationClient != null)
            locationClient.requestLocation();
    }

    public ListView poiListView;
    public PoiAdapter adapter;

    /**
     * Page index passed to the search; nothing in this class changes it, so only the first page is
     * requested.
     */
    public int pageNum = 0;
    /**
     * Radius in metres for searchNearby.
     */
    public int radius = 3000;// 3千米
    public boolean waitingForLocation = true;
    public LocationClient locationClient;
    public LatLng currentLocation = null;

    // 初始化定位组件
    private void initLocationClient() {
        // High-accuracy mode with GPS on, bd09ll coordinates, and a 5000 ms scan span, so fixes
        // keep arriving periodically rather than once.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(5000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(false);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(this);
        locationClient.start();
    }

    private void initPoiSearchListener() {
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // Cancels the pending 100 ms loading runnable, so a fast result keeps the
                // indicator from appearing at all.
                handler.removeCallbacksAndMessages(null);
                dismissLoading();
                // A null result only dismisses loading. A result with no POI list keeps the
                // previous list and shows a not-found toast that includes the keyword.
                if (poiResult != null) {
                    List<PoiInfo> list = poiResult.getAllPoi();
                    if (list != null) {
                        poiList.clear();
                        poiList.addAll(list);
                        adapter.notifyDataSetChanged();
                    } else {
                        showToast("没搜索到" + getIntent().getStringExtra("poiKeyWord"));
                    }

                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });
    }

    private void searchNearbyPois(BDLocation bdLocation) {
        // A fix with either coordinate exactly 0 counts as unusable, as does a null fix.
        if (bdLocation == null || bdLocation.getLatitude() == 0 || bdLocation.getLongitude() == 0) {
            showToast("暂时无法获取当前位置，请检查网络和gps是否正常");
            // Keep waiting so that a later usable fix still starts the search.
            waitingForLocation = true;
            return;
        }
        // Stored before the search is issued, for the item-click intent and for the adapter.
        currentLocation = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        adapter.setCurrentLocation(currentLocation);
        // Results arrive through the listener set in initPoiSearchListener, nearest first, within
        // radius metres of currentLocation.
        poiSearch.searchNearby(new PoiNearbySearchOption().keyword(getIntent().getStringExtra("poiKeyWord"))
                .sortType(PoiSortType.distance_from_near_to_far)
                .location(currentLocation)
                .radius(radius)
                .pageNum(pageNum));
    }

    /**
     * Created while the activity is constructed, so it is bound to that thread's looper, and the
     * delayed loading call runs on that same thread.
     */
    public Handler handler = new Handler();
}
