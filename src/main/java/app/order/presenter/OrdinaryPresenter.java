/*
 * Polls the driver backend for the driver's car types, feature config, unread notices, current
 * orders and location heartbeat, and stores or broadcasts each result for other parts of the app.
 * Every request goes through ApiClient with an async callback; nothing is returned, and results
 * reach the UI through the OrderView, app-wide broadcasts and shared preferences. reportLocation
 * keeps a consecutive-failure count in failCount across calls, and it turns updateLbsFlag on and
 * off on each call. loadOrders derives the serving and starting flags in OrderStateManager and
 * LocationService2 from the order list. When asked, it also checks each order against fixed
 * reminder windows before its pickup time.
 */
package app.order.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.fenbetra.driver.R;
import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.activity.usercenter.OrderDetectionActivity;
import com.fenbetra.driver.bean.CarTypeDownBean;
import com.fenbetra.driver.bean.CarTypeEntity;
import com.fenbetra.driver.bean.HuiduBean;
import com.fenbetra.driver.bean.PushOrderDataBean;
import com.fenbetra.driver.bean.data.CarTypeData;
import com.fenbetra.driver.bean.data.NotifyBean;
import com.fenbetra.driver.bean.data.OrderData;
import com.fenbetra.driver.bean.data.PushNotifyBean;
import com.fenbetra.driver.bean.data.UploadLocationVO;
import com.fenbetra.driver.bean.data.UserData;

import app.util.KeyValueStore;
import app.util.OnlineTimeStats;
import app.util.TimeUtil;
import app.util.LogFileManager;
import app.util.AppLogger;
import app.util.PreferenceHelper;

import app.gps.GpsFileUploader;
import app.gps.StartOrderPrefs;
import app.config2.ServerUrls;
import app.net.ApiClient;
import app.net.SerializableParams;
import callbacks.ArgsCallback;
import driver.nav.OrderStateManager;
import app.location.LocationInfo;
import app.location.LocationService2;
import app.push.PushType;
import app.order.view.OrderView;
import app.base.BasePresenter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The context and view are held for the presenter's lifetime and are used inside async callbacks,
 * so they must still be valid when responses arrive.
 */
public class OrdinaryPresenter extends BasePresenter {

    public static final String TAG = "OrdinaryPresenter";

    /**
     * Pattern used to parse each order's pickup time string before the reminder windows are
     * checked.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public OrderView view;
    public Context context;
    /**
     * Preference file cleared whenever the order list comes back empty.
     */
    public static final String ORDER_ALARM_DATA_KEY = "order_alarm_data";

    /**
     * Sent as updateLbs and flipped after each report, so successive calls send 1, 0, 1, 0 and so
     * on.
     */
    public boolean updateLbsFlag = true;
    //上传位置异常次数
    public int failCount = 0;
    /**
     * A prompt is considered once failCount reaches this value, e.g. after 18 bad reports in a
     * row.
     */
    public final int failThreshold = 18;

    public OrdinaryPresenter(Context context,OrderView view){
        this.context = context;
        this.view = view;
    }

    /**
     * Reloads the order list without checking the reminder windows.
     */
    public void refreshOrders() {
        loadOrders(false);
    }

    /**
     * Decides whether the listening-error dialog may be shown, and logs the reason whenever it
     * refuses. It refuses in three cases: the last prompt time stored under "networkPromptTime" is
     * closer than the configured interval, the top activity is the order detection screen, or the
     * location service reports an order in service.
     */
    public boolean isPromptAllowed() {
        String networkPromptTime = KeyValueStore.from(context).getString("networkPromptTime");
        if (!TextUtils.isEmpty(networkPromptTime)) {
            // The stored value is a millisecond timestamp kept as a string, so the difference
            // below is also in milliseconds.
            long beforeTime = Long.valueOf(networkPromptTime);
            long nowTime = System.currentTimeMillis();
            long diff = nowTime - beforeTime;
            int intervalTime = ShareCarDriverApplication.getInstance().getSystemConfig().getShowErrorDialogInterval();
            if (diff < intervalTime){
                AppLogger.logInfo(TAG,"听单检测小于2分钟---------");
                return false;
            }
        }
        if (ShareCarDriverApplication.getInstance().getTopActivity() instanceof OrderDetectionActivity){
            AppLogger.logInfo(TAG,"处于听单检测页面---------");
            return false;
        }
        if (LocationService2.getInstance().isInService()){
            AppLogger.logInfo(TAG,"有订单正在服务中---------");
            return false;
        }
        return true;
    }

