// Stand-in for the Baidu location SDK (not served): the address parts of a fix (the city comes from the stand-in's POI file; no city code is known).
package com.baidu.location;

public final class Address {

    public final String city;
    public final String cityCode;

    Address(String city, String cityCode) {
        this.city = city;
        this.cityCode = cityCode;
    }
}
