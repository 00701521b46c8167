/*
 * Shows one fixed address on a map that can't be panned or zoomed. The activity reads latitude,
 * longitude and address text from the starting intent, puts the text in the label and animates the
 * map to that point at zoom level 18. The map view's resume, pause and destroy are forwarded from
 * the activity's own lifecycle callbacks.
 */
package com.fenbetra.driver.activity.minibus.activity.index.search;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.minibus.base.MiniBaseUiActivity;

public class SFShowMapActivity extends MiniBaseUiActivity {
    @BindView(R.id.mapView)
    public MapView mMapView;
    @BindView(R.id.tv_addr)
    public TextView tvAddr;

    public BaiduMap baiduMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sf_activity_show_map);

        ButterKnife.bind(this);
        setPageTitle("地址详情");

        init();
    }

    @Override
    public void onDestroy() {
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    public void init() {
        initMap();
    }

    public void initMap() {
        baiduMap = mMapView.getMap();
        mMapView.showZoomControls(false);

        // 地图不可移动
        baiduMap.getUiSettings().setAllGesturesEnabled(false);
        // Keeps the location layer in normal mode with direction shown and no custom marker icon.
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));

        // Missing extras default to 0, so a caller that omits them gets a map centered at latitude
        // 0, longitude 0. The keys match those that SFSearchMapActivity returns.
        double lat = getIntent().getDoubleExtra("lat", 0);
        double lng = getIntent().getDoubleExtra("lng", 0);
        String addr = getIntent().getStringExtra("addr");
        tvAddr.setText(addr);

        // 移动地图
        LatLng cenpt = new LatLng(lat, lng);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(cenpt).zoom(18);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }
}
