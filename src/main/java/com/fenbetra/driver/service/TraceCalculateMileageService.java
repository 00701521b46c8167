/*
 * Runs as a sticky foreground service that keeps an in-progress charter order's distance, elapsed
 * time and fee current, and can end that order by itself. A repeating run timer asks the server
 * for the track mileage and pushes distance, time and money to listeners through a main-thread
 * handler. For order type 11, a second reminder timer polls the balance-warning endpoint and
 * resets its own period from the returned status. Status 3 starts an auto pause. Once that pause
 * outlasts the configured wait while the app is in the background, a callback chain uploads GPS
 * files, closes the track, fetches the final distance and submits the finish request. Order id,
 * start time and pause flags are shared with the rest of the app through preferences and a
 * key-value store, and broadcasts from elsewhere start, stop and pause the timers.
 */
package com.fenbetra.driver.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import app.gps.GpsFileUploader;
import app.gps.StartOrderPrefs;
import app.config2.ServerUrls;
import app.location.LocationService2;
import app.net.ApiClient;
import app.net.SerializableParams;
import app.tracking.TraceManager;
import app.tracking.TrackDateListener;
import app.util.AppUtils;
import app.util.AppLogger;
import app.util.FileLogger;
import app.util.KeyValueStore;
import app.util.Navigator;
import app.util.PreferenceHelper;

import com.fenbetra.driver.R;
import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.activity.dialog.MileageDialogActivity;
import com.fenbetra.driver.bean.BaseBean;
import com.fenbetra.driver.bean.MoneyReminderBean;
import com.fenbetra.driver.bean.data.BaseResultData;
import com.fenbetra.driver.bean.data.DistanceResultData;
import com.fenbetra.driver.bean.data.OrderDetails;
import com.fenbetra.driver.bean.trace.HistoryTrackData;

import driver.nav.OrderStateManager;
import driver.nav.SoundPlayer;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 轨迹计算里程
 */
public class TraceCalculateMileageService extends Service {


    public static final String TAG ="TraceCalculateMileageService" ;
    /**
     * Only read when startRunTimer schedules the run timer, right after adjustInterval recomputes
     * it from elapsed time; changing it while the timer runs has no effect until the next start.
     */
    public int timerInterval = 30 * 1000; // 轨迹服务发起请求时间间隔 默认30秒，后面 期间变化 原基础上增加 +5秒/12小时
    /**
     * Both run-timer fields are replaced on every startRunTimer and nulled by stopRunTimer, and
     * startRunTimer stops the old pair first, so at most one run timer exists.
     */
    public  Timer runTimer;  // 轨迹服务发起请求runTimer 对象
    public  TimerTask runTimerTask; // 轨迹服务发起请求runTimerTask 对象
    /**
     * Tracks whether the run timer is scheduled: set true by startRunTimer and false by
     * stopRunTimer.
     */
    public  boolean isRunning = false; // 轨迹服务发起请求是否正在执行
    /**
     * Metres: compared with 1000 and divided by 1000 for kilometres in this class; it is only ever
     * replaced by server or TraceManager results, never accumulated locally.
     */
    public  double distance = 0;// 服务计算的里程
    /**
     * Cache of the last value computed by getRunTime, in seconds; callers here use getRunTime()
     * instead, because the field only changes when that method runs.
     */
    public  int runTime = 0; // 服务计算的耗时
    /**
     * Fee returned by the track-mileage endpoint; set only when that call reports status 1.
     */
    public  double money = 0; // 服务计算的费用
    /**
     * Assigned to the service itself in onCreate; every preference, store and broadcast call in
     * this class goes through it.
     */
    public Context context;
    public Handler mainHandler; // 主线程Handler，用于显示Toast
    public static final int NOTIFICATION_ID = -9001; // 前台服务通知ID


    public Timer reminderTimer; // 费用通知时间间隔Timer 对象
    public TimerTask reminderTimerTask; // 费用通知TimerTask 对象

    public final long maxReminderInterval = 360000;//无余额不足和挂起，时间间隔 默认6分钟
    public final long insufficientReminderInterval = 60000;//余额不足，时间间隔 默认1分钟
    public final long owingReminderInterval = 15000;//挂起倒计时，时间间隔 默认15秒
    /**
     * Starts at 15 s, so the first reminder timer polls every 15 s until queryReminder switches it
     * to 360000, 60000 or 15000 ms according to the returned status.
     */
    public long  reminderPeriod = 15000;//用于记录 费用通知时间间隔
    /**
     * Both keys live in the calculate_mileage preferences; a lastTipsTime of 0 means the
     * low-balance dialog may be shown again.
     */
    public String lastTipsTimeKey ="lastTipsTime" ; //上次余额不足提示时间的存储键
    public String autoPauseTimeKey ="keyLastAutoPauseTime"; //自动挂起开始时间的存储键


