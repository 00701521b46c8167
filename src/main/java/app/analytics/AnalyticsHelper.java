/*
 * Stores the signed-in driver's id and name in the private "analytics" preferences file. setUser
 * writes both values, setUserName replaces only the name through the application instance, and
 * onLogout erases the whole file.
 */
package app.analytics;

import android.content.Context;

import com.fenbetra.driver.ShareCarDriverApplication;

/**
 * Keeps the signed-in driver's id and name that usage reports are tagged with.
 */
public class AnalyticsHelper {

    private static final String PREFS = "analytics";

    public static void setUser(Context context, String userId, String userName) {
        // apply() updates the in-memory values at once and writes them to disk in the background.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("user_id", userId).putString("user_name", userName).apply();
    }

    public static void setUserName(String userName) {
        ShareCarDriverApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("user_name", userName).apply();
    }

    public static void onLogout(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
