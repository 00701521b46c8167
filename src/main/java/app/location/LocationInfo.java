/*
 * Serializable value holder for one location fix. Every field is public and also has a plain
 * getter and setter, and both paths read and write the same state.
 */
package app.location;

import java.io.Serializable;

/**
 * 一次定位结果：经纬度、地址及定位来源等。
 */
public class LocationInfo implements Serializable {

    /** 1-定位SDK回调 */
    public int type;
    /**
     * Stays 0, like longitude, until set; LocationService2 restores both from saved preferences.
     */
    public double latitude;
    public double longitude;
    public String address;
    public int locType;
    public String locationDescribe;
    public long time;
    public String city;
    public String cityCode;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public void setLocationDescribe(String locationDescribe) {
        this.locationDescribe = locationDescribe;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /** 日志用的一行摘要 */
    public String getSummary() {
        // Unset fields print as 0 or null, e.g.
        // "type=1,lat=23.1,lng=113.3,locType=0,time=0,city=null,address=null".
        return "type=" + type + ",lat=" + latitude + ",lng=" + longitude + ",locType=" + locType
                + ",time=" + time + ",city=" + city + ",address=" + address;
    }
}