    /**
     * Zero means no order, and onStartCommand then starts no timer; it is reloaded from stored
     * order prefs on every start command.
     */
    public Long orderId = 0L; // 包车服务，发起请求 需 orderId


    /**
     * Guards the auto-finish chain: stopTracking sets it so the chain starts once, the reminder
     * task checks it to stop polling, and only a failed finish request clears it so a later
     * status-3 poll can retry.
     */
    public boolean _isOverOrder = false; // 自动结束订单进行中标记

    /**
     * 判断是否开启余额不足是否挂起
     */
    private boolean readAutoPauseSetting(){
        // True while an auto pause is active: setAutoPauseState writes this same flag, so
        // queryReminder and handleAutoPause use it to tell a fresh pause from an ongoing one.
        boolean numberMoneyInsufficientIsAutoPause = PreferenceHelper.getBoolean(context,"calculate_mileage", "is_auto_pause",false);
        return numberMoneyInsufficientIsAutoPause;
    }

    /**
     * 获取 挂起键 是否挂起状态
     */
    private boolean isPauseSetting(){
        boolean isPause = PreferenceHelper.getBoolean(context,"calculate_mileage", "is_pause",false);
        return isPause;
    }

    /**
     *
     * 显示里程  比例分配：
     *
     * 公里：显示公里数 其余 时间 取整（单位分钟） ：显示公里数 + 时间
     */
    private String buildMileageText() {
        String mileageText ="";
        // Anything up to 1000 m, zero included, is shown as one kilometre.
        if (getDistance() <=1000){
            mileageText ="1公里";
        }else {
            double rateValue =  getDistance() / 1000;
            mileageText = String.format("%.1f", rateValue) + "公里";
            // For example 2345 m gives 2.345 km, formatted as 2.3公里; 3000 m formats as 3.0 and the
            // replace turns it into 3公里.
            mileageText =mileageText.replace(".0","");
        }

        // 时间取整（单位分钟），不足1分钟按1分钟
        String timeText = "";
        // Every getRunTime call rereads the clock, so the branches below can see slightly
        // different second counts.
        if (getRunTime() <= 60) {// 1分钟 显示1分钟 不足1分钟
            timeText = "1分钟";
        } else { // 分钟以上

            if (getRunTime() > 60 && getRunTime() < 60 * 60) { // 小时以下


                // Integer division then +1 rounds partial minutes up, and an exact minute also
                // gains one: 125 s gives 2 + 1 = 3分钟, and 120 s gives 3分钟 too.
                timeText = getRunTime() / 60 + 1 + "分钟";

            } else { //小时以上
                // 3725 s gives mh = 1 and ms = (3725 - 3600) / 60 = 2, shown as 1小时 3分钟.
                long mh = getRunTime() / 3600;
                long ms = (getRunTime() - mh * 3600) / 60;
                timeText = mh + "小时" + " " + ((ms) + 1) + "分钟";// 小时和分钟 拼接
            }
        }
        return mileageText + timeText;
    }

