/*
 * Lets the user choose a travel direction between their own position and a chosen POI, then
 * requests a driving route from the map SDK's route search and forwards a successful result to
 * OverlayOnMapActivity. onCreate reads both coordinates from the launching intent and registers
 * this activity as the search listener. The swap button flips the direction field, and tapping the
 * driving row starts a search in that direction. The result callback arrives asynchronously and
 * passes the route, both coordinates, the POI and the direction on as intent extras.
 */
package com.fenbetra.driver.activity.main.discover;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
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
import com.fenbetra.driver.activity.base.BaseUiActivity;

public class PoiRoutePlanActivity extends BaseUiActivity implements OnGetRoutePlanResultListener {
	/**
	 * Created with the activity and released in onDestroy; its results reach this activity because
	 * onCreate registers it as the listener.
	 */
	public RoutePlanSearch routePlanSearch = RoutePlanSearch.newInstance();
	public LatLng poiLatLng = null;
	public LatLng userLatLng = null;
	public PoiInfo poiInfo = null;
	public TextView startLocationView;
	public TextView endLocationView;
	public ImageButton switchBtn;
	/**
	 * Also forwarded as the "index" extra, so the next screen knows which way the route runs.
	 */
	public int direction = 1;// 0->poi到我的位置，1-->我的位置到poi。
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.poi_routeplan_layout);
		setBackNavigation("线路搜索");
		userLatLng = getIntent().getParcelableExtra("userLatLng");
		poiInfo = getIntent().getParcelableExtra("PoiInfo");
		// The PoiInfo extra is dereferenced here without a check, so callers must supply it;
		// userLatLng may be absent, and then planDrivingRoute does nothing.
		poiLatLng = poiInfo.location;
		initView();
		routePlanSearch.setOnGetRoutePlanResultListener(this);

	}


	@Override
	public void onGetBikingRouteResult(BikingRouteResult result) {

	}

	@Override
	public void onGetIndoorRouteResult(IndoorRouteResult result) {

	}

	@Override
	public void onGetMassTransitRouteResult(MassTransitRouteResult result) {

	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		// Hides the spinner shown by planDrivingRoute before the result is inspected.
		dismissLoading();
		if(result == null || result.error != SearchResult.ERRORNO.NO_ERROR){
			showToast("抱歉，未找到结果");
			if (result == null) {
				return;
			}
		}
		// Reached only with a non-null result. An ambiguous-address error has already shown the
		// toast and stops here. Any other failure also falls past the final check without opening
		// a screen.
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			Intent intent = new Intent(this, OverlayOnMapActivity.class);
			intent.putExtra("type", "driving");
			intent.putExtra("poiLatLng", poiLatLng);
			intent.putExtra("userLatLng", userLatLng);
			intent.putExtra("index", direction);
			intent.putExtra("PoiInfo", poiInfo);
			// The key differs per mode ("drivingRouteResult" or "walkingRouteResult"), and the
			// "type" extra tells the receiver which one to read.
			intent.putExtra("drivingRouteResult", result);
			startActivity(intent);
		}
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {

	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		// Mirrors the driving callback, but tags the intent as walking and stores the result under
		// walkingRouteResult.
		dismissLoading();
		if(result == null || result.error != SearchResult.ERRORNO.NO_ERROR){
			showToast("抱歉，未找到结果");
			if (result == null) {
				return;
			}
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			Intent intent = new Intent(this, OverlayOnMapActivity.class);
			intent.putExtra("type", "walking");
			intent.putExtra("poiLatLng", poiLatLng);
			intent.putExtra("userLatLng", userLatLng);
			intent.putExtra("index", direction);
			intent.putExtra("PoiInfo", poiInfo);
			intent.putExtra("walkingRouteResult", result);
			startActivity(intent);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (routePlanSearch != null) {
			routePlanSearch.destroy();
		}
	}

	private void initView() {
		switchBtn = (ImageButton) findViewById(R.id.tranceBtn);
		switchBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap toggles the direction between 1 and 0 and rewrites both labels to
				// match, with a placeholder name when PoiInfo is null. The listener uses
				// startLocationView, which is assigned just below; clicks can only happen after
				// initView returns.
				if(direction == 1){
					direction = 0;
					startLocationView.setText(poiInfo != null ? poiInfo.name : "未知地址");
					endLocationView.setText("我的位置");
				}else{
					direction = 1;
					startLocationView.setText("我的位置");
					endLocationView.setText(poiInfo != null ? poiInfo.name : "未知地址");
				}
			}
		});
		startLocationView = (TextView) findViewById(R.id.myLocationTxt);
		endLocationView = (TextView) findViewById(R.id.endLocation);
		// Only the end label is set here, matching the initial direction of 1 (my position to
		// POI). This code does not set the start label until the first swap.
		endLocationView.setText(poiInfo != null ? poiInfo.name : "未知地址");
		findViewById(R.id.drivinglayout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				planDrivingRoute(direction);
			}
		});
	}

	/**
	 * 驾车方案
	 * 
	 * @param index
	 */
	private void planDrivingRoute(int index) {
		// If either coordinate is missing, no search is sent and no loading indicator appears.
		if (userLatLng == null || poiLatLng == null) {
			return;
		}
		showLoading("正在加载...");
		// Index 1 routes from the user's position to the POI; any other value, including 0, routes
		// from the POI back to the user.
		if (index == 1) {
			routePlanSearch.drivingSearch(new DrivingRoutePlanOption().from(PlanNode.withLocation(userLatLng))
					.to(PlanNode.withLocation(poiLatLng)));
		} else {
			routePlanSearch.drivingSearch(new DrivingRoutePlanOption().from(PlanNode.withLocation(poiLatLng))
					.to(PlanNode.withLocation(userLatLng)));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
