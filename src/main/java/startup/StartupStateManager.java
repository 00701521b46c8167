/*
 * Keeps a single saved flag that records whether the user has agreed to the privacy terms.
 */
package startup;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.fenbetra.driver.ShareCarDriverApplication;

/**
 * 启动状态：是否已同意隐私协议（保存在 SharedPreferences）
 */
public class StartupStateManager {

    public static final String PREFS_NAME = "startup_state";
    public static final String KEY_AGREED = "agreed";

    /**
     * Created lazily by the synchronized getInstance, so two threads cannot create two instances.
     */
    private static StartupStateManager instance;

    public Context context;

    public static synchronized StartupStateManager getInstance() {
        if (instance == null) {
            instance = new StartupStateManager();
        }
        return instance;
    }

    public void attachActivity(Activity activity) {
        // Keeps the application context instead of the activity, so the singleton never holds a
        // finished activity.
        this.context = activity.getApplicationContext();
    }

    private SharedPreferences prefs() {
        // Before any attachActivity call, the application instance is used instead.
        Context ctx = context != null ? context : ShareCarDriverApplication.getInstance();
        return ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean isAgreed() {
        return prefs().getBoolean(KEY_AGREED, false);
    }

    public void setAgreed(boolean agreed) {
        // commit writes the file before returning; its success result is not checked.
        prefs().edit().putBoolean(KEY_AGREED, agreed).commit();
    }
}