    /**
     * 查询服务端计算的里程和费用
     */
    private void reportDistance() {
        // Runs on the run timer's thread on each tick and holds the service lock while the request
        // is built and posted, the same lock stopTracking takes.
        synchronized (this) {
            FileLogger.writeLog("********开始调用接口"+ ServerUrls.TRACK_MILEAGE_URL ,StartOrderPrefs.getOrderCode(context)+".log");
            Map<String, Object> params = new HashMap<String, Object>();
            String orderCode =  StartOrderPrefs.getOrderCode(context);
            params.put("orderCode", orderCode);
            params.put("isEnd", 0); // 计算distance 是否 终止标记（0：正常服务计算 / 1：订单结束计算）
            ApiClient.getInstance().post(ServerUrls.TRACK_MILEAGE_URL,
                    params, DistanceResultData.class,
                    new ApiClient.ResponseCallback() {
                        @Override
                        public void onSuccess(int index, SerializableParams resultParams) {
                            FileLogger.writeLog("调用"+ServerUrls.TRACK_MILEAGE_URL+"接口返回数据"+resultParams.getText(),StartOrderPrefs.getOrderCode(context)+".log");

                            DistanceResultData bean = (DistanceResultData) resultParams.getTypedTag();
                            // Status 1 carries a finished calculation and updates distance and
                            // money. Any other positive status is reported and listeners get the
                            // previous values. Zero, a negative status or a missing body is only
                            // reported, with no broadcast.
                            if (bean != null && bean.getStatus() > 0) {
                                if (bean.getStatus() == 1) {
                                    double distance = Double.valueOf(bean.getDistance());
                                    setDistance(distance);
                                    setMoney(bean.getMoney());
                                }else{
                                    GpsFileUploader.reportUploadException("TraceCalculateMileageService:" + ServerUrls.TRACK_MILEAGE_URL + "里程未计算完："
                                            + resultParams.getText()+",接口code："+resultParams.getIndex(),3,StartOrderPrefs.getOrderCode(context));}
                                updateHandler.sendEmptyMessage(1);
                            } else {
                                GpsFileUploader.reportUploadException("TraceCalculateMileageService:" + ServerUrls.TRACK_MILEAGE_URL + "接口调用异常：" + resultParams.getText()+",接口code："+resultParams.getIndex(),3,StartOrderPrefs.getOrderCode(context));
                            }
                        }

                        @Override
                        public void onFailure(int index, SerializableParams resultParams) {
                            // A failed call still broadcasts, so listeners get the current elapsed
                            // time with the last known distance and fee.
                            updateHandler.sendEmptyMessage(1);
                            GpsFileUploader.reportUploadException("TraceCalculateMileageService:" + ServerUrls.TRACK_MILEAGE_URL + "接口调用异常(onFail)：" + resultParams.getUrl(),3,StartOrderPrefs.getOrderCode(context));
                        }
                    });
        }
    }

    /**
     * 轨迹接口异常通过点坐标查看距离
     */
    private void fetchLocationDistance() {
        // Fallback used only by the auto-finish chain: whatever TraceManager returns,
        // submitFinishOrder follows, and an empty answer leaves the last server distance in place.
        TraceManager.getInstance().queryDistance(new TrackDateListener() {
            @Override
            public void onDistanceResult(String distanceStr) {
                if (TextUtils.isEmpty(distanceStr)) {
                    submitFinishOrder();
                } else {
                    double distance = Double.valueOf(distanceStr);
                    setDistance(distance);
                    submitFinishOrder();
                }
            }

            @Override
            public void onHistoryTrack(HistoryTrackData historyTrackData) {

            }
        });
    }

    /**
     * 包车自动结束
     */
    private void requestOrderEnd() {
        FileLogger.writeLog("********开始调用接口"+ ServerUrls.TRACK_END_URL ,StartOrderPrefs.getOrderCode(context)+".log");

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("orderCode", GpsFileUploader.getOrderCode());
        params.put("locTime",System.currentTimeMillis()+"");
        // Every outcome, including a null body, a non-1 status or a failed call, continues to
        // queryFinalDistance, so closing the track on the server never blocks the finish.
        ApiClient.getInstance().post(ServerUrls.TRACK_END_URL,
                params, BaseResultData.class,
                new ApiClient.ResponseCallback() {
                    @Override
                    public void onSuccess(int index, SerializableParams resultParams) {
                        FileLogger.writeLog("【包车自动结束】调用"+ServerUrls.TRACK_END_URL+"接口返回数据"+resultParams.getText(),StartOrderPrefs.getOrderCode(context)+".log");

                        BaseResultData bean = (BaseResultData) resultParams.getTypedTag();
                        if(bean != null) {
                            if (1 == bean.getStatus()) {

                            } else {
                                GpsFileUploader.reportUploadException("包车自动结束订单："+ServerUrls.TRACK_END_URL+"接口返回异常："+resultParams.getText(),3,GpsFileUploader.getOrderCode());
                            }
                        }
                        queryFinalDistance();
                    }

                    @Override
                    public void onFailure(int index, SerializableParams resultParams) {
                        GpsFileUploader.reportUploadException("包车自动结束订单："+ ServerUrls.TRACK_END_URL + "接口调用异常(onFail)："+resultParams.getUrl(),3,GpsFileUploader.getOrderCode());
                        queryFinalDistance();
                    }
                });
    }

    /**
     * 停止采集GPS并开始自动结束订单
     */
    private void stopTracking() {
        // Repeated status-3 polls arrive here every 15 s; the flag lets only the first one start
        // the finish chain, until submitFinishOrder fails and clears it.
        if (_isOverOrder) {
            return;
        }
        _isOverOrder = true;
        synchronized (this) {
            // First link of the chain upload, then track end, then final distance, then finish:
            // GPS collection is told to stop before the remaining files are uploaded.
            context.sendBroadcast(new Intent("stop_collect_gps"));
            uploadGpsThenFinish();
        }
    }

