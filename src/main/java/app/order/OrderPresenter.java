/*
 * Drives a driver's minibus order through its stages: marking the driver in position, counting
 * down the boarding wait, starting the order, tracking mileage from broadcasts, and ending it.
 * Public methods called from the screen post requests through ApiClient, then report results to
 * the view from BasePresenter and to the NavigationCallback in orderModel. Ending runs a chain:
 * confirmEndOrder, a GPS stop broadcast and file upload, the track-end report, a server mileage
 * query that can fall back to TraceManager, and finally completeOrder. setOrderDetail must be
 * called first, because most methods read orderDetail; forceStart, countdownMillis and distanceKm
 * are shared by the countdown handler, the mileage receiver and the end chain.
 */
package app.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.tracking.TraceManager;
import app.tracking.TrackDateListener;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.activity.dialog.NormalDialog;
import com.fenbetra.driver.activity.free.FreeOrderEndActivity;
import com.fenbetra.driver.bean.data.BaseResultData;
import com.fenbetra.driver.bean.data.DetectionDriverStatusVO;
import com.fenbetra.driver.bean.data.DistanceResultData;
import com.fenbetra.driver.bean.data.SFNavigationLineData;
import com.fenbetra.driver.bean.data.SFOrderDetailData;
import com.fenbetra.driver.bean.data.SFOrderStartAndStopData;
import com.fenbetra.driver.bean.data.SFValidCodeData;
import com.fenbetra.driver.bean.data.UserData;
import com.fenbetra.driver.bean.trace.HistoryTrackData;
import com.fenbetra.driver.service.CollectBDService;

import app.util.AppUtils;
import app.util.DateFormatUtil;
import app.util.FileLogger;
import app.util.KeyValueStore;
import app.util.PreferenceHelper;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import app.gps.GpsFileUploader;
import app.gps.StartOrderPrefs;

import driver.nav.OrderStateManager;

import app.map.StringUtils;

import app.config2.ServerUrls;

import app.net.ApiClient;
import app.net.SerializableParams;

import app.navigation.NavigationCallback;

import callbacks.ConfirmCallback;

import app.location.LocationInfo;
import app.location.LocationService2;

import app.base.BasePresenter;

/**
 * getView(), inherited from BasePresenter, supplies the activity and the loading and toast UI used
 * by every step, so the view must still be attached when callbacks arrive.
 */
public class OrderPresenter extends BasePresenter {
    /**
     * Receives the screen-side results: onNavigationEnd after a start, clearRoute after
     * in-position, onPositionChanged with mileage, showWarnings after code checks, and
     * showRouteLines with route data.
     */
    public NavigationCallback orderModel;

    /**
     * Set by the countdown when the wait runs out, or by checkPassengersBoarded when nobody is
     * missing; once true, missing passengers lead to a confirmation dialog instead of a refusal.
     */
    public boolean forceStart = false;                          // 是否已满足开始订单的条件（乘客已上全或等待超时）
    public long maxWaitMillis = 5 * 60 * 1000;                  // 等待乘客上车的最长时间，毫秒
    public long earlyArriveWindowMillis = 30 * 60 * 1000;       // 订单服务时间30分钟前才可以开始就位，毫秒
    /**
     * The countdown fills this only on its first tick while it still holds -999, then subtracts
     * 1000 on each later tick.
     */
    public long countdownMillis = -999;                         // 剩余倒计时毫秒数，-999作为变量值未初始化的标志

    public static final int UPDATE_INTERVAL_MS = 30 * 1000;

    /**
     * Overwritten by the mileage broadcast receiver, by the server mileage query (only when it is
     * at least 1 km) and by the track query; the receiver passes it to
     * orderModel.onPositionChanged.
     */
    public double distanceKm = 0;           // 订单行驶里程，单位：公里
    public Timer timer = null;
    public TimerTask timerTask = null;
    /**
     * Its getOrderDetail().getZcOrder() supplies the order id and code used as request keys and in
     * per-order log file names.
     */
    public SFOrderDetailData orderDetail;   // 当前订单详情

