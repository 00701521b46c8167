/*
 * Drives a driver-side order screen. It starts an order on the server, keeps the mileage service
 * running, polls the route distance to the pickup point until arriveAtOrder can run, and turns app
 * broadcasts into view callbacks. The view passed to the constructor receives those callbacks,
 * while getBaseView() supplies the activity used for services, preferences, toasts and broadcasts.
 * setOrder must run before anything that reads order, and registerReceiver must be paired with
 * unregisterReceiver. Two java.util.Timer pairs do background work: one restarts the mileage
 * service, the other re-requests the pickup distance.
 */
package app.order.finish;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.activity.order.navi.BMapNaviActivity;
import com.fenbetra.driver.bean.BaseBean;
import com.fenbetra.driver.bean.StartOrderBean;
import com.fenbetra.driver.bean.SupplementMileageBean;
import com.fenbetra.driver.bean.data.DetectionDriverStatusVO;
import com.fenbetra.driver.bean.data.FeeData;
import com.fenbetra.driver.bean.data.OrderDetails;
import com.fenbetra.driver.bean.data.UserData;
import com.fenbetra.driver.service.CollectBDService;
import com.fenbetra.driver.service.TraceCalculateMileageService;

import app.util.PreferenceHelper;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.DateFormatUtil;
import app.util.KeyValueStore;
import app.util.RouteSearcher;

import app.config.AppConstants;
import app.config2.ServerUrls;

import app.gps.GpsFileUploader;

import app.net.ApiClient;
import app.net.SerializableParams;

import app.jpush.BaiduSpeechPlayer;

import driver.nav.OrderStateManager;

import mileage.callback.MileageSupplementCallback;

import app.view.OrderView2;

import app.location.LocationService2;
import app.location.LocationInfo;

import app.map.StringUtils;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import app.base.BasePresenter;

/**
 * Presenter 类：处理里程追踪、时间计算、计时器管理、广播接收等逻辑。
 */
public class OrderTracker extends BasePresenter {
    public static final int CHECK_INTERVAL_MS = 30 * 1000;          // 30秒，定时检查间隔
    public static final int LONG_INTERVAL_MS = 750 * 60 * 1000;     // 12.5小时
    public static final int MEDIUM_INTERVAL_MS = 45 * 60 * 1000;    // 45分钟
    public static final int SHORT_INTERVAL_MS = 30 * 60 * 1000;     // 30分钟
    public static final int MIN_INTERVAL_MS = 2 * 60 * 1000;        // 2分钟
    public static final int ARRIVE_DISTANCE_M = 500;                // 到达距离阈值（米）

    public OrderDetails order;
    public OrderView2 view;

    // 距接驾时间多久之内才可以就位（30分钟）
    public long arriveWindowMillis = 30 * 60 * 1000;
    /**
     * Created together by startMileageTimer and nulled together by stopMileageTimer, so a non-null
     * mileageTimer means the 30-second service check is scheduled.
     */
    public Timer mileageTimer = null;
    public TimerTask mileageTask = null;
    /**
     * Same pairing as the mileage timer, managed by startRefreshTimer and stopRefreshTimer for the
     * pickup-distance polling.
     */
    public Timer refreshTimer = null;
    public TimerTask refreshTask = null;
    /**
     * Within this class, these three values are written only by the UPDATE_LICHENG_ACTION branch
     * of the receiver, and they stay 0 until the first such broadcast arrives.
     */
    public double distanceKm = 0;
    public long elapsedMillis = 0;
    public double fee = 0;
    /**
     * Static, so one value is shared by every OrderTracker; updateRefreshInterval rewrites it and
     * startRefreshTimer reads it as both delay and period.
     */
    public static int refreshInterval = LONG_INTERVAL_MS;            // 初始刷新间隔（12.5小时）

    /**
     * Stores the view before calling the inherited init(), so init can already reach it.
     */
    public OrderTracker(OrderView2 view) {
        this.view = view;
        init();
    }
    public void setOrder(OrderDetails orderDetails){
        this.order = orderDetails;
    }