    /**
     * 提交结束订单
     */
    private void submitFinishOrder() {
        FileLogger.writeLog("********开始调用接口"+ ServerUrls.END_TRIP_URL ,StartOrderPrefs.getOrderCode(context)+".log");

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("orderId", orderId + "");
        params.put("totalPrice", "0");
        // Distance is sent in kilometres: 12345 m becomes 12.345 before the two-decimal rounding
        // helper. Time is elapsed seconds from getRunTime.
        params.put("totalDistance", AppUtils.roundToTwoDecimals(getDistance() / 1000));
        params.put("totalTime", getRunTime());
        params.put("modifyTotalDistance", AppUtils.roundToTwoDecimals(getDistance() / 1000));
        params.put("modifyTotalTime", getRunTime());
        params.put("isModify", "0");
        params.put("modifyRemark", "");
        params.put("gaoSuPrice", "");
        params.put("otherPrice", "");
        params.put("apServicePrice", "");
        params.put("lng", LocationService2.getInstance().getLocation().getLongitude() + "");
        params.put("lat", LocationService2.getInstance().getLocation().getLatitude() + "");
        params.put("mileageInfo", "");
        params.put("resetServiceTime", 0);
        params.put("isDissent", 1);
        params.put("optionCode", "0");
        params.put("optionName", "包车自动暂停后自动结束挂起");

        // Seconds since the epoch, sent as a string.
        params.put("phoneEndTime", System.currentTimeMillis() / 1000 + "");
        AppLogger.logError("finishOrder", "params:" + params);

        ApiClient.getInstance().post(ServerUrls.END_TRIP_URL, params, BaseBean.class, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(int index, SerializableParams resultParams) {
                FileLogger.writeLog("包车自动结束调用"+ServerUrls.END_TRIP_URL+"接口返回数据"+resultParams.getText(),StartOrderPrefs.getOrderCode(context)+".log");

                BaseBean bean = (BaseBean) resultParams.getTypedTag();
                // Only status 1 tears the order down: service flag off, stored status 3, cleared
                // order code, type and start/stop times, refresh broadcasts, then stopSelf.
                // Anything else clears _isOverOrder so a later poll can retry.
                if (bean != null && bean.getStatus() == 1) {

                    OrderStateManager.getInstance().setInServicing(false);
                    PreferenceHelper.putInt(TraceCalculateMileageService.this, "start_order", "order_status", 3);
                    ShareCarDriverApplication.getInstance().resetMileageFlags();
                    new Navigator().sendOverOrderBroadcast(TraceCalculateMileageService.this);
                    context.sendBroadcast(new Intent("refresh_driver_info"));
                    context.sendBroadcast(new Intent("finish_jifei_show"));
                    context.sendBroadcast(new Intent("stop_collect_gps"));
                    LocationService2.getInstance().setTracking(false);

                    PreferenceHelper.putStringValue(TraceCalculateMileageService.this, "start_order", "order_code", "");
                    PreferenceHelper.putInt(TraceCalculateMileageService.this, "start_order", "type", 0);
                    KeyValueStore.getInstance(context).remove("orderStartTime");
                    KeyValueStore.getInstance(context).remove("orderStopTime");
                    context.sendBroadcast(new Intent("REFRESH_ORDER_DETAIL_ACTION"));
                    // stopSelf leads to onDestroy, which cancels both timers and unregisters the
                    // receiver.
                    stopSelf();
                } else {
                    _isOverOrder = false;
                }
            }

            @Override
            public void onFailure(int index, SerializableParams resultParams) {
                _isOverOrder = false;
            }
        });
    }

    /**
     * 上传GPS文件
     */
    private void uploadGpsThenFinish() {
        // An upload failure is reported but does not block: both outcomes continue to
        // requestOrderEnd.
        GpsFileUploader.uploadAllGpsFiles(new GpsFileUploader.UploadCallback() {
            @Override
            public void onSuccess() {
                requestOrderEnd();
            }

            @Override
            public void onFailure(String message) {
                GpsFileUploader.reportUploadException("包车自动结束订单：结算时候有gps文件上传失败：" + message,1,GpsFileUploader.getOrderCode());
                requestOrderEnd();
            }
        });
    }

    /**
     * 订单状态广播接收
     */
    public BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // ACTION_OVER_ORDER only stops the service; the timer cleanup happens in onDestroy.
            if ("ACTION_OVER_ORDER".equals(intent.getAction())) {
                stopSelf();
            } else if ("order_pause".equals(intent.getAction())) {
                boolean isPause = intent.getBooleanExtra("isPause", false);
                setPauseState(isPause);
            } else if ("order_start_timer".equals(intent.getAction())) {
                startRunTimer();
            } else if ("order_stop_timer".equals(intent.getAction())) {
                stopRunTimer();
                // Pending delayed reminder restarts are removed before the reminder timer stops;
                // otherwise a restart queued by queryReminder would arm it again 5 s later.
                delayHandler.removeCallbacksAndMessages(null);
                stopReminderTimer();
            } else if("order_send_time_distance_now".equals(intent.getAction())){
                // Pushes the current values at once instead of waiting for the next run-timer
                // tick.
                updateHandler.sendEmptyMessage(1);
            }
        }
    };


    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before registerReceiver and before any timer runs, since every preference
        // and broadcast call uses it.
        context = this;
        mainHandler = new Handler(Looper.getMainLooper());
        registerReceiver();
    }

    /**
     * 将计算的时间、费用、里程广播到界面，并通知刷新订单详情
     */
    public Handler updateHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only what == 1 is handled; the extras carry elapsed seconds, the server fee and the
            // distance in metres.
            if (msg.what == 1) {
                Intent localBroadIntent = new Intent();
                localBroadIntent.setAction("UPDATE_LICHENG_ACTION");
                localBroadIntent.putExtra("time", getRunTime());
                localBroadIntent.putExtra("money", getMoney());
                localBroadIntent.putExtra("licheng", getDistance());
                context.sendBroadcast(localBroadIntent);
                AppLogger.logInfo("TraceCalculateMileageService","发送广播：UPDATE_LICHENG_ACTION");
                context.sendBroadcast(new Intent("action_refresh_order_detail_car"));
            }
            return false;
        }
    });

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Order id and type come from stored prefs, not the intent, so a START_STICKY restart with
        // a null intent still finds the order.
        orderId = StartOrderPrefs.getOrderId(this);
        int pkgType = StartOrderPrefs.getOrderType(this);
        if (0 != orderId) {
            // Must be set before startRunTimer, which reads it to decide whether the reminder
            // timer starts too; only order type 11 gets balance reminders.
            startReminderOnStart = pkgType == 11;
            startRunTimer();
        }
        // The foreground notification id must not be 0, so -9001 is used.
        // From Android 8 on a foreground notification needs a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE))
                    .createNotificationChannel(new NotificationChannel("1", "后台服务", NotificationManager.IMPORTANCE_LOW));
        }
        startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, "1").setContentTitle("行程计费中").build());
        return START_STICKY;
    }

    private void setPauseState(boolean isPause) {
        // Manual pause writes is_pause plus the isOrderPause entry that setAutoPauseState also
        // writes, so whichever runs last decides that shared value.
        PreferenceHelper.putBoolean(context, "calculate_mileage", "is_pause", isPause);
        if (isPause) {
            sendBroadcast(new Intent("pause_collect_gps"));
        } else {
            sendBroadcast(new Intent("resume_collect_gps"));
        }
        KeyValueStore.getInstance(context).put("isOrderPause", (Serializable) isPause);
    }

    /**
     * 处理自动挂起
     */
    private void handleAutoPause() {
        // Sent on every status-3 response, whether or not an auto pause is already running.
        Intent intent = new Intent("auto_pause_or_resume");
        intent.putExtra("type", 1);
        context.sendBroadcast(intent);

        // Not yet auto paused: record the pause start, reset the low-balance tip so it can show
        // again after recovery, show the owing dialog and tell the server. The server response is
        // not acted on.
        if(!readAutoPauseSetting()){
            int autoPauseMode = 1;
            long pauseTime = System.currentTimeMillis();

            setAutoPauseState(true);
            savePref(autoPauseTimeKey,pauseTime);  // 挂起开始计时


            savePref(lastTipsTimeKey,0);
            /* 弹框提示 */
            showMileageDialog(3);

            Map<String, Object> params1 = new HashMap<>();
            params1.put("orderId", orderId);
            params1.put("type", 1);//挂起标识
            params1.put("serviceMileage", getDistance());
            params1.put("serviceTime", getRunTime());
            params1.put("pauseMode", autoPauseMode);
            params1.put("pauseTime", pauseTime);
            ApiClient.getInstance().post(
                    ServerUrls.ORDER_PAUSE_URL,
                    params1,
                    BaseBean.class,
                    new ApiClient.ResponseCallback() {
                        @Override
                        public void onSuccess(int index, SerializableParams resultParams) {
                            BaseBean bean = (BaseBean) resultParams.getTypedTag();

                            if (bean != null) {
                                if (bean.getStatus() == 1) {

                                }
                            }
                        }

                        @Override
                        public void onFailure(int index, SerializableParams resultParams) {

                        }
                    });

        }else{ // 已处于自动挂起状态
            long pauseTime = System.currentTimeMillis();
            // The wait time from system config is in minutes: 5 gives 300000 ms, so a pause saved
            // at T ends the order only on a poll after T + 300000 ms.
            long CountDown = ShareCarDriverApplication.getInstance().getSystemConfig().getAutoPauseWaitTime() * 60 * 1000;

            long lastPauseTime = readPref(autoPauseTimeKey,0);

            // A lastPauseTime of 0 means no start was recorded, so the order is not ended from
            // that state.
            if(lastPauseTime != 0 && pauseTime - lastPauseTime > CountDown ){ // 挂起已超过等待时间，自动结束订单
                OrderDetails orderListItem = new OrderDetails();
                orderListItem.setId(orderId);
                orderListItem.setType(11);

                // The order ends automatically only while the app is in the background; in the
                // foreground, polling continues and the check repeats on the next status-3
                // response.
                if(ShareCarDriverApplication.getInstance().isAppInBackground(this)) {
                    stopTracking();
                }
            }
        }
    }

    private void finishAutoPause() {
        // Closes any warning dialog and plays a warning sound. It then clears auto pause, which
        // also resumes GPS collection through setAutoPauseState, and broadcasts type 2.
        context.sendBroadcast(new Intent("finish_mileage_abnormal"));
        context.sendBroadcast(new Intent("finish_mileage_dialog"));
        //语音预警
        SoundPlayer.playSound(context, R.raw.yujing_wanchengchongzhi, null);
        //取消自动挂起
        setAutoPauseState(false);
        //通知自动挂起已恢复
        Intent intent2 = new Intent("auto_pause_or_resume");
        intent2.putExtra("type", 2);
        context.sendBroadcast(intent2);
    }

    /**
     * 查询总里程
     */
    private void queryFinalDistance() {
        // Second mileage query, now with isEnd 1 to get the final figure.
        FileLogger.writeLog("********开始调用接口"+ ServerUrls.TRACK_MILEAGE_URL ,StartOrderPrefs.getOrderCode(context)+".log");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("orderCode", GpsFileUploader.getOrderCode());
        params.put("isEnd", 1); // 计算distance 是否 终止标记（0：正常服务计算 / 1：订单结束计算）
        ApiClient.getInstance().post(ServerUrls.TRACK_MILEAGE_URL,
                params, DistanceResultData.class,
                new ApiClient.ResponseCallback() {
                    @Override
                    public void onSuccess(int index, SerializableParams resultParams) {
                        FileLogger.writeLog("【包车自动结束】调用"+ServerUrls.TRACK_MILEAGE_URL+"接口返回数据"+resultParams.getText(),StartOrderPrefs.getOrderCode(context)+".log");

                        DistanceResultData bean = (DistanceResultData) resultParams.getTypedTag();
                        if (bean != null && bean.getStatus() == 1) {
                            double distance = Double.valueOf(bean.getDistance());
                            // A final distance up to 1000 m is not used and TraceManager is asked
                            // instead: 800 m falls back, while 1500 m is kept and submitted.
                            if (distance <= 1000) {
                                GpsFileUploader.reportUploadException("包车自动结束订单："+ ServerUrls.TRACK_MILEAGE_URL + "查询服务端里程小于1公里distance："+distance+",走鹰眼查询的里程结果",3,GpsFileUploader.getOrderCode());
                                fetchLocationDistance();
                            } else {
                                setDistance(distance);
                                submitFinishOrder();
                            }
                        } else {
                            GpsFileUploader.reportUploadException("包车自动结束订单："+ ServerUrls.TRACK_MILEAGE_URL + "接口返回异常："+resultParams.getText()+",结果从鹰眼查询",3,GpsFileUploader.getOrderCode());
                            fetchLocationDistance();
                        }
                    }
                    @Override
                    public void onFailure(int index, SerializableParams resultParams) {
                        GpsFileUploader.reportUploadException("包车自动结束订单："+ ServerUrls.TRACK_MILEAGE_URL + "接口调用异常(onFail)："+resultParams.getUrl()+",结果从鹰眼查询",3,GpsFileUploader.getOrderCode());
                        fetchLocationDistance();
                    }
                });

    }

    /**
     * 注册广播
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_OVER_ORDER");
        filter.addAction("upload_track_finish");
        filter.addAction("order_pause");
        filter.addAction("order_start_timer");
        filter.addAction("order_stop_timer");
        filter.addAction("order_send_time_distance_now");
        // From Android 13 a runtime receiver states whether it is exported; not exported keeps
        // other apps' broadcasts from reaching it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(actionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(actionReceiver, filter);
        }
    }

    /**
     * 根据运行时间调整轨迹服务请求间隔：每运行12小时增加5秒
     */
    private void adjustInterval(){
        // 43200 seconds is 12 hours. The extra time is added to 30 s, not to the current interval.
        // For example, after 25 hours span is 2, which gives 40000 ms. Below 12
        // hours the interval goes back to 30000 ms.
        int span = (int)getRunTime()/43200;
        if (span > 0){
            // Only called from startRunTimer, so a running timer keeps its old interval until it
            // is restarted.
            timerInterval =  30 * 1000 + span * 5  * 1000;
        }else{
            timerInterval = 30 * 1000;
        }
    }

    /**
     * 查询余额预警状态
     */

    public void queryReminder(){
        // Runs on the reminder timer thread every reminderPeriod. The returned status picks both
        // the action and the next period: 1 gives 360000 ms, 2 gives 60000 ms, 3 gives 15000 ms,
        // and any other status keeps the current period.
        FileLogger.writeLog("********开始调用接口"+ ServerUrls.YUJING_MSG_URL ,StartOrderPrefs.getOrderCode(context)+".log");

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("orderId", orderId+"");
        params.put("distance", (int)getDistance());
        params.put("time", (int)getRunTime());

        AppLogger.logError("获取余额接口润Time：" , "runTime:" + getRunTime());

        ApiClient.getInstance().post(ServerUrls.YUJING_MSG_URL, params, MoneyReminderBean.class, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(int index, SerializableParams resultParams) {
                FileLogger.writeLog("调用"+ServerUrls.YUJING_MSG_URL+"接口返回数据"+resultParams.getText(),StartOrderPrefs.getOrderCode(context)+".log");

                MoneyReminderBean bean = (MoneyReminderBean) resultParams.getTypedTag();
                if (bean == null){
                    return;
                }
                long newTime = reminderPeriod;
                final int type = bean.getStatus();
                switch (type)
                {
                    case 1:
                    {

                        // If an auto pause is active, this status lifts it; otherwise the
                        // low-balance tip marker is reset so the next status 2 shows the dialog
                        // again.
                        if(readAutoPauseSetting()){
                            finishAutoPause();
                        }else{
                            long lastTimeLong = readPref(lastTipsTimeKey, 0);
                            if(lastTimeLong!=0){
                                savePref(lastTipsTimeKey,0);
                            }
                        }

                        newTime = 360000;
                        break;
                    }
                    case 2:
                    {
                        if(readAutoPauseSetting()){
                            finishAutoPause();
                        }else{
                            long lastTime = readPref(lastTipsTimeKey, 0);
                            // The dialog shows once per low-balance episode: the saved time stays
                            // nonzero until a status 1 or a new auto pause resets it to 0.
                            if(lastTime==0){
                                savePref(lastTipsTimeKey,System.currentTimeMillis());
                                showMileageDialog(2);
                            }
                        }
                        newTime = 60000;
                        break;
                    }
                    case 3:
                    {
                        handleAutoPause();
                        newTime = 15000;
                        break;
                    }
                }

                // The timer stops at once and is restarted 5 s later with the new period through
                // delayHandler. The new timer's first poll then comes 2 s after that, 7 s in all.
                if(newTime != reminderPeriod){
                    stopReminderTimer();
                    reminderPeriod = newTime;
                    // 延迟5秒后按新间隔重新开启定时
                    delayHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startReminderTimer();
                        }
                    },5 * 1000);
                }
            }

            @Override
            public void onFailure(int index, SerializableParams resultParams) {

            }
        });
    }

    /**
     * Built while the service object is constructed on the main thread; order_stop_timer and
     * onDestroy clear it so a queued reminder restart cannot fire after stopping.
     */
    public Handler delayHandler = new Handler(); //延迟 执行定期任务
    /**
     * Set by onStartCommand for order type 11 and read by startRunTimer each time the run timer
     * starts.
     */
    public Boolean startReminderOnStart = false;

    public boolean isRunning() {
        return isRunning;
    }

    /**
     * 定时服务
     */
    public void startReminderTimer() {
        // Cancelling the old timer first keeps at most one reminder timer alive.
        stopReminderTimer();
        reminderTimer = new Timer();
        reminderTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Once the finish chain has started, ticks keep coming but no further requests are
                // made.
                if (_isOverOrder) {
                    return;
                }

                // getRunTime returns 0 when no start time is stored, so nothing is requested
                // before the order's clock starts.
                if(getRunTime() <=0){//未开始计算时
                    return;
                }

                queryReminder();
            }

        };

        // First poll after 2 s, then every reminderPeriod as it stood when this timer was
        // scheduled.
        reminderTimer.schedule(reminderTimerTask, 2 * 1000, reminderPeriod);
    }

    public void startRunTimer() {
        stopRunTimer();
        adjustInterval();//调整发起轨迹服务计算时间
        setRunning(true);
        runTimer = new Timer();
        runTimerTask = new TimerTask() {
            @Override
            public void run() {
                reportDistance();
            }

        };
        // Delay 0 sends the first distance report at once; timerInterval is read only here.
        runTimer.schedule(runTimerTask, 0, timerInterval);

        // Starting the run timer also (re)starts reminders for type-11 orders, so each
        // order_start_timer broadcast resets both.
        if (startReminderOnStart){
            startReminderTimer();
        }
    }

    public void stopReminderTimer() {
        if (null != reminderTimer) {
            // Timer.cancel stops future runs; a run already in progress still completes.
            reminderTimer.cancel();
            reminderTimer = null;
        }

        if (null != reminderTimerTask) {
            reminderTimerTask.cancel();
            reminderTimerTask = null;
        }
    }

    public void stopRunTimer() {
        setRunning(false);
        if (null != runTimer) {
            runTimer.cancel();
            runTimer = null;
        }

        if (null != runTimerTask) {
            runTimerTask.cancel();
            runTimerTask = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering first means no start-timer broadcast can re-arm the timers after they are
        // cancelled below.
        unregisterReceiver(actionReceiver);
        stopRunTimer();
        delayHandler.removeCallbacksAndMessages(null); // a reminder restart still waiting its 5 s
        stopReminderTimer();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started service only; binding returns no interface.
        return null;
    }

    // 设置自动挂起状态
    private void setAutoPauseState(boolean isPause) {
        // Writes is_auto_pause, which readAutoPauseSetting reports, and shares isOrderPause with
        // setPauseState.
        PreferenceHelper.putBoolean(context, "calculate_mileage", "is_auto_pause", isPause);
        if (isPause) {
            sendBroadcast(new Intent("pause_collect_gps"));
        } else {
            sendBroadcast(new Intent("resume_collect_gps"));
        }
        KeyValueStore.getInstance(context).put("isOrderPause", (Serializable) isPause);
    }

    public void setRunning(boolean running) {
        isRunning = running;
    }

    public long getRunTime() {
        // orderStartTime holds epoch seconds as a string: a start of 1000 with the clock at 4725 s
        // gives 3725 s; an empty entry yields 0.
        String  st= KeyValueStore.getInstance(context).getString("orderStartTime");
        if(TextUtils.isEmpty(st)){
            return 0;
        }
        int t = Integer.parseInt(st);
        // Each call also refreshes the runTime field and writes a log line.
        runTime = (int)(System.currentTimeMillis()/1000) - t;
        AppLogger.logError("getRunTime==========", "getRunTime:" + runTime);
        return runTime;
    }

    private long readPref(String key,long value){
        // Same calculate_mileage preferences that hold the pause flags; the given value is
        // returned when the key is missing.
        return  PreferenceHelper.getLong(context,"calculate_mileage", key,value);
    }

    private void showMileageDialog(final int parms){
        // Closes any dialog already open before the new one is launched.
        context.sendBroadcast(new Intent("finish_mileage_abnormal"));
        context.sendBroadcast(new Intent("finish_mileage_dialog"));
        String content = "";
        int count_down=0;
        int resId=0;
        // Only 2 and 3 are passed here; any other value would launch the dialog with empty
        // content, a zero countdown and a zero sound id.
        if(parms==2){
            content = String.format(context.getResources().getString(R.string.money_status_2), buildMileageText());
            count_down=ShareCarDriverApplication.getInstance().getSystemConfig().getInsufficientMoneyCountDown();
            resId = R.raw.yujing_yuerbuzu;
        }else if(parms==3){
            content = (context.getResources().getString(R.string.money_status_3));
            count_down=ShareCarDriverApplication.getInstance().getSystemConfig().getOwingMoneyCountDown();
            resId = R.raw.yujing_yiyongwan;
        }
        Intent intent = new Intent(context, MileageDialogActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("count_down", count_down);
        intent.putExtra("resId", resId);
        // Needed to start an activity from a service context, which has no task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(intent);
    }

    private void savePref(String key,long value){
        PreferenceHelper.putLong(context,"calculate_mileage", key,value);
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    private void showToast(final String text) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
            }
        });
    }


    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
