package app.util;

import android.content.Context;

import com.fenbetra.driver.ShareCarDriverApplication;

/**
 * Session checks made when the driver signs out.
 */
public class SessionUtil {

    /**
     * The server is told about the sign-out only while a session token is held.
     */
    public static boolean isServerLogoutNeeded(Context context) {
        return ShareCarDriverApplication.getInstance().isLoggedIn();
    }
}
