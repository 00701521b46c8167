/*
 * Lets the user pick a place on a map and returns it to the caller. A location fix centers the map
 * and starts a reverse geocode, whose answer fills the list with nearby points and recenters on
 * the first one. Dragging the map reverse geocodes its new center, and tapping a row selects it
 * and moves the map there. The title bar's confirm button sends the selection back as the result,
 * and mapMoveEnabled is shared by these paths so that moves made by the code do not restart a
 * lookup.
 */
package com.fenbetra.driver.activity.minibus.activity.index.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.minibus.base.MiniBaseUiActivity;

import app.util.ViewClickBinder;
import adapter.ListAdapter2;
import decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class SFSearchMapActivity extends MiniBaseUiActivity implements ListAdapter2.ListDataCallback {
    @BindView(R.id.mapView)
  public MapView mMapView;
    @BindView(R.id.recyclerView)
  public RecyclerView mRecyclerView;
    @BindView(R.id.iv_loc)
    public ImageView ivLoc;

  public BaiduMap baiduMap;
  public LocationClient locationClient;
  public GeoCoder geoCoder = null;

  public List<PoiInfo> poiList;
  public ListAdapter2<PoiInfo> adapter = null;

  /**
   * The point returned on confirm. It stays null until a result's first row is bound or a row is
   * tapped, and is reset each time a user drag starts a new lookup.
   */
  public PoiInfo selectedPoi = null;
  public int selectedIndex = 0;

  /**
   * Accuracy radius drawn around the location marker; it is 100 until a location fix replaces it
   * with that fix's radius.
   */
  public float radius = 100;
  /**
   * Cleared just before the code moves the map itself; the next finished move consumes it.
   */
  public boolean mapMoveEnabled = true;

  public BaiduMap.OnMapStatusChangeListener mapStatusListener = new BaiduMap.OnMapStatusChangeListener() {
    public LatLng startTarget;
    public LatLng finishTarget;

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
      startTarget = mapStatus.target;
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
      // A move triggered by the app itself is skipped once
      if (!SFSearchMapActivity.this.mapMoveEnabled) {
        SFSearchMapActivity.this.mapMoveEnabled = true;
        return;
      }
      // Example: the user drags the map while the flag is true, so the selection is reset and the
      // new center is reverse geocoded. When that result then moves the map to its first point,
      // the flag is false, and that event only restores it.
      finishTarget = mapStatus.target;

      SFSearchMapActivity.this.selectedIndex = 0;
      SFSearchMapActivity.this.selectedPoi = null;
      SFSearchMapActivity.this.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(finishTarget));
    }
  };

  public OnGetGeoCoderResultListener geoCoderListener = new OnGetGeoCoderResultListener() {
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {


    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
      // A null result or any error code leaves the map and the current list untouched and only
      // shows a network error toast.
      if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
        showToast("抱歉，网络异常");
      } else {
        // Overlays are cleared and the map is recentered on the geocoded point; then the list and
        // adapter are rebuilt from scratch, with an empty list if no points come back.
        SFSearchMapActivity.this.baiduMap.clear();
        SFSearchMapActivity.this.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
        showToast(result.getAddress());
        poiList = new ArrayList<>();
        if (result.getPoiList() != null) {
          poiList.addAll(result.getPoiList());
        }
        adapter = new ListAdapter2<PoiInfo>(SFSearchMapActivity.this, poiList, R.layout.sf_keyword_item_sf, 11, SFSearchMapActivity.this);
        SFSearchMapActivity.this.mRecyclerView.setAdapter(SFSearchMapActivity.this.adapter);
        SFSearchMapActivity.this.adapter.notifyDataSetChanged();

        // With no points, the map stays on the geocoded point and selectedPoi stays null, so
        // confirm does nothing.
        if (poiList.isEmpty()) {
          return;
        }
        PoiInfo poiInfo = poiList.get(0);
        SFSearchMapActivity.this.mapMoveEnabled = false;
        SFSearchMapActivity.this.moveToLocation(poiInfo.location.latitude, poiInfo.location.longitude);
      }
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.sf_activity_search_map);
      ButterKnife.bind(this);
    setPageTitle("设置线路详情");
    setRightButton("确定", new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Confirm is ignored until a point is selected; the extras use the same keys that
        // SFShowMapActivity reads.
        if (selectedPoi == null) {
          return;
        }
        Intent intent = new Intent();
        intent.putExtra("lat", selectedPoi.location.latitude);
        intent.putExtra("lng", selectedPoi.location.longitude);
        intent.putExtra("addr", selectedPoi.name);
        SFSearchMapActivity.this.setResult(RESULT_OK, intent);
        finish();
      }
    });

    init();
  }

  @Override
  public void onDestroy() {
    if (locationClient != null && locationClient.isStarted()) {
      locationClient.stop();
    }
    // Location is stopped before the map is destroyed. mMapView is nulled so that a late location
    // callback sees null and returns early.
    baiduMap.setMyLocationEnabled(false);
    mMapView.onDestroy();
    geoCoder.destroy();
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
    initView();
      ViewClickBinder.setClickListenerOnViews(this, ivLoc);
  }

  public void initMap() {
    baiduMap = mMapView.getMap();
    baiduMap.setMyLocationEnabled(true);
    mMapView.showZoomControls(false);

    baiduMap.setOnMapStatusChangeListener(mapStatusListener);

    // If the client can't be created it stays null, so there is no listener, no location start and
    // the locate button does nothing. The geocoder is still set up, so dragging the map still
    // finds points.
    try {
      locationClient = new LocationClient(this);
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (locationClient != null) {
      locationClient.registerLocationListener(new LocationReceiver());
    }

    geoCoder = GeoCoder.newInstance();
    geoCoder.setOnGetGeoCodeResultListener(geoCoderListener);
    if (locationClient == null) {
      return;
    }

    LocationClientOption option = new LocationClientOption();
    option.setOpenGps(true); // 打开gps
    option.setCoorType("bd09ll"); // 设置坐标类型

    locationClient.setLocOption(option);
    locationClient.start();
  }

  public void initView() {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.addItemDecoration(new DividerDecoration(getActivity(), 1));
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    // The receiver stops the client after each fix, so each tap gives one recenter and one reverse
    // geocode.
    if(v.getId() == R.id.iv_loc && locationClient != null) {
        locationClient.start();
    }
  }

  @Override
  public void bindItem(int position, ListAdapter2.ItemViewHolder holder) {
      final PoiInfo poi = poiList.get(position);
      TextView tvName = (TextView) holder.getView(R.id.tv_name);
      TextView tvDesc = (TextView) holder.getView(R.id.tv_desc);
      tvName.setText(poi.name);
      tvDesc.setText(poi.address);

      // The first row becomes the default only when nothing is selected, so an earlier tap
      // survives a rebind.
      if(selectedPoi == null && position == 0) {
          selectedPoi = poi;
      }

      holder.getItemView().setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              SFSearchMapActivity.this.selectedPoi = poi;
              SFSearchMapActivity.this.selectedIndex = position;
              SFSearchMapActivity.this.adapter.notifyDataSetChanged();

              // 移动地图
              SFSearchMapActivity.this.mapMoveEnabled = false;
              SFSearchMapActivity.this.moveToLocation(SFSearchMapActivity.this.selectedPoi.location.latitude, SFSearchMapActivity.this.selectedPoi.location.longitude);
          }
      });
  }



  /**
   * Sets the location marker at the point with the current radius and a fixed direction of 100,
   * then animates there at zoom 18. It leaves mapMoveEnabled alone, so a caller must clear the
   * flag first when the move should not trigger a lookup.
   */
  public void moveToLocation(double latitude, double longitude) {
    // 地图显示定位图标
    MyLocationData data = new MyLocationData.Builder()
        .accuracy(radius)
        .direction(100)
        .latitude(latitude)
        .longitude(longitude)
        .build();
    baiduMap.setMyLocationData(data);

    // 移动地图
    LatLng cenpt = new LatLng(latitude, longitude);
    MapStatus.Builder builder = new MapStatus.Builder();
    builder.target(cenpt).zoom(18);
    baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
  }

  /**
   * Stops the client on the first usable fix, keeps its accuracy, centers the map there and
   * reverse geocodes that point to fill the list.
   */
  public class LocationReceiver implements BDLocationListener {

    @Override
    public void onReceiveLocation(BDLocation location) {
      if (location == null || mMapView == null) {
        return;
      }

      SFSearchMapActivity.this.locationClient.stop();

      radius = location.getRadius();
      moveToLocation(location.getLatitude(), location.getLongitude());

      // 反向地址解析
      LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());
      SFSearchMapActivity.this.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latlng));
    }

  }
}
