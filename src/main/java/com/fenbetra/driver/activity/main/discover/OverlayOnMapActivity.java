/*
 * Shows one planned route, driving or walking, on a Baidu map and offers navigation to the chosen
 * place. onCreate reads everything from the launching intent: the user and place coordinates, the
 * place info, and whichever route results are present. It draws the first route line of each
 * result it finds and fits the camera to that line. The "index" extra then decides whether the
 * camera centres on the user or on the place, and the "type" extra picks both the title and the
 * button's navigation path. The activity forwards its own lifecycle calls to the MapView.
 */
package com.fenbetra.driver.activity.main.discover;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity;

import util.MapNavigator;

public class OverlayOnMapActivity extends BaseUiActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.overlay_map_layout);

        String name=getIntent().getStringExtra("type");
        // Any type other than "driving" gets the walking title.
        if(name.equals("driving")){
            setBackNavigation("驾车方案");
        }else {
            setBackNavigation("步行方案");
        }

        userLatLng = getIntent().getParcelableExtra("userLatLng");
        poiLatLng = getIntent().getParcelableExtra("poiLatLng");
        poiInfo = getIntent().getParcelableExtra("PoiInfo");

        mapView = (MapView) findViewById(R.id.overlay_mapview);
        baiduMap = mapView.getMap();
        navButton = (Button) findViewById(R.id.daohangBtn);

        drivingRouteResult = getIntent().getParcelableExtra("drivingRouteResult");
        if(drivingRouteResult!=null){
            DrivingRouteOverlay overlay = new DrivingRouteOverlay(baiduMap);
            // 设置起、终点并开始添加覆盖物
            baiduMap.setOnMarkerClickListener(overlay);
            // Only the first of the returned route lines is drawn.
            overlay.setData(drivingRouteResult.getRouteLines().get(0));
            overlay.addToMap();
            // Fits the camera around the drawn route; the animateMapStatus call further down may
            // then recentre it.
            overlay.zoomToSpan();
        }

        // Both results are read independently. If both are present, the walking overlay is drawn
        // over the driving one and its listener replaces the driving one.
        walkingRouteResult= getIntent().getParcelableExtra("walkingRouteResult");
        if(walkingRouteResult!=null){
            WalkingRouteOverlay overlay = new WalkingRouteOverlay(baiduMap);
            baiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(walkingRouteResult.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();
        }
        navButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Driving uses the base class's startNavigation; any other type goes through
                // MapNavigator to an external map app.
                String name=getIntent().getStringExtra("type");
                if(name.equals("driving")){
                    startRouteToPoi();
                }else {
                    startExternalMap();
                }
            }
        });

        // index defaults to 0, so without the extra the camera centres on the place; only a value
        // of 1 centres on the user. Both cases zoom to level 16.
        int i=getIntent().getIntExtra("index",0);
        if(i==1){
            if (this.userLatLng != null) {
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(userLatLng).zoom(16f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory
                        .newMapStatus(builder.build()));
            }
        }else {
            if (poiLatLng != null) {
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(poiLatLng).zoom(16f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory
                        .newMapStatus(builder.build()));
            }
        }


    }


    /**
     * Requires both coordinates, then passes the place's longitude before its latitude, plus its
     * name, to startNavigation.
     */
    private void startRouteToPoi() {
        if (userLatLng == null || poiLatLng == null) {
            showToast("目标位置或者当前位置不明确");
        } else {
            startNavigation(poiLatLng.longitude,poiLatLng.latitude,poiInfo.name);
        }
    }

    private void startExternalMap() {
        if (userLatLng == null || poiLatLng == null) {
            showToast("目标位置或者当前位置不明确");
        } else {
            // If MapNavigator reports no installed app, the user is told so instead of navigating.
            // The destination label falls back to an empty string when no place info was passed.
            if (MapNavigator.isInstalled(this)) {
                MapNavigator.navigate(this, userLatLng, poiLatLng, "我的位置", poiInfo==null?"":poiInfo.name);
            } else {
                MapNavigator.showNotInstalled(this);
            }
        }
    }




    public MapView mapView;
    public BaiduMap baiduMap = null;
    public LatLng poiLatLng = null;
    public LatLng userLatLng = null;

    public DrivingRouteResult drivingRouteResult;
    public WalkingRouteResult walkingRouteResult;

    public PoiInfo poiInfo = null;

    public Button navButton;

    /**
     * The MapView follows the activity lifecycle: it resumes after super, and it pauses and is
     * destroyed before super.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
}
