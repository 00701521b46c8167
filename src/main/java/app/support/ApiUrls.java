/*
 * Holds endpoint addresses as string constants built from hosts read from ServerUrls. Most sit
 * under the minibus path prefix; the driver-join pages use the join host, and VERSION_URL uses the
 * API host. Constants with %s placeholders are templates to be filled with String.format before
 * use.
 */
package app.support;

import app.config2.ServerUrls;

/**
 * 顺风车/大巴接口地址（司机端、乘客端共用）。主机取自 ServerUrls，规则同其中的 MINIBUS_* 常量。
 */
public class ApiUrls {

    /**
     * Computed once when the class is initialised, so every constant below uses whatever host
     * ServerUrls returned at that moment; a later host change does not reach these values.
     */
    private static final String MB = ServerUrls.getMiniBusHost() + "/dapp/minibus";

    // 乘客：班次浏览、购票、支付
    public static final String SHIFT_LIST_URL = MB + "/shiftList";
    public static final String DISTRICT_LIST_URL = MB + "/districtList";
    public static final String CROSS_CITY_LIST_URL = MB + "/crossCityList";
    public static final String PASSENGER_SHIFT_DETAIL_URL = MB + "/passenger/shiftDetail";
    /**
     * Paths under /ticket share the MB prefix; for example TICKET_BUY_URL resolves to the minibus
     * host followed by /dapp/minibus/ticket/buy.
     */
    public static final String TICKET_BUY_URL = MB + "/ticket/buy";
    public static final String BALANCE_URL = MB + "/balance";
    public static final String COUPON_DISCOUNT_URL = MB + "/coupon/discount";
    public static final String PAY_URL = MB + "/pay";
    /**
     * /pay/cancel nests under the /pay path of PAY_URL but is a separate endpoint.
     */
    public static final String CANCEL_PAY_URL = MB + "/pay/cancel";
    public static final String CURPOINT_SHIFT_LIST_URL = MB + "/curPointShiftList";
    public static final String TICKET_COUNT_URL = MB + "/ticket/count";

    // 乘客：车票、行程
    public static final String CUSTOMER_TRIP_URL = MB + "/customerTrip";
    public static final String TICKET_DETAIL_URL = MB + "/ticket/detail";
    /**
     * Points at /ticket/tripDetail, a different path from /ticket/detail in TICKET_DETAIL_URL.
     */
    public static final String TICKET_DETAIL_ALT_URL = MB + "/ticket/tripDetail";
    public static final String REFUND_TICKET_URL = MB + "/ticket/refund";
    public static final String CONFIRM_GETON_URL = MB + "/ticket/confirmGeton";
    public static final String QUERY_UNPAY_TICKET_URL = MB + "/ticket/unpayList";
    public static final String QUERY_HISTORY_TICKET_URL = MB + "/ticket/historyList";
    /**
     * Uses /passenger/demandDetail, which is distinct from /demand/detail in DEMAND_DETAIL_URL in
     * the driver group.
     */
    public static final String PASSENGER_DEMAND_DETAIL_URL = MB + "/passenger/demandDetail";

    // 乘客：需求发布、等待、常用路线
    public static final String DEMAND_TAG_LIST_URL = MB + "/demand/tagList";
    /**
     * Publishing, editing, pricing and deleting demands all share the /demand prefix;
     * QUICK_PUBLISH_DEMAND_URL has its own /demand/quickPublish path.
     */
    public static final String DEMAND_PUBLISH_URL = MB + "/demand/publish";
    public static final String EDIT_OFTEN_DEMAND_URL = MB + "/demand/editOften";
    public static final String STANDARD_TICKET_PRICE_URL = MB + "/standardTicketPrice";
    public static final String MODIFY_DEMAND_PRICE_URL = MB + "/demand/modifyPrice";
    public static final String DELETE_PASSENGER_DEMAND_URL = MB + "/demand/delete";
    public static final String DEMAND_VISITOR_LIST_URL = MB + "/demand/visitorList";
    /**
     * The path is /demand/waitingList.
     */
    public static final String SELECT_PASSENGER_DEMAND_URL = MB + "/demand/waitingList";
    public static final String HISTORY_PASSENGER_DEMAND_URL = MB + "/demand/historyList";
    public static final String OFTEN_DEMAND_LIST_URL = MB + "/demand/oftenList";
    public static final String OFTEN_DEMAND_CANCEL_URL = MB + "/demand/oftenCancel";
    public static final String OFTEN_DEMAND_SET_CIRCLE_URL = MB + "/demand/oftenSetCircle";
    public static final String QUICK_PUBLISH_DEMAND_URL = MB + "/demand/quickPublish";
    /**
     * Template with one %s for the demand id; for example, String.format(DEMAND_SHARE_URL, "15")
     * ends in /share/demand?demandId=15.
     */
    public static final String DEMAND_SHARE_URL = MB + "/share/demand?demandId=%s";

