/*
 * Estimates trip length and time from straight-line distance rather than road routing.
 * haversineDistance gives great-circle meters on a sphere of EARTH_RADIUS. computeMileage and
 * computeTripDistance both turn that into whole meters plus a time of two units per kilometer,
 * rounded up, and hand the result to their callback. Each does nothing when its input object is
 * null, and skips only the callback when that is null.
 */
package app.util;

import com.fenbetra.driver.bean.SupplementMileageBean;
import mileage.callback.MileageSupplementCallback;
import route.distance.DistanceCallback;
import route.distance.RouteRequest;

/**
 * 描述：公里转换工具
 */
public class GeoUtil {

    public static final double EARTH_RADIUS = 6378137;

    public static double toRadians(double value) {
        return value * Math.PI / 180;
    }

    // 计算两点间的球面距离（米）
    public static double haversineDistance(double lat1, double lng1, double lat2, double lng2) {
        double s;
        double radLat1 = toRadians(lat1);
        double radLat2 = toRadians(lat2);
        double a = radLat1 - radLat2; // 两点的纬度之差
        double b = toRadians(lng1) - toRadians(lng2); // 两点的经度之差

        s = 2
                *
                Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                        + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Keeps four decimal places: 1234.56789 becomes 1234.5679.
        s = Math.round(s * 10000) / 10000.0;

        return s;
    }

    // 补录
    public static void computeMileage(
            final MileageSupplementCallback callback,
            final boolean calcBySysDir, final SupplementMileageBean supplementBean) {
        if (supplementBean != null) {
            double supplementMileage = haversineDistance(
                    supplementBean.getStartLat(), supplementBean.getStartLng(),
                    supplementBean.getEndLat(), supplementBean.getEndLng());
            // For 1500 m this is ceil(2 * 1500 / 1000) = 3; the meters passed on below are
            // truncated, not rounded.
            int supplementTime = (int) Math.ceil(2 * supplementMileage / 1000);
            if (callback != null) {
                callback.onSupplement((int) supplementMileage, supplementTime,
                        calcBySysDir, supplementBean);
            }

        }
    }

    // 计算行驶路程
    public static void computeTripDistance(
            final DistanceCallback callback,
            final RouteRequest data) {
        if (data != null) {
            double mileage = haversineDistance(data.getStartLat(), data.getStartLng(),
                    data.getEndLat(), data.getEndLng());
            int time = (int) Math.ceil(2 * mileage / 1000);
            // Writes the results into the request itself, so the callback reads them from the same
            // object.
            data.setDistance((int) mileage);
            data.setDuration(time);
            if (callback != null) {
                callback.measure(data);
            }

        }
    }

}
