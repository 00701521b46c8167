/*
 * Test screen that replays a car marker moving in a straight line from the position captured at
 * startup to the latest location reported by LocationService2. initMap centres the map at zoom 19,
 * adds an arrow marker and sends message 1 to the main-thread handler. Every UPDATE_INTERVAL_MS
 * the handler calls simulateMovement and re-sends the message, forming a loop that runs until
 * onDestroy clears the handler. simulateMovement samples points in degrees on the line latitude =
 * slope * longitude + b, spaced by moveDistance, and schedules each one as a delayed marker move.
 * The step length can be changed at runtime from the text field.
 */
package com.fenbetra.driver.activity.main.discover;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity;

import app.location.LocationInfo;
import app.location.LocationService2;

public class TestMoveActivity extends BaseUiActivity {

    public static final int UPDATE_INTERVAL_MS = 5000;
    /**
     * Static, so a value entered through the field is shared by every instance and kept for the
     * life of the process.
     */
    public static double moveDistance = 0.00002;// step length per move, in degrees
    public MapView mapView;
    public BaiduMap baiduMap;
    public Polyline trackLine;
    /**
     * Set once in initMap and never moved, so every replay starts again from this same point.
     */
    public LatLng startPosition;
    public Marker carMarker;
    public EditText distanceInput;

    /**
     * Used only for the marker's initial rotation in initMap.
     */
    private double getBearing() {
        return computeBearing(startPosition, getCurrentLatLng());
    }

    private LatLng getCurrentLatLng() {
        // Builds a new LatLng from the service's current LocationInfo on every call; nothing is
        // cached.
        LocationInfo info = LocationService2.getInstance().getLocation();
        LatLng latLng = new LatLng(info.getLatitude(), info.getLongitude());
        return latLng;
    }

