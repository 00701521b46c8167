/*
 * Wraps the trace SDK client in a process-wide singleton. initialize builds one LBSTraceClient,
 * one Trace and the listeners that every later call hands to the SDK, and those listeners route
 * SDK replies back to the caller-supplied listener fields. Start and stop requests store a status
 * callback for the start or stop listener to answer, after which syncTracingState steers tracing
 * toward shouldTrace. Distance and history queries split a long range into windows of queryWindow
 * seconds, with lastQueryTime as the resume point, and the track listener keeps issuing follow-up
 * queries until the last window, summing distance or buffering points. initialize must run first,
 * because the query methods use client, entityName and context directly.
 */
package app.tracking;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.LocationMode;
import com.baidu.trace.OnEntityListener;
import com.baidu.trace.OnStartTraceListener;
import com.baidu.trace.OnStopTraceListener;
import com.baidu.trace.OnTrackListener;
import com.baidu.trace.Trace;
import com.baidu.trace.TraceLocation;
import com.fenbetra.driver.bean.trace.HistoryTrackData;

import app.env.EnvManager;
import app.util.FileLogger;
import app.util.JsonUtil;
import app.util.AppLogger;
import app.util.KeyValueStore;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 百度鹰眼轨迹服务封装。
 *
 * <p>负责：
 * <ul>
 *     <li>LBSTraceClient / Trace 的初始化与回收</li>
 *     <li>鹰眼服务启停（startTrace/stopTrace）与状态同步</li>
 *     <li>实时位置上报与查询（queryRealtimeLoc）</li>
 *     <li>历史轨迹与里程查询（queryHistoryTrack / queryDistance）</li>
 * </ul>
 */
public class TraceManager {

    private static final String TAG = "TraceManager";

    public static final String SERVICE_NAME = "com.baidu.trace.LBSTraceService";

    /** 轨迹服务ID */
    public static final long serviceId = EnvManager.getInstance().getEnvConfig().isRelease() ? 111734 : 124262;
    /** 轨迹服务类型 */
    public static final int TRACE_TYPE = 2;

    public Context context;
    public static TraceManager instance = null;

    /** 定位周期 */
    public static final int GATHER_INTERVAL = 5;
    /** 打包回传周期 */
    public static final int PACK_INTERVAL = 15;
    /**
     * This SDK state is static and shared by every caller; isReady and the null checks in
     * initialize, startTracing and stopTracing all read client.
     */
    public static LBSTraceClient client = null;
    public static Trace trace;
    public static String entityName;
    public static OnEntityListener entityListener = null;
    public static OnTrackListener trackListener = null;
    public static OnStartTraceListener startTraceListener = null;
    public static OnStopTraceListener stopTraceListener = null;
    /**
     * tracing becomes true on a successful start callback and false on a successful stop. starting
     * is raised by startTracing and lowered by the start result or a stop success. shouldTrace is
     * the target that syncTracingState steers toward.
     */
    public static boolean tracing = false;
    public static boolean starting = false;
    public static boolean shouldTrace = false;
    public RealtimeLocListener mLocTraceListener;
    public TrackServiceListener mTraceStatusCallback;
    public TrackDateListener mTrackDataListener;
    //分段查询的起始时间
    public int lastQueryTime = 0;
    // 里程查询的原始参数，供后续分段沿用
    private int queryStartTime = 0;
    private int queryEndTime = 0;
    private String querySupplementMode = SupplementMode.DRIVING;
    // 当前历史轨迹分段的起始时间
    private int historyQueryStart = 0;

    // 查询窗口时长
    public int queryWindow = 12 * 60 * 59;
    //累加的总里程
    public double totalDistance = 0;

    //查询到的轨迹缓冲
    public HistoryTrackData historyTrackData = null;

    /**
     * Builds the singleton lazily, checking again under the class lock so that concurrent first
     * calls create only one instance.
     */
    public static TraceManager getInstance() {
        if (instance == null) {
            synchronized (TraceManager.class) {
                if (instance == null) {
                    instance = new TraceManager();
                }
            }
        }
        return instance;
    }

    public static boolean isReady() {
        return client != null && trace != null;
    }

