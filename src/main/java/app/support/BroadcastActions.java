/*
 * String tags for events passed over the app's RxBus. Each value is its constant's name in lower
 * case, and all seven values differ. A new tag should follow the same pattern to stay unique.
 */
package app.support;

/**
 * RxBus 事件标签
 */
public class BroadcastActions {
    public static final String ACTION_USER_WX_AUTHORIZATION = "action_user_wx_authorization";
    public static final String ACTION_INDEX_COMPLETE_REFRESH = "action_index_complete_refresh";
    public static final String ACTION_COMMON_USE_LIST_REFRESH = "action_common_use_list_refresh";
    public static final String ACTION_INDEX_RELOAD = "action_index_reload";
    public static final String ACTION_PAY_SUCCESS = "action_pay_success";
    public static final String ACTION_TRIP_LIST_REFRESH = "action_trip_list_refresh";
    public static final String ACTION_WAITING_ORDER_FINISH = "action_waiting_order_finish";
}
