/*
 * Drives the driver's online and offline cycle from the main screen and loads the data the home
 * screen needs. loadCarInUse starts a one-second watchdog timer and checks whether the car is
 * taken and whether the device clock is close to server time. If both checks pass,
 * checkNetworkAndGoOnline checks GPS and calls setOnlineStatus, whose response type picks goOnline
 * or goOffline. goOnline saves the online flag, starts services and push, and fires the config,
 * driver, car type, GIS, index and reject-reason requests, which complete independently.
 * cancelTimer runs on every exit of that chain, and onDestroy calls it as well.
 */
package app.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.tracking.TraceManager;

import app.net.ApiClient;
import app.net.SerializableParams;

import app.config2.AppPrefs;
import app.config2.ServerUrls;

import app.gps.GpsFileUploader;

import app.util.AppUtils;
import app.util.ErrorCodes;
import app.util.LogFileManager;
import app.util.OnlineTimeStats;
import app.util.PreferenceHelper;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.activity.main.MainActivity;
import com.fenbetra.driver.bean.BaseBean;
import com.fenbetra.driver.bean.CarTypeDownBean;
import com.fenbetra.driver.bean.CarTypeEntity;
import com.fenbetra.driver.bean.DemurralTagBean;
import com.fenbetra.driver.bean.HuiduBean;
import com.fenbetra.driver.bean.OptionBean;
import com.fenbetra.driver.bean.SystemConfigBean;
import com.fenbetra.driver.bean.data.CarInUseData;
import com.fenbetra.driver.bean.data.CarTypeData;
import com.fenbetra.driver.bean.data.IndexData;
import com.fenbetra.driver.bean.data.SiJiData;
import com.fenbetra.driver.bean.data.UserData;
import com.fenbetra.driver.bean.trace.GisConfigBean;
import com.fenbetra.driver.view.NewDataToast;

import app.ui.MainView;

import app.base.BasePresenter;

import app.analytics.AnalyticsHelper;

