/*
 * Posts a user id to the anonymity-bind endpoint and passes the outcome to a ResultCallback. On
 * success the callback receives only the bind mobile value taken from the parsed AnonymityData. On
 * failure it receives the raw SerializableParams, so whoever handles onResult must check the type
 * of what it gets.
 */
package driver.api;

import android.content.Context;

import app.net.ApiClient;
import app.net.SerializableParams;
import app.support.ApiUrls;

import com.fenbetra.driver.activity.minibus.activity.data.AnonymityData;

import java.util.HashMap;

import app.base.BasePresenter;
import callback.ResultCallback;

public class BindMobileLoader extends BasePresenter {
    public Context mContext;

    public static void loadBindMobile(Context mContext, String id, final ResultCallback callback) {

        HashMap<String, Object> mParams = new HashMap<>();
        // The id is sent under the key paramUserId and is the only request parameter.
        mParams.put("paramUserId", id);

        ApiClient.getInstance().postFormatted(ApiUrls.ANONYMITY_BIND_URL, mParams, AnonymityData.class, true, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(int tag, SerializableParams data) {
                AnonymityData result = (AnonymityData) data.getTypedTag();
                callback.onResult(result.getBindMobile());
            }

            @Override
            public void onFailure(int tag, SerializableParams data) {
                callback.onResult(data);
            }
        });
    }
}
