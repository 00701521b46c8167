/*
 * Builds the request addresses the driver app uses, as string constants made by joining a host
 * with a path. Four static getters pick the host for the main API, track, minibus and join
 * services. Each getter reads the custom-URL flag of the environment config: when it is set, the
 * host comes from the application instance, otherwise from the config. The constants call these
 * getters once, during class initialization, so a host change made after the class is first used
 * does not reach them. A few constants are fixed absolute addresses, or are chosen by the release
 * flag instead of a host getter.
 */
package app.config2;

import app.env.EnvManager;
import com.fenbetra.driver.ShareCarDriverApplication;

/**
 * Static fields initialize in the order written, but every field that needs a host calls a getter
 * itself, so no field relies on another field's value. The only exception is
 * FARE_BEHAVIOR_ENV_URL, which reads the two literal fare constants declared above it.
 */
public class ServerUrls {

    // 根据环境读取主域名
    public static String getApiHost() {
        // Main API host. EnvManager's config is read on each call. With isCustomUrl() true, the
        // application instance's getMainUrl() wins, so for a custom host H the login constants
        // become H followed by their path. Most constants below are built from this host.
        if (EnvManager.getInstance().getEnvConfig().isCustomUrl()) {
            return ShareCarDriverApplication.getInstance().getMainUrl();
        }
        // Without the custom flag the environment config supplies the host, so switching
        // environments changes what later getter calls return.
        return EnvManager.getInstance().getEnvConfig().getMainUrl();
    }

    // 获取轨迹服务主域名
    public static String getTrackHost() {
        // Track service host, chosen the same way from the GIS URL of either the application
        // instance or the environment config. The TRACK_*, SYSPARAM_INIT_URL and HOT_AREA_URL
        // constants use it.
        if (EnvManager.getInstance().getEnvConfig().isCustomUrl()) {
            return ShareCarDriverApplication.getInstance().getGisUrl();
        }
        return EnvManager.getInstance().getEnvConfig().getGisUrl();
    }

    // 获取大巴主域名
    public static String getMiniBusHost() {
        // Minibus host, chosen the same way from the sf URL. Only the MINIBUS_* constants use it,
        // so they may point to a different server than the main API.
        if (EnvManager.getInstance().getEnvConfig().isCustomUrl()) {
            return ShareCarDriverApplication.getInstance().getSfUrl();
        }
        return EnvManager.getInstance().getEnvConfig().getSfUrl();
    }

    // 根据环境读取加入主域名
    public static String getJoinHost() {
        // Join-page host, chosen the same way from the front URL. It serves only the two
        // driver-join pages declared right after it.
        if (EnvManager.getInstance().getEnvConfig().isCustomUrl()) {
            return ShareCarDriverApplication.getInstance().getFrontUrl();
        }
        return EnvManager.getInstance().getEnvConfig().getFrontUrl();
    }

    // 加盟域名
    // 加盟司机APP版本再升级页面地址
    public static final String DRIVER_JOIN_UPGRADE_URL = getJoinHost() + "/driverJoin/upgrade/step1.html?id=%1$s&token=%2$s&mobile=%3$s";

    // 加盟司机APP申请页面地址
    public static final String DRIVER_JOIN_URL = getJoinHost() + "/driverJoin/index.html";
    /**
     * The join upgrade page above is a format template: String.format fills %1$s, %2$s and %3$s
     * with id, token and mobile, in that order, so callers must format it before use. This
     * business-apply page and the constants after it use the main API host.
     */
    public static final String BUSINESS_APPLY_URL = getApiHost() + "/app/business/business-apply!index.do";