    /**
     * Makes the same SDK call as requestRealtimeLocation but leaves mLocTraceListener unchanged.
     */
    private void queryRealtimeLocation() {
        client.queryRealtimeLoc(serviceId, entityListener);
    }

    /**
     * 初始化鹰眼轨迹服务。
     *
     * @param context    上下文
     * @param entityName 终端唯一标识（Terminal Name）
     */
    public void initialize(Context context, String entityName) {
        // The outer check skips locking once a client exists, and the repeat inside the lock stops
        // a second thread from building another client. context is stored even when that second
        // check returns.
        if (client != null) {
            return;
        }
        synchronized (this) {
            this.context = context;
            if (client != null) {
                return;
            }
            TraceManager.entityName = entityName;
            client = new LBSTraceClient(context);
            client.setLocationMode(LocationMode.High_Accuracy);
            // Built with the same static entityName; startTrace and stopTrace both pass this
            // object.
            trace = new Trace(context, serviceId, TraceManager.entityName, TRACE_TYPE);
            // 设置定位和打包周期
            client.setInterval(GATHER_INTERVAL, PACK_INTERVAL);
            // 设置协议类型
            client.setProtocolType(0);

            // 设置实时轨迹回调
            createEntityListener();
            // The listeners are created once per client, so the SDK calls here and every later
            // query share these instances.
            createTrackListener();
            client.setOnTrackListener(trackListener);
            //开启鹰眼服务回调
            createStartListener();
            //停止鹰眼服务回调
            createStopListener();
        }
    }

    /**
     * 取消初始化
     */
    public void release() {
        // Nulling these lets a later initialize build new objects, because initialize returns
        // early while client is non-null. trackListener, mTraceStatusCallback and
        // mTrackDataListener keep their values.
        if (client != null) {
            client.onDestroy();
        }
        client = null;
        trace = null;
        entityListener = null;
        startTraceListener = null;
        stopTraceListener = null;
        mLocTraceListener = null;
    }

    public void startTracing() {
        startTracing(null);
    }

    public void stopTracing() {
        stopTracing(null);
    }

    /**
     * 手动开启鹰眼轨迹服务采集与上传（结果回调）。
     *
     * @param callback 状态回调；可为 null
     */
    public void startTracing(final TrackServiceListener callback) {
        // starting is raised before the null check. It is dropped at once when there is no client;
        // otherwise the start listener drops it.
        starting = true;
        if (client == null) {
            if (callback != null) {
                callback.onResult(false, "没有实例化");
            }
            starting = false;
            return;
        }
        AppLogger.logDebug(TAG, "开启鹰眼轨迹服务");
        // Stored so the start listener can answer it; a null argument also clears any earlier
        // callback.
        this.mTraceStatusCallback = callback;
        client.startTrace(trace, startTraceListener);
    }

    /**
     * 手动停止鹰眼轨迹服务（结果回调）。
     *
     * @param callback 状态回调；可为 null
     */
    public void stopTracing(final TrackServiceListener callback) {
        // With no client nothing is running, so the stop is reported as successful.
        if (client == null) {
            if (callback != null) {
                callback.onResult(true, "");
            }
            return;
        }
        AppLogger.logDebug(TAG, "停止鹰眼轨迹服务");
        this.mTraceStatusCallback = callback;
        client.stopTrace(trace, stopTraceListener);
    }

    public void clearStatusCallback() {
        this.mTraceStatusCallback = null;
    }

    /**
     * 请求一次实时定位查询。
     *
     * @param listener 实时定位数据回调
     */
    public void requestRealtimeLocation(RealtimeLocListener listener) {
        // The listener is kept after the reply, so every later location the entity listener
        // receives also reaches it until it is replaced or release clears it.
        this.mLocTraceListener = listener;
        client.queryRealtimeLoc(serviceId, entityListener);
    }

    /**
     * 查询距离
     */
    public void queryDistance(TrackDateListener callback) {
        // Passing 0 for start and end makes the other overload pick its default range.
        queryDistance(0, 0, SupplementMode.DRIVING, callback);
    }