    public void loadCarTypes(){
        HashMap<String,Object> params = new HashMap<>();
        // The request body is empty, so the server picks the downgrade list from the session.
        ApiClient.getInstance().post(ServerUrls.DOWNGRADE_INFO_URL, params, CarTypeDownBean.class, new ApiClient.ResponseCallback() {
                    @Override
                    public void onSuccess(int statusCode,SerializableParams params) {
                        CarTypeDownBean bean = (CarTypeDownBean)params.getTypedTag();
                        if (null != bean && bean.getStatus() == 1) {
                            List<CarTypeEntity> downInfo = new ArrayList<>();
                            List<CarTypeEntity> typeInfos = bean.getDowngradeInfos();
                            String typeId = UserData.getInfo(context).getCarTypeId();
                            // Stays 0 when the driver has no car type id, so only entries flagged
                            // as selected are kept.
                            int orderCarTypeId = 0;
                            if (!TextUtils.isEmpty(typeId)) {
                                orderCarTypeId = Integer.parseInt(typeId);
                            }
                            // Example: driver type "5" with entries {3, selected 1}, {5, selected
                            // 0} and {7, selected 0} keeps 3 and 5 and drops 7.
                            for (CarTypeEntity typeEntity : typeInfos) {
                                //判断细分车型
                                if (typeEntity.getSelected() == 1) {
                                    downInfo.add(typeEntity);
                                } else if (orderCarTypeId == typeEntity.getCarTypeId()) {
                                    downInfo.add(typeEntity);
                                }
                            }
                            // Saved even when nothing matched, which replaces any earlier list
                            // with an empty one; the raw response is then logged for diagnosis.
                            CarTypeData.saveCarType(context, downInfo);
                            if (downInfo.size() == 0){
                                LogFileManager.broadcastSaveLog(context, "log_order_",
                                        "Settings. set car type null. json:" + params.getText());
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode,SerializableParams params) {

                    }
                });
    }

    public void loadHuiduConfig(){
        Map<String,Object> params = new HashMap<>();
        params.put("appVersion",ShareCarDriverApplication.getInstance().getVersionName());
        ApiClient.getInstance().post(ServerUrls.DRIVER_FN_LIST_URL, params, HuiduBean.class, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(int statusCode,SerializableParams params) {
                HuiduBean bean = (HuiduBean)params.getTypedTag();
                if (null != bean && bean.getStatus() == 1) {
                    // The save time and the raw JSON go under "sys_config", so the config can be
                    // rebuilt from storage without a new request.
                    PreferenceHelper.putLong(ShareCarDriverApplication.getInstance(), "sys_config",
                            "sys_huidu_update_time", System.currentTimeMillis());
                    PreferenceHelper.putStringValue(ShareCarDriverApplication.getInstance(), "sys_config",
                            "sys_huidu_json", params.getText());
                    ShareCarDriverApplication.getInstance().setHuiduConfig(bean);
                }
            }

            @Override
            public void onFailure(int statusCode,SerializableParams params) {

            }
        });
    }

    public void loadNotifications() {
        HashMap<String,Object> params = new HashMap<>();
        // The true flag goes with a response whose typed tag is read back as a List of NotifyBean
        // below.
        ApiClient.getInstance().postFormatted(ServerUrls.UNREAD_NOTICE_LIST_URL, params, NotifyBean.class, true, new ApiClient.ResponseCallback() {
                    @Override
                    public void onSuccess(int statusCode,SerializableParams params) {
                        List<NotifyBean> unreadNotifications = (List<NotifyBean>)params.getTypedTag();
                        if (unreadNotifications!=null&&unreadNotifications.size()>0){
                            // Only notices flagged to play voice are sent on as push messages; the
                            // rest are only counted.
                            for (NotifyBean notifyBean:unreadNotifications){
                                if (notifyBean.getIsPlayVoice()==1){
                                    broadcastNotify(notifyBean);
                                }
                            }
                        }
                        // The count broadcast is sent even when the list is null, in which case it
                        // carries 0, so the first page's badge is always refreshed on success.
                        Intent intent = new Intent();
                        intent.setAction("refresh_first_page_notify_num");
                        intent.putExtra("key_notify_num",unreadNotifications == null ? 0 : unreadNotifications.size());
                        context.sendBroadcast(intent);
                    }

                    @Override
                    public void onFailure(int statusCode,SerializableParams params) {

                    }
                });
    }

    /**
     * Sends the current position, online time and updateLbs flag, and tracks failed heartbeats.
     * With no cached location it returns at once, without sending anything or calling the
     * callback. The callback runs only when the error prompt is actually shown.
     */
    public void reportLocation(final ArgsCallback callback) {
        LocationInfo location = LocationService2.getInstance().getLocation();
        if (null == location) {
            return;
        }
        Map<String,Object> params = new HashMap<>();
        params.put("lng", String.valueOf(location.getLongitude()));
        params.put("lat", String.valueOf(location.getLatitude()));
        //上报在线时长
        OnlineTimeStats.getInstance(context).saveEndTime(System.currentTimeMillis());
        int onlineTime = OnlineTimeStats.getInstance(context).getOnlineDuration();
        if ( onlineTime> 0){
            params.put("onlineTime",onlineTime);
        }
        params.put("updateLbs",updateLbsFlag?1:0);
        updateLbsFlag = !updateLbsFlag;
        ApiClient.getInstance().post(ServerUrls.REALTIME_LOCATION_URL, params, UploadLocationVO.class, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(int statusCode,SerializableParams params) {
                UploadLocationVO vo = (UploadLocationVO)params.getTypedTag();
                // Status is compared as text, so this works whether the field is numeric or a
                // string; any value other than "1" counts as a failure.
                if (null != vo && !"1".equals(vo.getStatus() + "")) {
                    failCount++;
                    AppLogger.logInfo(TAG,"1上传位置连续" + failCount);
                } else if (vo != null) {
                    // A response with status 1 still counts as a failure unless both the heartbeat
                    // and push-connection flags are true; only that case resets the run.
                    if (!vo.getHeartBreak() || !vo.getJpushC()) {
                        //心跳或极光连接异常
                        failCount++;
                        AppLogger.logInfo(TAG,"2上传位置连续" + failCount);
                    } else{
                        //正常上传
                        failCount = 0;
                    }
                } else {
                    // A success callback without a parsed body is also counted as a failure.
                    failCount++;
                }
                if (failCount >= failThreshold) {
                    // The counter is reset before the prompt check, so a suppressed prompt still
                    // starts a new run of 18.
                    failCount = 0;
                    if (!isPromptAllowed()) {
                        return ;
                    }
                    failCount = 0;
                    view.showStatusError(1, "听单状态异常", "请重新登录或检查位置信息授权");
                    AppLogger.logInfo(TAG,"上传位置连续" + failThreshold + "次异常------------------》");

                    // These broadcasts and the callback come only after the dialog is shown, so a
                    // suppressed prompt triggers none of them.
                    context.sendBroadcast(new Intent("ACTION_SHOW_RED_ICON"));
                    context.sendBroadcast(new Intent("ACTION_UPLOAD_LOCATION_FAIL3TIMES"));
                    callback.invoke();
                }
            }

            @Override
            public void onFailure(int statusCode,SerializableParams params) {
                //上报失败
                failCount++;
                AppLogger.logInfo(TAG,"上传位置连续" + failCount + "次异常------------------》");
                if (failCount >= failThreshold) {
                    failCount = 0;
                    if (!isPromptAllowed()) {
                        return ;
                    }

                    failCount = 0;
                    view.showStatusError(1, "听单状态异常", "请重新登录或检查位置信息授权");
                    AppLogger.logInfo(TAG,"上传位置连续" + failThreshold + "次异常------------------》");
                    GpsFileUploader.reportUploadException("司机["+UserData.getInfo(context).getUsername()+"]后台自动检测上传位置连续"+failThreshold+"次异常"
                            ,2, "");

                    context.sendBroadcast(new Intent("ACTION_SHOW_RED_ICON"));
                    context.sendBroadcast(new Intent("ACTION_UPLOAD_LOCATION_FAIL3TIMES"));
                    callback.invoke();
                }
            }
        });
    }