    public static final String HEAD_REVISION_URL = getApiHost() + "/app/base-info!getHeadRevision.do";
    public static final String LOGIN_CUSTOM_URL = getApiHost() + "/app/account!customLogin.do";
    public static final String DRIVER_LOGIN_URL = getApiHost() + "/app/siji-login!login.do";
    public static final String AUTO_LOGIN_URL = getApiHost() + "/app/siji-login!autoLogin.do";
    public static final String CURRENT_ORDERS_URL = getApiHost() + "/app/zc/si-ji!getCurrOrders.do";
    public static final String NEW_ORDER_LIST_URL = getApiHost() + "/app/driverapp/new-order!list.do";
    public static final String CURRENT_ORDER_LIST_URL = getApiHost() + "/app/driverapp/current-order!list.do";
    public static final String ORDER_DETAIL_URL = getApiHost() + "/app/zc/si-ji!getOrderDetail.do";
    public static final String LOOT_ORDER_URL = getApiHost() + "/app/zc/si-ji!lootOrder.do";
    public static final String ARRIVE_URL = getApiHost() + "/app/zc/si-ji!jiuWei.do";
    public static final String START_TRIP_URL = getApiHost() + "/app/zc/si-ji!start.do";
    public static final String END_TRIP_URL = getApiHost() + "/app/zc/si-ji!end.do";
    public static final String ONLINE_URL = getApiHost() + "/app/zc/si-ji!online.do";
    public static final String DRIVER_INFO_URL = getApiHost() + "/app/comm/custom!getSiJiInfo.do";
    public static final String COMMENT_URL = getApiHost() + "/app/zc/si-ji!pingJia.do";
    public static final String GET_CAR_CONFIG_URL = getApiHost() + "/app/comm/si-ji!getCarConfig.do";
    public static final String SET_CAR_CONFIG_URL = getApiHost() + "/app/comm/si-ji!setCarConfig.do";
    public static final String SUBMIT_TRACK_URL = getApiHost() + "/app/comm/si-ji!subTrack.do";
    public static final String STAT_INCOME_URL = getApiHost() + "/app/comm/si-ji!statShouRu.do";
    public static final String STAT_ORDER_URL = getApiHost() + "/app/comm/si-ji!statOrder.do";
    public static final String GET_PUSHES_URL = getApiHost() + "/app/comm/si-ji!getPushs.do";
    public static final String FORGOT_PASSWORD_URL = getApiHost() + "/app/account!wangJiMiMaXiaFa.do";
    public static final String LOGIN_CAPTCHA_URL = getApiHost() + "/app/siji-login!getLoginIdfCode.do";
    public static final String FORGOT_PASSWORD_SUBMIT_URL = getApiHost() + "/app/account!wangJiMiMaCodeSub.do";
    public static final String FEEDBACK_URL = getApiHost() + "/app/comm/feed-back!addFeedback.do";
    public static final String UPLOAD_URL = getApiHost() + "/app/upload!upload.do";
    public static final String MODIFY_USER_INFO_URL = getApiHost() + "/app/comm/custom!modifyUserInfo.do";
    public static final String SERVER_TIME_URL = getApiHost() + "/app/base-info!getServerTime.do";
    public static final String BIND_PUSH_URL = getApiHost() + "/app/driverapp/bind-push!bindInfo.do";
    public static final String SAVE_PUSH_STATUS_URL = getApiHost() + "/app/comm/custom!savePushStatus.do";
    public static final String UPDATE_ONLINE_URL = getApiHost() + "/app/zc/si-ji!updateOnline.do";
    // 听单检测：司机听单状态
    public static final String DETECTION_DRIVER_STATUS_URL = getApiHost() + "/app/driverapp/driver-detection!driverStatus.do";
    public static final String FIRST_RUN_URL = getApiHost() + "/app/base-info!firstRun.do";
    public static final String START_ORDER_URL = getApiHost() + "/app/zc/si-ji!startOrder.do";
    public static final String ALARM_RECORD_URL = getApiHost() + "/app/zc/si-ji!alarmRecord.do";
    public static final String BIND_BAIDU_URL = getApiHost() + "/app/zc/si-ji!bindBaiduInfoRecord.do";
    /**
     * Static agreement page served from the main API host, not an action endpoint.
     */
    public static final String AGREEMENT_URL = getApiHost() + "/app/pub/guide/xieyi3.html";
    public static final String SAVE_APP_LOG_URL = getApiHost() + "/app/zc/si-ji!saveAppLogInfo.do";
    public static final String SERVICE_GUIDE_URL = getApiHost() + "/app/pub/driverguide/fu-wu-zhi-nan.html";
    public static final String EJECT_RECORD_URL = getApiHost() + "/app/zc/si-ji!ejectRecord.do";
    /**
     * Fixed absolute address, independent of the environment and of the custom-URL setting. The
     * geocoder address below is fixed the same way.
     */
    public static final String PRICE_STANDARD_URL = "https://www.partnercar.example/priceStandard/price-standard.html";
    public static final String BAIDU_GEOCODER_URL = "http://api.map.baidu.com/geocoder/v2/";
    public static final String ALL_ORDER_MONEY_URL = getApiHost() + "/app/comm/si-ji!getAllOrderMoney.do";
    public static final String ALL_ORDER_NUM_URL = getApiHost() + "/app/comm/si-ji!getAllOrderNum.do";
    /**
     * Ends with '?', so callers append query parameters directly, without a leading separator.
     */
    public static final String HISTORY_ORDER_URL = getApiHost() + "/app/driverapp/history-order!list.do?";
    public static final String NOTICE_LIST_URL = getApiHost() + "/app/driverapp/notice!list.do";
    public static final String CHANGE_PHONE_PUSH_URL = getApiHost() + "/app/driverapp/receive-push!changePhonePush.do";
    public static final String FEEDBACK_PUSH_URL = getApiHost() + "/app/driverapp/receive-push!feedbackPush.do";
    public static final String DOWNGRADE_INFO_URL = getApiHost() + "/app/driverapp/downgrade!getDowngradeInfo.do";
    public static final String MODIFY_DOWNGRADE_URL = getApiHost() + "/app/driverapp/downgrade!modifyDowngrade.do";
    /**
     * Same path as CURRENT_ORDER_LIST_URL, so both constants resolve to one endpoint. The next
     * line pairs the same way with NEW_ORDER_LIST_URL.
     */
    public static final String CURRENT_ORDER_LIST_V2_URL = getApiHost() + "/app/driverapp/current-order!list.do";
    public static final String NEW_ORDER_LIST_V2_URL = getApiHost() + "/app/driverapp/new-order!list.do";
    public static final String REALTIME_LOCATION_URL = getApiHost() + "/app/driverapp/location!realtimeLocation.do";
    public static final String LOAD_CONFIG_URL = getApiHost() + "/app/driverapp/configure!loadConfig.do";
    public static final String CHANGE_NOTICE_READ_URL = getApiHost() + "/app/driverapp/notice!changeReadStatus.do";
    public static final String UNREAD_NOTICE_LIST_URL = getApiHost() + "/app/driverapp/notice!listUnread.do";
    public static final String DRIVER_INFO_GET_URL = getApiHost() + "/app/driverapp/driver-info!getInfo.do";
    public static final String DRIVER_INFO_SAVE_URL = getApiHost() + "/app/driverapp/driver-info!saveInfo.do";
    public static final String ORDER_DETAIL_SEARCH_URL = getApiHost() + "/app/driverapp/order-detail!searchOrderDetail.do";
    /**
     * Already carries the trackFlag=1 query, so any further parameter must be joined with '&', not
     * '?'. The same holds for the other constants ending in trackFlag=1.
     */
    public static final String WEEKLY_INCOME_URL = getApiHost() + "/bill/driverincome/weekly.do?trackFlag=1";
    public static final String PUSH_TYPE_URL = getApiHost() + "/app/driverapp/push-type!query.do";
    public static final String INVITE_JOIN_URL = getApiHost() + "/app/driverapp/invite-join!index.do?trackFlag=1";