    /**
     * The arguments are saved so the track listener can call this method again for each remaining
     * window. The start time is resolved in rising priority: the stored orderStartTime, or five
     * minutes ago if none is stored; then a positive start; then a positive lastQueryTime. The end
     * is now unless end is positive.
     */
    public void queryDistance(int start, int end, String supplementMode, TrackDateListener callback) {
        this.mTrackDataListener = callback;
        this.queryStartTime = start;
        this.queryEndTime = end;
        this.querySupplementMode = supplementMode;
        // 查询里程的开始时间和结束时间
        String orderStartTime = KeyValueStore.getInstance(context).getString("orderStartTime");
        int startTime = (int) ((System.currentTimeMillis() / 1000) - 5 * 60);
        if (!TextUtils.isEmpty(orderStartTime)) {
            startTime = Integer.parseInt(orderStartTime);
        }
        if (start > 0) {
            startTime = start;
        }
        int endTime = (int) (System.currentTimeMillis() / 1000);

        if (end > 0) {
            endTime = end;
        }
        // Example with the default 42480-second window, start 1000 and end 100000. The first call
        // queries 1000..43480 and sets lastQueryTime to 43480. The next resumes there and queries
        // 43480..85960. The third sees 14040 seconds left, resets lastQueryTime to 0 and queries
        // 85960..100000, which the listener treats as the last window.
        if (lastQueryTime > 0) {
            startTime = lastQueryTime;
        }
        if (endTime < startTime) {
            endTime = (int) (System.currentTimeMillis() / 1000);
        }
        // 比较窗口值
        if ((endTime - startTime) > queryWindow) {
            // 区间长度大于窗口值时
            // 记录结束时间点,标识本次查询的起始点
            lastQueryTime = startTime + queryWindow;
            // 结束时间点等于开始时间点+窗口值
            endTime = startTime + queryWindow;
        } else {
            // 区间长度不大于窗口值时
            //将查询起始点重置
            resetLastQueryTime();
        }
        // The reply comes back in trackListener.onQueryDistanceCallback, not as a return value.
        AppLogger.logDebug("鹰眼查询里程参数：", "startTime：" + startTime + ",endTime:" + endTime + ",supplementMode:" + supplementMode);
        //调用查询里程指令
        client.queryDistance(serviceId, entityName,
                1,
                "need_denoise=1,need_vacuate=1,need_mapmatch=1",
                supplementMode, startTime, endTime,
                trackListener);
    }

    /**
     * 查询历史轨迹。
     */
    public void queryHistoryTrack(int pageSize, TrackDateListener callback) {
        // The callback is stored before the check, so a null argument also clears the listener
        // that the track callbacks report to.
        this.mTrackDataListener = callback;
        // 传入回调时直接返回空轨迹，不发起查询
        if (this.mTrackDataListener != null) {
            HistoryTrackData historyTrackData = new HistoryTrackData();
            historyTrackData.setPoints(new ArrayList<>());
            this.mTrackDataListener.onHistoryTrack(historyTrackData);
            return;
        }

        AppLogger.logDebug(TAG, "调用queryHistoryTrack");
        String orderStartTime = KeyValueStore.getInstance(context).getString("orderStartTime");
        // The default range runs from the stored orderStartTime, or one hour ago, to the stored
        // orderStopTime, or now. A positive lastQueryTime still overrides the start.
        int startTime = (int) ((System.currentTimeMillis() / 1000) - 60 * 60);
        if (!TextUtils.isEmpty(orderStartTime)) {
            startTime = Integer.parseInt(orderStartTime);
        }

        int endTime = (int) (System.currentTimeMillis() / 1000);
        String orderStopTime = KeyValueStore.getInstance(context).getString("orderStopTime");
        if (!TextUtils.isEmpty(orderStopTime)) {
            endTime = Integer.parseInt(orderStopTime);
        }
        if (lastQueryTime > 0) {
            startTime = lastQueryTime;
        }
        // Remembered before windowing, so a reply whose total exceeds its size can repeat this
        // same window with a larger page.
        historyQueryStart = startTime;
        // Uses the same windowing as queryDistance. For example, a 50000-second range with the
        // default window queries the first 42480 seconds and leaves lastQueryTime at start +
        // 42480.
        if ((endTime - startTime) > queryWindow) {
            lastQueryTime = startTime + queryWindow;
            endTime = startTime + queryWindow;
        } else {
            resetLastQueryTime();
        }

        // The reply comes back in onQueryHistoryTrackCallback.
        client.queryHistoryTrack(serviceId, entityName, 0, 1,
                "need_denoise=1,need_vacuate=1,need_mapmatch=1,transport_mode",
                startTime,
                endTime,
                pageSize, 1, trackListener);
    }

