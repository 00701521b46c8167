/*
 * Carries one distance query: start and end coordinates, travel mode and offline flag, and the
 * label view and callback to notify. The results come back in distance and duration.
 * DistanceCalculator caches requests by toKey, and RoutePlanner fills distance in meters and
 * duration in minutes. The label is cleared once its view has been updated.
 */
package route.distance;

import android.widget.TextView;

public class RouteRequest {
    public double startLat;
    public double startLng;
    public double endLat;
    public double endLng;
    public long timestamp;
    public int distance;
    public int duration;
    public boolean offline;
    public int travelMode;
    /**
     * Set for each request and reset to null once the distance has been shown on it.
     */
    public TextView label;
    public DistanceCallback callback;
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
    public double getEndLat() {
        return endLat;
    }

    public void setEndLng(double endLng) {
        this.endLng = endLng;
    }

    public double getEndLng() {
        return endLng;
    }

    public void setStartLat(double lat) {
        this.startLat = lat;
    }

    public void setStartLng(double lng) {
        this.startLng = lng;
    }

    /**
     * Only the four coordinates form the key, each written by Double.toString; e.g. 30.5, 120.0,
     * 31.2, 121.45 give "30.5,120.0,31.2,121.45". Mode, offline flag, label and callback do not
     * affect the key, and coordinates must match exactly, so 30.5 and 30.50001 give different
     * keys.
     */
    public String toKey() {
        return String.format("%s,%s,%s,%s", startLat, startLng, endLat, endLng);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public double getStartLat() {
        return startLat;
    }

    public double getStartLng() {
        return startLng;
    }

    public TextView getLabel() {
        return label;
    }

    public int getTravelMode() {
        return travelMode;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setEndLat(double lat) {
        this.endLat = lat;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setTravelMode(int travelMode) {
        this.travelMode = travelMode;
    }

    public void setLabel(TextView label) {
        this.label = label;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public DistanceCallback getCallback() {
        return callback;
    }

    public void setCallback(DistanceCallback callback) {
        this.callback = callback;
    }
}
