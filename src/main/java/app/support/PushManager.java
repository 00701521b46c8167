/*
 * Singleton that reports push as connected while the JPush SDK has a registration id and stopPush
 * has not been called.
 */
package app.support;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * 推送连接状态：已注册且未停止即为已连接；退出登录时停止推送
 */
public class PushManager {

    public static PushManager instance = new PushManager();
    /**
     * Once set to true, nothing in this class clears it.
     */
    public boolean stopped = false;

    public static PushManager getInstance() {
        return instance;
    }

    public boolean isPushConnected(Context context) {
        // The flag is checked first, so after stopPush the SDK is not queried at all.
        return !stopped && !TextUtils.isEmpty(JPushInterface.getRegistrationID(context));
    }

    public void stopPush(Context context) {
        stopped = true;
    }
}
