/*
 * Drives a two-step password reset. sendCheckCode posts the mobile number to the forgot-password
 * endpoint, and on status 1 the view moves to its new-password step. resetPassword then posts the
 * code and the new password to the submit endpoint; on status 1 it shows a toast and finishes the
 * hosting activity. Both requests show a loading message first and hide it at the start of every
 * callback. A failure shows the response label, and a non-1 status shows the bean's message.
 */
package app.auth;

import com.fenbetra.driver.bean.data.CheckCodeBean;

import app.config2.ServerUrls;
import app.net.ApiClient;
import app.net.SerializableParams;
import app.view.CheckCodeView;
import app.base.BaseContainer;
import app.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class CheckCodePresenter extends BasePresenter {

    public CheckCodeView view;

    /**
     * The view is stored before the container is attached and init runs; the typed field is what
     * reaches showNewPasswordStep, which getView() does not offer.
     */
    public CheckCodePresenter(BaseContainer container, CheckCodeView view) {
        this.view = view;
        this.attachContainer(container);
        this.init();
    }

    public void sendCheckCode(String number) {
        this.getView().showLoading("\u8bf7\u7a0d\u540e...");

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("mobile", number);

        ApiClient.getInstance().post(ServerUrls.FORGOT_PASSWORD_URL, params, CheckCodeBean.class,
                new ApiClient.ResponseCallback() {
                    @Override
                    public void onFailure(int status, SerializableParams params) {
                        getView().hideLoading();
                        getView().showMessage(status, params.getLabel());
                    }

                    @Override
                    public void onSuccess(int status, SerializableParams params) {
                        getView().hideLoading();
                        CheckCodeBean bean = (CheckCodeBean)params.getTypedTag();
                        // When the parsed bean is null the callback ends silently, with loading
                        // already hidden.
                        if (null != bean) {
                            if (bean.getStatus() == 1) {
                                view.showNewPasswordStep();
                                // The server message is shown on both branches; status 1 only adds
                                // the step change.
                                getView().showMessage(status, bean.getMsg());
                            } else {
                                getView().showMessage(status, bean.getMsg());
                            }
                        }
                    }
                });
    }

    public void resetPassword(String code, String password) {
        getView().showLoading("\u6b63\u5728\u63d0\u4ea4...");

        // The submit request carries no mobile number, only the code and the password.
        Map<String, Object> map = new HashMap<>();
        map.put("checkCode", code);
        map.put("password", password);

        ApiClient.getInstance().post(ServerUrls.FORGOT_PASSWORD_SUBMIT_URL, map, CheckCodeBean.class,
                new ApiClient.ResponseCallback() {
                    @Override
                    public void onFailure(int statusCode, SerializableParams params) {
                        getView().hideLoading();
                        getView().showMessage(statusCode, params.getLabel());
                    }

                    @Override
                    public void onSuccess(int statusCode, SerializableParams params) {
                        getView().hideLoading();
                        CheckCodeBean bean = (CheckCodeBean)params.getTypedTag();
                        if (null != bean) {
                            if (bean.getStatus() == 1) {
                                getView().showToast(bean.getMsg());
                                // On success the reset screen is closed; a non-1 status keeps it
                                // open with the server message.
                                getView().getActivity().finish();
                            } else {
                                getView().showMessage(statusCode, bean.getMsg());
                            }
                        }
                    }
                });
    }

}
