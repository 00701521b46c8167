/*
 * Looks up the city for a coordinate through the backend and stores the result locally. loadCity
 * posts the point to the city lookup endpoint. On a non-null reply it writes two values to the
 * key-value store: the caller's city code and the city id from the reply. Failures are ignored, so
 * the stored values keep whatever they held before.
 */
package com.fenbetra.driver.activity.minibus.activity.index.presenter;

import android.content.Context;

import app.support.ApiUrls;
import app.support.PreferenceKeys;

import app.util.KeyValueStore;

import com.fenbetra.driver.activity.minibus.activity.data.CityData;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import app.net.ApiClient;
import app.net.SerializableParams;

import app.base.BasePresenter;

public class CityPresenter extends BasePresenter {

    /**
     * Used only to reach the key-value store from inside the response callback.
     */
    public Context context;
    public CityPresenter(Context context) {
        this.context = context;
    }


    public void loadCity(String curCity, final String point) {
        Map<String, Object> params = new HashMap<>();
        params.put("point", point);
        ApiClient.getInstance().postFormatted(ApiUrls.CITY_BY_POINT_URL, params, CityData.class, true, new ApiClient.ResponseCallback() {

            @Override
            public void onSuccess(int responseCode, SerializableParams result) {
                CityData data = (CityData) result.getTypedTag();
                if (data != null) {
                    // curCity is parsed with Integer.valueOf, so it must be a decimal integer
                    // string; it is stored as given, not taken from the reply.
                    KeyValueStore.getInstance(context).putSerializable(PreferenceKeys.CityKeys.CITY_LOCATION_CODE, Integer.valueOf(curCity));
                    KeyValueStore.getInstance(context).putSerializable(PreferenceKeys.CityKeys.CITY_ID, (Serializable) Integer.valueOf(data.getCityId()));
                }
            }

            @Override
            public void onFailure(int responseCode, SerializableParams result) {

            }
        });
    }
}
