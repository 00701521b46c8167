/*
 * Keeps a most-recent-first list of at most ten SFLocationData addresses, stored as one Gson JSON
 * string under CACHE_KEY in KeyValueStore. addAddress reads the current list through
 * loadAddresses, drops an earlier entry with the same name and latitude, puts the new address at
 * the front and writes the whole list back. loadAddresses turns a missing value or any parse error
 * into an empty list.
 */
package com.fenbetra.driver.activity.minibus.utils;

import android.content.Context;
import android.text.TextUtils;

import app.util.KeyValueStore;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFLocationData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AddressCacheUtil {
    public static final String CACHE_KEY = "code_address_cache";
    public Context context;

    public AddressCacheUtil(Context context) {
        this.context = context;
    }

    public void addAddress(SFLocationData newAddress) {
        List<SFLocationData> cachedAddresses = loadAddresses();
        Gson gson = new Gson();
        
        if (cachedAddresses.isEmpty()) {
            cachedAddresses = new ArrayList<>();
            cachedAddresses.add(newAddress);
        } else {
            // 检查是否已存在相同地址
            for (SFLocationData cached : cachedAddresses) {
                // Entries match on name and latitude only, so the same name at another longitude
                // is still treated as a duplicate.
                if (newAddress.getName().equals(cached.getName()) && 
                    newAddress.getLatLng().latitude == cached.getLatLng().latitude) {
                    cachedAddresses.remove(cached);
                    // Leaving the loop right after the removal keeps the for-each iterator from
                    // being advanced over a changed list, which would throw
                    // ConcurrentModificationException.
                    break;
                }
            }
            
            // 添加到列表开头
            cachedAddresses.add(0, newAddress);
            
            // 保持列表最多10条
            if (cachedAddresses.size() > 10) {
                // One address is added per call, so one removal trims the list: with ten stored
                // and no duplicate, the list grows to eleven and the oldest entry at index 10
                // goes.
                cachedAddresses.remove(10);
            }
        }
        
        String json = gson.toJson(cachedAddresses);
        KeyValueStore store = KeyValueStore.getInstance(context);
        store.putString(CACHE_KEY, json);
    }

    public List<SFLocationData> loadAddresses() {
        try {
            KeyValueStore store = KeyValueStore.getInstance(context);
            String json = store.getString(CACHE_KEY);
            
            if (TextUtils.isEmpty(json)) {
                return new ArrayList<>();
            }
            
            Gson gson = new Gson();
            Type type = new TypeToken<List<SFLocationData>>(){}.getType();
            List<SFLocationData> addresses = gson.fromJson(json, type);
            
            // 清除stationId
            for (SFLocationData address : addresses) {
                // Station ids are blanked on every load, so addAddress also writes them back as
                // blank.
                address.setStationId("");
            }
            
            return addresses;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
