package app.push;

import app.jpush.JpushMessageHandler;

/**
 * Order pushes while the driver is on duty: going off duty drops the popups still queued, so
 * they are not shown later; going on duty starts from an empty queue.
 */
public class OrderPushManager {

    private static OrderPushManager instance;

    public static synchronized OrderPushManager getInstance() {
        if (instance == null) {
            instance = new OrderPushManager();
        }
        return instance;
    }

    public void start() {
        clearQueue();
    }

    public void stop() {
        clearQueue();
        JpushMessageHandler.getInstance().clearCurrent();
    }

    private void clearQueue() {
        JpushMessageHandler handler = JpushMessageHandler.getInstance();
        synchronized (handler.lock) {
            handler.messageQueue.clear();
        }
    }
}