    // 供外部获取费用和时间
    public double getFee() {
        return fee;
    }

    public long getElapsedMillis() {
        return elapsedMillis;
    }

    // ==================== 广播接收器 ====================
    /**
     * 注册广播接收器
     */
    public void registerReceiver() {
        // These action strings must match the ones sent by the services and screens that broadcast
        // to this presenter.
        IntentFilter filter = new IntentFilter();
        filter.addAction("FINISH_ORDER_DETAIL_ACTION"); // 结束订单
        filter.addAction("UPDATE_LICHENG_ACTION");      // 更新里程
        filter.addAction("auto_pause_or_resume");       // 自动暂停/恢复计费
        filter.addAction("ACTION_UPDATE_ADDRESS");      // 更新下车地址
        filter.addAction("action_refresh_order_detail_car");
        filter.addAction("REFRESH_ORDER_DETAIL_ACTION");
        // From Android 13 a dynamically registered receiver must declare its export flag;
        // RECEIVER_NOT_EXPORTED stops other apps from delivering these actions, and older versions
        // use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getBaseView().getActivity().registerReceiver(orderReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getBaseView().getActivity().registerReceiver(orderReceiver, filter);
        }
    }

    /**
     * 启动里程服务检查计时器
     */
    public void resumeTracking() {
        // Starts TraceCalculateMileageService only when it is not already running, but always
        // recreates the watchdog timer, so repeated calls keep a single check going.
        if (!AppUtils.isServiceRunning(getBaseView().getActivity(), TraceCalculateMileageService.class.getName())) {
            getBaseView().getActivity().startService(new Intent(getBaseView().getActivity(), TraceCalculateMileageService.class));
        }
        startMileageTimer();
    }

    /**
     * 结束订单时停止计时器
     */
    public void finishOrder() {
        // ACTION_OVER_ORDER is broadcast before the watchdog is cancelled; after this call, this
        // class no longer restarts the mileage service.
        getBaseView().getActivity().sendBroadcast(new Intent("ACTION_OVER_ORDER"));
        stopMileageTimer();
    }

    public BroadcastReceiver orderReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("FINISH_ORDER_DETAIL_ACTION".equals(intent.getAction())) {
                // Broadcasts that arrive while the activity is already finishing are ignored.
                if (getBaseView().getActivity().isFinishing()) {
                    return;
                }
                // A missing orderId extra defaults to 0, which finishes the screen whatever order
                // it shows; otherwise only an id equal to the current order's id closes it.
                Long orderId = intent.getLongExtra("orderId", 0);
                if (orderId == 0) {
                    getBaseView().getActivity().finish();
                }
                if ((order != null) && orderId.equals(order.getId())) {
                    getBaseView().getActivity().finish();
                }
            } else if ("UPDATE_LICHENG_ACTION".equals(intent.getAction())) {

                // The previous value is kept so that a drop can be detected; for example, going
                // from 12.40 to 12.10 shows the correction toast but still accepts the lower
                // figure.
                double oldDistance = distanceKm;
                // 接收服务发送的里程和费用
                distanceKm = AppUtils.roundToTwoDecimals(intent.getDoubleExtra("licheng", 0) / 1000.0);
                double money = intent.getDoubleExtra("money", 0);
                if (distanceKm < oldDistance) {
                    getBaseView().showToast("里程修正中...");
                }
                // Time and fee replace the old values rather than adding to them, and onTripUpdate
                // runs only after all three fields are set.
                elapsedMillis = intent.getLongExtra("time", 0);
                fee = money;
                view.onTripUpdate();
            } else if ("auto_pause_or_resume".equals(intent.getAction())) {
                // 接收自动暂停/恢复计费指令
                int type = intent.getIntExtra("type", 0);
                // Only types 1 and 2 trigger a callback; a missing extra gives 0 and is ignored.
                if (type == 1) {
                    view.onAutoPause();
                } else if (type == 2) {
                    view.enablePause();
                }
            } else if ("ACTION_UPDATE_ADDRESS".equals(intent.getAction())) {
                //更新下车地址
                String xiaChe =  intent.getStringExtra("xiaChe_new");
                String xiaCheAddress =  intent.getStringExtra("xiaCheAddress_new");
                String myXiaCheLat =   intent.getStringExtra("xiaCheLat_new");
                String myXiaCheLng =    intent.getStringExtra("xiaCheLng_new");
                double xiaCheLat=0;
                double xiaCheLng=0;
                // Both coordinates are parsed only when both strings are present; otherwise both
                // stay 0, while the name and address strings are still applied to the order.
                if (!StringUtils.hasEmpty(new String[]{
                        myXiaCheLat,myXiaCheLng
                })) {
                    xiaCheLat = Double.valueOf(myXiaCheLat);
                    xiaCheLng = Double.valueOf(myXiaCheLng);
                }
                order.setXiaChe(xiaChe);
                order.setXiaCheAddress(xiaCheAddress);
                order.setXiaCheLat(xiaCheLat) ;
                order.setXiaCheLng(xiaCheLng) ;
                view.onOrderDetailsUpdated(order);
                view.computeDistanceTime(true);
            }
            else if ("REFRESH_ORDER_DETAIL_ACTION".equals(intent.getAction())) {
                view.refreshOrder();
            }
            else if ("action_refresh_order_detail_car".equals(intent.getAction())){
                // Skips the update once the activity is gone or finishing.
                if (getBaseView().getActivity() == null || getBaseView().getActivity().isFinishing()){
                    return;
                }
                view.onLocationUpdate();// 更新车辆位置
                view.computeDistanceTime(false);
            }
        }
    };



    // ==================== 里程计算 ====================

    /**
     * 获取里程（公里）
     */
    public double getDistanceKm() {
        return distanceKm;
    }

    /**
     * 开始订单
     */
    public void startOrder() {
        // The location is read twice from LocationService2; a 0 on either axis is treated as no
        // fix, and the request is not sent.
        double lng = LocationService2.getInstance().getLocation().getLongitude();
        double lat = LocationService2.getInstance().getLocation().getLatitude();
        if (lng == 0 || lat == 0) {
            getBaseView().showToast("获取位置异常，建议检查位置权限或重启手机再开始订单");
            return;
        }
        getBaseView().showLoading("正在开始订单...");
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", order.getCustomId());
        map.put("orderId", order.getId());
        map.put("cityId", UserData.getInfo(getBaseView().getActivity()).getCityId());
        map.put("serviceType", order.getType());
        map.put("carTypeId", UserData.getInfo(getBaseView().getActivity()).getCarTypeId());
        map.put("lng", lng);
        map.put("lat", lat);
        // Device start time in whole seconds since the epoch, sent as a string.
        map.put("phoneStartTime", String.valueOf(System.currentTimeMillis() / 1000));
        map.put("info", buildInfoString());
        ApiClient.getInstance().post(ServerUrls.START_ORDER_URL, map, StartOrderBean.class, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(int statusCode, SerializableParams response) {
                getBaseView().hideLoading();
                final StartOrderBean bean = (StartOrderBean) response.getTypedTag();
                // A null bean ends the callback with a network-error toast and no reload.
                if (bean == null) {
                    getBaseView().showToast("网络异常");
                    return;
                }
                // Status 1 is the only path that writes local start-up state; any other status
                // still shows the server message and reloads the order.
                if (bean.getStatus() == 1) {
                    // With status 1 but no fee, the callback returns here, so none of the state
                    // below is written and no toast, voice prompt, status report or reload
                    // follows.
                    if (bean.getFee() == null) {
                        return;
                    }
                    // Fields from the response are copied onto the FeeData before it is saved, so
                    // the stored record carries them together with the customer id.
                    FeeData fee = bean.getFee();
                    fee.setBind(bean.isBind());
                    fee.setRequestQuency(bean.getRequestQuency());
                    fee.setAlarmQuency(bean.getAlarmQuency());
                    fee.setBalance(bean.getBalance());
                    fee.setUserId(order.getCustomId());
                    fee.setAlarmProportion(bean.getAlarmProportion());
                    FeeData.saveInfo(getBaseView().getActivity(), fee);
                    order.setKaiShiTime(bean.getDateTime());
                    PreferenceHelper.putInt(getBaseView().getActivity(), "start_order", "order_status", 1);
                    PreferenceHelper.putBoolean(getBaseView().getActivity(), "data", "key_order_starting", true);
                    PreferenceHelper.putStringValue(getBaseView().getActivity(), "start_order", "order_start_time", bean.getDateTime());
                    // The old start and stop markers are removed first, so the new start time in
                    // seconds is the only marker left.
                    KeyValueStore.get(getBaseView().getActivity()).remove("orderStartTime");
                    KeyValueStore.get(getBaseView().getActivity()).remove("orderStopTime");
                    KeyValueStore.get(getBaseView().getActivity()).put("orderStartTime", "" + (int) (System.currentTimeMillis() / 1000));
                    // Starts the mileage service and its watchdog; the order id, code and type are
                    // then written to the same "start_order" preferences.
                    resumeTracking();//开始里程计算
                    PreferenceHelper.putLong(getBaseView().getActivity(), "start_order", "order_id", order.getId().longValue());
                    PreferenceHelper.putStringValue(getBaseView().getActivity(), "start_order", "order_code", order.getCode());
                    PreferenceHelper.putInt(getBaseView().getActivity(), "start_order", "type", order.getType());
                    // The start and end coordinates are saved only if all four are positive; for
                    // example, an end latitude of 0 leaves all four keys untouched.
                    if ((order.getShangCheLat() > 0) && (order.getShangCheLng() > 0)
                            && (order.getXiaCheLat() > 0) && (order.getXiaCheLng() > 0)) {
                        PreferenceHelper.putDouble(getBaseView().getActivity(), "start_order", "order_end_lat", order.getXiaCheLat());
                        PreferenceHelper.putDouble(getBaseView().getActivity(), "start_order", "order_end_lng", order.getXiaCheLng());
                        PreferenceHelper.putDouble(getBaseView().getActivity(), "start_order", "order_start_lat", order.getShangCheLat());
                        PreferenceHelper.putDouble(getBaseView().getActivity(), "start_order", "order_start_lng", order.getShangCheLng());
                    }
                    // Marking the location service as in service makes later calls to
                    // requestSupplementMileage and arriveAtOrder return early.
                    LocationService2.getInstance().setInService(true);
                    Intent intent = new Intent(getBaseView().getActivity(), CollectBDService.class);
                    getBaseView().getActivity().startService(intent);
                    // 重置里程计算相关标记
                    ShareCarDriverApplication.getInstance().resetMileageFlags();
                }
                getBaseView().showToast(bean.getMsg());
                // 开始订单，语音播报给乘客
                if (bean.getStatus() == 1 && ShareCarDriverApplication.getInstance().getSystemConfig().getReceivedPassengerMsgSwitch() == 1) {
                    // Takes characters 7 to 10 of the phone number, e.g. 12345678901 gives 8901;
                    // getCcrPhoneOrigin replaces it when that value has exactly 11 characters, and
                    // a shorter number leaves an empty string.
                    String orderPhone = (order.getCcrPhone() != null && order.getCcrPhone().length() >= 11) ? order.getCcrPhone().substring(7, 11) : "";
                    if (!TextUtils.isEmpty(order.getCcrPhoneOrigin()) && (order.getCcrPhoneOrigin().length() == 11)) {
                        orderPhone = order.getCcrPhoneOrigin().substring(7, 11);
                    }
                    String realPhoneStr = "";
                    // Each digit is followed by a Chinese full stop, e.g. 8901 becomes 8。9。0。1。,
                    // and an empty input gives an empty string.
                    for (int index = 0; index < orderPhone.length(); index++) {
                        realPhoneStr += orderPhone.charAt(index) + "。";
                    }
                    String speak = ShareCarDriverApplication.getInstance().getSystemConfig().getReceivedPassengerMsgText();
                    // Every "0" character in the configured text is replaced by the built digit
                    // string before it is spoken.
                    speak = speak.replace("0", realPhoneStr);
                    BaiduSpeechPlayer.getInstance().speak(speak);
                }
                if (bean.getStatus() == 1) {
                    // The driver status report is sent only after a successful start and runs on
                    // its own thread.
                    reportDriverStatus();
                }
                // Reached by every non-null response that passed the fee check, whatever its
                // status.
                view.reloadOrder();
            }

            @Override
            public void onFailure(int statusCode, SerializableParams response) {
                // The failure is reported with the order code, then the loading indicator is
                // hidden and the response label is shown.
                GpsFileUploader.reportUploadException(ServerUrls.START_ORDER_URL + "接口调用异常(onFail)：" + response.getUrl(),
                        3,
                        order.getCode());
                getBaseView().hideLoading();
                getBaseView().showToast(response.getLabel());
            }
        });
    }

    // 定时任务
    public void startMileageTimer() {
        // Cancelling first keeps at most one watchdog alive, because every call to resumeTracking
        // comes back here.
        stopMileageTimer();
        mileageTimer = new Timer();
        mileageTask = new TimerTask() {
            // 每30秒检查里程服务是否在运行
            @Override
            public void run() {
                // Runs on the Timer's own thread, first after one CHECK_INTERVAL_MS and then every
                // interval; if the service has stopped, resumeTracking restarts it and replaces
                // this timer with a new one.
                boolean isRun = AppUtils.isServiceRunning(getBaseView().getActivity(), TraceCalculateMileageService.class.getName());
                if (!isRun) {
                    // 服务未运行时重新启动计时器
                    resumeTracking();
                }
            }
        };
        mileageTimer.schedule(mileageTask, CHECK_INTERVAL_MS, CHECK_INTERVAL_MS);
    }

    public void startRefreshTimer() {
        // Any pending refresh is cancelled first, so only one refresh is ever scheduled.
        stopRefreshTimer();
        refreshTimer = new Timer();
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                //重新请求接驾里程
                requestSupplementMileage();
            }
        };
        // refreshInterval serves as both first delay and period, but requestSupplementMileage
        // stops this timer as soon as it runs, so each schedule fires once and the next one uses a
        // newly computed interval.
        refreshTimer.schedule(refreshTask, refreshInterval, refreshInterval);
    }

    /**
     * Does nothing for fields that are already null, so it can be called repeatedly; Timer.cancel
     * also ends the timer's background thread once any running task finishes.
     */
    public void stopMileageTimer() {
        if (mileageTimer != null) {
            mileageTimer.cancel();
            mileageTimer = null;
        }
        if (mileageTask != null) {
            mileageTask.cancel();
            mileageTask = null;
        }
    }

    public void stopRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
    }

    /**
     * 注销广播接收器
     */
    public void unregisterReceiver() {
        // Android throws IllegalArgumentException for a receiver that is not registered, so this
        // must follow a matching registerReceiver.
        getBaseView().getActivity().unregisterReceiver(orderReceiver);
    }

    private String buildInfoString() {

        // Builds a comma-separated key=value list of app, device and driver details; startOrder
        // sends it as "info" and reportDriverStatus sends it as "infos".
        return "appVersion=" + ShareCarDriverApplication.getInstance().getVersionName()
                + ",os=android"
                + ",osModel=" + Build.MODEL
                + ",osVersion=" + Build.VERSION.RELEASE
                + ",osSDK=" + Build.VERSION.SDK_INT
                + ",driverId=" + UserData.getInfo(getBaseView().getActivity()).getId()
                + ",driverName=" + UserData.getInfo(getBaseView().getActivity()).getRealName()
                + ",driverPhone=" + UserData.getInfo(getBaseView().getActivity()).getUsername();
    }

    private void reportDriverStatus() {
        // The post is issued from a new thread, and its callbacks only report to GpsFileUploader
        // without touching the view.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("orderCode", order.getCode());
                params.put("locTime", System.currentTimeMillis() + "");
                params.put("infos", buildInfoString());
                ApiClient.getInstance().post(ServerUrls.TRACK_START_URL, params, DetectionDriverStatusVO.class, new ApiClient.ResponseCallback() {
                    @Override
                    public void onSuccess(int statusCode, SerializableParams response) {
                        DetectionDriverStatusVO statusVO = (DetectionDriverStatusVO) response.getTypedTag();
                        // A missing bean or any status other than 1 is reported together with the
                        // raw response text.
                        if (statusVO == null || statusVO.getStatus() != 1) {
                            GpsFileUploader.reportUploadException("订单开始接口异常返回数据：" + response.getText(),
                                    3,
                                    order.getCode());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, SerializableParams response) {
                        GpsFileUploader.reportUploadException("订单开始接口异常：code:" + response.getIndex() + ",msg:" + response.getUrl(),
                                3,
                                order.getCode());
                    }
                });
            }
        }).start();
    }

    private void updateRefreshInterval() {
        // Chooses the next delay from how far ahead getJieSongTime() lies: over 12.5 hours gives
        // 735 minutes, over 45 minutes gives 30, over 30 minutes gives 15, and anything else gives
        // MIN_INTERVAL_MS; for example, 40 minutes ahead falls in the third band and waits 15
        // minutes.
        long timeDiff = DateUtils.parseToMillis(order.getJieSongTime()) - System.currentTimeMillis();
        if (timeDiff > LONG_INTERVAL_MS) {
            refreshInterval = 735 * 1000 * 60;
        } else if (timeDiff > MEDIUM_INTERVAL_MS) {
            refreshInterval = 30 * 1000 * 60;
        } else if (timeDiff > SHORT_INTERVAL_MS) {
            refreshInterval = 15 * 1000 * 60;
        } else {
            refreshInterval = MIN_INTERVAL_MS;
        }
    }

    /**
     * Stops the refresh timer, then either reschedules or plans a route; with more than 15 minutes
     * left it only reschedules (e.g. 25 minutes ahead gives a 2-minute wait) and repeats this
     * until 15 minutes or less remain.
     */
    public void requestSupplementMileage() {
        //停止刷新定时器
        stopRefreshTimer();
        //如果页面不存在不去处理
        if (getBaseView().getActivity().isFinishing()) {
            // Returning here, or at the in-service check below, schedules nothing further, so
            // polling ends once the screen is finishing or an order is in service.
            return;
        }
        //如果有正在运行的订单
        if (LocationService2.getInstance().isInService()) {
            return;
        }

        if (DateUtils.parseToMillis(order.getJieSongTime()) - System.currentTimeMillis() > 15 * 60 * 1000L) {
            //大于15分钟接驾间隔
            updateRefreshInterval();
            startRefreshTimer();
        } else {
            // Route request from the current location to the order's getShangCheLat and
            // getShangCheLng point, tagged with the order id.
            SupplementMileageBean bean1 = new SupplementMileageBean();
            bean1.setNum(order.getId());
            bean1.setStartLat(LocationService2.getInstance().getLocation().getLatitude());
            bean1.setStartLng(LocationService2.getInstance().getLocation().getLongitude());
            bean1.setEndLat(order.getShangCheLat());
            bean1.setEndLng(order.getShangCheLng());
            bean1.setPolicy(AppConstants.ROUTE_POLICY);
            RouteSearcher routeSearcher = new RouteSearcher();
            routeSearcher.planRoute(new MileageSupplementCallback() {
                @Override
                public void onSupplement(int distance, int duration, boolean isSuccess, SupplementMileageBean bean) {
                    if (getBaseView().getActivity().isFinishing()) {
                        return;
                    }
                    // Within ARRIVE_DISTANCE_M, arriveAtOrder is called directly; otherwise
                    // polling continues and the view gets the remaining time and distance, e.g.
                    // 2345 and 610 give 2.345 before rounding and 610 / 60 + 1 = 11 minutes.
                    if (distance <= ARRIVE_DISTANCE_M) {
                        arriveAtOrder();
                    } else {
                        updateRefreshInterval();
                        startRefreshTimer();
                        double km = AppUtils.roundToTwoDecimals(Double.valueOf(distance + "") / 1000.0);
                        int minutes = (duration / 60) + 1;
                        view.updateLeftInfo(minutes, km);
                    }
                }
            }, true, bean1);
        }
    }

    /**
     * 开始就位，接驾时间需在30分钟之内
     */
    public void arriveAtOrder() {
        // The lock covers the checks and the sending of the request; the response is handled
        // later, outside the lock.
        synchronized (this) {
            if (LocationService2.getInstance().isInService()) {
                getBaseView().showToast("您有订单正在服务，请先完成服务订单！");
                return;
            }
            long nowTime = System.currentTimeMillis();
            long pastedTime2 = 0;
            try {
                // If parsing throws, the exception is only printed and pastedTime2 keeps its
                // initial 0.
                pastedTime2 = DateFormatUtil.parseToMillis(order.getJieSongTime(), "yyyy-MM-dd HH:mm:ss");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long pastedTime = pastedTime2 - nowTime;
            // Rejects the request when the time until getJieSongTime() exceeds arriveWindowMillis;
            // for example, 45 minutes ahead is refused and 20 minutes ahead goes on.
            if (pastedTime > arriveWindowMillis) {
                getBaseView().showToast("订单服务时间30分钟前才可以开始就位！");
                return;
            }
            getBaseView().showLoading("正在就位...");
            Map<String, Object> map = new HashMap<>();
            LocationInfo location = LocationService2.getInstance().getLocation();
            map.put("lat", location.getLatitude());
            map.put("lng", location.getLongitude());
            map.put("orderId", order.getId());
            ApiClient.getInstance().post(ServerUrls.ARRIVE_URL, map, BaseBean.class, new ApiClient.ResponseCallback() {
                @Override
                public void onSuccess(int statusCode, SerializableParams response) {
                    // Success and failure both stop the refresh polling, so the timer does not
                    // retry after a failed arrive.
                    stopRefreshTimer();
                    getBaseView().hideLoading();
                    BaseBean bean = (BaseBean) response.getTypedTag();
                    if (bean != null) {
                        getBaseView().showToast(bean.getMsg());
                        // The order_alarm_broadcast carrying the order id goes out for every
                        // non-null response, before the status is checked.
                        Intent intent = new Intent("order_alarm_broadcast");
                        intent.putExtra("id", order.getId());
                        getBaseView().getActivity().sendBroadcast(intent);
                        // On status 1 the order id is stored and the location service is marked in
                        // service, which makes later polling and arrive calls return early.
                        if (bean.getStatus() == 1) {
                            PreferenceHelper.putLong(getBaseView().getActivity(), "start_order", "order_id", order.getId().longValue());
                            LocationService2.getInstance().setInService(true);
                            getBaseView().getActivity().sendBroadcast(new Intent("RESTRICT_ORDER_TIPS"));
                            if (OrderStateManager.getInstance().isPushAllowed()) {
                                BaiduSpeechPlayer.getInstance().speak("乘客如需更改目的地，请在乘客手机上点击更改目的地");
                            }
                        }
                        view.refreshOrder();
                    }
                }

                @Override
                public void onFailure(int statusCode, SerializableParams response) {
                    stopRefreshTimer();
                    getBaseView().hideLoading();
                    getBaseView().showToast(response.getLabel());
                }
            });
        }
    }

    public void navigateTo(double lon, double lat, String address) {
        // Passes the target together with the current elapsedMillis and distanceKm as the "time"
        // and "distance" extras, so the navigation screen starts from the values of the last
        // mileage broadcast.
        Intent intent = new Intent(getBaseView().getActivity(), BMapNaviActivity.class);
        intent.putExtra("endLng", lon);
        intent.putExtra("endLat", lat);
        intent.putExtra("endName", address);
        intent.putExtra("time",this.getElapsedMillis());
        intent.putExtra("distance", this.getDistanceKm());
        getBaseView().getActivity().startActivity(intent);
    }
}