    public static final String AUTO_LOOT_FIND_URL = getApiHost() + "/app/driverapp/auto-loot-setting!findSetting.do";
    public static final String AUTO_LOOT_SAVE_URL = getApiHost() + "/app/driverapp/auto-loot-setting!saveSetting.do";

    public static final String TRACK_UPLOAD_URL = getApiHost() + "/app/driverapp/order-track!upTrackData.do";
    public static final String LOGIN_CONFIG_URL = getApiHost() + "/app/driver-base-info!loadLoginConfig.do";

    public static final String TOP_BAD_REVIEWS_URL = getApiHost() + "/app/driverapp/ping-jia!getTopThreeBad.do";
    public static final String ACTIVITY_FLAG_URL = getApiHost() + "/app/driverapp/driver-activity!getFlagStatus.do";
    public static final String NOTICE_LIST_TRACK_URL = getApiHost() + "/app/driverapp/notice!noticeList.do?trackFlag=1";
    public static final String ACTIVITY_LIST_URL = getApiHost() + "/app/driverapp/driver-activity!getActivityList.do";
    public static final String NOTICE_FLAG_URL = getApiHost() + "/app/driverapp/notice!getFlagStatus.do";

    public static final String DISSENT_TAG_LIST_URL = getApiHost() + "/app/driverapp/dissent-tag!list.do";
    public static final String DISSENT_HANG_URL = getApiHost() + "/app/driverapp/dissent!hang.do";
    public static final String LEAVE_CAR_URL = getApiHost() + "/app/driverapp/get-off!leaveCar.do";
    public static final String NOTICE_DETAIL_URL = getApiHost() + "/app/driverapp/notice!noticeDetail.do";
    /**
     * Withdrawal apply page: an .shtml page rather than a .do action, carrying trackFlag=1 like
     * WEEKLY_INCOME_URL.
     */
    public static final String WITHDRAW_APPLY_URL = getApiHost() + "/sijitx/apply/index.shtml?trackFlag=1";