    /**
     * Caches the given fix in the application's static fields and in the "data" preferences, then
     * broadcasts the address for display. A null location is ignored.
     */
    public void updateDriverPosition(LocationInfo location) {
        if (null != location && !TextUtils.isEmpty(location.getLatitude() + "")) {
            ShareCarDriverApplication.longitude = location.getLongitude();
            ShareCarDriverApplication.latitude = location.getLatitude();
            ShareCarDriverApplication.currentAddress = location.getAddress();
            PreferenceHelper.putDouble(context, "data",
                    "driver_position_lat", location.getLatitude());
            PreferenceHelper.putDouble(context, "data",
                    "driver_position_lng", location.getLongitude());
            PreferenceHelper.putStringValue(context, "data",
                    "driver_position_addr", location.getAddress());
            // The time is written both formatted and as milliseconds; the two come from separate
            // clock reads and may differ slightly.
            String formatTime = TimeUtil.formatDate(System.currentTimeMillis());
            PreferenceHelper.putStringValue(context, "data",
                    "driver_position_time", formatTime);
            PreferenceHelper.putLong(context, "data",
                    "driver_position_time_millis", System.currentTimeMillis());
            Intent intent = new Intent("update_show_address");
            intent.putExtra("address", location.getAddress());
            context.sendBroadcast(intent);
        }

    }