    public OrderPresenter(NavigationCallback callback) {
        this.orderModel = callback;
    }

    // 开始订单后上报司机设备信息
    private void reportDriverStatus() {
        // Runs on a new plain thread, so the start flow does not wait for it; failures are only
        // logged through GpsFileUploader and do not change any order state.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each log line goes to a file named after the order code plus ".log", so every
                // order keeps its own log.
                FileLogger.writeLog("********开始调用接口" + ServerUrls.TRACK_START_URL, orderDetail.getOrderDetail().getZcOrder().getCode() + ".log");
                Map<String, Object> mapParam = new HashMap<>();
                mapParam.put("orderCode", orderDetail.getOrderDetail().getZcOrder().getCode());
                mapParam.put("locTime", "" + System.currentTimeMillis());
                // A single comma-joined key=value string built by buildDeviceInfo.
                mapParam.put("infos", buildDeviceInfo());
                ApiClient.getInstance().post(ServerUrls.TRACK_START_URL, mapParam, DetectionDriverStatusVO.class, new ApiClient.ResponseCallback() {
                    @Override
                    public void onFailure(int type, SerializableParams response) {
                        GpsFileUploader.reportUploadException("订单开始接口异常：code:" + response.getIndex() +
                                ",msg:" + response.getLabel(), 3, orderDetail.getOrderDetail().getZcOrder().getCode());
                    }

                    @Override
                    public void onSuccess(int type, SerializableParams response) {
                        FileLogger.writeLog("调用" + ServerUrls.TRACK_START_URL + "接口返回数据" + response.getText(), orderDetail.getOrderDetail().getZcOrder().getCode() + ".log");
                        DetectionDriverStatusVO result = (DetectionDriverStatusVO) response.getTypedTag();
                        // A missing typed result or any status other than 1 counts as a failure
                        // and is reported, but the order stays started.
                        if (result == null || result.getStatus() != 1) {
                            GpsFileUploader.reportUploadException("订单开始接口异常返回数据：" + response.getText(), 3, orderDetail.getOrderDetail().getZcOrder().getCode());
                        }
                    }
                });
            }
        }).start();
    }

    // 正常结束时上报订单结束，完成后查询服务端里程
    private void reportNormalEnd() {
        // The log file name here comes from the order code saved in StartOrderPrefs, while the
        // request body uses orderDetail's code.
        FileLogger.writeLog("********开始调用接口" + ServerUrls.TRACK_END_URL, StartOrderPrefs.getOrderCode(getView().getActivity()) + ".log");
        Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("orderCode", orderDetail.getOrderDetail().getZcOrder().getCode());
        mapParam.put("locTime", "" + System.currentTimeMillis());
        ApiClient.getInstance().post(ServerUrls.TRACK_END_URL, mapParam, BaseResultData.class, new ApiClient.ResponseCallback() {
            @Override
            public void onFailure(int type, SerializableParams response) {
                GpsFileUploader.reportUploadException(ServerUrls.TRACK_END_URL + "接口调用异常(onFail)：" + response.getLabel(),
                        3, orderDetail.getOrderDetail().getZcOrder().getCode());
                // The mileage lookup still runs after a failed track-end call, so the order can
                // still be ended.
                fetchLocalDistance();
            }

            @Override
            public void onSuccess(int type, SerializableParams response) {
                FileLogger.writeLog("【正常结束】接口" + ServerUrls.TRACK_END_URL + "返回数据" + response.getText(), StartOrderPrefs.getOrderCode(getView().getActivity()) + ".log");
                BaseResultData result = (BaseResultData) response.getTypedTag();
                if (result == null || result.getStatus() != 1) {
                    GpsFileUploader.reportUploadException(ServerUrls.TRACK_END_URL + "接口调用异常(onSuccess)：" + response.getText(),
                            3, orderDetail.getOrderDetail().getZcOrder().getCode());
                }
                // Whatever the status, this continues into the mileage lookup, which leads to
                // completeOrder.
                fetchLocalDistance();
            }
        });
    }

    // 确认结束订单后：停止采集GPS并上传
    private void requestEndOrder() {
        // The loading view stays up through the whole chain; only completeOrder hides it.
        getView().showLoading("请稍候...");
        // The stop broadcast is sent before the upload begins, so collection is asked to stop
        // before the saved GPS files are uploaded.
        getView().getActivity().sendBroadcast(new Intent("stop_collect_gps"));
        stopGpsThenReport();
    }

    // 请求结束订单接口
    private void completeOrder() {
        getView().showLoading("正在结束订单...");
        Map<String, Object> mapParam = new HashMap<>();
        // The last position held by LocationService2 is sent as the end coordinates.
        LocationInfo locationInfo = LocationService2.getInstance().getLocation();
        mapParam.put("lat", locationInfo.getLatitude());
        mapParam.put("lng", locationInfo.getLongitude());
        mapParam.put("orderId", orderDetail.getOrderDetail().getZcOrder().getId());
        ApiClient.getInstance().postFormatted(ServerUrls.MINIBUS_ORDER_END_URL, mapParam, SFOrderStartAndStopData.class, true,
                new ApiClient.ResponseCallback() {
                    @Override
                    public void onFailure(int type, SerializableParams response) {
                        getView().hideLoading();
                        getView().showToast(response.getLabel());
                    }

                    @Override
                    public void onSuccess(int type, SerializableParams response) {
                        getView().hideLoading();
                        // In-service state is cleared in several places at once:
                        // OrderStateManager, the saved order_status, LocationService2 and, further
                        // down, the saved order code and type.
                        OrderStateManager.getInstance().setInServicing(false);
                        PreferenceHelper.putInt(getView().getActivity(),
                                "start_order", "order_status", 3);
                        ShareCarDriverApplication.getInstance().resetMileageFlags();
                        // These broadcasts tell other parts of the app that the order is over,
                        // that driver and home data should refresh, and that GPS collection should
                        // stop.
                        getView().getActivity().sendBroadcast(new Intent("ACTION_OVER_ORDER"));
                        getView().getActivity().sendBroadcast(new Intent("refresh_driver_info"));
                        getView().getActivity().sendBroadcast(new Intent("home_page_order"));
                        getView().getActivity().sendBroadcast(new Intent("stop_collect_gps"));
                        LocationService2.getInstance().setInService(false);

                        // Clears the order code and type that startOrder saved, so nothing later
                        // treats this order as running.
                        PreferenceHelper.putStringValue(getView().getActivity(),
                                "start_order", "order_code", "");
                        PreferenceHelper.putInt(getView().getActivity(),
                                "start_order", "type", 0);
                        Intent freeOrderEndIntent = new Intent(getView().getActivity(), FreeOrderEndActivity.class);
                        // With CLEAR_TOP, if the end screen is already in the task, the activities
                        // above it are removed; this screen then finishes itself as well.
                        freeOrderEndIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        freeOrderEndIntent.putExtra("orderId", orderDetail.getOrderDetail().getZcOrder().getId());
                        getView().getActivity().startActivity(freeOrderEndIntent);
                        // Removes the start and stop times that startOrder wrote, leaving no
                        // timing for a later order to read.
                        KeyValueStore.get(getView().getActivity()).remove("orderStartTime");
                        KeyValueStore.get(getView().getActivity()).remove("orderStopTime");
                        getView().getActivity().finish();
                    }
                });
    }

    // 上传全部GPS文件，无论成功与否都继续上报订单结束
    private void stopGpsThenReport() {
        // Both callbacks call reportNormalEnd, so a failed upload never blocks ending the order.
        GpsFileUploader.uploadAllGpsFiles(new GpsFileUploader.UploadCallback() {
            @Override
            public void onSuccess() {
                reportNormalEnd();
            }

            @Override
            public void onFailure(String error) {
                reportNormalEnd();
            }
        });
    }

    // 点击开始订单之前检查乘客是否全部上车
    private boolean checkPassengersBoarded() {
        // 统计未上车的乘客人数
        int notBoardedCount = 0;
        // Any ticket whose statusMove is not 1 counts as not boarded; with statuses 1, 0 and 1 the
        // count is 1.
        List<SFOrderDetailData.OrderDetailBean.MiniTicketOrderListBean> lst = orderDetail.getOrderDetail().getMiniTicketOrderList();
        for (SFOrderDetailData.OrderDetailBean.MiniTicketOrderListBean mo : lst) {
            if (mo.getTicket().getStatusMove() != 1) {
                notBoardedCount++;
            }
        }
        // 未到等待时限且有乘客未上车，提示等待并返回
        if (!forceStart && notBoardedCount > 0) {
            getView().showToast("请等待乘客上全");
            return false;
        }
        // 已到等待时限但仍有乘客未上车，询问是否开始
        else if (forceStart && notBoardedCount > 0) {
            // Confirming calls startOrder(false), which skips this check so the dialog does not
            // come back.
            NormalDialog dialog = new NormalDialog(getView().getActivity(), "还有乘车未上车，是否开始订单？", new ConfirmCallback() {
                @Override
                public void onConfirm(Object... arg) {
                    startOrder(false);
                }
            });
            dialog.show();
            return false;
        }
        // Setting this also stops a running countdown, because its next tick sees forceStart and
        // does not schedule another.
        forceStart = true;
        return true;
    }

    // 查询服务端里程，失败或里程小于1公里时改从鹰眼查询
    private void fetchLocalDistance() {
        FileLogger.writeLog("********开始调用接口" + ServerUrls.TRACK_MILEAGE_URL, StartOrderPrefs.getOrderCode(getView().getActivity()) + ".log");
        Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("orderCode", orderDetail.getOrderDetail().getZcOrder().getCode());
        // isEnd is sent as 1 because this lookup runs only during the end flow.
        mapParam.put("isEnd", 1);
        ApiClient.getInstance().post(ServerUrls.TRACK_MILEAGE_URL, mapParam, DistanceResultData.class, new ApiClient.ResponseCallback() {
            @Override
            public void onFailure(int type, SerializableParams response) {
                GpsFileUploader.reportUploadException("顺风车" + ServerUrls.TRACK_MILEAGE_URL + "接口调用异常(onFail)：" +
                                response.getLabel() + ",需要从鹰眼查询",
                        3, orderDetail.getOrderDetail().getZcOrder().getCode());
                queryTrackDistance();
            }

            @Override
            public void onSuccess(int type, SerializableParams response) {
                FileLogger.writeLog("【正常结束】接口" + ServerUrls.TRACK_MILEAGE_URL + "返回数据" + response.getText(), StartOrderPrefs.getOrderCode(getView().getActivity()) + ".log");
                DistanceResultData bean = (DistanceResultData) response.getTypedTag();
                if (bean != null && bean.getStatus() == 1) {
                    // The server distance is in metres and becomes kilometres rounded to two
                    // places, so "1534" gives about 1.53.
                    double distance = AppUtils.roundToTwoDecimals(Double.valueOf(bean.getDistance()) / 1000.0);
                    // A result under 1 km, such as "850" giving 0.85, is not trusted here; it is
                    // logged and the track query is used instead.
                    if (distance < 1) {
                        GpsFileUploader.reportUploadException("顺风车" + ServerUrls.TRACK_MILEAGE_URL + "查询服务端里程小于1公里distance：" +
                                        distance + "，需要从鹰眼查询", 3, orderDetail.getOrderDetail().getZcOrder().getCode());
                        queryTrackDistance();
                        return;
                    }
                    // Only a server distance of at least 1 km reaches this line and goes straight
                    // on to completeOrder.
                    distanceKm = distance;
                    completeOrder();
                }
                // 接口返回失败需要调用鹰眼接口取距离
                else {
                    GpsFileUploader.reportUploadException("顺风车" + ServerUrls.TRACK_MILEAGE_URL +
                                    "接口返回异常：" + response.getText() + ",需要从鹰眼查询",
                            3, orderDetail.getOrderDetail().getZcOrder().getCode());
                    queryTrackDistance();
                }
            }
        });
    }

    // 拼接设备与司机信息
    private String buildDeviceInfo() {
        // Joins app version, Android model, release and SDK level, and the driver's id, name and
        // username from UserData as comma-separated key=value pairs, for example
        // "appVersion=…,os=android,…".
        return "appVersion=" + ShareCarDriverApplication.getInstance().getVersionName() +
                ",os=android" +
                ",osModel=" + Build.MODEL +
                ",osVersion=" + Build.VERSION.RELEASE +
                ",osSDK=" + Build.VERSION.SDK_INT +
                ",driverId=" + UserData.getInfo(getView().getActivity()).getId() +
                ",driverName=" + UserData.getInfo(getView().getActivity()).getRealName() +
                ",driverPhone=" + UserData.getInfo(getView().getActivity()).getUsername();
    }

    // 从轨迹服务查询里程后结束订单
    private void queryTrackDistance() {
        // Only onDistanceResult is used; the history callback is left empty.
        TraceManager.getInstance().queryDistance(new TrackDateListener() {
            @Override
            public void onDistanceResult(String distance) {   //得到路程数据
                // An empty result still ends the order, and distanceKm keeps whatever the
                // broadcasts last set.
                if (TextUtils.isEmpty(distance)) {  //取得的路程数据为空，直接结束订单
                    completeOrder();
                    return;
                }
                // The track distance is in metres, so "2500" becomes 2.5 km.
                distanceKm = AppUtils.roundToTwoDecimals(Double.valueOf(distance) / 1000.0);    //将单位m转换为单位km
                completeOrder();
            }

            @Override
            public void onHistoryTrack(HistoryTrackData data) {
            }
        });
    }

    // 点击开始订单的操作，checkPassengers为true时先检查乘客上车情况
    public void startOrder(boolean checkPassengers) {
        // The loading view is shown before the check, so it has to be hidden again when the check
        // stops the start.
        getView().showLoading("正在验证订单...");
        // When checkPassengers is false, as from the confirmation dialog, the boarding check is
        // skipped completely.
        if (checkPassengers && !checkPassengersBoarded()) {
            getView().hideLoading();   //关闭对话框
            return;
        }
        getView().showLoading("正在开始订单...");
        Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("orderId", orderDetail.getOrderDetail().getZcOrder().getId());
        ApiClient.getInstance().postFormatted(ServerUrls.MINIBUS_ORDER_START_URL, mapParam, SFOrderStartAndStopData.class, true,
                new ApiClient.ResponseCallback() {
                    @Override
                    public void onFailure(int type, SerializableParams response) {
                        getView().hideLoading();
                        getView().showToast(response.getLabel());
                    }

                    @Override
                    public void onSuccess(int type, SerializableParams response) {
                        getView().hideLoading();
                        SFOrderStartAndStopData result=(SFOrderStartAndStopData)response.getTypedTag();
                        // On success the order is saved as running: status 1, the starting flag,
                        // the server start time, and below, the order id, code and type;
                        // completeOrder later clears several of these.
                        PreferenceHelper.putInt(getView().getActivity(),
                                "start_order", "order_status", 1);
                        PreferenceHelper.putBoolean(getView().getActivity(), "data", "key_order_starting", true);
                        PreferenceHelper.putStringValue(getView().getActivity(), "start_order", "order_start_time", result.getDateTime());
                        // Old start and stop times are removed before the new start time is
                        // stored, so no stop time from an earlier order remains.
                        KeyValueStore.get(getView().getActivity()).remove("orderStartTime");
                        KeyValueStore.get(getView().getActivity()).remove("orderStopTime");
                        // The start time is stored as whole seconds: 12,345,678 ms gives "12345".
                        KeyValueStore.get(getView().getActivity()).put("orderStartTime", "" + (int) (System.currentTimeMillis() / 1000L));
                        // 存储订单信息（接口成功之后才进行存储）
                        PreferenceHelper.putLong(getView().getActivity(),
                                "start_order", "order_id",
                                orderDetail.getOrderDetail().getZcOrder().getId());
                        PreferenceHelper.putStringValue(getView().getActivity(),
                                "start_order", "order_code", orderDetail.getOrderDetail().getZcOrder().getCode());
                        PreferenceHelper.putInt(getView().getActivity(),
                                "start_order", "type", orderDetail.getOrderDetail().getZcOrder().getType());
                        // Marking the location service as in service makes driverInPosition refuse
                        // while this order runs.
                        LocationService2.getInstance().setInService(true);

                        Intent intent = new Intent(getView().getActivity(), CollectBDService.class);
                        // Starts CollectBDService; the end flow later sends the stop_collect_gps
                        // broadcast.
                        getView().getActivity().startService(intent);

                        //开始订单
                        getView().showToast("服务已开始");
                        orderModel.onNavigationEnd();
                        // The device report is sent only after the server has accepted the start.
                        reportDriverStatus();   // 上报司机设备信息
                    }
                });

    }

    // 检查乘客上车情况后开始订单
    public void startOrderWithCheck() {
        startOrder(true);
    }

    // 司机就位
    public void driverInPosition() {
        // Refuses while an order is already in service, whether set by a start or by an earlier
        // in-position.
        if (LocationService2.getInstance().isInService()) {
            getView().showToast("您有订单正在服务，请先完成服务订单！");
            return;
        }
        try {
            // Example: with a service time of 10:00, a tap at 9:20 is 40 minutes early and is
            // refused, while at 9:35 it is 25 minutes early and goes on.
            long timeLimitMillis = DateFormatUtil.parseToMillis(orderDetail.getOrderDetail().getZcOrder().getJieSongTime(), "yyyy-MM-dd HH:mm:ss");
            if (timeLimitMillis - System.currentTimeMillis() > earlyArriveWindowMillis) {
                getView().showToast("订单服务时间30分钟前才可以开始就位！");
                return;
            }
        } catch (ParseException e) {
            // A service time that fails to parse skips the 30-minute check, and the request still
            // goes out.
            e.printStackTrace();
        }
        getView().showLoading("正在就位...");
        Map<String, Object> mapParam = new HashMap<>();
        LocationInfo locationInfo = LocationService2.getInstance().getLocation();
        mapParam.put("lat", locationInfo.getLatitude());
        mapParam.put("lng", locationInfo.getLongitude());
        mapParam.put("orderId", orderDetail.getOrderDetail().getZcOrder().getId());
        // No result class is given, because only success or failure matters here.
        ApiClient.getInstance().postFormatted(ServerUrls.MINIBUS_DRIVER_POSITION_URL, mapParam, null, true,
                new ApiClient.ResponseCallback() {   //司机就位
                    @Override
                    public void onFailure(int type, SerializableParams response) {
                        getView().hideLoading();
                        getView().showToast(response.getLabel());
                    }

                    @Override
                    public void onSuccess(int type, SerializableParams response) {
                        getView().hideLoading();
                        getView().showToast("司机已就位");
                        // After the server confirms, the driver counts as in service, and the
                        // route on the screen is cleared through orderModel.
                        LocationService2.getInstance().setInService(true);
                        getView().getActivity().sendBroadcast(new Intent("RESTRICT_ORDER_TIPS"));
                        orderModel.clearRoute();
                    }
                });
    }

    // 注册里程更新的广播接收器
    public void registerDistanceReceiverNow() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("UPDATE_LICHENG_ACTION");
        // From Android 13 on, RECEIVER_NOT_EXPORTED is passed so the receiver does not accept this
        // action from other apps; older versions use the overload without flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getView().getActivity().registerReceiver(distanceUpdateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getView().getActivity().registerReceiver(distanceUpdateReceiver, intentFilter);
        }
    }

    // 广播接收器
    public BroadcastReceiver distanceUpdateReceiver = new BroadcastReceiver() {   //监听更新里程广播
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("UPDATE_LICHENG_ACTION".equals(intent.getAction())) {
                // The mileage extra is in metres and defaults to 0 if missing; the time extra is
                // passed on to orderModel unchanged.
                double distance = intent.getDoubleExtra("licheng", 0);//获取广播数据
                long counttime = intent.getLongExtra("time", 0);
                // 12345.6 m becomes 12.3456 and is rounded to about 12.35 km.
                distance = AppUtils.roundToTwoDecimals(distance / 1000);
                // A reading below the current mileage shows a correction toast, but the lower
                // value still replaces distanceKm.
                if (distance < distanceKm) {
                    getView().showToast("里程修正中...");
                }
                distanceKm = distance;
                orderModel.onPositionChanged(counttime, distanceKm);
            }
        }
    };

    // 发送订单结束广播并取消计时器
    public void abortOrder(){
        // Sends the same ACTION_OVER_ORDER broadcast as completeOrder, but makes no server call
        // and clears no saved order state.
        getView().getActivity().sendBroadcast(new Intent("ACTION_OVER_ORDER"));
        cancelTimers();
    }

    public void startCountdown() {
        // Message 1 starts the tick chain; each tick sends message 1 again while time remains.
        countdownHandler.sendEmptyMessage(1);
    }
    // 每秒更新一次等待乘客上车的剩余倒计时，超时后允许开始订单
    public Handler countdownHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Each message schedules one tick a second later on the main looper, so the
                // countdown moves in 1000 ms steps.
                countdownHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            long orderTimeMillis = DateFormatUtil.parseToMillis(orderDetail.getOrderDetail().getZcOrder().getJieSongTime(), "yyyy-MM-dd HH:mm:ss");
                            // orderDetail's now time is used when present, and the device clock is
                            // used only when it is empty; this value is read again on every tick,
                            // but only the first tick uses it to set the countdown.
                            String nowStr = StringUtils.isAllEmpty(new String[]{orderDetail.getNowTime()}) ? DateFormatUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss") : orderDetail.getNowTime();
                            long nowTimeMillis = DateFormatUtil.parseToMillis(nowStr, "yyyy-MM-dd HH:mm:ss");
                            if (!forceStart) {
                                long elapsedMillis = nowTimeMillis - orderTimeMillis;
                                // Example: order time 10:00 and now 10:02 give an elapsed time of
                                // 2 minutes, so the countdown starts at 180000 ms and reaches 0
                                // after about 180 ticks; if now is 9:58, elapsed is negative and
                                // the countdown starts at 7 minutes.
                                if (elapsedMillis <= maxWaitMillis) {
                                    // 计算初始剩余倒计时
                                    if (countdownMillis == -999) {
                                        countdownMillis = maxWaitMillis - elapsedMillis;
                                    }
                                    // 更新剩余倒计时
                                    countdownMillis = countdownMillis - 1000;
                                    // 剩余倒计时小于等于0
                                    if (countdownMillis <= 0) {
                                        // Once the remaining time reaches 0, a start with missing
                                        // passengers moves from a refusal to a confirmation.
                                        forceStart = true;
                                        return;
                                    }
                                    // The next tick is scheduled only while time remains; every
                                    // other path returns without scheduling, which ends the chain.
                                    countdownHandler.sendEmptyMessage(1);
                                    return;
                                }
                            }
                            // 已超过等待时间，不再倒计时
                            forceStart = true;
                            return;
                        } catch (ParseException e) {
                            // A time that fails to parse ends the chain without setting
                            // forceStart.
                            e.printStackTrace();
                        }

                    }
                }, 1000);
            }
        }
    };

    // 取消计时器
    public void cancelTimers() {
        // Each timer object is cancelled and set to null, so calling this again does nothing and
        // new timers can be assigned.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    // 点击结束订单的确认
    public void confirmEndOrder(){
        // requestEndOrder runs only from the confirm callback.
        NormalDialog dialog = new NormalDialog(getView().getActivity(), "确定结束订单？请点击确定直接结束。",
                new ConfirmCallback() {
                    @Override
                    public void onConfirm(Object... o) {
                        requestEndOrder();
                    }
                });
        dialog.show();
    }

    // 解注册广播接收器
    public void unregisterDistanceReceiver(){
        // Call this only after registerDistanceReceiverNow; Android throws
        // IllegalArgumentException when asked to unregister a receiver that was never registered.
        getView().getActivity().unregisterReceiver(distanceUpdateReceiver);
    }

    // 存储订单数据
    public void setOrderDetail(SFOrderDetailData orderDetail){
        // Must be called before the start, end, position, countdown and route methods, since they
        // all read the nested order data.
        this.orderDetail = orderDetail;
    }

    // 验证乘客上车
    public void verifyHandoverCode(long orderId, String valCode){
        getView().showLoading("正在验证...");
        Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("orderId", orderId);
        mapParam.put("valCode", valCode);
        // Sends the order id and the code entered; on success the ccrPhone from the result goes to
        // orderModel.showWarnings.
        ApiClient.getInstance().postFormatted(ServerUrls.MINIBUS_VALIDATE_TICKET_URL, mapParam, SFValidCodeData.class, true, new ApiClient.ResponseCallback() {
            @Override
            public void onFailure(int type, SerializableParams response) {
                getView().hideLoading();
                getView().showToast(response.getLabel());
            }

            @Override
            public void onSuccess(int type, SerializableParams response) {
                getView().hideLoading();
                SFValidCodeData result=(SFValidCodeData)response.getTypedTag();
                orderModel.showWarnings(result.getCcrPhone());
            }
        });
    }

    // 获取全部车票的导航路线
    public void loadNavigationLines(final boolean needDrawRoute) {
        getView().showLoading("正在获取数据...");
        List<SFOrderDetailData.OrderDetailBean.MiniTicketOrderListBean> lst = orderDetail.getOrderDetail().getMiniTicketOrderList();
        String ticketIdStr = "";
        // Puts a comma before each ticket id and then removes the first comma: ids 11 and 12 give
        // ",11,12" and then "11,12"; an empty list leaves an empty string.
        for (SFOrderDetailData.OrderDetailBean.MiniTicketOrderListBean mo : lst) {
            ticketIdStr += "," + mo.getTicket().getTicketId();
        }
        ticketIdStr = ticketIdStr.replaceFirst(",", "");
        Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("ticketIdStr", ticketIdStr);
        // No result class is given and "list" is passed, so the raw tag is parsed here with Gson.
        ApiClient.getInstance().postFormatted(ServerUrls.MINIBUS_TICKET_DETAIL_URL, mapParam, null, true, "list",
                new ApiClient.ResponseCallback() {
                    @Override
                    public void onFailure(int type, SerializableParams response) {
                        getView().hideLoading();
                        getView().showToast(response.getLabel());
                    }

                    @Override
                    public void onSuccess(int type, SerializableParams response) {
                        getView().hideLoading();
                        // A TypeToken is needed because Gson cannot learn the element type of a
                        // generic list at runtime.
                        Type listType = new TypeToken<ArrayList<SFNavigationLineData>>() {
                        }.getType();
                        List<SFNavigationLineData> dataList = new Gson().fromJson(response.getTag().toString(), listType);
                        orderModel.showRouteLines(dataList, needDrawRoute);
                    }
                });
    }

}
