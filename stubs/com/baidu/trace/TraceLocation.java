// Stand-in for the Baidu trace SDK (not served): one gathered track point of an entity.
package com.baidu.trace;

/**
 * Each track point keeps fixed values set only through the package-private constructor, so code
 * outside this package cannot build one.
 */
public class TraceLocation {

    private final double latitude;
    private final double longitude;
    private final float speed;
    private final float direction;
    private final float radius;
    private final long locTime;

    TraceLocation(double latitude, double longitude, float speed, float direction, float radius, long locTime) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.speed = speed;
        this.direction = direction;
        this.radius = radius;
        this.locTime = locTime;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** In km/h. */
    public float getSpeed() {
        return speed;
    }

    public float getDirection() {
        return direction;
    }

    public float getRadius() {
        return radius;
    }

    /** Seconds since 1970. */
    public long getLocTime() {
        return locTime;
    }

    @Override
    public String toString() {
        return "TraceLocation [latitude=" + latitude + ", longitude=" + longitude + ", speed=" + speed
                + ", direction=" + direction + ", radius=" + radius + ", locTime=" + locTime + "]";
    }
}