    /**
     * Fetches the current orders and brings the local order state into line with them. An empty or
     * null list clears the serving and starting flags and both alarm preference files. Otherwise
     * the flags follow the statuses found. The view always receives the list, even when null.
     */
    public void loadOrders(final boolean showAlarm) {
        HashMap<String,Object> params = new HashMap<>();
        ApiClient.getInstance().postFormatted(ServerUrls.CURRENT_ORDER_LIST_V2_URL, params, OrderData.class,true,new ApiClient.ResponseCallback() {
                    @Override
                    public void onSuccess(int statusCode,SerializableParams params) {
                        List<OrderData> records = (List<OrderData>)params.getTypedTag();
                        if (records == null || records.isEmpty()) {
                            OrderStateManager.getInstance().setInServicing(false);
                            OrderStateManager.getInstance().setOrderStarting(false);
                            LocationService2.getInstance().setInService(false);
                            PreferenceHelper.clearPreferences(context, ORDER_ALARM_DATA_KEY);
                            PreferenceHelper.clearPreferences(context, "order_success");
                        } else {
                            OrderData startOrderData = null;
                            boolean isStarting = false;
                            boolean isDuringOrder = false;
                            // Status 4 marks a starting order and status 3 an order in progress.
                            // If several records match, the last starting order becomes
                            // startOrderData, or else the last in-progress order.
                            for (OrderData data : records) {
                                // Example: statuses [3, 4, 3] pick the status 4 order and set both
                                // flags; statuses [3, 3] pick the second order and set only
                                // isDuringOrder.
                                if (4 == data.getStatus()) {
                                    startOrderData = data;
                                    isStarting = true;
                                } else if (3 == data.getStatus()) {
                                    if (!isStarting) {
                                        startOrderData = data;
                                    }
                                    isDuringOrder = true;
                                }
                            }
                            //没有行程中订单，清除订单ID
                            if (!isStarting) {
                                // The local starting-order record is reset to an empty id and
                                // code, with order_status 3 and a false multi-process flag.
                                PreferenceHelper.putLong(context, "start_order",
                                        "order_id", 0);
                                PreferenceHelper.putStringValue(context, "start_order",
                                        "order_code", "");
                                PreferenceHelper.putInt(context, "start_order",
                                        "type", 0);
                                PreferenceHelper.putInt(context, "start_order",
                                        "order_status", 3);
                                PreferenceHelper.putMultiProcessBoolean(context, "data", "key_order_starting", false);
                            }
                            if (!isStarting && !isDuringOrder) {
                                OrderStateManager.getInstance().setInServicing(false);
                                OrderStateManager.getInstance().setOrderStarting(false);
                                LocationService2.getInstance().setInService(false);
                            } else {
                                // Reached when any order is starting or in progress; both
                                // components are marked as in service.
                                OrderStateManager.getInstance().setInServicing(true);
                                LocationService2.getInstance().setInService(true);
                                //存在开始状态
                                if (isStarting) {
                                    OrderStateManager.getInstance().setPendingStart(true);
                                    OrderStateManager.getInstance().setOrderStarting(true);
                                    //本地不存在行程数据
                                    if (TextUtils.isEmpty(StartOrderPrefs.getOrderCode(context))
                                            && startOrderData != null) {
                                        // The order is stored only when no order code is saved
                                        // locally, so trip data already stored for a started order
                                        // is not overwritten.
                                        storeStartingOrder(startOrderData);
                                    }
                                    //展示待行程
                                    view.showStartingOrder();
                                }
                            }
                        }
                        view.showOrders(records);
                        if (showAlarm) {
                            // Only runs when the caller asks for reminders; refreshOrders never
                            // does.
                            scheduleOrderAlarms(records);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode,SerializableParams params) {

                    }
                });
    }

    /**
     * Wraps an unread notice as a notify-type push message and sends it on the push SDK's
     * message-received action, so the existing push receiver handles it like a real push.
     */
    private void broadcastNotify(NotifyBean notifyBean) {
        PushNotifyBean pushBean = new PushNotifyBean();
        pushBean.setDescription(notifyBean);
        int type = PushType.NOTIFY.getCode();
        pushBean.setType(type);
        // JpushManager routes by custom_content.msgType
        PushOrderDataBean content = new PushOrderDataBean();
        content.setMsgType(type);
        pushBean.setCustom_content(content);
        // The push type code is used as an index into this string array, so the array must have an
        // entry at that position.
        String[] array = context.getResources().getStringArray(R.array.push_types);
        pushBean.setTitle(array[type]);
        // Any exception from serializing or sending is printed and dropped, so one bad notice does
        // not stop the loop in loadNotifications.
        try {
            Gson gson = new Gson();
            String json = gson.toJson(pushBean);
            Intent intent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
            intent.putExtra("cn.jpush.android.MESSAGE", json);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves a starting order's id, code, type, start time and pickup and drop-off coordinates
     * under "start_order", with order_status 1. The multi-process "key_order_starting" flag is set
     * so that other processes read the same value.
     */
    private void storeStartingOrder(OrderData startOrderData) {
        PreferenceHelper.putInt(context, "start_order",
                "order_status", 1);
        PreferenceHelper.putMultiProcessBoolean(context, "data", "key_order_starting", true);

        PreferenceHelper.putStringValue(context, "start_order",
                "order_start_time", startOrderData.getKaiShiTime());
        PreferenceHelper.putLong(context, "start_order",
                "order_id", startOrderData.getId());
        PreferenceHelper.putStringValue(context, "start_order",
                "order_code", startOrderData.getCode());
        PreferenceHelper.putInt(context, "start_order",
                "type", startOrderData.getType());
        PreferenceHelper.putDouble(context, "start_order",
                "order_end_lat", startOrderData.getXiaCheLat());
        PreferenceHelper.putDouble(context, "start_order",
                "order_end_lng", startOrderData.getXiaCheLng());
        PreferenceHelper.putDouble(context, "start_order",
                "order_start_lat", startOrderData.getShangCheLat());
        PreferenceHelper.putDouble(context, "start_order",
                "order_start_lng", startOrderData.getShangCheLng());
    }

    /**
     * Checks each order on its own; a null or empty list does nothing.
     */
    private void scheduleOrderAlarms(List<OrderData> orders) {
        if (orders != null && orders.size() > 0) {
            for (OrderData item : orders) {
                scheduleAlarm(context, item);
            }
        }
    }

    /**
     * 处理提醒逻辑
     */
    private void scheduleAlarm(Context context, OrderData order) {
        // Compares the pickup time with the current time and calls showOrderAlarm only inside
        // fixed windows, passing that window's lead time in milliseconds.
        if (null == order) {
            return;
        }
        Date date = TimeUtil.parseDate(order.getJieSongTime(), DATE_FORMAT);
        // Positive when the pickup is still ahead; past pickups give negative values, which no
        // window accepts.
        long diff = date.getTime() - System.currentTimeMillis();

        // Type 2 orders alert only in status 2, when 5 to 7 minutes remain, both bounds inclusive,
        // and pass 420000 as the key.
        if (order.getType() == 2) {
            //拼车提前5到7分钟提醒
            if (order.getStatus() == 2
                    && diff >= 60 * 5 * 1000 && diff <= 60 * 7 * 1000) {
                showOrderAlarm(context, order, 60 * 7 * 1000);
            }
        } else {
            //快车提前60、30、15分钟提醒
            if (diff <= 62 * 60 * 1000 && diff >= 60 * 60 * 1000) {
                showOrderAlarm(context, order, 60 * 60 * 1000);
            } else if (diff <= 32 * 60 * 1000 && diff >= 30 * 60 * 1000) {
                showOrderAlarm(context, order, 30 * 60 * 1000);
            } else if (diff <= 17 * 60 * 1000 && diff >= 15 * 60 * 1000) {
                showOrderAlarm(context, order, 15 * 60 * 1000);
            }
        }
    }

    private void showOrderAlarm(final Context context, final OrderData order, final long alarmKey) {

    }
}