    public void queryHistoryTrackDefault(TrackDateListener callback) {
        // 5000 is the page size for the first request and for each follow-up window.
        queryHistoryTrack(5000, callback);
    }

    /**
     * 创建轨迹服务停止回调
     */
    private void createStopListener() {
        stopTraceListener = new OnStopTraceListener() {
            // 轨迹服务停止成功
            @Override
            public void onStopTraceSuccess() {
                AppLogger.logDebug(TAG, "停止鹰眼轨迹服务成功");
                tracing = false;
                // The client is destroyed and a new one is built, so the next start runs on a
                // live client.
                client.onDestroy();
                client = null;
                // initialize rebuilds because client is now null. It reuses the stored context and
                // entityName and replaces every listener, including this one.
                initialize(context, entityName);
                if (mTraceStatusCallback != null) {
                    mTraceStatusCallback.onResult(true, "");
                }
                starting = false;
                // If shouldTrace is still true, this starts tracing again through the no-argument
                // startTracing, which sets the status callback to null.
                syncTracingState();
            }

            // 轨迹服务停止失败
            @Override
            public void onStopTraceFailed(int status, String msg) {
                // A failed stop leaves tracing and starting unchanged.
                AppLogger.logDebug(TAG, "停止轨迹服务接口消息 [错误编码 : " + status + "，消息内容 : " + msg + "]");
                if (mTraceStatusCallback != null) {
                    mTraceStatusCallback.onResult(false, msg);
                }
            }
        };
    }

    private void createStartListener() {
        startTraceListener = new OnStartTraceListener() {
            // 开启轨迹服务回调接口
            @Override
            public void onTraceCallback(int status, String msg) {
                // Status 0 and these three other codes all count as a successful start; any other
                // status only reports failure.
                if (0 == status || 10006 == status || 10008 == status || 10009 == status) {
                    AppLogger.logDebug(TAG, "开启轨迹服务回调接口消息 [消息编码 : " + status + "，消息内容 : " + msg + "]");
                    // 开启轨迹服务成功
                    tracing = true;
                    if (mTraceStatusCallback != null) {
                        mTraceStatusCallback.onResult(true, msg);
                    }
                    // Runs after the caller has been answered. If shouldTrace is false, the
                    // no-argument stopTracing replaces the callback with null and stops tracing
                    // again.
                    syncTracingState();
                } else {
                    if (mTraceStatusCallback != null) {
                        mTraceStatusCallback.onResult(false, msg);
                    }
                }
                starting = false;
            }

            @Override
            public void onTracePushCallback(byte messageType, String message) {
                // Types 3 and 4 are parsed as JSON with monitored_person, action, time in seconds
                // and fence_id, and action 1 reads as entering while any other value reads as
                // leaving. Bad JSON or a missing key falls back to the raw-message toast.
                if (3 == messageType || 4 == messageType) {
                    try {
                        JSONObject json = new JSONObject(message);
                        String obsPerson = json.getString("monitored_person");
                        String action = json.getInt("action") == 1 ? "进入" : "离开";
                        String time = TimeUtils.formatDateTimeFromSeconds(json.getInt("time"));
                        long fenceId = json.getLong("fence_id");
                        showMessage("监控对象[" + obsPerson + "]于" + time + " [" + action + "][" + fenceId + "号]围栏");
                    } catch (JSONException e) {
                        showMessage("轨迹服务推送接口消息 [消息类型 : " + messageType + "，消息内容 : " + message + "]");
                    }
                } else {
                    showMessage("轨迹服务推送接口消息 [消息类型 : " + messageType + "，消息内容 : " + message + "]");
                }
            }
        };
    }

