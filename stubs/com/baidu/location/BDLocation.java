// Stand-in for the Baidu location SDK (not served): one position fix, made from an android.location.Location.
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkException = 63;
    public static final int TypeCacheLocation = 65;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeOffLineLocationNetworkFail = 68;
    public static final int TypeNetWorkLocation = 161;

    double latitude;
    double longitude;
    double altitude;
    float speed;
    float direction;
    float radius;
    String time;
    int locType;
    Address address = new Address(null, null);
    String locationDescribe;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    /** In km/h. */
    public float getSpeed() {
        return speed;
    }

    /** Degrees clockwise from north. */
    public float getDirection() {
        return direction;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return radius;
    }

    /** yyyy-MM-dd HH:mm:ss. */
    public String getTime() {
        return time;
    }

    public int getLocType() {
        return locType;
    }

    /** Never null; its fields are null when no address was asked for or none is known. */
    public Address getAddress() {
        return address;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }
}
