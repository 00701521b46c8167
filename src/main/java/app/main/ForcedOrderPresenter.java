/*
 * Asks the server whether automatic order grabbing is on, stores the answer in the "config" file
 * under "is_forced" and shows or hides the auto-dispatch control on a ForcedOrderView. The
 * constructor stores the activity and view, then calls attachActivity and init before any request
 * can be made. Every response, including a failure, leaves the stored flag and the visible control
 * in agreement.
 */
package app.main;

import com.fenbetra.driver.activity.main.MainActivity;
import com.fenbetra.driver.bean.ForcedOrderSwitchBean;

import app.net.ApiClient;
import app.net.SerializableParams;

import app.config2.ServerUrls;

import app.util.PreferenceHelper;

import app.ui.ForcedOrderView;

import app.base.BasePresenter;

import java.util.HashMap;

public class ForcedOrderPresenter extends BasePresenter {
    private MainActivity activity;
    private ForcedOrderView view;

    public ForcedOrderPresenter(MainActivity activity, ForcedOrderView view) {
        this.activity = activity;
        this.view = view;

        attachActivity(activity);
        init();
    }

    public MainActivity getActivity() {
        return activity;
    }

    /**
     * 通过自动抢单接口判断自动抢单开关是否开启
     */
    public void loadForcedOrderSwitch() {
        HashMap<String, Object> param = new HashMap<>();
        ApiClient.getInstance().post(ServerUrls.AUTO_LOOT_FIND_URL, param, ForcedOrderSwitchBean.class,
                new ApiClient.ResponseCallback() {
                    @Override
                    public void onSuccess(int code, SerializableParams params) {
                        ForcedOrderSwitchBean autoLoot = (ForcedOrderSwitchBean) params.getTypedTag();
                        // Only status 1 with autoLoot 1 turns the flag on. Status 1 with any other
                        // autoLoot value, any other status and a null bean all store false and
                        // hide the control.
                        if (autoLoot != null && autoLoot.getStatus() == 1) {
                            if (autoLoot.getAutoLoot() == 1) {
                                PreferenceHelper.putBoolean(getActivity(), "config", "is_forced", true);
                                getView(ForcedOrderPresenter.this).setAutoDispatchVisible(true);
                            } else {
                                PreferenceHelper.putBoolean(getActivity(), "config", "is_forced", false);
                                getView(ForcedOrderPresenter.this).setAutoDispatchVisible(false);
                            }
                        } else {
                            PreferenceHelper.putBoolean(getActivity(), "config", "is_forced", false);
                            getView(ForcedOrderPresenter.this).setAutoDispatchVisible(false);
                        }
                    }

                    @Override
                    public void onFailure(int code, SerializableParams params) {
                        // Failure also reports the error, hides loading and stores false, so a
                        // network error reads as switched off.
                        getBaseView().onRequestError(code, params.getLabel());
                        getBaseView().hideLoading();
                        PreferenceHelper.putBoolean(getActivity(), "config", "is_forced", false);
                        getView(ForcedOrderPresenter.this).setAutoDispatchVisible(false);
                    }
                });
    }

    /**
     * The callback calls this static accessor to reach the view field.
     */
    public static ForcedOrderView getView(ForcedOrderPresenter presenter) {
        return presenter.view;
    }

}
