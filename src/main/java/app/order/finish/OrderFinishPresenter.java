/*
 * Finishes a driver's order. It keeps a live kilometre and minute count from a local mileage
 * broadcast, then, when the driver submits, runs a chain of network calls that settles the final
 * distance and posts the finish-order request. The chain goes submitDissent, then beginSubmit on a
 * new thread, then the GPS file upload, the track-end report, the server mileage query, an
 * optional TraceManager distance lookup, and finally submitOrder. A failure in the upload, report
 * or query step moves on to the next step rather than stopping the chain. totalDistance and
 * totalTime are shared by the receiver, loadOrderFromIntent, the distance lookups and the submit
 * request; registerMileageReceiver has to run before onDestroy, which unregisters the receiver.
 */
package app.order.finish;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.fenbetra.driver.R;
import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.activity.order.OrderEndActivity;
import com.fenbetra.driver.bean.BaseBean;
import com.fenbetra.driver.bean.data.BaseResultData;
import com.fenbetra.driver.bean.data.DistanceResultData;
import com.fenbetra.driver.bean.data.UserData;
import com.fenbetra.driver.bean.trace.HistoryTrackData;

import app.util.PreferenceHelper;
import app.util.AppUtils;
import app.util.FileLogger;
import app.util.DateUtils;
import app.util.AppLogger;
import app.util.KeyValueStore;

import app.gps.StartOrderPrefs;
import app.gps.GpsFileUploader;

import app.tracking.TraceManager;
import app.tracking.TrackDateListener;

import app.config2.ServerUrls;

import app.net.ApiClient;
import app.net.SerializableParams;

import driver.nav.OrderStateManager;

import app.location.LocationService2;

import app.view.OrderFinishView;

