/*
 * Runs a chained check of whether the driver can receive orders and shows each step's result on
 * the detection view. checkVehicleStatus posts the current location; only a reply showing both
 * location and push services ready leads to checkDriverStatus, and only a successful push-status
 * reply starts pollHandler's 20-second countdown while testMessageReceiver waits for a test
 * broadcast. The flags messageReceived and pollEnabled are shared by the poller, the receiver and
 * uploadDetectionLog, and decide which of them may still change the view. Each failure or timeout
 * stops the animation and uploads the view's summary. registerTestReceiver must run before detach.
 */
package app.detection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import app.base.BasePresenter;
import app.config2.ServerUrls;
import app.detectionview.DriverDetectionView;
import app.location.LocationService2;
import app.net.ApiClient;
import app.net.SerializableParams;
import app.util.AppLogger;
import app.util.TimeUtil;

import com.google.gson.Gson;
import com.fenbetra.driver.bean.RecordLogBean;
import com.fenbetra.driver.bean.data.DetectionDriverStatusVO;
import com.fenbetra.driver.bean.data.DetectionUploadLogVO;
import com.fenbetra.driver.bean.data.UploadLocationVO;
import com.fenbetra.driver.bean.data.UserData;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 接单检测相关逻辑
 */

public class DriverDetectionPresenter extends BasePresenter {
    /**
     * Setting messageReceived first makes any pending poll tick return without rescheduling, so no
     * countdown text reaches the view after teardown. The receiver must have been registered by
     * registerTestReceiver, since Android's unregisterReceiver throws IllegalArgumentException for
     * a receiver that is not registered.
     */
    public void detach() {
        messageReceived = true;
        getBaseView().getActivity().unregisterReceiver(testMessageReceiver);
    }

    /**
     * Cleared by uploadDetectionLog and by the first handled test broadcast; while false, a later
     * broadcast only hides loading and sets messageReceived.
     */
    public boolean pollEnabled = true;                 //是否开启轮询
    public DriverDetectionView view;
    /**
     * Set by the receiver or by detach; once true, the next poll tick returns and the countdown
     * stops.
     */
    public boolean messageReceived = false;            //是否收到推送消息

    public boolean isPollEnabled() {
        return pollEnabled;
    }

    public void setPollEnabled(boolean pollEnabled) {
        this.pollEnabled = pollEnabled;
    }

    public DriverDetectionPresenter(DriverDetectionView view) {
        this.view = view;
        init();
    }

