/*
 * Keeps one FIFO queue of push messages plus a single current message, and presents them one at a
 * time. enqueue appends and restarts a 3-second Timer. On each tick the timer cancels itself if
 * the queue is empty and does nothing while a message is current; otherwise it moves the queue
 * head to current and dispatches it to a popup activity, the address-update activity or speech
 * playback. Paths that refuse to show a message clear current themselves so the next tick can
 * proceed. Queue access synchronizes on lock, while currentMessage is read and written outside it.
 */
package app.jpush;

import android.content.Intent;

import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.activity.push.JpushMessageActivity;
import com.fenbetra.driver.activity.push.JpushUpdateAddrActivity;
import com.fenbetra.driver.bean.data.UserData;
import com.fenbetra.driver.bean.jpush.JpushLootFailBean;
import com.fenbetra.driver.bean.jpush.JpushMessageBean;
import com.fenbetra.driver.bean.jpush.JpushNewMessageReminderBean;
import com.fenbetra.driver.bean.jpush.JpushNotifyBean;
import com.fenbetra.driver.bean.jpush.JpushOrderCancelBean;

import app.gps.StartOrderPrefs;
import app.location.LocationService2;
import app.push.PushConstants;
import app.util.AppUtils;
import app.util.AppLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class JpushMessageHandler {
    public static final String LOG_TAG = "JpushMessageHandler";
    public static JpushMessageHandler instance;

    /**
     * Guards messageQueue in enqueue, pollNextMessage, mergeIntoQueue, removeOrder and the timer's
     * empty check.
     */
    public Object lock = new Object();
    public static final long PERIOD_MILLIS = 3000;
    public Timer timer;
    public TimerTask timerTask;
    /**
     * Entries are appended at the end and taken from index 0, so messages show in arrival order
     * unless merged in place.
     */
    public List<JpushMessageBean> messageQueue = new ArrayList<>();
    /**
     * Message being shown. While it is non-null the timer ticks skip, and isCurrentOrder compares
     * against it.
     */
    public JpushMessageBean currentMessage;

    // 启动弹出窗口
    private void showMessageActivity() {
        // Clearing on refusal lets the next tick poll the following message; left set, it would
        // block the queue.
        if (!canDispatch()) {
            clearCurrent();
            return;
        }
        // 推单类型过滤
        int showType = AppUtils.getPushShowType(ShareCarDriverApplication.getInstance());
        // 0 shows everything. 1 drops new orders whose bean type is not 2, and 2 drops those whose
        // type is 2. Other message types and other showType values pass through. For example,
        // showType 1 with bean type 1 clears the message.
        if (showType != 0) {
            if (currentMessage.getType() == PushConstants.MsgType.NEW_ORDER) {
                JpushNewMessageReminderBean bean = (JpushNewMessageReminderBean) currentMessage.getData();
                if (showType == 1 && bean.getType() != 2) {
                    clearCurrent();
                    return;
                }
                if (showType == 2 && bean.getType() == 2) {
                    clearCurrent();
                    return;
                }
            }
        }
        Intent intent = new Intent();
        intent.setClass(ShareCarDriverApplication.getInstance(), JpushMessageActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context, not from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ShareCarDriverApplication.getInstance().startActivity(intent);
    }

    // 启动修改地址弹出窗口
    private void showUpdateAddressActivity() {
        // No canDispatch check here, which matches JpushManager letting address updates through
        // while in service.
        Intent intent = new Intent();
        intent.setClass(ShareCarDriverApplication.getInstance(), JpushUpdateAddrActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ShareCarDriverApplication.getInstance().startActivity(intent);
    }

    // 语音播报标题
    private void showNotifyTitle() {
        if (!canDispatch()) {
            clearCurrent();
            return;
        }
        String title = ((JpushNotifyBean) currentMessage.getData()).getTitle();
        // Current is cleared only in onFinish, so the queue waits until playback reports
        // completion.
        BaiduSpeechPlayer.getInstance().speak(title, new SpeechCallback() {
            @Override
            public void onFinish() {
                clearCurrent();
                // 通知首页刷新
                ShareCarDriverApplication.getInstance().sendBroadcast(new Intent("home_page_order"));
            }
        });
    }

    // 开始定时器，每3秒执行一次
    private void startTimer() {
        // Cancelling first keeps at most one timer alive. The new one ticks immediately (delay 0)
        // and then every PERIOD_MILLIS, 3000 ms.
        cancelTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                AppLogger.logError(LOG_TAG, "3秒执行一次循环，有" + messageQueue.size() + "条数据");
                synchronized (lock) {
                    // The timer stops once the queue is empty, even if a current message is still
                    // being shown; the next enqueue starts it again.
                    if (messageQueue.isEmpty()) {
                        cancelTimer();
                        return;
                    }
                }
                if (currentMessage != null) {
                    return;
                }
                // Polling puts the head into currentMessage, and dispatchCurrent then reads it
                // from there.
                pollNextMessage();
                dispatchCurrent();
            }
        };
        timer.schedule(timerTask, 0, PERIOD_MILLIS);
    }

    /**
     * Called from startTimer and from inside the running task. Timer.cancel lets the task that is
     * running finish.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    // 是否可处理推送消息
    private boolean canDispatch() {
        // 1、正在服务
        if (LocationService2.getInstance().isInService()) {
            return false;
        }
        // 2、司机状态不是在线
        if (!UserData.isOnline(ShareCarDriverApplication.getInstance())) {
            return false;
        }
        return true;
    }

    public static JpushMessageHandler getInstance() {
        if (instance == null) {
            synchronized (JpushMessageHandler.class) {
                if (instance == null) {
                    instance = new JpushMessageHandler();
                }
            }
        }
        return instance;
    }

    // 分发当前消息
    private void dispatchCurrent() {
        if (currentMessage == null) {
            return;
        }
        if (currentMessage.getType() == PushConstants.MsgType.UPDATE_ADDRESS) {
            showUpdateAddressActivity();
        } else if (currentMessage.getType() == PushConstants.MsgType.NOTIFY) {
            showNotifyTitle();
        } else if (currentMessage.getType() == PushConstants.MsgType.ORDER_CANCEL) {
            // 司机状态不是在线
            if (!UserData.isOnline(ShareCarDriverApplication.getInstance())) {
                clearCurrent();
                return;
            }
            JpushOrderCancelBean cancelBean = (JpushOrderCancelBean) currentMessage.getData();
            // A cancellation for the order saved in StartOrderPrefs opens the popup directly,
            // skipping canDispatch and the showType filter. Any other cancellation goes through
            // the filtered path.
            long orderId = StartOrderPrefs.getOrderId(ShareCarDriverApplication.getInstance());
            if (cancelBean.getOrderId() == orderId) {
                Intent intent = new Intent();
                intent.setClass(ShareCarDriverApplication.getInstance(), JpushMessageActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ShareCarDriverApplication.getInstance().startActivity(intent);
            } else {
                showMessageActivity();
            }
        } else {
            // New-order, loot-success and loot-fail messages, and any other type, go to the
            // filtered popup.
            showMessageActivity();
        }
    }

    // 进入队列
    public void enqueue(JpushMessageBean messageBean) {
        synchronized (lock) {
            messageQueue.add(messageBean);
            // Each enqueue restarts the timer, so a new message is considered at once rather than
            // on the old 3-second schedule.
            startTimer();
        }
    }

    // 弹出当前消息
    public JpushMessageBean pollNextMessage() {
        synchronized (lock) {
            // An existing current message is returned as is, and the queue is left untouched.
            if (currentMessage != null) {
                return currentMessage;
            }
            if (messageQueue.isEmpty()) {
                return null;
            }
            currentMessage = messageQueue.get(0);
            // 移除
            messageQueue.remove(0);
            return currentMessage;
        }
    }

    // 清除当前消息
    public void clearCurrent() {
        // Not taken under lock; the timer checks for null before polling.
        currentMessage = null;
    }

    // 是否当前处理的订单
    public boolean isCurrentOrder(long orderId) {
        // Always false when nothing is current.
        return (currentMessage != null && currentMessage.getOrderId() == orderId);
    }

    /**
     * Swaps the shown message without touching the queue; JpushManager uses it for a newer message
     * about the displayed order.
     */
    public void setCurrentMessage(JpushMessageBean messageBean) {
        this.currentMessage = messageBean;
    }

    // 合并消息到队列数据
    public boolean mergeIntoQueue(JpushMessageBean messageBean) {
        synchronized (lock) {
            // Only the first queued entry with the same order id is handled. New-order and
            // loot-success messages replace it; loot-fail and cancel messages replace it when
            // joined and remove it otherwise. Other types, such as address updates, continue
            // scanning and never count as merged. Example: with queue [order 5 new-order, order
            // 7], a loot-fail for order 5 with isJoinLoot 0 removes index 0, returns true and
            // leaves [order 7].
            for (int i = 0, len = messageQueue.size(); i < len; ++i) {
                JpushMessageBean queueBean = messageQueue.get(i);
                if (queueBean.getOrderId() == messageBean.getOrderId()) {
                    if (messageBean.getType() == PushConstants.MsgType.NEW_ORDER) {
                        ((JpushNewMessageReminderBean) messageBean.getData()).setLastShowTime(System.currentTimeMillis());
                        messageQueue.set(i, messageBean);
                    } else if (messageBean.getType() == PushConstants.MsgType.LOOT_SUCCESS) {
                        messageQueue.set(i, messageBean);
                    } else if (messageBean.getType() == PushConstants.MsgType.LOOT_FAIL) {
                        if (((JpushLootFailBean) messageBean.getData()).getIsJoinLoot() == 1) {
                            messageQueue.set(i, messageBean);
                        } else {
                            messageQueue.remove(i);
                        }
                    } else if (messageBean.getType() == PushConstants.MsgType.ORDER_CANCEL) {
                        if (((JpushOrderCancelBean) messageBean.getData()).getIsJoinLoot() == 1) {
                            messageQueue.set(i, messageBean);
                        } else {
                            messageQueue.remove(i);
                        }
                    } else {
                        continue;
                    }
                    return true;
                }
            }
            return false;
        }
    }

    // 移除订单
    public void removeOrder(long orderId) {
        synchronized (lock) {
            // Removes only the first entry with this order id; the break right after remove ends
            // the iteration.
            for (JpushMessageBean bean : messageQueue) {
                if (bean.getOrderId() == orderId) {
                    messageQueue.remove(bean);
                    break;
                }
            }
        }
    }
}