    public static final String ORDER_PAUSE_URL = getApiHost() + "/app/driverapp/order-pause!change.do";
    public static final String YUJING_MSG_URL = getApiHost() + "/app/driverapp/driver-order!getYuJingMsg.do";
    public static final String DRIVER_PRICING_URL = getApiHost() + "/priceStandardh5/price-standard/driverPricing.shtml";
    public static final String DRIVER_FN_LIST_URL = getApiHost() + "/app/driverapp/driver-fn!list.do";

    // 行为分析接口
    public static final String FARE_BEHAVIOR_URL = "http://fare.driverapp.example/sjbehavior";
    /**
     * Test counterpart of FARE_BEHAVIOR_URL. FARE_BEHAVIOR_ENV_URL below picks between the two
     * once, at class initialization, by the environment's isRelease() flag. Neither uses a host
     * getter, so the custom-URL setting has no effect on them.
     */
    public static final String FARE_BEHAVIOR_TEST_URL = "http://fare.driverapp.example/testSjbehavior";

    // 根据当前环境选择是否为正式环境行为分析接口
    public static final String FARE_BEHAVIOR_ENV_URL = EnvManager.getInstance().getEnvConfig().isRelease() ? FARE_BEHAVIOR_URL : FARE_BEHAVIOR_TEST_URL;

    // 获取系统参数
    public static final String SYSTEM_PARAM_URL = getApiHost() + "/app/driverapp/system-param!getData.do";

    public static final String LATELY_NOTICE_LIST_URL = getApiHost() + "/app/driverapp/notice!latelyNoticeList.do";
    // 检测车辆是否被使用
    public static final String CHECK_CAR_USED_URL = getApiHost() + "/app/zc/si-ji!checkCarUsed.do";
    // 取消订单结果回调
    public static final String CANCEL_ORDER_CALLBACK_URL = getApiHost() + "/app/customapp/order-cancel!cancelOrderApplyCallback.do";

    /**
     * These use the track host rather than the main API host, so with a custom URL they follow the
     * application's GIS URL.
     */
    public static final String TRACK_ADD_URL = getTrackHost() + "/track/add";
    public static final String TRACK_START_URL = getTrackHost() + "/track/start";
    public static final String TRACK_END_URL = getTrackHost() + "/track/end";
    public static final String TRACK_EXCEPTION_URL = getTrackHost() + "/track/exception/report";
    public static final String TRACK_MILEAGE_URL = getTrackHost() + "/track/queryMileage";
    public static final String SYSPARAM_INIT_URL = getTrackHost() + "/sysparam/init";
    public static final String HOT_AREA_URL = getTrackHost() + "/hotarea/getHotArea";
    /**
     * Back on the main API host.
     */
    public static final String ONLINE_STATUS_URL = getApiHost() + "/app/zc/si-ji!getOnlineStatus.do";
    public static final String PUSH_TEST_URL = getApiHost() + "/app/zc/si-ji!pushTestConnection.do";
    public static final String COMBINATION_TOKEN_URL = getApiHost() + "/app/combination-key!getCombinationToken.do";

