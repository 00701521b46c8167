// Stand-in for the Baidu trace SDK (not served): while tracing, gathers the device's fixes as the entity's track points, keeps them per entity and answers distance and history queries from them.
package com.baidu.trace;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LBSTraceClient {

    private static final String TAG = "LBSTraceClient";
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    /** The track points of each entity, kept as the trace service keeps them: for the whole process. */
    private static final Map<String, List<TraceLocation>> POINTS = new HashMap<>();

    private final LocationManager manager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int gatherInterval = 5;
    private Trace tracing;

    private final LocationListener gatherer = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (tracing != null) {
                long time = location.getTime() > 0 ? location.getTime() : System.currentTimeMillis();
                addPoint(tracing.getEntityName(), new TraceLocation(location.getLatitude(), location.getLongitude(),
                        location.getSpeed() * 3.6f, location.getBearing(), location.getAccuracy(), time / 1000));
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LBSTraceClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** Adds a track point to an entity, in time order. */
    private static void addPoint(String entityName, TraceLocation point) {
        // The points live only in this process's memory and are lost when it ends; the trace SDK
        // sends them to its cloud service instead, where any device can query them later.
        synchronized (POINTS) {
            List<TraceLocation> points = POINTS.get(entityName);
            if (points == null) {
                points = new ArrayList<>();
                POINTS.put(entityName, points);
            }
            int i = points.size();
            while (i > 0 && points.get(i - 1).getLocTime() > point.getLocTime()) {
                i--;
            }
            points.add(i, point);
        }
    }

    private static List<TraceLocation> pointsBetween(String entityName, long startTime, long endTime) {
        List<TraceLocation> found = new ArrayList<>();
        synchronized (POINTS) {
            List<TraceLocation> points = POINTS.get(entityName);
            if (points != null) {
                for (TraceLocation point : points) {
                    if (point.getLocTime() >= startTime && point.getLocTime() <= endTime) {
                        found.add(point);
                    }
                }
            }
        }
        return found;
    }

    /** Straight lines from point to point, in metres. */
    private static double distanceOf(List<TraceLocation> points) {
        double distance = 0;
        for (int i = 1; i < points.size(); i++) {
            distance += DistanceUtil.getDistance(new LatLng(points.get(i - 1).getLatitude(), points.get(i - 1).getLongitude()),
                    new LatLng(points.get(i).getLatitude(), points.get(i).getLongitude()));
        }
        return distance;
    }

    /**
     * The mode is ignored. The trace SDK picks its location sources from the chosen mode, while
     * startTrace here always asks for both GPS and network fixes.
     */
    public void setLocationMode(LocationMode locationMode) {
    }

    /** Gather interval (how often a point is taken) and pack interval, in seconds. */
    public void setInterval(int gatherInterval, int packInterval) {
        // packInterval is dropped because nothing is packed or uploaded here. The trace SDK sends
        // its gathered points to its service in packs at that interval.
        this.gatherInterval = gatherInterval;
    }

    public void setProtocolType(int protocolType) {
    }

    public void setOnTrackListener(OnTrackListener listener) {
    }

    public void startTrace(Trace trace, final OnStartTraceListener listener) {
        stopGathering();
        tracing = trace;
        for (String provider : PROVIDERS) {
            try {
                manager.requestLocationUpdates(provider, gatherInterval * 1000L, 0f, gatherer, Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException e) {
                Log.w(TAG, "no updates from " + provider + ": " + e);
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onTraceCallback(0, "开启轨迹服务成功");
                }
            }
        });
    }

    public void stopTrace(Trace trace, final OnStopTraceListener listener) {
        final boolean wasTracing = tracing != null;
        stopGathering();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (wasTracing) {
                    listener.onStopTraceSuccess();
                } else {
                    listener.onStopTraceFailed(1, "轨迹服务未开启");
                }
            }
        });
    }

    /** The entity's newest point, or else the device's last known fix. */
    public void queryRealtimeLoc(long serviceId, final OnEntityListener listener) {
        TraceLocation latest = null;
        if (tracing != null) {
            List<TraceLocation> points = pointsBetween(tracing.getEntityName(), Long.MIN_VALUE, Long.MAX_VALUE);
            latest = points.isEmpty() ? null : points.get(points.size() - 1);
        }
        if (latest == null) {
            latest = lastKnown();
        }
        final TraceLocation answer = latest;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (answer != null) {
                    listener.onReceiveLocation(answer);
                } else {
                    listener.onRequestFailedCallback("无实时位置");
                }
            }
        });
    }

    /** Replies {"status":0,"message":...,"distance":metres} for the points between the two times (seconds). */
    public void queryDistance(long serviceId, String entityName, int isProcessed, String processOption,
                              String supplementMode, int startTime, int endTime, final OnTrackListener listener) {
        final String reply;
        try {
            // serviceId, isProcessed, processOption and supplementMode are all ignored. The
            // distance is always over the raw points, without the denoising, road matching or gap
            // filling the trace service can apply.
            reply = new JSONObject().put("status", 0).put("message", "成功").put("entity_name", entityName)
                    .put("distance", distanceOf(pointsBetween(entityName, startTime, endTime))).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryDistanceCallback(reply);
            }
        });
    }

    /** Replies the page (pageIndex from 1) of the points between the two times (seconds), oldest first. */
    public void queryHistoryTrack(long serviceId, String entityName, int simpleReturn, int isProcessed,
                                  String processOption, int startTime, int endTime, int pageSize, int pageIndex,
                                  final OnTrackListener listener) {
        // serviceId, simpleReturn, isProcessed and processOption are ignored. Each point comes
        // back raw and with all its fields, whatever the request asks for.
        List<TraceLocation> points = pointsBetween(entityName, startTime, endTime);
        int from = Math.min(points.size(), Math.max(0, (pageIndex - 1) * pageSize));
        List<TraceLocation> page = points.subList(from, Math.min(points.size(), from + pageSize));
        final String reply;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            JSONArray array = new JSONArray();
            for (TraceLocation point : page) {
                array.put(new JSONObject()
                        .put("location", new JSONArray().put(point.getLongitude()).put(point.getLatitude()))
                        .put("loc_time", point.getLocTime())
                        .put("speed", point.getSpeed())
                        .put("direction", (int) point.getDirection())
                        .put("radius", point.getRadius())
                        .put("create_time", format.format(new Date(point.getLocTime() * 1000))));
            }
            JSONObject json = new JSONObject().put("status", 0).put("message", "成功").put("entity_name", entityName)
                    .put("total", points.size()).put("size", page.size())
                    .put("distance", (int) Math.round(distanceOf(points))).put("points", array);
            if (!points.isEmpty()) {
                json.put("start_point", endPoint(points.get(0)));
                json.put("end_point", endPoint(points.get(points.size() - 1)));
            }
            reply = json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryHistoryTrackCallback(reply);
            }
        });
    }

    private static JSONObject endPoint(TraceLocation point) throws JSONException {
        return new JSONObject().put("loc_time", point.getLocTime())
                .put("latitude", point.getLatitude()).put("longitude", point.getLongitude());
    }

    /** Stops gathering; the kept points stay. */
    public void onDestroy() {
        stopGathering();
    }

    private void stopGathering() {
        if (tracing != null) {
            manager.removeUpdates(gatherer);
            tracing = null;
        }
    }

    private TraceLocation lastKnown() {
        for (String provider : PROVIDERS) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return new TraceLocation(location.getLatitude(), location.getLongitude(), location.getSpeed() * 3.6f,
                            location.getBearing(), location.getAccuracy(), location.getTime() / 1000);
                }
            } catch (SecurityException | IllegalArgumentException e) {
                Log.w(TAG, "no last location from " + provider + ": " + e);
            }
        }
        return null;
    }
}
