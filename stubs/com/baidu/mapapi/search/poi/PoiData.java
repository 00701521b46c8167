// Stand-in for the Baidu search SDK (not served): the places the stand-in searches, read from pois.csv beside this class.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PoiData {

    private static List<Place> places;

    public static final class Place {
        public final String name;
        public final String address;
        public final String city;
        public final String district;
        public final LatLng location;
        /** The city's number in the map SDK's own city list. */
        public final int cityCode;

        Place(String name, String address, String city, String district, LatLng location, int cityCode) {
            this.name = name;
            this.address = address;
            this.city = city;
            this.district = district;
            this.location = location;
            this.cityCode = cityCode;
        }

        public PoiInfo toPoiInfo() {
            PoiInfo info = new PoiInfo();
            info.name = name;
            info.address = address;
            info.city = city;
            info.location = location;
            return info;
        }
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            List<Place> read = new ArrayList<>();
            InputStream in = PoiData.class.getResourceAsStream("pois.csv");
            if (in == null) {
                throw new IllegalStateException("pois.csv is not on the class path");
            }
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    String[] f = line.split(",");
                    if (line.startsWith("#") || f.length < 7) {
                        continue;
                    }
                    read.add(new Place(f[0].trim(), f[1].trim(), f[2].trim(), f[3].trim(),
                            new LatLng(Double.parseDouble(f[4].trim()), Double.parseDouble(f[5].trim())), Integer.parseInt(f[6].trim())));
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            places = Collections.unmodifiableList(read);
        }
        return places;
    }

    /** The places within radius metres of center, nearest first. */
    public static List<Place> near(final LatLng center, double radius) {
        List<Place> found = new ArrayList<>();
        for (Place place : all()) {
            if (DistanceUtil.getDistance(center, place.location) <= radius) {
                found.add(place);
            }
        }
        Collections.sort(found, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(DistanceUtil.getDistance(center, a.location), DistanceUtil.getDistance(center, b.location));
            }
        });
        return found;
    }

    /** Matches whether or not either name carries the trailing 市, e.g. 广州 and 广州市. */
    public static boolean sameCity(String a, String b) {
        if (a == null || b == null) {
            return false;
        }
        return a.replaceAll("市$", "").equals(b.replaceAll("市$", ""));
    }
}
