/*
 * Reads and writes key-value settings through the application instance, so callers pass no
 * Context. General values go to the "app_prefs" file and login flags go to the separate "login"
 * file, so the same key used in the two groups never collides.
 */
package app.config2;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.mapapi.model.LatLng;
import com.fenbetra.driver.ShareCarDriverApplication;

/**
 * 应用级偏好设置（无需传入 Context）
 */
public class AppPrefs {

    /** 地图默认中心点 */
    public static final LatLng DEFAULT_LOCATION = new LatLng(23.136922, 113.328042);

    /**
     * Looks the file up on every call, and needs ShareCarDriverApplication.getInstance() to return
     * the running application.
     */
    private static SharedPreferences prefs(String name) {
        return ShareCarDriverApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void saveBoolean(String key, boolean value) {
        // apply() updates memory at once and writes to disk in the background.
        prefs("app_prefs").edit().putBoolean(key, value).apply();
    }

    public static void saveInt(String key, int value) {
        prefs("app_prefs").edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return prefs("app_prefs").getInt(key, defaultValue);
    }

    public static void saveLong(String key, long value) {
        prefs("app_prefs").edit().putLong(key, value).apply();
    }

    public static void saveString(String key, String value) {
        prefs("app_prefs").edit().putString(key, value).apply();
    }

    public static void saveLoginBoolean(String key, boolean value) {
        prefs("login").edit().putBoolean(key, value).apply();
    }

    public static boolean getLoginBoolean(String key, boolean defaultValue) {
        return prefs("login").getBoolean(key, defaultValue);
    }
}
