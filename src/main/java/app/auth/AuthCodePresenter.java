/*
 * Requests a login verification code for a mobile number and turns the server reply into view
 * updates. sendAuthCode shows a loading message, then posts the number to the captcha endpoint
 * through the shared ApiClient. Each callback hides loading before anything else. On status 1 the
 * view starts its countdown and the returned session id becomes the app auth token. On the
 * token-invalid code the view is asked to re-authenticate, and any other status shows the server
 * message.
 */
package app.auth;

import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.bean.AuthCodeBean;

import app.config2.ServerUrls;
import app.net.ApiClient;
import app.net.SerializableParams;
import app.util.ErrorCodes;
import app.view.AuthCodeView;
import app.base.BaseContainer;
import app.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class AuthCodePresenter extends BasePresenter {

    public AuthCodeView view;

    /**
     * Loading and messages go through the base class getView(). The typed view field is kept for
     * the countdown and re-authentication calls, which getView() does not offer.
     */
    public AuthCodePresenter(BaseContainer container, AuthCodeView view) {
        this.view = view;
        this.attachContainer(container);
        this.init();
    }

    public void sendAuthCode(String number) {
        this.getView().showLoading("\u8bf7\u7a0d\u540e...");

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("mobile", number);
        ApiClient.getInstance().post(ServerUrls.LOGIN_CAPTCHA_URL, params, AuthCodeBean.class,
                new ApiClient.ResponseCallback() {
                    @Override
                    public void onFailure(int status, SerializableParams params) {
                        getView().hideLoading();
                        getView().showMessage(status, params.getLabel());
                    }

                    @Override
                    public void onSuccess(int status, SerializableParams params) {
                        getView().hideLoading();
                        AuthCodeBean bean = (AuthCodeBean)params.getTypedTag();
                        // A null parsed bean ends the callback with no message, after loading has
                        // already been hidden.
                        if (null != bean) {
                            if (bean.getStatus() == 1) {
                                // The session id is stored only on status 1, so a rejected request
                                // leaves the existing auth token untouched.
                                view.startCountdown();
                                // 保存会话ID
                                ShareCarDriverApplication.getInstance().
                                        setAuthToken(bean.getSessionId());

                                getView().showMessage(status, bean.getMsg());
                            } else if (bean.getStatus() == ErrorCodes.CODE_TOKEN_INVALID){
                                view.onNeedAuthentication();
                            } else {
                                getView().showMessage(status, bean.getMsg());
                            }
                        }
                    }
                });
    }

}
