/*
 * Caches any Serializable value in one private SharedPreferences file as Base64 text of its
 * Java-serialized bytes. An optional lifetime is stored beside each key, under key + ".expires",
 * as an absolute time in milliseconds; 0 means no expiry. Reads check that time, drop expired
 * entries, then deserialize, and the typed getters all go through get.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 键值缓存：任意可序列化对象，可带有效期（秒）。
 */
public class KeyValueStore {

    private static final String EXPIRES = ".expires";
    private final SharedPreferences prefs;

    private KeyValueStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("key_value_store", Context.MODE_PRIVATE);
    }

    /** Android keeps one SharedPreferences per name, so each call reads and writes the same store. */
    public static KeyValueStore getInstance(Context context) {
        return new KeyValueStore(context);
    }

    public static KeyValueStore get(Context context) {
        return getInstance(context);
    }

    public static KeyValueStore from(Context context) {
        return getInstance(context);
    }

    public void put(String key, Serializable value) {
        put(key, value, 0);
    }

    /** seconds &gt; 0: the value is gone after that many seconds */
    public void put(String key, Serializable value, int seconds) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Any part of the value that cannot be serialized throws here; the catch logs the
            // error and leaves the previously stored value untouched.
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            // Multiplying by 1000L keeps the result in long range, where 3,000,000 seconds would
            // overflow an int; for example, seconds = 60 at a clock of 1,000,000 ms stores
            // 1,060,000. apply updates memory at once and writes to disk later.
            prefs.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP))
                    .putLong(key + EXPIRES, seconds > 0 ? System.currentTimeMillis() + seconds * 1000L : 0)
                    .apply();
        } catch (Exception e) {
            AppLogger.logError("KeyValueStore", "put " + key + ": " + e);
        }
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putSerializable(String key, Serializable value) {
        put(key, value);
    }

    public void putBoolean(String key, boolean value, int seconds) {
        put(key, value, seconds);
    }

    public Object get(String key) {
        String stored = prefs.getString(key, null);
        if (stored == null) {
            return null;
        }
        long expires = prefs.getLong(key + EXPIRES, 0);
        // Expiry is checked only on read, so an expired entry stays stored until it is read or
        // removed.
        if (expires > 0 && System.currentTimeMillis() > expires) {
            remove(key);
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(stored, Base64.NO_WRAP)));
            // A null value stored by put comes back as null, so it reads the same as a missing
            // key.
            return in.readObject();
        } catch (Exception e) {
            // Unreadable data, such as a class whose serialized form no longer matches, also
            // yields null.
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defaultValue) {
        Object value = get(key);
        return value == null ? defaultValue : (T) value;
    }

    public Object getObject(String key) {
        return get(key);
    }

    public Object getAsObject(String key) {
        return get(key);
    }

    public String getString(String key) {
        Object value = get(key);
        // Any stored type is turned into text through toString; for example, a stored Boolean true
        // gives "true".
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        // The stored value must be a Boolean; any other type makes the unboxing cast throw
        // ClassCastException.
        return get(key, defaultValue);
    }

    public Integer getInt(String key, int defaultValue) {
        return get(key, defaultValue);
    }

    public void remove(String key) {
        // Removes the value and its expiry entry together so no stray expiry key remains.
        prefs.edit().remove(key).remove(key + EXPIRES).apply();
    }
}