    public static final String HOME_INIT_URL = getApiHost() + "/app/driverapp/home!initData.do";
    public static final String HOME_BANNER_URL = getApiHost() + "/app/driverapp/home-banner-advert!getAppActivityImg.do";
    public static final String NEW_NOTICE_LIST_URL = getApiHost() + "/app/driverapp/notice!newNoticelist.do";
    public static final String NEW_REWARD_LIST_URL = getApiHost() + "/app/driverapp/notice!newRewardlist.do";
    public static final String NOTICE_REWARD_DETAIL_URL = getApiHost() + "/app/driverapp/notice!noticeAndRewardDetail.do";
    public static final String NEW_ORDER_NEW_LIST_URL = getApiHost() + "/app/driverapp/new-order!newOrderList.do";
    public static final String ONLINE_DURATION_URL = getApiHost() + "/app/driverapp/home!onlineDuration.do";
    public static final String WEEK_RATE_URL = getApiHost() + "/app/driverapp/home!weekRate.do";
    public static final String CURRENT_ORDER_NEW_LIST_URL = getApiHost() + "/app/driverapp/current-order!newOrderlist.do";
    public static final String BUSINESS_LOGIN_URL = getApiHost() + "/app/business/login.shtml";


    //大巴相关
    public static final String MINIBUS_GRABABLE_URL = getMiniBusHost() + "/dapp/minibus/grabable";
    /**
     * Like the grab-list constant above, every MINIBUS_* address is built on the minibus host.
     */
    public static final String MINIBUS_GRAB_URL = getMiniBusHost() + "/dapp/minibus/grab";
    public static final String MINIBUS_ORDER_DETAIL_URL = getMiniBusHost() + "/dapp/minibus/ordDetail";
    public static final String MINIBUS_TODO_LIST_URL = getMiniBusHost() + "/dapp/minibus/toDoOderList";
    public static final String MINIBUS_DRIVER_POSITION_URL = getMiniBusHost() + "/dapp/minibus/driverOnPosition";
    public static final String MINIBUS_ORDER_START_URL = getMiniBusHost() + "/dapp/minibus/order/start";
    public static final String MINIBUS_ORDER_END_URL = getMiniBusHost() + "/dapp/minibus/order/end";
    public static final String MINIBUS_VALIDATE_TICKET_URL = getMiniBusHost() + "/dapp/minibus/vaidateTicket";
    public static final String MINIBUS_HISTORY_URL = getMiniBusHost() + "/dapp/minibus/historyOrderList";
    public static final String MINIBUS_HISTORY_MONTH_URL = getMiniBusHost() + "/dapp/minibus/historyOrderListByMonth";
    public static final String MINIBUS_TICKET_DETAIL_URL = getMiniBusHost() + "/dapp/minibus/ticketDetail";
    public static final String MINIBUS_DRIVER_BILL_URL = getMiniBusHost() + "/dapp/minibus/getDriverBill";
    public static final String MINIBUS_TX_SIGN_URL = getMiniBusHost() + "/dapp/minibus/updateTxTxsqSignStatus";

    /**
     * Withdrawal eligibility check, on the main API host like WITHDRAW_APPLY_URL, whose page lives
     * under the same sijitx path.
     */
    public static final String CHECK_CAN_APPLY_URL = getApiHost() + "/sijitx/apply/checkCanApply.shtml";
    public static final String AIRPORT_URL = getApiHost() + "/app/zc/si-ji!getAirport.do";

    public static final String DEACTIVATE_URL = getApiHost() + "/app/siji-login!deactivation.do";  // 注销账号

}
