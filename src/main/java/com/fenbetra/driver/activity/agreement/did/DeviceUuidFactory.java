/*
 * Resolves one device UUID per process and keeps it across launches. The first constructor call
 * reads it from a private preferences file. If the file has none, it derives the UUID from
 * ANDROID_ID, or makes a random one when ANDROID_ID is empty, and saves it. getDeviceUuid returns
 * null until a constructor has run once.
 */
package com.fenbetra.driver.activity.agreement.did;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 设备唯一标识：取 ANDROID_ID 生成，取不到时随机生成，保存在 SharedPreferences 中
 */
public class DeviceUuidFactory {

    public static final String PREFS_FILE = "device_id.xml";
    public static final String PREFS_DEVICE_ID = "device_id";

    /**
     * Volatile, so the double-checked locking in the constructor publishes a fully built UUID to
     * other threads.
     */
    private static volatile UUID uuid;

    public DeviceUuidFactory(Context context) {
        if (uuid == null) {
            synchronized (DeviceUuidFactory.class) {
                if (uuid == null) {
                    SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
                    String id = prefs.getString(PREFS_DEVICE_ID, null);
                    if (id != null) {
                        uuid = UUID.fromString(id);
                    } else {
                        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        if (!TextUtils.isEmpty(androidId)) {
                            // Name-based UUID, so the same ANDROID_ID always yields the same
                            // value.
                            uuid = UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
                        } else {
                            uuid = UUID.randomUUID();
                        }
                        // commit writes synchronously, so the value is on disk before the
                        // constructor returns.
                        prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).commit();
                    }
                }
            }
        }
    }

    public static UUID getDeviceUuid() {
        return uuid;
    }
}
