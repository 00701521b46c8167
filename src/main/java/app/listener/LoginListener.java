/*
 * Every callback has an empty default. onNetworkError forwards to onHttpError(-1), so a listener
 * that overrides only onHttpError still sees network loss as status -1.
 */
package app.listener;

import android.content.Context;

/**
 * AutoLoginHelper 的回调
 */
public interface LoginListener {

    /**
     * 会话就绪，可以继续请求（启动时取系统参数、发送验证码、用保存的账号登录）
     */
    default void onContextReady(Context context) {
    }

    /**
     * 登录令牌已检查
     */
    default void onTokenChecked() {
    }

    default void onHttpError(int status) {
    }

    default void onNetworkError() {
        onHttpError(-1);
    }
}
