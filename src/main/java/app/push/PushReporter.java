/*
 * Sends the push registration id, with the caller's device and service type, to the bind endpoint
 * and records the outcome locally. An empty id ends the call before any request is made. When a
 * response arrives, its status decides a single flag that is written to two stores: AppPrefs under
 * "PUSH_BIND_SUCCESS" and KeyValueStore under IS_SEND_SERVER. Both stores therefore agree after
 * every reply.
 */
package app.push;

import android.content.Context;
import android.text.TextUtils;

import com.fenbetra.driver.bean.BaseBean;

import java.util.HashMap;
import java.util.Map;

import app.config2.AppPrefs;
import app.config2.ServerUrls;
import app.net.ApiClient;
import app.net.SerializableParams;
import app.support.PreferenceKeys;
import app.util.AppLogger;
import app.util.KeyValueStore;

/**
 * Binds the push registration id to the signed-in driver on the server (BIND_PUSH_URL).
 */
public class PushReporter {

    public static final String TAG = "PushReporter";

    /**
     * @param type        device type sent to the server
     * @param serviceType service type sent to the server
     */
    public void report(final Context context, int type, int serviceType, String registrationId) {
        // A null or empty id sends no request and leaves both stored flags as they were.
        if (TextUtils.isEmpty(registrationId)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("serviceType", serviceType);
        params.put("registrationId", registrationId);
        ApiClient.getInstance().post(ServerUrls.BIND_PUSH_URL, params, BaseBean.class, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(int i, SerializableParams params) {
                BaseBean bean = (BaseBean) params.getTypedTag();
                // Only status 1 counts as bound; a missing bean or any other status, for example
                // 0, stores false.
                boolean bound = bean != null && bean.getStatus() == 1;
                AppPrefs.saveBoolean("PUSH_BIND_SUCCESS", bound);
                KeyValueStore.getInstance(context).putSerializable(PreferenceKeys.RegistrationKeys.IS_SEND_SERVER, bound);
            }

            @Override
            public void onFailure(int i, SerializableParams params) {
                // A failed request only logs, so flags stored by an earlier bind stay unchanged.
                AppLogger.logError(TAG, "bind push failed: " + params.getLabel());
            }
        });
    }
}
