/*
 * Constants for push messages: numeric message types 1 to 7, and the broadcast action strings used
 * with them.
 */
package app.push;

/**
 * 推送消息类型（custom_content.msgType）与推送弹窗之间的广播。
 * 同一件事的两个名字取同一个值：JpushManager 发出的 *_ACTION 即 JpushMessageActivity 监听的那一个。
 */
public class PushConstants {

    /**
     * These values are compared against a push's msgType, and each one is distinct.
     */
    public static class MsgType {
        public static final int NEW_ORDER = 1;
        public static final int LOOT_SUCCESS = 2;
        public static final int LOOT_FAIL = 3;
        public static final int ORDER_CANCEL = 4;
        public static final int UPDATE_ADDRESS = 5;
        public static final int NOTIFY = 6;
        public static final int SHOW_MESSAGE = 7;
    }

    public static class BroadcastAction {
        public static final String NEW_ORDER = "com.fenbetra.driver.push.NEW_ORDER";
        /**
         * Alias with the same value, so either name matches the same broadcast.
         */
        public static final String NEW_ORDER_ACTION = NEW_ORDER;
        public static final String ORDER_TAKEN = "com.fenbetra.driver.push.ORDER_TAKEN";
        public static final String LOOT_FAIL_ACTION = ORDER_TAKEN;
        public static final String ORDER_CANCELED = "com.fenbetra.driver.push.ORDER_CANCELED";
        public static final String ORDER_CANCEL_ACTION = ORDER_CANCELED;
        // 抢单已确认、已打开订单详情：推送弹窗随之关闭
        public static final String CLOSE = "com.fenbetra.driver.push.CLOSE";
        /**
         * Confirming an order and opening its detail share the CLOSE action, so a receiver cannot
         * tell from the action which one sent it.
         */
        public static final String CONFIRM_ORDER_ACTION = CLOSE;
        public static final String ORDER_DETAIL_OPENED = CLOSE;
    }
}
