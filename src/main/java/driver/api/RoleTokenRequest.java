/*
 * Runs two account calls. The role check reports through a ResultCallback, and the chat-token
 * fetch stores its result in KeyValueStore. Both send an empty parameter map through
 * postFormatted.
 */
package driver.api;

import app.net.ApiClient;
import app.net.SerializableParams;
import app.support.ApiUrls;
import app.support.PreferenceKeys;
import app.util.KeyValueStore;

import com.fenbetra.driver.activity.minibus.activity.data.SFRoleValid;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFChatTokenData;

import java.util.HashMap;

import views.RoleView;
import app.base.BasePresenter;
import callback.ResultCallback;

public class RoleTokenRequest extends BasePresenter {

    public RoleView view;


    public RoleTokenRequest(RoleView view) {
        this.view = view;
    }

    /**
     * The callback receives an SFRoleValid on success but a Boolean false on failure, so the
     * receiver must check the type before casting.
     */
    public void checkRole(final ResultCallback callback) {
        HashMap<String, Object> params = new HashMap<>();

        ApiClient.getInstance().postFormatted(ApiUrls.ROLE_VERIFY_URL, params, SFRoleValid.class, true, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(int tag, SerializableParams data) {
                SFRoleValid valid = (SFRoleValid) data.getTypedTag();
                callback.onResult(valid);
            }

            @Override
            public void onFailure(int tag, SerializableParams data) {
                callback.onResult(false);
            }

        });
    }


    /**
     * 获取token
     */
    public void loadChatToken() {
        // The request carries no parameters; nothing is returned to the caller, because the result
        // only goes to storage.
        HashMap<String, Object> mParams = new HashMap<>();
        ApiClient.getInstance().postFormatted(ApiUrls.RONGCLOUD_TOKEN_URL, mParams, SFChatTokenData.class, true, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(int tag, SerializableParams data) {
                SFChatTokenData result = (SFChatTokenData) data.getTypedTag();
                // The token is stored as a string built by concatenation, so a null token is saved
                // as the text "null". The whole SFChatTokenData object is stored separately under
                // CHAT_TOKEN_DATA.
                KeyValueStore.getInstance(getView().getActivity()).put(PreferenceKeys.SfKeys.CHAT_TOKEN, "" + result.getToken());
                KeyValueStore.getInstance(getView().getActivity()).put(PreferenceKeys.SfKeys.CHAT_TOKEN_DATA, result);
            }

            @Override
            public void onFailure(int tag, SerializableParams data) {

            }
        });
    }
}