    // 乘客：关注司机与路线、个人信息
    public static final String SELECT_FAVORITE_LIST_URL = MB + "/favorite/list";
    public static final String DELETE_FAVORITE_URL = MB + "/favorite/delete";
    public static final String DRIVER_SHIFT_LIST_URL = MB + "/driverShiftList";
    public static final String ADD_FAVORITE_URL = MB + "/favorite/add";
    public static final String IS_COLLECTED_URL = MB + "/favorite/isCollected";
    /**
     * Shift bookmarks use /collectShift paths, separate from the /favorite paths above.
     */
    public static final String ADD_COLLECT_SHIFT_URL = MB + "/collectShift/add";
    public static final String IS_COLLECT_SHIFT_URL = MB + "/collectShift/isCollected";
    public static final String CUSTOM_INFO_URL = MB + "/customInfo";

    // 司机：浏览乘客需求、邀请
    public static final String DEMAND_AREA_LIST_URL = MB + "/demand/areaList";
    /**
     * These list paths repeat names from the passenger group (districtList, crossCityList) but sit
     * under /demand, so each pair of constants points at two separate endpoints.
     */
    public static final String DISTRICT_LIST_BY_DEMAND_URL = MB + "/demand/districtList";
    public static final String CROSS_CITY_LIST_BY_DEMAND_URL = MB + "/demand/crossCityList";
    public static final String DEMAND_DETAIL_URL = MB + "/demand/detail";
    public static final String CURPOINT_DEMAND_LIST_URL = MB + "/curPointDemandList";
    public static final String DEMAND_ORDER_LIST_URL = MB + "/demand/orderList";
    public static final String PICKUP_PUBLISH_URL = MB + "/pickup/publish";
    /**
     * Both pickup paths live under /pickup rather than /order.
     */
    public static final String PICKUP_ORDER_PUBLISH_URL = MB + "/pickup/orderPublish";

    // 司机：班次与订单
    public static final String ORDER_PUBLISH_URL = MB + "/order/publish";
    public static final String EDIT_OFTEN_SHIFT_URL = MB + "/order/editOftenShift";
    public static final String OFTEN_SHIFT_LIST_URL = MB + "/order/oftenList";
    public static final String OFTEN_SHIFT_DETAIL_URL = MB + "/order/oftenDetail";
    public static final String ORDER_TAG_LIST_URL = MB + "/order/tagList";
    public static final String TODO_ORDER_LIST_URL = MB + "/order/todoList";
    public static final String SAVE_PRIVATE_ORDER_URL = MB + "/order/savePrivate";
    public static final String CANCEL_PRIVATE_ORDER_URL = MB + "/order/cancelPrivate";
    public static final String ORDER_DETAIL_URL = MB + "/order/detail";
    public static final String ORDER_START_URL = MB + "/order/start";
    public static final String ORDER_FINISH_URL = MB + "/order/finish";
    public static final String ORDER_CANCEL_URL = MB + "/order/cancel";
    public static final String ORDER_MODIFY_SEAT_URL = MB + "/order/modifySeat";
    public static final String ORDER_MODIFY_REMARK_URL = MB + "/order/modifyRemark";
    public static final String ORDER_DEMAND_LIST_URL = MB + "/order/demandList";
    public static final String ORDER_VISITOR_LIST_URL = MB + "/order/visitorList";
    /**
     * Grouped with the driver order calls, but its path is under /ticket.
     */
    public static final String FORCING_REFUND_URL = MB + "/ticket/forcingRefund";
    public static final String HISTORY_ORDER_LIST_URL = MB + "/order/historyList";
    public static final String DRIVER_ORDER_DETAIL_URL = MB + "/driver/orderDetail";
    /**
     * /driver/favoriteList is a different endpoint from /favorite/list in
     * SELECT_FAVORITE_LIST_URL.
     */
    public static final String FAVORITE_LIST_URL = MB + "/driver/favoriteList";
    public static final String FAVORITE_CANCEL_URL = MB + "/driver/favoriteCancel";
    /**
     * Template with one %s for the order id, filled the same way as DEMAND_SHARE_URL.
     */
    public static final String LINE_SHARE_URL = MB + "/share/line?orderId=%s";

