/*
 * Logs a driver in by mobile number plus verification code, or automatically with the saved
 * account, and separately caches a join-driver configuration. Auto login starts in beginAutoLogin,
 * which shows loading and hands off to AutoLoginHelper. The helper's answer returns through
 * onContextReady, which sends the saved-account request, or through the error callbacks, which
 * toast and hide loading. Both login requests send the same device and network fields. On status 1
 * each stores the returned account, token and profile, sets the app auth token, resets the
 * push-bind flag, starts the log service, tags analytics and reports success to the view.
 */
package app.auth;

import android.content.Context;
import android.os.Build;

import app.view.JoinDriverView;

import com.fenbetra.driver.R;
import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.bean.LoginUser;
import com.fenbetra.driver.bean.SystemConfigBean;
import com.fenbetra.driver.bean.data.LoginData;
import com.fenbetra.driver.bean.data.UserData;

import app.config2.AppPrefs;
import app.config2.ServerUrls;
import app.net.ApiClient;
import app.net.SerializableParams;
import app.util.AppUtils;
import app.util.KeyValueStore;
import app.util.NetworkInfo2;
import app.util.PreferenceHelper;
import app.util.UpdateChecker;
import app.view.LoginView;
import app.base.BasePresenter;
import app.listener.LoginListener;
import app.helper.AutoLoginHelper;
import app.analytics.AnalyticsHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Handles code login and saved-account auto login. As a LoginListener it also takes the
 * AutoLoginHelper's outcomes: onContextReady, onHttpError and onNetworkError.
 */
public class LoginPresenter extends BasePresenter implements LoginListener {

    /**
     * Typed view for onLoginSuccess and onLoginFailed; loading, messages and toasts go through the
     * base class getView().
     */
    public LoginView view;

    public LoginPresenter(LoginView view) {
        this.view = view;
        // The helper is built in the constructor with this presenter as its listener, so
        // beginAutoLogin can run right after construction.
        this.helper = new AutoLoginHelper(this);

        this.init();
    }

    /**
     * Must be set through setCallback before fetchJoinDriverConfig succeeds, because the success
     * path calls it directly.
     */
    public JoinDriverView callback;

    public void setCallback(JoinDriverView callback) {
        this.callback = callback;
    }

    public AutoLoginHelper helper;

    /**
     * Loading shown here is hidden later by whichever listener path the helper takes: the
     * saved-account request callbacks, onHttpError or onNetworkError.
     */
    public void beginAutoLogin(Context context) {
        getView().showLoading(getView().getActivity().getResources().getString(R.string.tips_login));
        this.helper.start(context);
    }

