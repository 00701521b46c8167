/*
 * Carries one chosen place (name, address, map point, city, price, city id, station id and a rate)
 * and lets it move between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the same eight fields in the same order, and the platform uses CREATOR to
 * rebuild an instance from a Parcel.
 */
package com.fenbetra.driver.activity.minibus.activity.data.driver;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

public class SFLocationData implements Parcelable {
    //名称
    public String name;
    //地址
    public String address;
    /**
     * Point type from the Baidu map SDK; it may be null, and writeParcelable and readParcelable
     * carry a null through as null.
     */
    public LatLng latLng;
    public String city;
    public double price = 0.0;
    /**
     * Starting cityId at -1 and stationId at an empty string sets a fresh instance apart from one
     * holding city id 0; the Parcel constructor replaces both with whatever was written.
     */
    public int cityId = -1;
    public String stationId = "";
    public int attentionRate = 0;

    public int getAttentionRate() {
        return attentionRate;
    }

    public void setAttentionRate(int attentionRate) {
        this.attentionRate = attentionRate;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public SFLocationData() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or moving a field in
     * one place without the other makes every later read take the wrong data.
     */
    public SFLocationData(Parcel in) {
        name = in.readString();
        address = in.readString();
        // Passing LatLng's class loader lets the Parcel find the LatLng class when it rebuilds the
        // point.
        latLng = in.readParcelable(LatLng.class.getClassLoader());
        city = in.readString();
        price = in.readDouble();
        cityId = in.readInt();
        stationId = in.readString();
        attentionRate = in.readInt();
    }

    /**
     * Android finds this field by its name to rebuild single instances and arrays, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<SFLocationData> CREATOR = new Creator<SFLocationData>() {
        @Override
        public SFLocationData createFromParcel(Parcel in) {
            return new SFLocationData(in);
        }

        @Override
        public SFLocationData[] newArray(int size) {
            return new SFLocationData[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 says the parcel contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(address);
        // The flags argument is passed on so that LatLng writes itself with the same flags.
        parcel.writeParcelable(latLng, i);
        parcel.writeString(city);
        parcel.writeDouble(price);
        parcel.writeInt(cityId);
        parcel.writeString(stationId);
        parcel.writeInt(attentionRate);
    }
}