    public void initDistanceInput() {
        setBackNavigation("测试小车位移");
        distanceInput = (EditText) findViewById(R.id.et_distance);
        findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty or non-numeric text throws NumberFormatException; the previous step length is kept.
                try {
                    moveDistance = Double.valueOf(distanceInput.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
            }
        });
    }

    public void simulateMovement() {
        // Both endpoints are captured once as finals, so every runnable queued below uses the same
        // segment even if the location changes while they are pending.
        final LatLng start = startPosition;
        final LatLng end = getCurrentLatLng();

        // Snaps the marker back to the start before the new moves are queued.
        carMarker.setPosition(start);
        // This method already runs on the main looper, so each position is delayed in proportion
        // to the latitude covered, spreading the replay over UPDATE_INTERVAL_MS.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mapView == null) {
                    return;
                }
                carMarker.setRotate((float) computeBearing(start, end));
            }
        });

        double slope = calcSlope(start, end);
        // When yAdd is true the target lies south of the start, so the step is positive and
        // subtracting it lowers y1. Otherwise the step is negative, so subtracting it moves y1
        // north.
        boolean yAdd = start.latitude > end.latitude;
        double b = yIntercept(slope, start);
        double step = yAdd ? latitudeStep(slope) : -1.0 * latitudeStep(slope);
        // A slope of 0 (same latitude, different longitude) gives a latitude step of 0. Without
        // this return the loop below would never advance y1.
        if (step == 0) {
            return;
        }
        double y1 = start.latitude;
        // With yAdd true the test is y1 > end.latitude. With yAdd false the XOR flips it to y1 <=
        // end.latitude. Either way the loop runs until y1 passes the target, and if start equals
        // end it runs once.
        while (y1 > end.latitude ^ !yAdd) {
            // On a vertical line the longitude stays fixed. Otherwise it is solved from the line
            // equation as (latitude - b) / slope.
            final LatLng position = slope == Double.MAX_VALUE ? new LatLng(y1, start.longitude) : new LatLng(y1,
                    (y1 - b) / slope);
            // Example: moving north from latitude 30.0 to 30.0001 on a vertical line with the
            // default step 0.00002 gives samples about 0.00002 apart, with delays of roughly 0,
            // 1000, 2000, 3000 and 4000 ms. If start equals end, 0/0 is NaN, which casts to a
            // delay of 0.
            long delay = (long) (UPDATE_INTERVAL_MS * Math.abs(y1 - start.latitude)
                    / Math.abs(end.latitude - start.latitude));
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mapView == null) {
                        return;
                    }

                    carMarker.setPosition(position);
                }
            }, delay);
            y1 -= step;
        }

    }

    @Override
    public void onCreate(Bundle savedinstanceState) {
        super.onCreate(savedinstanceState);
        setContentView(R.layout.activity_test_move);
        initDistanceInput();
        initMap(savedinstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing every pending callback and message first stops both the replay loop and the
        // queued marker moves before the map is torn down.
        handler.removeCallbacksAndMessages(null);
        mapView.onDestroy();
        baiduMap.clear();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Bound to the main looper, so simulateMovement and every marker update run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    // Message 1 is the only one handled. It waits UPDATE_INTERVAL_MS, runs one
                    // replay, then sends itself again, so each replay's moves span about one
                    // interval before the next replay starts.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            simulateMovement();
                            handler.sendEmptyMessage(1);
                        }
                    }, UPDATE_INTERVAL_MS);
                    break;
                }
            }
        }
    };

    /**
     * Slope of the line from src to dest; Double.MAX_VALUE when both share a longitude.
     *
     * @param src
     * @param dest
     * @return slope between the two points
     */
    private double calcSlope(LatLng src, LatLng dest) {
        if (dest.longitude == src.longitude) {
            return Double.MAX_VALUE;
        }

        // Latitude change over longitude change, treating latitude as y and longitude as x. For
        // example, from (30.0, 120.0) to (30.0001, 120.0001) the slope is 1.0.
        return (dest.latitude - src.latitude) / (dest.longitude - src.longitude);
    }

    /**
     * Intercept of the line with the given slope through point b.
     *
     * @param a slope
     * @param b point on the line
     * @return intercept
     */
    private double yIntercept(double a, LatLng b) {
        return b.latitude - a * b.longitude;
    }

    /**
     * Rotation angle of the marker when moving from src to dest.
     *
     * @param src
     * @param dest
     * @return rotation in degrees
     */
    private double computeBearing(LatLng src, LatLng dest) {
        double slope = calcSlope(src, dest);
        if (slope == Double.MAX_VALUE) {
            // For a vertical line, moving north gives 0 and anything else, including equal
            // latitudes, gives 180.
            return dest.latitude > src.latitude ? 0 : 180;
        }

        float deltAngle = 0;
        // A negative longitude change means moving west. Adding 180 extends atan's (-90, 90)
        // range to that half.
        if (dest.longitude - src.longitude < 0) {
            deltAngle = 180;
        }

        double radio = Math.atan(slope);
        // Converts atan's radians to degrees and shifts the result by -90. For example, due east
        // (slope 0) gives -90, due west gives 90, and north-east with slope 1 gives -45.
        double angle = 180 * (radio / Math.PI) + deltAngle - 90;
        return angle;
    }

    /**
     * Latitude change per move step along a line with the given slope.
     *
     * @param slope
     * @return latitude step
     */
    private double latitudeStep(double slope) {
        if (slope == Double.MAX_VALUE) {
            return moveDistance;
        }
        // Latitude component of a step of length moveDistance along the line, moveDistance *
        // |slope| / sqrt(1 + slope * slope). For example, slope 1 with 0.00002 gives about
        // 0.0000141.
        return Math.abs(moveDistance * slope / Math.sqrt(1 + slope * slope));
    }

    public void initMap(Bundle savedinstanceState) {
        mapView = (MapView) findViewById(R.id.bmapView);
        mapView.onCreate(this, savedinstanceState);
        baiduMap = mapView.getMap();

        MapStatus.Builder builder = new MapStatus.Builder();
        LocationInfo info = LocationService2.getInstance().getLocation();
        startPosition = new LatLng(info.getLatitude(), info.getLongitude());
        builder.target(new LatLng(info.getLatitude(), info.getLongitude()));
        builder.zoom(19f);
        // The camera is centred and zoomed before the marker is added.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        MarkerOptions options1 = new MarkerOptions().flat(true).anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.arrow)).position(startPosition)
                .rotate((float) getBearing());

        carMarker = (Marker) baiduMap.addOverlay(options1);
        // Starts the replay loop; the first simulateMovement runs UPDATE_INTERVAL_MS later because
        // handleMessage delays it.
        handler.sendEmptyMessage(1);
    }

}