    private void createEntityListener() {
        entityListener = new OnEntityListener() {

            // 获取实时位置回调接口
            @Override
            public void onReceiveLocation(TraceLocation location) {
                AppLogger.logDebug(TAG, "获取到实时位置:" + location.toString());
                // Forwards to the listener set by requestRealtimeLocation; without one, the
                // location is only logged.
                if (mLocTraceListener != null) {
                    mLocTraceListener.onLocation(location);
                }
            }

            // entity查询失败回调接口消息
            @Override
            public void onRequestFailedCallback(String message) {
                AppLogger.logDebug(TAG, "entity请求失败回调接口消息 : " + message);
            }

            // 添加entity回调接口消息
            @Override
            public void onAddEntityCallback(String message) {
                AppLogger.logDebug(TAG, "添加entity回调接口消息 : " + message);
            }

            // entity列表查询回调接口
            @Override
            public void onQueryEntityListCallback(String message) {
                AppLogger.logDebug(TAG, "entityList回调消息 : " + message);
            }
        };

    }

    private void createTrackListener() {
        trackListener = new OnTrackListener() {
            // 里程查询回调
            @Override
            public void onQueryDistanceCallback(String message) {
                // A reply with no status key, or with an unhandled status, gives the listener
                // null. Status 3006 halves the window, drops the running total and restarts from
                // the saved arguments. Status 0 either adds this window's distance and queries the
                // next window, or reports the total on the last window.
                try {
                    AppLogger.logDebug(TAG, "回调成功，里程：" + message);
                    JSONObject json = new JSONObject(message);
                    if (!json.has("status")) {
                        if (mTrackDataListener != null) {
                            mTrackDataListener.onDistanceResult((String) null);
                        }
                        return;
                    }
                    if (json.getInt("status") == 3006) {
                        //重置查询时间
                        resetLastQueryTime();
                        //重置总里程
                        resetTotalDistance();
                        //查询窗口除以2
                        queryWindow = queryWindow / 2;
                        // 继续查询
                        queryDistance(queryStartTime, queryEndTime, querySupplementMode, mTrackDataListener);
                        return;
                    } else if (json.getInt("status") == 0) {
                        // Example: windows returning 12.34 and then 5.0 leave totalDistance at
                        // 12.34 and report a sum of 17.34, which formats as "17.3". DecimalFormat
                        // rounds half-even by default.
                        double distance = json.getDouble("distance");
                        DecimalFormat df = new DecimalFormat("0.0");// 格式化小数
                        // A positive lastQueryTime means the window just answered was not the last
                        // one.
                        if (lastQueryTime > 0) {
                            //本次最小区间不是初始区间,说明查询过了
                            totalDistance += distance;
                            queryDistance(queryStartTime, queryEndTime, querySupplementMode, mTrackDataListener);
                        } else {
                            //本次查询完毕
                            double sum = distance + totalDistance;
                            // The total, resume point and window are reset only when a listener
                            // receives the result.
                            if (mTrackDataListener != null) {
                                String dis = df.format(sum) + "";
                                mTrackDataListener.onDistanceResult(dis);
                                resetTotalDistance();
                                resetLastQueryTime();
                                resetQueryWindow();
                            }
                        }
                    } else {
                        if (mTrackDataListener != null) {
                            mTrackDataListener.onDistanceResult((String) null);
                        }
                    }
                } catch (JSONException e) {
                    // A parse failure reports null to both listener methods.
                    showMessage("queryDistance解析出错 : " + message);
                    if (mTrackDataListener != null) {
                        mTrackDataListener.onHistoryTrack(null);
                        mTrackDataListener.onDistanceResult((String) null);
                    }
                }
            }

            @Override
            public void onQueryHistoryTrackCallback(String message) {
                super.onQueryHistoryTrackCallback(message);
                AppLogger.logDebug(TAG, "回调成功，历史轨迹：" + message);
                // A null from JsonUtil is treated as an unusable reply and reported as null.
                HistoryTrackData historyTrackData = JsonUtil.parseJson(message, HistoryTrackData.class);
                if (historyTrackData == null) {
                    if (mTrackDataListener != null) {
                        mTrackDataListener.onHistoryTrack(null);
                    }
                    return;
                } else if (historyTrackData.getStatus() == 3006) {
                    //重置查询起始点
                    resetLastQueryTime();
                    //清空轨迹缓冲
                    clearCachedTrack();
                    //查询窗口值除以2
                    queryWindow = queryWindow / 2;
                    //继续查询
                    queryHistoryTrackDefault(mTrackDataListener);
                    return;
                }
                // The server holds more records than this reply returned. lastQueryTime is set
                // back to this window's start, so the repeated query covers the same range with
                // the total as its page size.
                if (historyTrackData.getTotal() > historyTrackData.getSize()) {
                    //总记录数大于查询结果条目后,用总记录数再次查询
                    lastQueryTime = historyQueryStart;
                    queryHistoryTrack(historyTrackData.getTotal(), mTrackDataListener);
                } else {
                    // A positive lastQueryTime means more windows follow, so these points are
                    // buffered instead of reported.
                    if (lastQueryTime > 0) {
                        //本次最小区间不是初始区间,说明查询过了
                        //说明有多个缓冲,先放进缓冲区
                        if (TraceManager.this.historyTrackData == null) {
                            TraceManager.this.historyTrackData = historyTrackData;
                        } else {
                            // Points from later windows are appended to the first buffered
                            // object's list, so that object keeps the first window's other fields.
                            TraceManager.this.historyTrackData.getPoints().addAll(historyTrackData.getPoints());
                        }
                        //本次查询没完毕,继续查询
                        queryHistoryTrackDefault(mTrackDataListener);
                    } else {
                        //本次查询完毕
                        if (TraceManager.this.historyTrackData != null) {
                            // The final window's points come first in the list, followed by the
                            // buffered points from earlier windows.
                            historyTrackData.getPoints().addAll(TraceManager.this.historyTrackData.getPoints());
                        }
                        // The buffer, resume point and window are reset only when a listener
                        // receives the track.
                        if (mTrackDataListener != null) {
                            mTrackDataListener.onHistoryTrack(historyTrackData);
                            //清空上次保存的点
                            clearCachedTrack();
                            resetLastQueryTime();
                            resetQueryWindow();
                        }
                    }
                }
            }

            @Override
            public Map<String, String> onTrackAttrCallback() {
                AppLogger.logDebug(TAG, "onTrackAttrCallback");
                return null;
            }

            @Override
            public void onRequestFailedCallback(String message) {
                // This listener serves both distance and history queries, so any request failure
                // is logged to a file, shown as a toast, and reported as null to both listener
                // methods.
                FileLogger.writeLog("鹰眼回调错误信息：" + message, "XingxingDriverError.log");
                showMessage("网络异常");
                if (mTrackDataListener != null) {
                    mTrackDataListener.onHistoryTrack(null);
                    mTrackDataListener.onDistanceResult((String) null);
                }
            }
        };
    }

