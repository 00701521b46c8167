/*
 * Lazily created singleton whose reset clears the stored sign-in state in the app-wide
 * KeyValueStore.
 */
package app.session;

import com.fenbetra.driver.ShareCarDriverApplication;

import app.support.PreferenceKeys;
import app.util.KeyValueStore;

/**
 * 退出登录时清掉本地保存的登录信息（登录令牌由调用方在通知服务端后另行清除）
 */
public class SessionManager {

    private static SessionManager instance;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public void reset() {
        KeyValueStore store = KeyValueStore.getInstance(ShareCarDriverApplication.getInstance());
        // IS_LOGGED_IN is written as false rather than removed, while the three data keys below
        // are removed; LOGIN_PHONE is left in place.
        store.putSerializable(PreferenceKeys.LoginKeys.IS_LOGGED_IN, false);
        store.remove(PreferenceKeys.LoginKeys.LOGIN_DATA);
        store.remove(PreferenceKeys.LoginKeys.LOGIN_USER_DATA);
        store.remove(PreferenceKeys.LoginKeys.LOGIN_USER_ID);
    }
}
