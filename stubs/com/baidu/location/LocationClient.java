// Stand-in for the Baidu location SDK (not served): hands on to Android's LocationManager (GPS and network providers) and turns each fix into a BDLocation.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

    private static final String TAG = "LocationClient";
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    /** How far a place of the POI file may be to give a fix its city and description, in metres. */
    private static final double ADDRESS_RADIUS = 3000;


    private final LocationManager manager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private boolean listening;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (option.scanSpan < 1000) {
                stopUpdates();
            }
            deliver(location);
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

    public LocationClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Consent is ignored here, while the Baidu SDK needs it before a client is made.
     */
    public static void setAgreePrivacy(boolean agree) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    /** The last known fix comes at once; then a fix every scan span, or just the one when the span is under 1000 ms. */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        locate();
    }

    public void stop() {
        started = false;
        stopUpdates();
    }

    /** Asks for a fix now; 0 when asked, 1 when the client is not started. */
    public int requestLocation() {
        // Never answers 2 (no listener) or 6 (requests too frequent), as the Baidu SDK does.
        if (!started) {
            return 1;
        }
        locate();
        return 0;
    }

    private void locate() {
        Location last = lastKnown();
        if (last != null) {
            final Location fix = last;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (started) {
                        deliver(fix);
                    }
                }
            });
        }
        // When no provider gives a fix, listeners hear nothing, where the Baidu SDK would deliver
        // a location carrying an error type.
        if (last == null || option.scanSpan >= 1000) {
            startUpdates();
        }
    }

    private Location lastKnown() {
        Location best = null;
        for (String provider : PROVIDERS) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                Log.w(TAG, "no last location from " + provider + ": " + e);
            }
        }
        return best;
    }

    private void startUpdates() {
        if (listening) {
            return;
        }
        long interval = option.scanSpan >= 1000 ? option.scanSpan : 0;
        for (String provider : PROVIDERS) {
            try {
                manager.requestLocationUpdates(provider, interval, 0f, updates, Looper.getMainLooper());
                listening = true;
            } catch (SecurityException | IllegalArgumentException e) {
                Log.w(TAG, "no updates from " + provider + ": " + e);
            }
        }
    }

    private void stopUpdates() {
        if (listening) {
            manager.removeUpdates(updates);
            listening = false;
        }
    }

    private void deliver(Location location) {
        BDLocation fix = toBDLocation(location);
        for (BDLocationListener listener : listeners) {
            listener.onReceiveLocation(fix);
        }
    }

    /** The coordinates are passed on as the device gives them, whatever coordinate type the option names. */
    private BDLocation toBDLocation(Location location) {
        BDLocation fix = new BDLocation();
        fix.latitude = location.getLatitude();
        fix.longitude = location.getLongitude();
        fix.altitude = location.getAltitude();
        fix.speed = location.getSpeed() * 3.6f;
        fix.direction = location.getBearing();
        fix.radius = location.getAccuracy();
        fix.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(location.getTime()));
        // Never the cache, offline or error types that the Baidu SDK also reports.
        fix.locType = LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        if (option.isNeedAddress || option.isNeedLocationDescribe) {
            List<PoiData.Place> near = PoiData.near(new LatLng(fix.latitude, fix.longitude), ADDRESS_RADIUS);
            if (!near.isEmpty()) {
                if (option.isNeedAddress) {
                    // Only the city, from the local POI file within 3000 m, where the Baidu SDK
                    // fills the whole address.
                    fix.address = new Address(near.get(0).city, null);
                }
                if (option.isNeedLocationDescribe) {
                    fix.locationDescribe = "在" + near.get(0).name + "附近";
                }
            }
        }
        return fix;
    }
}