    private void loginWithSavedAccount(final Context context) {
        // The saved username and access token are the only credentials sent; no code or password
        // is included.
        final LoginUser bean = UserData.getLoginInfo(context);

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("mobile", bean.getUsername());   // 登录名
        params.put("device_token", ShareCarDriverApplication.getDeviceUniqueId());
        params.put("uuid", ShareCarDriverApplication.generateUuid());
        params.put("isSiji", "1");
        params.put("phoneModel", android.os.Build.MODEL);
        params.put("phoneVersion", android.os.Build.VERSION.RELEASE);
        // Auto login reads the version name through UpdateChecker with the given context, while
        // code login reads it from the application instance.
        params.put("softVersion", UpdateChecker.getVersionName(context));
        params.put("imei", ShareCarDriverApplication.getInstance().getDeviceIdOrUuid());
        params.put("useNet", ShareCarDriverApplication.getInstance().getSimOperatorCode());
        // Unlike loginWithCode, the LAN IP and network type are worked out here from the context
        // instead of being passed in.
        params.put("lanIp", AppUtils.getIpAddress(context));
        params.put("networkType", NetworkInfo2.getNetworkType(context));
        params.put("type", "Android");
        params.put("accessToken", bean.getAcessToken());// 访问令牌

        ApiClient.getInstance().post(ServerUrls.AUTO_LOGIN_URL, params, LoginData.class,
                new ApiClient.ResponseCallback() {
                    @Override
                    public void onFailure(int status, SerializableParams params) {
                        getView().showMessage(status, params.getLabel());
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(int status, SerializableParams params) {
                        getView().hideLoading();
                        LoginData data = (LoginData)params.getTypedTag();
                        // Status 1 means success; the else branch covers both a null body and any
                        // other status.
                        if (data != null && data.getStatus().intValue() == 1) {
                            // The saved username is written into the returned profile before the
                            // profile is persisted.
                            data.getCustom().setUserName(bean.getUsername());

                            // A new LoginUser replaces the saved one, so the access token from
                            // this response is what the next loginWithSavedAccount reads and
                            // sends.
                            LoginUser loginUser = new LoginUser();
                            loginUser.setUsername(data.getCustom()
                                    .getUsername());
                            loginUser.setAcessToken(data.getAccessToken());

                            UserData.saveLoginInfo(getView().getActivity(),
                                    loginUser);

                            // The auto-login flag is set true after every successful login,
                            // whichever path produced it.
                            UserData.saveAutoLogin(getView().getActivity(), true);

                            UserData.SaveInfo(getView().getActivity(),
                                    data.getCustom());

                            KeyValueStore.get(
                                    getView().getActivity())
                                    .put("loginOutline", (Serializable) false);
                            // The JSESSIONID from the response becomes the app auth token, just as
                            // the captcha request stores its session id.
                            ShareCarDriverApplication.getInstance()
                                    .setAuthToken(data.getJSESSIONID());

                            ShareCarDriverApplication.lastNetworkPromptTime = data
                                    .getCustom().getId();
                            // 重置推送绑定状态
                            AppPrefs.saveBoolean("PUSH_BIND_SUCCESS", false);
                            ShareCarDriverApplication.getInstance()
                                    .startLogService();
                            // The analytics name is read back from the profile just saved through
                            // UserData.getInfo, while code login takes it straight from the
                            // response profile.
                            AnalyticsHelper.setUser(context,
                                    data.getCustom().getId()+"",
                                    UserData.getInfo(context).getRealName());

                            view.onLoginSuccess();
                        } else {
                            // A null body shows a fixed message and skips onLoginFailed; a non-1
                            // status shows the server message and passes that status to
                            // onLoginFailed.
                            getView().showMessage(status, null == data ? "\u7f51\u7edc\u5f02\u5e38" : data.getMsg());
                            if (data != null) {
                                view.onLoginFailed(data.getStatus());
                            }
                        }
                    }
                });
    }

    /**
     * The caller supplies lanIp and networkType, and the code is sent as loginIdentifyCode next to
     * the same device fields that auto login uses.
     */
    public void loginWithCode(final Context context,
                              final String mobile, final String code,
                              String lanIp, String networkType) {
        getView().showLoading(getView().getActivity().getResources().getString(R.string.tips_login));

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("mobile", mobile);
        params.put("loginIdentifyCode", code);
        params.put("device_token", ShareCarDriverApplication.getDeviceUniqueId());// 设备唯一标识
        params.put("uuid", ShareCarDriverApplication.generateUuid());// 简单的唯一id
        params.put("isSiji", "1");
        params.put("phoneModel", android.os.Build.MODEL); // 手机型号
        params.put("phoneVersion", android.os.Build.VERSION.RELEASE); // 手机系统版本

        params.put("softVersion",
                ShareCarDriverApplication.getInstance().getVersionName()); // 版本号
        params.put("imei", ShareCarDriverApplication.getInstance().getDeviceIdOrUuid()); // IMEI
        params.put("useNet", ShareCarDriverApplication.getInstance()
                .getSimOperatorCode());
        params.put("lanIp", lanIp);
        params.put("networkType", networkType);
        params.put("type", "Android");

        ApiClient.getInstance().post(ServerUrls.DRIVER_LOGIN_URL, params, LoginData.class,
                new ApiClient.ResponseCallback() {
                    @Override
                    public void onFailure(int status, SerializableParams params) {
                        getView().showMessage(status, params.getLabel());
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(int status, SerializableParams params) {
                        getView().hideLoading();
                        LoginData data = (LoginData)params.getTypedTag();

                        // The status is compared as text, so 1 becomes "1" and passes, while a
                        // null status becomes "null" and falls to the failure branch.
                        if (data != null && "1".equals("" + data.getStatus())) {
                            data.getCustom().setUserName(mobile);

                            LoginUser loginUser = new LoginUser();
                            // The saved username is the mobile that was entered, not a value from
                            // the response.
                            loginUser.setUsername(mobile);
                            loginUser.setAcessToken(data.getAccessToken());

                            UserData.saveLoginInfo(getView().getActivity(),
                                    loginUser);

                            UserData.saveAutoLogin(getView().getActivity(), true);

                            UserData.SaveInfo(getView().getActivity(),
                                    data.getCustom());

                            KeyValueStore.get(
                                    getView().getActivity())
                                    .put("loginOutline", (Serializable) false);
                            ShareCarDriverApplication.getInstance()
                                    .setAuthToken(data.getJSESSIONID());

                            ShareCarDriverApplication.lastNetworkPromptTime = data
                                    .getCustom().getId();

                            // 重置推送绑定状态
                            AppPrefs.saveBoolean("PUSH_BIND_SUCCESS", false);

                            ShareCarDriverApplication.getInstance()
                                    .startLogService();
                            AnalyticsHelper.setUser(context, data
                                    .getCustom().getId()+"", data.getCustom()
                                    .getRealName());
                            view.onLoginSuccess();
                        } else {
                            getView().showMessage(status, null == data ? "\u7f51\u7edc\u5f02\u5e38" : data.getMsg());
                            if (data != null) {
                                view.onLoginFailed(data.getStatus());
                            }
                        }
                    }
                });
    }

    // 获取加盟司机配置并缓存
    public void fetchJoinDriverConfig() {
        // Posts with no parameters. The empty onFailure means a failed fetch leaves the cached
        // config as it was and never calls the callback.
        Map<String, Object> params = new HashMap<String, Object>();
        ApiClient.getInstance().post(ServerUrls.LOGIN_CONFIG_URL, params, SystemConfigBean.class,
                new ApiClient.ResponseCallback() {
                    @Override
                    public void onFailure(int status, SerializableParams params) {
                    }

                    @Override
                    public void onSuccess(int status, SerializableParams params) {
                        SystemConfigBean bean = (SystemConfigBean)params.getTypedTag();
                        if (null!= bean && bean.getStatus()==1) {
                            PreferenceHelper.putStringValue(getView().getActivity(),
                                    "sys_config", "join_driver_json", params.getText());
                            callback.onJoinDriverConfigSaved();
                        }
                    }
                });
    }

    @Override
    public void onHttpError(int status) {
        // Only status 0 is reported to the view as a login failure; every status still gets the
        // toast and hides loading.
        if (0 == status) {
            view.onLoginFailed(status);
        }

        getView().showToast("\u7f51\u7edc\u5f02\u5e38");
        getView().hideLoading();
    }

    @Override
    public void onNetworkError() {
        // Same toast and loading cleanup as onHttpError, but the view is never told a login
        // failed.
        getView().showToast("\u7f51\u7edc\u5f02\u5e38");
        getView().hideLoading();
    }

    @Override
    public void onContextReady(Context context) {
        // Once the helper supplies a context, the saved-account request is sent with it.
        this.loginWithSavedAccount(context);
    }
}