    // 司机：身份、账户、加盟
    public static final String ROLE_VERIFY_URL = MB + "/role/verify";
    /**
     * The path is /role/chatToken under the MB prefix.
     */
    public static final String RONGCLOUD_TOKEN_URL = MB + "/role/chatToken";
    public static final String DRIVER_INFO_URL = MB + "/driver/info";
    public static final String DRIVER_SETTLE_INFO_URL = MB + "/driver/settleInfo";
    public static final String DRIVER_BILL_LIST_URL = MB + "/driver/billList";
    public static final String IS_SUPPLEMENT_URL = MB + "/driver/isSupplement";
    public static final String PARAM_VALUE_URL = MB + "/paramValue";
    /**
     * From here the join pages use ServerUrls.getJoinHost() with no /dapp/minibus prefix; this one
     * takes the mobile number as its single %s.
     */
    public static final String DRIVER_APPLY_URL = ServerUrls.getJoinHost() + "/driverJoin/apply.html?mobile=%s";
    /**
     * Two placeholders are filled in order, step number then id; for example,
     * String.format(DRIVER_JOIN_STEP_URL, 2, "88") gives the join host followed by
     * /driverJoin/step2.html?id=88.
     */
    public static final String DRIVER_JOIN_STEP_URL = ServerUrls.getJoinHost() + "/driverJoin/step%s.html?id=%s";
    public static final String DRIVER_JOIN_DETAIL_URL = ServerUrls.getJoinHost() + "/driverJoin/detail.html?id=%s";

    // 司机：提现
    public static final String DRAW_CASH_APPLY_LIST_URL = MB + "/drawCash/applyList";
    /**
     * The path is /drawCash/wechatApply, distinct from /drawCash/apply in
     * DRIVER_DRAW_CASH_APPLY_URL.
     */
    public static final String APP_DRAW_CASH_URL = MB + "/drawCash/wechatApply";
    public static final String DRIVER_DRAW_CASH_LIST_URL = MB + "/drawCash/list";
    public static final String KTX_INFO_URL = MB + "/drawCash/ktxInfo";
    public static final String DRIVER_DRAW_CASH_APPLY_URL = MB + "/drawCash/apply";
    public static final String ALIPAY_AUTH_PARAMS_URL = MB + "/alipay/authParams";
    public static final String ALIPAY_BIND_USER_URL = MB + "/alipay/bindUser";

    // 公共
    public static final String CITY_BY_POINT_URL = MB + "/cityByPoint";
    public static final String CITY_LIST_URL = MB + "/cityList";
    public static final String HOT_TRANSMIT_LIST_URL = MB + "/hotTransmitList";
    public static final String CUSTOM_ADDRESS_ADD_URL = MB + "/customAddress/add";
    public static final String ANONYMITY_BIND_URL = MB + "/anonymity/bind";
    /**
     * Uses the API host and a .do path rather than the MB prefix, so a change to the minibus host
     * leaves it alone.
     */
    public static final String VERSION_URL = ServerUrls.getApiHost() + "/app/base-info!getVersion.do";
}
