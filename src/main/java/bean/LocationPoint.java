/*
 * Mutable holder with public fields and matching accessors; it does no validation, so every value
 * passes through exactly as given.
 */
package bean;

/**
 * One GPS point collected for an order; written as a CSV line of the order's track file.
 */
public class LocationPoint {
    /**
     * Longitude comes before latitude; both are plain doubles, so code that builds or reads a
     * point must keep them apart.
     */
    public double longitude;
    public double latitude;
    /** 1 GPS, 2 other */
    public int locationType;
    /** time text from the location SDK */
    public String time;
    /** fix time, unix seconds */
    public long dateline;
    /**
     * Altitude, direction and speed are stored as given by the fix, with no unit conversion in
     * this class.
     */
    public double altitude;
    public float direction;
    public float speed;
    /**
     * Links the point to its order; a null value is accepted.
     */
    public String orderId;
    /** when this point was last refreshed, unix seconds */
    public long updateTime;

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Both dateline and updateTime hold unix seconds, so comparing either with
     * System.currentTimeMillis needs a division by 1000.
     */
    public long getDateline() {
        return dateline;
    }

    public void setDateline(long dateline) {
        this.dateline = dateline;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public float getDirection() {
        return direction;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