    /**
     * 重置里程查询起点
     */
    private void resetLastQueryTime() {
        lastQueryTime = 0;
    }

    private void resetQueryWindow() {
        // Restores 12 * 60 * 59 = 42480 seconds, the value the field starts with.
        queryWindow = 12 * 60 * 59;
    }

    /**
     * 清空轨迹缓存
     */
    private void clearCachedTrack() {
        historyTrackData = null;
    }

    /**
     * 重置总里程
     */
    private void resetTotalDistance() {
        totalDistance = 0;
    }

    /**
     * 同步鹰眼采集状态：由 {@code shouldTrace} 决定是否正在采集。
     */
    private void syncTracingState() {
        // Acts only on a mismatch, so calling it when tracing already equals shouldTrace sends no
        // request.
        if (shouldTrace) {
            if (!tracing) {
                startTracing();
            }
        } else {
            if (tracing) {
                stopTracing();
            }
        }
    }

    private void showMessage(final String notification) {
        // Posting to a Handler on the main looper shows the toast on the main thread, whichever
        // thread the SDK callback runs on. context must already be set by initialize.
        final Handler handler = new Handler(context.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, notification, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * These values are passed as supplementMode to queryDistance, with DRIVING as the default.
     */
    public class SupplementMode {
        /**
         * 不纠偏
         */
        public final static String NO_SUPPLEMENT = "no_supplement";
        /**
         * 直线纠偏
         */
        public final static String STRAIGHT = "straight";
        /**
         * 驾车纠偏
         */
        public final static String DRIVING = "driving";
        /**
         * 骑行纠偏
         */
        public final static String RIDING = "riding";
        /**
         * 步行纠偏
         */
        public final static String WALKING = "walking";

    }
}