import app.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class OrderFinishPresenter extends BasePresenter{
    public OrderFinishView view;
    public String orderId;// 订单的ID
    public String orderCode;
    public int orderType;
    /**
     * Kilometres with two decimals, as sent in the finish request; the receiver only ever raises
     * it, while the server query or the trace lookup may replace it outright just before
     * submitting.
     */
    public double totalDistance = 0.0;
    /**
     * optionCode and optionName are only put into the finish request when dissentFlag is 1;
     * dissentFlag itself is set by submitDissent.
     */
    public String optionCode = "";
    public String optionName = "";
    public int dissentFlag = 0;

    /**
     * Rounded up by DateUtils.ceilMinutes from the broadcast's seconds, and multiplied by 60 again
     * when the order is submitted.
     */
    public long totalTime; // 存储的时间是分钟
      // 里程广播的接收者
    public BroadcastReceiver mileageReceiver = new BroadcastReceiver() {
        // Ignores any action other than the one registered; the distance extra is in metres, so
        // 12345 becomes 12.345 before rounding to two decimals.
        @Override
        public void onReceive(Context context, Intent intent) {
            // 更新IU(使用广播来更新UI，使它能动态的更新)，更新里程
            if ("UPDATE_LICHENG_ACTION".equals(intent.getAction())) {
                // 四舍五入保留两位小数，可以算出百米
                double lastDistance = AppUtils.roundToTwoDecimals(intent.getDoubleExtra("licheng", 0) / 1000d);
                // Keeps the distance monotonic: a later broadcast with a smaller value, or one
                // without the extra (read as 0), never lowers the shown mileage.
                if (lastDistance > totalDistance) {
                    totalDistance = lastDistance;
                }
                // 读取广播中的时间，单位是秒
                totalTime = intent.getLongExtra("time", 0);
                // 换算成分钟
                totalTime = DateUtils.ceilMinutes(totalTime);
                // The view is expected to read the new values back through getTotalDistance and
                // getTotalTime.
                view.refreshMileageAndTime();
            }
        }
    };
    public OrderFinishPresenter(OrderFinishView view) {
        this.view = view;
        // init comes from BasePresenter and runs after the view is stored.
        init();
    }

    /**
     * 获取总里程
     */
    public double getTotalDistance(){
        return this.totalDistance;
    }

    /**
     * 获取总时间
     */
    public long getTotalTime(){
        return this.totalTime;
    }

    /**
     * 注册里程广播接收
     */
    public void registerMileageReceiver() {
        IntentFilter intent = new IntentFilter();
        // 里程和时间
        intent.addAction("UPDATE_LICHENG_ACTION");
        // The RECEIVER_NOT_EXPORTED flag exists from API 33 and stops other apps from delivering
        // this action; older versions fall back to the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getView().getActivity().registerReceiver(mileageReceiver, intent, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getView().getActivity().registerReceiver(mileageReceiver, intent);
        }
    }

    /**
     * Seeds the order fields from the launching intent; the distance key is "liCheng", a different
     * key from the receiver's "licheng".
     */
    public void loadOrderFromIntent(Intent intent){
        orderId = intent.getStringExtra("orderID");
        orderCode = intent.getStringExtra("orderCode");
        orderType = intent.getIntExtra("orderType", 0);
        // Stored exactly as given, with no division by 1000 or rounding, unlike the values that
        // arrive by broadcast.
        totalDistance = intent.getDoubleExtra("liCheng", 0);
        // Taken as minutes with no conversion, matching the unit the receiver produces.
        totalTime = intent.getLongExtra("time", 0); // 分钟
    }



    /**
     * 向服务器传输经纬度和时间
     */
    private void reportLocationTime() {
        // Each step in the chain logs to a file named after the order code held by
        // StartOrderPrefs.
        FileLogger.writeLog("********开始调用接口"
                        + ServerUrls.TRACK_END_URL,
                StartOrderPrefs.getOrderCode(getView().getActivity()) + ".log");
        Map<String, Object> trackEndParams = new HashMap<>();
        trackEndParams.put("orderCode", orderCode);
        // locTime is the current epoch time in milliseconds, sent as a string.
        trackEndParams.put("locTime", System.currentTimeMillis() + "");
        ApiClient.getInstance().post(ServerUrls.TRACK_END_URL, trackEndParams, BaseResultData.class, new ApiClient.ResponseCallback() {
            @Override
            public void onFailure(int i, SerializableParams serializableParams) {
                GpsFileUploader.reportUploadException(ServerUrls.TRACK_END_URL + "接口调用异常(onFail)：" + serializableParams.getUrl(), 3, orderCode);
                // Both callbacks go on to queryDistance, so a failed track-end report only
                // produces an exception report and never blocks the submit.
                queryDistance();
            }
            @Override
            public void onSuccess(int i, SerializableParams serializableParams) {
                FileLogger.writeLog("【正常结束】接口"
                                + ServerUrls.TRACK_END_URL + "返回数据"
                                + serializableParams.getText(),
                        StartOrderPrefs.getOrderCode(getView().getActivity()) + ".log");
                BaseResultData result = (BaseResultData) serializableParams.getTypedTag();
                // A null result or any status other than 1 is reported as an exception, but the
                // flow still continues below.
                if (result == null || result.getStatus() != 1) {
                    GpsFileUploader.reportUploadException(ServerUrls.TRACK_END_URL + "接口调用异常(onSuccess)：" + serializableParams.getText(), 3, orderCode);
                }
                queryDistance();
            }
        });
    }

    // 上传运营时的所有GPS文件，然后向服务器传输经纬度和时间
    private void locateThenReport() {
        // Whatever the upload outcome, the track-end report follows, so the chain cannot stall at
        // this step.
        GpsFileUploader.uploadAllGpsFiles(new GpsFileUploader.UploadCallback() {

            @Override
            public void onSuccess() {
                reportLocationTime();
            }

            @Override
            public void onFailure(String message) {
                reportLocationTime();
            }
        });
    }
    /**
     * 提交订单
     */
    private void submitOrder() {
        FileLogger.writeLog("********开始调用接口"
                        + ServerUrls.END_TRIP_URL,
                StartOrderPrefs.getOrderCode(getView().getActivity()) + ".log");
        // Both response callbacks below hide this loading indicator.
        getView().showLoading("正在提交订单...");
        Map<String, Object> finishOrderParams = new HashMap<String, Object>();
            finishOrderParams.put("orderId", orderId);
        // 订单金额
            finishOrderParams.put("totalPrice", "0");
        // 行驶里程
        finishOrderParams.put("totalDistance", totalDistance);
        // 行驶时间 转换成秒
        finishOrderParams.put("totalTime", totalTime * 60);
        // 行驶里程
        finishOrderParams.put("modifyTotalDistance", totalDistance);
        // 行驶时间
        finishOrderParams.put("modifyTotalTime", totalTime * 60);
        // 是否修改里程和费用
        finishOrderParams.put("isModify", "0");
        // 修改描述
        finishOrderParams.put("modifyRemark",
                view.getRemarks());
        // 高速费用
        finishOrderParams.put("gaoSuPrice",
                view.getSpeedCost());
        // 其它费用
        finishOrderParams.put("otherPrice",
                view.getParkCost());
        // AP拨打加时费
        finishOrderParams.put("apServicePrice",
                view.getAirportCost());
        // 结束经度
        finishOrderParams.put("lng", LocationService2.getInstance().getLocation()
                .getLongitude() + "");
        // 结束纬度
        finishOrderParams.put("lat", LocationService2.getInstance().getLocation()
                .getLatitude() + "");
        // 里程，传空
        finishOrderParams.put("mileageInfo", "");
        finishOrderParams.put("resetServiceTime", 0);

        //申诉相关
        finishOrderParams.put("isDissent", dissentFlag);
        // With dissent 1 the request carries isDissent 1 plus both option fields; with 0 it
        // carries only isDissent 0.
        if (dissentFlag == 1) {
            finishOrderParams.put("optionCode", optionCode);
            finishOrderParams.put("optionName", optionName);
        }
        //手机端结束时刻（秒）
        finishOrderParams.put("phoneEndTime", String.valueOf((System.currentTimeMillis() / 1000)));

        AppLogger.logError("finishOrder", "params:" + finishOrderParams);
        FileLogger.writeLog(finishOrderParams.toString() + ",orderCode:" + orderCode, "orderParams.log");

        // 提交订单成功后继续下次操作,结束Acticity
        ApiClient.getInstance().post(ServerUrls.END_TRIP_URL, finishOrderParams, BaseBean.class, new ApiClient.ResponseCallback() {
            @Override
            public void onFailure(int i, SerializableParams serializableParams) {
                getView().hideLoading();
                // The view gets the failure code and the request label.
                getView().onError(i, serializableParams.getLabel());
            }

            @Override
            public void onSuccess(int i, SerializableParams serializableParams) {
                getView().hideLoading();
                BaseBean baseBean = (BaseBean) serializableParams.getTypedTag();
                getView().showToast(baseBean.getMsg());
                // Only status 1 counts as finished; the server message is shown as a toast either
                // way.
                if (baseBean.getStatus() == 1) {
                    // Clears the in-service state across the app: the servicing flag, stored order
                    // status 3, mileage flags, and broadcasts to the other screens and the GPS
                    // collector.
                    OrderStateManager.getInstance().setInServicing(false);
                    PreferenceHelper.putInt(getView().getActivity(), "start_order", "order_status", 3);
                    ShareCarDriverApplication.getInstance().resetMileageFlags();
                    // 订单已经结束
                    getView().getActivity().sendBroadcast(new Intent("ACTION_OVER_ORDER"));
                    getView().getActivity().sendBroadcast(new Intent("refresh_driver_info"));
                    getView().getActivity().sendBroadcast(new Intent("home_page_order"));
                    getView().getActivity().sendBroadcast(new Intent("finish_jifei_show"));
                    getView().getActivity().sendBroadcast(new Intent("stop_collect_gps"));
                    // 停止悬浮窗上的GPS
                    LocationService2.getInstance().setTracking(false);
                    LocationService2.getInstance().setInService(false);
                    PreferenceHelper.putBoolean(ShareCarDriverApplication.getInstance(), "data", "key_in_navigation", false);
                    // Blanking the stored order code and type keeps a later start from picking up
                    // this order.
                    PreferenceHelper.putStringValue(getView().getActivity(), "start_order", "order_code", "");
                    PreferenceHelper.putInt(getView().getActivity(), "start_order", "type", 0);
                    Intent intent = new Intent();
                    intent.setClass(getView().getActivity(), OrderEndActivity.class);
                    // SINGLE_TOP reuses an OrderEndActivity that is already on top instead of
                    // stacking a second one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("orderId", orderId);
                    getView().getActivity().startActivity(intent);
                    // 将订单信息的缓存删除
                    KeyValueStore.get(getView().getActivity()).remove("orderStartTime");
                    KeyValueStore.get(getView().getActivity()).remove("orderStopTime");
                    getView().getActivity().finish();
                } else {
                    // On a non-1 status the order stays open, and a generic failure toast follows
                    // the server message.
                    getView().hideLoading();
                    getView().showToast("提交订单失败");
                }
            }
        });
    }

    /**
     * Stores the dissent choice before anything is sent, so submitOrder reads it later; the whole
     * chain then starts on a new thread rather than the caller's.
     */
    public void submitDissent(int dissent) {
        dissentFlag = dissent;
        if (UserData.isOnline(getView().getActivity())) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    beginSubmit();
                }
            }).start();
        } else {
            // When offline nothing is submitted, though dissentFlag has already been updated.
            getView().showToast(getView().getActivity().getResources().getString(R.string.offline_order_commit));
        }
    }

    public void queryDistance() {
        FileLogger.writeLog("********开始调用接口" + ServerUrls.TRACK_MILEAGE_URL,
                StartOrderPrefs.getOrderCode(getView().getActivity()) + ".log");
        Map<String, Object> distanceParams = new HashMap<String, Object>();
        distanceParams.put("orderCode", orderCode);
        // isEnd 1 marks this as the final mileage query for the order.
        distanceParams.put("isEnd", 1);
        ApiClient.getInstance().post(ServerUrls.TRACK_MILEAGE_URL, distanceParams, DistanceResultData.class, new ApiClient.ResponseCallback() {
            @Override
            public void onFailure(int i, SerializableParams serializableParams) {
                GpsFileUploader.reportUploadException(orderTypeLabel() + ServerUrls.TRACK_MILEAGE_URL + "接口调用异常(onFail)：" + serializableParams.getUrl() + ",需要从鹰眼查询", 3, orderCode);
                loadTrackDistance();
            }

            @Override
            public void onSuccess(int i, SerializableParams serializableParams) {
                FileLogger.writeLog("【正常结束】接口" + ServerUrls.TRACK_MILEAGE_URL + "返回数据" + serializableParams.getText(),
                        StartOrderPrefs.getOrderCode(getView().getActivity()) + ".log");
                DistanceResultData history = (DistanceResultData) serializableParams.getTypedTag();
                if (history != null && history.getStatus() == 1) {
                    // The server distance is in metres, e.g. "2500" becomes 2.5 km and is used,
                    // while "850" becomes 0.85 km.
                    double distance = AppUtils.roundToTwoDecimals(Double.valueOf(history.getDistance()) / 1000d);
                    // Anything under 1 km is treated as unreliable and hands over to the trace
                    // lookup instead of replacing totalDistance.
                    if (distance < 1) {
                        GpsFileUploader.reportUploadException(orderTypeLabel() + ServerUrls.TRACK_MILEAGE_URL + "查询服务端里程小于1公里distance：" + distance + "，需要从鹰眼查询", 3, orderCode);
                        loadTrackDistance();
                    } else {
                        totalDistance = distance;
                        submitOrder();
                    }
                } else {
                    GpsFileUploader.reportUploadException(orderTypeLabel() + ServerUrls.TRACK_MILEAGE_URL + "接口返回异常：" + serializableParams.getText() + ",需要从鹰眼查询", 3, orderCode);
                    // A null body or a non-1 status also falls back to the trace lookup.
                    loadTrackDistance();
                }
            }
        });
    }

    /**
     * The label only prefixes exception reports, telling charter orders (type 11) apart from all
     * others.
     */
    private String orderTypeLabel(){
        String desc = "非包车单";
        // 11 为包车单
        if(orderType == 11){
            desc = "包车单";
        }
        return desc;
    }

    /**
     * 查询里程数
     */
    private void loadTrackDistance() {
        // Last source of distance before submitting; every path through the callback ends in
        // submitOrder.
        TraceManager.getInstance().queryDistance(new TrackDateListener() {
            @Override
            public void onDistanceResult(String responseObject) {
                // With an empty response the order is submitted with whatever totalDistance
                // already holds.
                if (TextUtils.isEmpty(responseObject)) {
                    submitOrder();
                    return;
                }
                double distance = AppUtils.roundToTwoDecimals(Double
                        .valueOf(responseObject)/1000d);
                // A result of 0 km leaves the existing distance in place, e.g. a broadcast value
                // of 12.35.
                if (distance > 0) {
                    totalDistance = distance;
                }
                submitOrder();
            }

            @Override
            public void onHistoryTrack(HistoryTrackData object) {

            }
        });
    }
    /**
     * 更新提交订单
     */
    private void beginSubmit() {
        // Shown until submitOrder replaces it with its own loading message.
        getView().showLoading("请稍候...");
        // 停止采集GPS，上传GPS文件后提交订单
        getView().getActivity().sendBroadcast(new Intent("stop_collect_gps"));
        locateThenReport();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws for a receiver that was never registered, so
        // registerMileageReceiver must have run earlier.
        getView().getActivity().unregisterReceiver(mileageReceiver);
    }

}
