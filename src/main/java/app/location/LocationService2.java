/*
 * Holds one shared LocationInfo and two status flags in a lazily created singleton. saveLocation
 * copies a new fix field by field into that same object, so every caller that kept the result of
 * getLocation sees the update without asking again.
 */
package app.location;

import com.fenbetra.driver.ShareCarDriverApplication;

import app.util.PreferenceHelper;

/**
 * 司机当前位置（由定位回调就地更新）以及订单服务中、轨迹采集中两个状态。
 * 首次取用时从 fenbetra_test 偏好（FixPositonActivity 保存的位置）恢复。
 */
public class LocationService2 {

    private static LocationService2 instance;

    private final LocationInfo location = new LocationInfo();
    /**
     * Volatile, like tracking, so a value set on one thread is seen by reads on another.
     */
    private volatile boolean inService;
    private volatile boolean tracking;

    private LocationService2() {
        ShareCarDriverApplication app = ShareCarDriverApplication.getInstance();
        // Without the application instance, the saved position is not read and the location stays
        // at 0,0 with a null address. A missing saved value gives 0 or an empty address.
        if (app != null) {
            location.setLatitude(PreferenceHelper.getDouble(app, PreferenceHelper.FENBETRA_TEST, "lat", 0));
            location.setLongitude(PreferenceHelper.getDouble(app, PreferenceHelper.FENBETRA_TEST, "lng", 0));
            location.setAddress(PreferenceHelper.getString(app, PreferenceHelper.FENBETRA_TEST, "addr", ""));
        }
    }

    /**
     * Synchronized so that concurrent first calls still build a single instance.
     */
    public static synchronized LocationService2 getInstance() {
        if (instance == null) {
            instance = new LocationService2();
        }
        return instance;
    }

    /** 最近一次位置，同一个对象，定位回调会就地更新它 */
    public LocationInfo getLocation() {
        return location;
    }

    public void saveLocation(LocationInfo info) {
        // A null fix is ignored, and the last location stays.
        if (info == null) {
            return;
        }
        location.setType(info.getType());
        location.setLatitude(info.getLatitude());
        location.setLongitude(info.getLongitude());
        location.setAddress(info.getAddress());
        location.setLocType(info.getLocType());
        location.setLocationDescribe(info.getLocationDescribe());
        location.setTime(info.getTime());
        location.setCity(info.getCity());
        location.setCityCode(info.getCityCode());
    }

    /** 是否有订单正在服务中 */
    public boolean isInService() {
        return inService;
    }

    public void setInService(boolean inService) {
        this.inService = inService;
    }

    /** 是否在为进行中的订单采集轨迹 */
    public boolean isTracking() {
        return tracking;
    }

    public void setTracking(boolean tracking) {
        this.tracking = tracking;
    }
}