import app.push.OrderPushManager;
import app.push.PushReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MainPresenter extends BasePresenter {

    private MainActivity activity;
    private MainView view;
    /**
     * Watchdog timer created by startTimer and released by cancelTimer; it is null while no check
     * is running.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Seconds counted by the watchdog; it is incremented on the Timer's own thread and reset to 0
     * by cancelTimer.
     */
    int counter = 0;

    public MainPresenter(MainActivity activity, MainView view) {
        this.activity = activity;
        this.view = view;
        init();
    }

    /**
     * 本地缓存拒单理由
     */
    private void cacheOptionList() {
        Map<String, Object> map = new HashMap<>();
        ApiClient.getInstance().post(ServerUrls.DISSENT_TAG_LIST_URL, map, OptionBean.class,
                new ApiClient.ResponseCallback() {

                    @Override
                    public void onSuccess(int code, SerializableParams params) {
                        OptionBean option = (OptionBean) params.getTypedTag();
                        List<DemurralTagBean> list = option
                                .getDemurralTagList();
                        SharedPreferences preferences = PreferenceHelper
                                .getPreferences(getActivity(), "option", "0");
                        SharedPreferences.Editor edit = preferences.edit();
                        // A null or empty list stores an empty string, so an older cached list
                        // does not survive.
                        if (list != null && list.size() > 0) {
                            edit.putString("option_list", new Gson().toJson(
                                    list, new TypeToken<List<DemurralTagBean>>() {
                                    }.getType()));
                        }else{
                            edit.putString("option_list", "");
                        }
                        // commit() writes synchronously. A failed request never reaches this
                        // point, so the previous cache stays in place.
                        edit.commit();

                    }

                    @Override
                    public void onFailure(int code, SerializableParams params) {

                    }
                });

    }


    /**
     * Checks only whether GPS is enabled. Without GPS, the watchdog stops and a dialog asks the
     * user to turn it on. With GPS, setOnlineStatus is sent with empty values and the server's
     * reply decides the new state.
     */
    private void checkNetworkAndGoOnline() {
        // The pending-refresh flag is set before the GPS check, so both branches leave it set.
        getActivity().setPendingRefresh(true);
        if (!AppUtils.isGpsEnabled(getActivity())) {
            cancelTimer();
            view.showOpenGpsDialog();
            getBaseView().hideLoading();
        } else {
            getBaseView().showLoading("");
            setOnlineStatus("", "");
        }
    }

    /**
     * Runs after the server confirms going online. The online flag is saved before services start
     * and before ONLINE_ACTION goes out. The requests fired here complete later on their own, so
     * hideLoading at the end runs before their results arrive.
     */
    private void goOnline() {
        getActivity().sendBroadcast(new Intent("RESTRICT_ORDER_TIPS"));

        UserData.saveOnlineStatus(getActivity(), true);
        loadSystemConfig();

        // The last-push timestamp is reset to now on each transition to online.
        AppPrefs.saveLong("last_receiver_push_time", System.currentTimeMillis());
        ShareCarDriverApplication.getInstance().startMyServices();
        getActivity().sendBroadcast(new Intent("ONLINE_ACTION"));
        loadDriverInfo();
        getActivity().sendBroadcast(new Intent("GPS_LOCATION_ACTION"));
        loadCarTypes();
        loadGisConfig();
        reloadIndex();

        getActivity().openPermissionSettings();// 检查权限

        OrderPushManager.getInstance().start();

        PushReporter pushReporter = new PushReporter();
        pushReporter.report(getActivity(), 1, 2,
                JPushInterface.getRegistrationID(getActivity()));

        getActivity().sendBroadcast(new Intent("refresh_notify"));

        cacheOptionList(); // 缓存拒单理由

        view.onServiceStarted();
        getBaseView().hideLoading();

        // Cached GPS files are sent last, after the view has been told the service started.
        GpsFileUploader.uploadCachedGpsFiles();  //重新上线时传输本地的gps日志
    }

    /**
     * Replaces any running watchdog: cancelTimer clears the old timer and resets counter, then the
     * new task runs every 1000 ms starting at once. The 30th tick comes about 29 s after start,
     * because the first tick fires immediately. From then on, each tick posts an error and hides
     * loading on the UI thread until cancelTimer runs, which every outcome of loadCarInUse leads
     * to.
     */
    private void startTimer() {
        cancelTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                counter++;
                if (counter >= 30) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getBaseView().showError("");
                            getBaseView().hideLoading();
                        }
                    });
                }
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Mirrors goOnline in reverse: the offline flag is saved first, then services and order push
     * stop and the forced-order text is hidden. No watchdog is involved here.
     */
    private void goOffline() {
        UserData.saveOnlineStatus(getActivity(), false);
        ShareCarDriverApplication.getInstance().sendStopServicesBroadcast();

        getActivity().sendBroadcast(new Intent("stop_my_service_action"));

        OrderPushManager.getInstance().stop();

        getActivity().sendBroadcast(new Intent("hide_forced_text"));

        view.onServiceStopped();
        getBaseView().hideLoading();
    }

    /**
     * 加载首页列表:
     */
    public void reloadIndex() {
        // Passes false through to the view as the loading flag for the index result.
        loadIndex(false);
    }

    /**
     * 获取gis配置
     */
    public void loadGisConfig() {
        Map<String, Object> param = new HashMap<>();
        ApiClient.getInstance().post(ServerUrls.SYSPARAM_INIT_URL, param, GisConfigBean.class,
                new ApiClient.ResponseCallback() {

                    @Override
                    public void onSuccess(int code, SerializableParams params) {
                        // The bean is stored on the application without a status check, unlike
                        // loadSystemConfig. Failures are ignored and leave the previous GIS
                        // config.
                        GisConfigBean bean = (GisConfigBean) params.getTypedTag();
                        ShareCarDriverApplication.getInstance().setGisConfig(bean);
                    }

                    @Override
                    public void onFailure(int code, SerializableParams params) {

                    }
                });
    }

    /**
     * 加载系统配置
     */
    public void loadSystemConfig() {
        Map<String, Object> param = new HashMap<>();
        ApiClient.getInstance().post(ServerUrls.LOAD_CONFIG_URL, param, SystemConfigBean.class,
                new ApiClient.ResponseCallback() {
                    @Override
                    public void onSuccess(int code, SerializableParams params) {
                        SystemConfigBean scb = (SystemConfigBean) params.getTypedTag();
                        // Only status 1 is applied. The update time and the response text go into
                        // "sys_config" and the parsed bean goes to the application, all before the
                        // refresh broadcast, so receivers find the new values already in place.
                        // Other statuses and failures keep the previous config.
                        if (scb != null && scb.getStatus() == 1) {
                            PreferenceHelper.putLong(getActivity(), "sys_config",
                                    "sys_config_update_time", System.currentTimeMillis());
                            PreferenceHelper.putStringValue(getActivity(), "sys_config",
                                    "sys_config_json", params.getText());
                            ShareCarDriverApplication.getInstance().setSystemConfig(scb);
                            getActivity().sendBroadcast(
                                    new Intent("action_refresh_sys_config"));

                        }
                    }

                    @Override
                    public void onFailure(int code, SerializableParams params) {

                    }
                });
    }

    public void onAppForeground() {
        // The wish to trace is recorded first. While TraceManager is starting, only this flag
        // changes; otherwise tracing starts if it is not already running.
        TraceManager.shouldTrace = true;
        if (TraceManager.starting) {
            return;
        }
        if (!TraceManager.tracing) {
            TraceManager.getInstance().startTracing();
        }
    }

    /**
     * Sends the online request without starting the watchdog, so only the server's answer or a
     * failure clears loading.
     */
    public void resetOnlineStatus() {
        getBaseView().showLoading("");
        setOnlineStatus("", "");
    }

    public void cancelTimer() {
        // Resets counter so the next startTimer counts from zero. The null checks let this run
        // when no timer exists, and clearing the fields makes a second call do nothing.
        counter = 0;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // 定时器销毁
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    public void onAppBackground() {
        // Counterpart of onAppForeground: clears the wish to trace and stops tracing unless
        // TraceManager is still starting.
        TraceManager.shouldTrace = false;
        if (TraceManager.starting) {
            return;
        }
        if (TraceManager.tracing) {
            TraceManager.getInstance().stopTracing();
        }
    }

    /**
     * Sends the app version name. On status 1 it caches the update time and response text under
     * "sys_config" through the application context, stores the bean on the application and passes
     * it to the view. Other statuses and failures change nothing.
     */
    public void loadHuiduConfig() {
        Map<String, Object> map = new HashMap<>();
        map.put("appVersion", ShareCarDriverApplication.getInstance().getVersionName());
        ApiClient.getInstance().post(ServerUrls.DRIVER_FN_LIST_URL, map, HuiduBean.class,
                new ApiClient.ResponseCallback() {

                    @Override
                    public void onSuccess(int code, SerializableParams params) {
                        HuiduBean hdb = (HuiduBean) params.getTypedTag();
                        if (hdb != null && hdb.getStatus() == 1) {
                            PreferenceHelper.putLong(ShareCarDriverApplication.getInstance(),
                                    "sys_config", "sys_huidu_update_time",
                                    System.currentTimeMillis());
                            PreferenceHelper.putStringValue(ShareCarDriverApplication.getInstance(),
                                    "sys_config", "sys_huidu_json", params.getText());
                            ShareCarDriverApplication.getInstance().setHuiduConfig(hdb);
                            view.onHuiduLoaded(hdb);
                        }
                    }

                    @Override
                    public void onFailure(int code, SerializableParams params) {

                    }
                });
    }

    public void loadCarInUse(final boolean showLoading) {
        // Loading is shown and the watchdog started before the request; every outcome below either
        // cancels the watchdog or moves on to checkNetworkAndGoOnline.
        getBaseView().showLoading("");
        startTimer();
        HashMap<String, Object> param = new HashMap<>();
        ApiClient.getInstance().post(ServerUrls.CHECK_CAR_USED_URL, param, CarInUseData.class,
                new ApiClient.ResponseCallback() {

                    @Override
                    public void onFailure(int code, SerializableParams params) {
                        cancelTimer();
                        getActivity().setLoggedIn(false);
                        getBaseView().onRequestError(code, params.getLabel());
                        getBaseView().hideLoading();
                    }

                    @Override
                    public void onSuccess(int code, SerializableParams params) {
                        CarInUseData car = (CarInUseData) params.getTypedTag();
                        if(car.getServerTime() != null){
                            // Server time is compared in seconds, and a gap of more than 300 s in
                            // either direction stops the flow with the date dialog. Example: local
                            // 1000 and server 1400 differ by 400 and stop; local 1000 and server
                            // 1200 differ by 200 and go on. A null server time skips the check.
                            long localTimeStamp = System.currentTimeMillis() / 1000;
                            // 本地时间与服务器时间相差超过5分钟
                            if(localTimeStamp - car.getServerTime() > 5 * 60 || car.getServerTime() - localTimeStamp > 5 * 60){
                                cancelTimer();
                                getActivity().setLoggedIn(false);
                                view.showValidDateDialog();
                                getBaseView().hideLoading();
                                return;
                            }
                        }

                        // These three status values hand control to the activity's loadUserInfo
                        // instead of going online.
                        if (car.getStatus() == -1 || car.getStatus() == ErrorCodes.CODE_TOKEN_INVALID
                                || car.getStatus() == -3) {
                            cancelTimer();
                            getActivity().loadUserInfo();
                        } else if (car.isIsUsed()) {
                            cancelTimer();
                            getActivity().setLoggedIn(false);
                            getBaseView().hideLoading();
                            view.showCarInUse(car);
                        } else {
                            view.setCarInUseVisibility(View.GONE);
                            checkNetworkAndGoOnline();
                        }
                    }
                });
    }

    /**
     * @param isShowLoading 首页加载loading的的时机
     */
    public void loadIndex(final boolean isShowLoading) {
        // isShowLoading is not sent to the server; it only travels with the result to
        // showIndexData. Failures are ignored.
        HashMap<String, Object> param = new HashMap<>();
        ApiClient.getInstance().post(ServerUrls.HOME_INIT_URL, param, IndexData.class,
                new ApiClient.ResponseCallback() {
                    @Override
                    public void onSuccess(int code, SerializableParams params) {
                        IndexData index = (IndexData) params.getTypedTag();
                        view.showIndexData(index, isShowLoading);
                    }

                    @Override
                    public void onFailure(int code, SerializableParams params) {

                    }
                });
    }

    public MainActivity getActivity() {
        return activity;
    }

    public void bindPushAlias() {
        // Releases TraceManager and initializes it again with the stored user id converted to a
        // String.
        TraceManager.getInstance().release();
        TraceManager.getInstance().initialize(
                ShareCarDriverApplication.getInstance(), "" + UserData.getInfo(getActivity()).getId());
    }

    /**
     * 获取司机信息
     */
    public void loadDriverInfo() {
        HashMap<String, Object> param = new HashMap<String, Object>();
        ApiClient.getInstance().post(ServerUrls.DRIVER_INFO_URL, param, SiJiData.class,
                new ApiClient.ResponseCallback() {
                    @Override
                    public void onSuccess(int code, SerializableParams params) {

                        // Copies city, id, apply permission, car type, avatar URL and real name
                        // from the response into the stored UserData. The record is saved before
                        // the broadcasts, so their receivers read the updated values.
                        UserData usrinfo = UserData.getInfo(getActivity());
                        SiJiData sijiinfo = (SiJiData) params.getTypedTag();
                        usrinfo.setCityId(sijiinfo.getCityId());
                        usrinfo.getId();
                        sijiinfo.getCustomId();
                        usrinfo.setId(sijiinfo.getCustomId());
                        usrinfo.setCanApply(sijiinfo.getCanApply()); // 是否能修改车辆类型
                        usrinfo.setCarTypeId(sijiinfo.getCarTypeId());
                        usrinfo.setHeadPicUrl(sijiinfo.getHeadPicUrl());
                        usrinfo.setRealName(sijiinfo.getRealName());
                        UserData.SaveInfo(getActivity(), usrinfo);

                        getActivity().sendBroadcast(new Intent("show_time_to_my_activity"));

                        getActivity().sendBroadcast(new Intent("RESTRICT_ORDER_TIPS"));
                        // Clears the activity's loading flag, then names the analytics user after
                        // the driver's real name.
                        getActivity().setLoading(false);

                        AnalyticsHelper.setUserName(sijiinfo.getRealName());

                    }

                    @Override
                    public void onFailure(int code, SerializableParams params) {
                        // Failure reports the error and hides loading; the stored user record is
                        // left unchanged.
                        getBaseView().onRequestError(code, params.getLabel());
                        getBaseView().hideLoading();
                    }

                });
    }

    /**
     * Uses the same filter as CarTypeSwitchPresenter, but compares ids as strings, so there is no
     * parse step. Example: stored "3" matches entry id 3 through String.valueOf. The list is saved
     * even when empty, replacing any older list, and an empty result also logs the response text
     * to the "log_order_" log.
     */
    public void loadCarTypes() {
        HashMap<String, Object> param = new HashMap<String, Object>();
        ApiClient.getInstance().post(ServerUrls.DOWNGRADE_INFO_URL, param,
                CarTypeDownBean.class, new ApiClient.ResponseCallback() {

                    @Override
                    public void onSuccess(int code, SerializableParams params) {
                        CarTypeDownBean typeBean = (CarTypeDownBean) params.getTypedTag();
                        List<CarTypeEntity> typelist = new ArrayList<CarTypeEntity>();
                        List<CarTypeEntity> tmplist = typeBean.getDowngradeInfos();
                        String carTypeId = UserData.getInfo(getActivity()).getCarTypeId();

                        for (CarTypeEntity t : tmplist) {
                            if (t.getSelected() != 1 && !carTypeId.equals(String.valueOf(t.getCarTypeId())))
                                continue;

                            typelist.add(t);
                        }
                        CarTypeData.saveCarType(getActivity(), typelist);

                        if(typelist.size() == 0){
                            String note =  "MainActivity. set car type null. json:" + params.getText();
                            LogFileManager.broadcastSaveLog(getActivity() , "log_order_", note);
                        }
                    }

                    @Override
                    public void onFailure(int code, SerializableParams params) {
                        getBaseView().onRequestError(code, params.getLabel());
                        getBaseView().hideLoading();
                    }
                });
    }

    /**
     * 发出上线或下线请求
     *
     * @param online_status
     * @param force
     */
    public void setOnlineStatus(final String online_status, final String force) {
        Map<String, Object> param = new HashMap<String, Object>();
        // Both arguments go out unchanged as "isOnline" and "isExit"; both callers in this class
        // pass empty strings and let the response type choose the direction.
        param.put("isOnline", online_status);
        param.put("isExit", force);
        ApiClient.getInstance().post(ServerUrls.ONLINE_URL, param, BaseBean.class,
                new ApiClient.ResponseCallback() {

                    @Override
                    public void onFailure(int code, SerializableParams params) {
                        cancelTimer();
                        getBaseView().onRequestError(code, params.getLabel());
                        getBaseView().hideLoading();
                    }

                    @Override
                    public void onSuccess(int code, SerializableParams params) {
                        // The duty request has its answer: its 30 s watchdog stops.
                        cancelTimer();
                        getBaseView().hideLoading();
                        // The "order_is_speak" flag in "data" is reset on every answer, before the
                        // status is checked.
                        PreferenceHelper.putBoolean(getActivity(), "data", "order_is_speak",
                                false);
                        BaseBean bean = (BaseBean) params.getTypedTag();
                        if (bean.getStatus() == -1 || bean.getStatus() == ErrorCodes.CODE_TOKEN_INVALID
                                || bean.getStatus() == -3) {
                            getActivity().loadUserInfo();
                        } else {
                            // Any other status clears the activity's logged-in flag and shows the
                            // server message before the type is examined.
                            getActivity().setLoggedIn(false);
                            NewDataToast.createToast(getActivity(), bean.getNewMsg(), true).show();
                            // "2" 为下线, "1" 为上线
                            if ("2".equals(bean.getType())) {
                                goOffline();
                                // Online-time stats are cleared after going offline and get a
                                // heartbeat after going online; an unknown type only shows an
                                // error and changes neither.
                                OnlineTimeStats.getInstance(getActivity()).clear();
                            } else if ("1".equals(bean.getType())) {
                                goOnline();
                                OnlineTimeStats.getInstance(getActivity()).recordHeartbeat();
                            } else {
                                getBaseView().showError("");
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the watchdog so no further ticks post to the activity after it is destroyed.
        cancelTimer();
    }
}
