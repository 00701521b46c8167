/*
 * Parses a push payload string as JSON and routes it by type to the JpushMessageHandler singleton.
 * The type and order id come from "custom_content" and the message body from "description". While
 * the location service reports being in service, every type except address updates is dropped. A
 * new order must pass a time and distance check, and a successful loot adds a calendar reminder. A
 * failed loot or a cancellation may replace the currently shown message or a queued one for the
 * same order, and a queued cancellation also deletes calendar events keyed by the order id.
 */
package app.jpush;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.bean.jpush.JpushLootFailBean;
import com.fenbetra.driver.bean.jpush.JpushLootSuccessBean;
import com.fenbetra.driver.bean.jpush.JpushMessageBean;
import com.fenbetra.driver.bean.jpush.JpushNewMessageReminderBean;
import com.fenbetra.driver.bean.jpush.JpushNotifyBean;
import com.fenbetra.driver.bean.jpush.JpushOrderCancelBean;
import com.fenbetra.driver.bean.jpush.JpushUpdateAddressBean;

import app.location.LocationInfo;
import app.location.LocationService2;
import app.push.PushConstants;
import app.tracking.TimeUtils;
import app.util.AppUtils;
import app.util.CalendarHelper;
import app.util.DateUtils;
import app.util.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class JpushManager {
    public static final String LOG_TAG = "JpushManager";
    /**
     * Lazily created singleton; getInstance is the only place that assigns it.
     */
    public static JpushManager instance;

    /**
     * Double-checked creation under the class lock, so every caller after the first gets the same
     * instance.
     */
    public static JpushManager getInstance() {
        if (instance == null) {
            synchronized (JpushManager.class) {
                if (instance == null) {
                    instance = new JpushManager();
                }
            }
        }
        return instance;
    }

    // 处理推送消息的JSON数据
    public void handleMessage(String message) {
        // The payload must be non-empty and start with "{"; anything else, such as a plain-text
        // message, is logged and ignored before JSON parsing.
        if (TextUtils.isEmpty(message) || !message.startsWith("{")) {
            AppLogger.logDebug(LOG_TAG, "非正常数据");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(message);
            // Payloads without "custom_content" are ignored. A missing "description" makes
            // getJSONObject throw JSONException, which ends in the catch at the bottom.
            if (!jsonObject.has("custom_content")) {
                return;
            }
            JSONObject customJson = jsonObject.getJSONObject("custom_content");
            JSONObject descriptionJson = jsonObject.getJSONObject("description");
            // optInt gives 0 when msgType is missing or not a number.
            int messageType = customJson.optInt("msgType");

            // 正在服务中，除修改地址消息外全部过滤
            if (LocationService2.getInstance().isInService() && !isUpdateAddressType(messageType)) {
                AppLogger.logError(LOG_TAG, "正在服务中，过滤新订单提醒消息");
                return;
            }
            // optLong gives 0 when orderId is missing, and every later same-order check compares
            // against this value.
            long orderId = customJson.optLong("orderId");

            JpushMessageBean messageBean = new JpushMessageBean();
            messageBean.setType(messageType);
            messageBean.setOrderId(orderId);

            Gson gson = new Gson();

            // A valid new order that is already shown replaces both the queued copy and the
            // current message, then broadcasts so the open screen refreshes. Otherwise it either
            // replaces a queued entry for the same order or is appended.
            if (messageType == PushConstants.MsgType.NEW_ORDER) {
                JpushNewMessageReminderBean newMsgBean = gson.fromJson(descriptionJson.toString(), JpushNewMessageReminderBean.class);
                if (isReminderValid(newMsgBean)) {
                    messageBean.setData(newMsgBean);
                    if (JpushMessageHandler.getInstance().isCurrentOrder(orderId)) {
                        JpushMessageHandler.getInstance().mergeIntoQueue(messageBean);
                        JpushMessageHandler.getInstance().setCurrentMessage(messageBean);
                        Intent intent = new Intent(PushConstants.BroadcastAction.NEW_ORDER_ACTION);
                        ShareCarDriverApplication.getInstance().sendBroadcast(intent);
                    } else {
                        // A true result means a queued entry with this order id was overwritten in
                        // place, so enqueuing again would show the order twice.
                        if (JpushMessageHandler.getInstance().mergeIntoQueue(messageBean)) {
                            return;
                        }
                        JpushMessageHandler.getInstance().enqueue(messageBean);
                    }
                }
            } else if (messageType == PushConstants.MsgType.LOOT_SUCCESS) {
                // 抢单成功，刷新
                Intent orderIntent = new Intent("home_page_order");
                ShareCarDriverApplication.getInstance().sendBroadcast(orderIntent);
                JpushLootSuccessBean lootSuccessBean = gson.fromJson(descriptionJson.toString(), JpushLootSuccessBean.class);
                messageBean.setData(lootSuccessBean);
                if (JpushMessageHandler.getInstance().mergeIntoQueue(messageBean)) {
                    return;
                }
                JpushMessageHandler.getInstance().enqueue(messageBean);
                // The calendar step sits after the early return at 95, so an order that was merged
                // into the queue gets no new calendar event. The order id is passed as the event
                // key, which is what the cancellation branch later deletes by.
                if (lootSuccessBean.getType() != 2) {
                    // 添加日历提醒
                    String description = "预约单就位提醒，从" + lootSuccessBean.getShangChe() + "出发。";
                    CalendarHelper.addEvent(ShareCarDriverApplication.getInstance(),
                            description,
                            lootSuccessBean.getId() + "",
                            TimeUtils.parseTimeToMillis(lootSuccessBean.getJieSongTime(), "yyyy-MM-dd HH:mm:ss"),
                            15);
                }
            } else if (messageType == PushConstants.MsgType.LOOT_FAIL) {
                JpushLootFailBean bean = gson.fromJson(descriptionJson.toString(), JpushLootFailBean.class);
                messageBean.setData(bean);
                // The merge runs first regardless of the outcome below. A match on the current
                // message then wins over a match in the queue: the current message is swapped and
                // the broadcast tells the visible screen.
                boolean isSameOrder = JpushMessageHandler.getInstance().mergeIntoQueue(messageBean);
                if (JpushMessageHandler.getInstance().isCurrentOrder(bean.getOrderId())) {
                    JpushMessageHandler.getInstance().setCurrentMessage(messageBean);
                    Intent intent = new Intent(PushConstants.BroadcastAction.LOOT_FAIL_ACTION);
                    ShareCarDriverApplication.getInstance().sendBroadcast(intent);
                } else if (isSameOrder) {
                    return;
                } else {
                    // isJoinLoot is read from the raw JSON here. When it is not 1 and the order is
                    // neither current nor queued, the failure is dropped.
                    if (descriptionJson.optInt("isJoinLoot") != 1) {
                        // 未参与抢单时不进入队列
                        return;
                    }
                    JpushMessageHandler.getInstance().enqueue(messageBean);
                }
            } else if (messageType == PushConstants.MsgType.ORDER_CANCEL) {
                JpushOrderCancelBean bean = gson.fromJson(descriptionJson.toString(), JpushOrderCancelBean.class);
                messageBean.setData(bean);
                boolean isSameOrder = JpushMessageHandler.getInstance().mergeIntoQueue(messageBean);
                if (JpushMessageHandler.getInstance().isCurrentOrder(bean.getOrderId())) {
                    JpushMessageHandler.getInstance().setCurrentMessage(messageBean);
                    Intent intent = new Intent(PushConstants.BroadcastAction.ORDER_CANCEL_ACTION);
                    ShareCarDriverApplication.getInstance().sendBroadcast(intent);
                } else if (isSameOrder) {
                    return;
                } else {
                    if (descriptionJson.optInt("isJoinLoot") != 1) {
                        // 未参与抢单时不进入队列
                        return;
                    }
                    // isOrderDriver is copied onto the message only on the path where a new entry
                    // is appended.
                    messageBean.setIsOrderDriver(descriptionJson.optInt("isOrderDriver"));
                    JpushMessageHandler.getInstance().enqueue(messageBean);
                    // 如果添加了日历提醒，则删除日历提醒
                    CalendarHelper.deleteEventsByDescription(ShareCarDriverApplication.getInstance(), bean.getOrderId() + "");
                }
            } else if (messageType == PushConstants.MsgType.UPDATE_ADDRESS) {
                JpushUpdateAddressBean bean = gson.fromJson(descriptionJson.toString(), JpushUpdateAddressBean.class);
                messageBean.setData(bean);
                // Address updates skip mergeIntoQueue, so two updates for the same order are
                // queued and shown separately.
                JpushMessageHandler.getInstance().enqueue(messageBean);
            } else if (messageType == PushConstants.MsgType.NOTIFY) {
                JpushNotifyBean notifyBean = gson.fromJson(descriptionJson.toString(), JpushNotifyBean.class);
                // A notification is queued only when isPlayVoice is 1; any other value drops it.
                if (notifyBean.getIsPlayVoice() == 1) {
                    messageBean.setData(notifyBean);
                    JpushMessageHandler.getInstance().enqueue(messageBean);
                }
            } else if (messageType == PushConstants.MsgType.SHOW_MESSAGE) {
                // This type is shown at once as a toast and never enters the queue.
                ShareCarDriverApplication.getInstance().showKickOutToast(descriptionJson.optString("msg"));
            }
        } catch (JSONException e) {
            // A JSONException from the org.json calls ends here with a stack trace, and the
            // message is lost.
            e.printStackTrace();
        }
    }

    // 判断是否是可以提醒的，时间还没到，返回true；
    // 时间已经到了返回false
    // 注意：判断是否超出接单距离范围也是放在这个方法进行判断
    private boolean isReminderValid(JpushNewMessageReminderBean bean) {
        // 预约单时间
        long millis = DateUtils.parseToMillis(bean.getJieSongTime());
        // 判断时间是否还没有到
        if (millis - System.currentTimeMillis() > 0) {
            // 定位与起点的距离是否在有效范围内
            LocationInfo locationInfo = LocationService2.getInstance().getLocation();
            // True only when the booked time is still ahead, a location fix exists and it is
            // within the order range. For example, a pickup one hour ahead with no location fix
            // yet gives false.
            if (locationInfo != null
                    && AppUtils.isWithinOrderRange(ShareCarDriverApplication.getInstance(),
                    bean.getType(), locationInfo.getLatitude(), locationInfo.getLongitude(),
                    bean.getShangCheLat(), bean.getShangCheLng())) {
                return true;
            }
        }
        return false;
    }

    // 修改地址消息
    private boolean isUpdateAddressType(int messageType) {
        return messageType == PushConstants.MsgType.UPDATE_ADDRESS;
    }

}