    /**
     * 检测司机推送接口的状态
     */
    public void checkDriverStatus() {
        //司机推送接口状态读取中...
        view.setDriverPushResult(true, "司机推送接口状态：正在检测", "");

        // No parameters are sent with this status request.
        HashMap<String, Object> params = new HashMap<>();
        ApiClient.getInstance().post(ServerUrls.DETECTION_DRIVER_STATUS_URL, params, DetectionDriverStatusVO.class, new ApiClient.ResponseCallback() {
            @Override
            public void onFailure(int errorCode, SerializableParams routeParams) {
                // A request failure ends the whole run: the result button appears, the push line
                // is marked failed with routeParams.getIndex() in parentheses after the busy text,
                // and the log is uploaded.
                view.stopAnimation();
                view.showDetectionResultButton();

                //司机推送接口状态（系统繁忙）
                view.setDriverPushResult(false, "司机推送状态：", "系统繁忙(" + routeParams.getIndex() + ")，请稍后再试或联系客服");
                //上传检测结果
                uploadDetectionLog();
            }

            @Override
            public void onSuccess(int statusCode, SerializableParams routeParams) {
                // A null typed body is handled like a transport failure, only without the index in
                // the text.
                DetectionDriverStatusVO data = (DetectionDriverStatusVO) routeParams.getTypedTag();
                if (data == null) {
                    view.stopAnimation();
                    view.showDetectionResultButton();

                    view.setDriverPushResult(false, "司机推送接口状态：", "系统繁忙，请稍后再试或联系客服");

                    //上传检测结果
                    uploadDetectionLog();
                    return;
                }
                //返回code为0，视为系统繁忙
                if (data.getCode() == 0) {
                    view.stopAnimation();
                    view.showDetectionResultButton();

                    //司机推送接口状态（系统繁忙）
                    view.setDriverPushResult(false, "司机推送接口状态：", "系统繁忙，请稍后再试或联系客服");

                    //上传检测结果
                    uploadDetectionLog();
                    return;
                }

                // Any code other than 0 reaches here; the push interface is shown as normal and
                // polling starts with what == 1, the only message value pollHandler acts on.
                view.setDriverPushResult(true, "司机推送接口状态：正常", "");

                //开始轮询推送结果
                pollHandler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * 每秒轮询一次，最多20秒，等待推送消息
     */
    public int pollCount = 0;
    /**
     * Built with the no-argument constructor, so it runs on the Looper of the thread that creates
     * the presenter. Each what == 1 message posts one runnable after 1000 ms, and a runnable that
     * continues the countdown sends the next message, so each started chain has at most one tick
     * pending.
     */
    public Handler pollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                pollHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // pollCount counts ticks and index is the seconds left: the first tick
                        // gives 20 - 1 = 19 and shows "19s"; the twentieth tick gives 0 and
                        // declares the push result abnormal, about 20 seconds after polling began.
                        pollCount++;

                        int index = 20 - pollCount;
                        // Checked after the increment, so a tick that finds a message already
                        // received still counts but changes nothing on the view.
                        if (messageReceived) {
                            return;
                        }
                        if (index > 0) {
                            //获取推送消息结果：正在获取 N
                            view.setPushAcceptResult(true, "获取推送结果：正在获取(" + index + "s)", "");

                            if (!messageReceived) {
                                pollHandler.sendEmptyMessage(1);
                            }
                        } else {
                            // On timeout no broadcast came to hide the loading indicator, so it is
                            // hidden here before the abnormal state, the advice text and the log
                            // upload.
                            getBaseView().hideLoading();
                            view.stopAnimation();
                            view.setDriverAbnormal();

                            //获取推送结果：异常
                            view.setPushAcceptResult(false, "获取推送结果：", "异常。<br/><br/>" +
                                    "建议操作：<br/>1、可尝试收车后再出车；<br/>2、可尝试退出登录重新进入；" +
                                    "<br/>3、请检查位置信息授权；<br/>4、请联系客服");

                            //上传检测结果
                            uploadDetectionLog();
                        }

                    }
                }, 1000);
            }
        }
    };

    /**
     * 上传检测结果
     */
    public void uploadDetectionLog() {
        // Cleared first so that a test broadcast arriving after a finished run no longer marks the
        // driver normal.
        pollEnabled = false;

        Map<String, Object> params = new HashMap<>();
        List<RecordLogBean> logs = new ArrayList<>();
        // Exactly one record is built, and its text is whatever getResultSummary returns now, so
        // the view must already hold the final results.
        RecordLogBean recordLog = new RecordLogBean();
        // The user id from UserData for the current activity becomes a string by concatenation
        // with "".
        recordLog.setCustomId("" + (UserData.getInfo(getBaseView().getActivity()).getId()));
        recordLog.setOperName("听单检测日志");
        // The time stamp comes from the device clock in the pattern yyyy-MM-dd HH:mm:ss.
        recordLog.setOperTime(TimeUtil.formatDateWith(new Date(), "yyyy-MM-dd HH:mm:ss"));
        recordLog.setSource("5");
        recordLog.setRecordInfo(view.getResultSummary());
        logs.add(recordLog);

        // The whole list goes as one JSON string under "loginfos", not as separate form fields.
        params.put("loginfos", new Gson().toJson(logs));
        ApiClient.getInstance().post(ServerUrls.SAVE_APP_LOG_URL, params, DetectionUploadLogVO.class, new ApiClient.ResponseCallback() {
            @Override
            public void onFailure(int errorCode, SerializableParams routeParams) {
                // An upload failure is passed to the base view's onError with the reply label; the
                // check results already on screen stay as they are.
                getBaseView().hideLoading();
                getBaseView().onError(errorCode, routeParams.getLabel());
            }

            @Override
            public void onSuccess(int statusCode, SerializableParams routeParams) {
                DetectionUploadLogVO data = (DetectionUploadLogVO) routeParams.getTypedTag();
                // Only a non-null body whose status is the string "1" counts as success; either
                // way the outcome is only logged.
                if (data != null && "1".equals(data.getStatus())) {
                    AppLogger.logError("OrderDetectionPresenter", "日志上传成功");
                } else {
                    AppLogger.logError("OrderDetectionPresenter", "日志上传失败");
                }
            }
        });
    }

    /**
     * 接收测试消息
     */
    public BroadcastReceiver testMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only this action changes any state; an intent with any other action is ignored.
            if ("ACTION_GOT_TEST_MESSAGE".equals(action)) {
                //停止进度框
                getBaseView().hideLoading();
                // Set before the pollEnabled check so the poller stops even when the broadcast
                // arrives after the run was already closed.
                messageReceived = true;

                if (!pollEnabled) {
                    return;
                }
                // Cleared so a duplicate broadcast cannot show the normal result a second time.
                pollEnabled = false;

                view.stopAnimation();
                view.setDriverNormal();

                // The normal push result appears one second later through pollHandler, so it runs
                // on that handler's Looper.
                pollHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //获取推送结果：正常
                        view.setPushAcceptResult(true, "获取推送结果：正常", "");
                    }
                }, 1000);
            }
        }
    };

    /**
     * 注册测试广播接收器
     */
    public void registerTestReceiver() {
        // Registers the receiver on the base view's activity for the single action
        // "ACTION_GOT_TEST_MESSAGE"; detach must later unregister it.
        IntentFilter pushFilter = new IntentFilter();
        pushFilter.addAction("ACTION_GOT_TEST_MESSAGE");
        getBaseView().getActivity().registerReceiver(testMessageReceiver, pushFilter);
    }

    /**
     * 检测司机出车状态
     */
    public void checkVehicleStatus() {
        //司机出车状态：正在检测
        view.setDriverStatusResult(true, "司机出车状态：正在检测", "");

        Map<String, Object> params = new HashMap<>();
        // Longitude and latitude are read from LocationService2 at call time and sent as strings,
        // along with updateLbs set to "0".
        params.put("lng", String.valueOf(LocationService2.getInstance().getLocation().getLongitude()));
        params.put("lat", String.valueOf(LocationService2.getInstance().getLocation().getLatitude()));
        params.put("updateLbs", "0");
        ApiClient.getInstance().post(ServerUrls.REALTIME_LOCATION_URL, params, UploadLocationVO.class, new ApiClient.ResponseCallback() {
            @Override
            public void onFailure(int errorCode, SerializableParams routeParams) {
                // Failure here ends the run before the push interface is ever checked.
                view.stopAnimation();
                view.showDetectionResultButton();

                //司机出车状态（系统繁忙）
                view.setDriverStatusResult(false, "司机出车状态：", "系统繁忙(" + routeParams.getIndex() + ")，请稍后再试或联系客服");

                //上传检测结果
                uploadDetectionLog();
            }

            @Override
            public void onSuccess(int statusCode, SerializableParams routeParams) {
                UploadLocationVO data = (UploadLocationVO) routeParams.getTypedTag();
                if (data == null) {
                    view.stopAnimation();
                    view.showDetectionResultButton();

                    //司机出车状态（系统繁忙）
                    view.setDriverStatusResult(false, "司机出车状态：", "系统繁忙，请稍后再试或联系客服");

                    //上传检测结果
                    uploadDetectionLog();
                    return;
                }

                // Status 1 is the only case that reports readiness for each service; any other
                // status is shown as the car being off duty, with advice to go on duty.
                if (data.getStatus() == 1) {
                    //位置采集就绪状态：正常/异常
                    String positionStatus = "位置采集就绪状态：" + (data.getHeartBreak() ? "正常" : "<font color=#FF3333>异常</font>");
                    //推送服务就绪状态：正常/异常
                    String pushStatus = "推送服务就绪状态：" + (data.getJpushC() ? "正常" : "<font color=#FF3333>异常</font>");

                    String status = positionStatus + "<br/><br/>" + pushStatus;

                    //如果服务正常，检测司机推送接口状态
                    if (data.getJpushC() && data.getHeartBreak()) {
                        String message = "司机出车状态：正常<br/><br/>" + status;
                        view.setDriverStatusResult(true, message, "");

                        //检测司机推送接口状态
                        checkDriverStatus();
                    } else {//服务异常

                        String message = "司机出车状态：<font color=#FF3333>异常</font><br/><br/>" + status;
                        String detailMessage = "<br/><br/>建议操作：<br/>1、等待推送服务自动重连；<br/>2、可尝试重新出车；<br/>" +
                                "3、可尝试重新登录；<br/>4、请检查位置信息授权；<br/>5、请联系客服";
                        view.setDriverStatusResult(false, message, detailMessage);

                        //停止检测
                        view.showDetectionResultButton();

                        view.stopAnimation();

                        //上传检测结果
                        uploadDetectionLog();
                    }
                } else {
                    //停止检测
                    view.showDetectionResultButton();

                    view.stopAnimation();

                    String detailMessage = "已收车，请设置为出车状态或检查位置信息授权";
                    view.setDriverStatusResult(false, "司机出车状态：", detailMessage);

                    //上传检测结果
                    uploadDetectionLog();
                }
            }
        });
    }
}
