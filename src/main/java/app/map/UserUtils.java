/*
 * Reads and clears login state kept in KeyValueStore, and checks whether the driver is online
 * through UserData. clearUserData resets each login field and the access token, then stops push if
 * it is connected.
 */
package app.map;

import android.content.Context;
import android.widget.Toast;

import app.map.StringUtils;
import app.support.PreferenceKeys;
import app.support.PushManager;
import app.util.KeyValueStore;
import com.fenbetra.driver.bean.data.UserData;

public class UserUtils {
    public static boolean checkLogin(Context context ,boolean isTip){
        boolean ret = UserUtils.isOnline(context);
        if(!ret){
            // The toast asks the user to go on duty first, and the false result is still returned.
            Toast.makeText(context, "请先出车", Toast.LENGTH_LONG).show();

        }

        return ret;
    }

    public static boolean isLoggedOut(Context context) {
        // isAllEmpty also counts the text "null" as missing, so a stored "null" token means no
        // token.
        boolean isNoToken = StringUtils.isAllEmpty(new String[]{KeyValueStore.getInstance(context).getString(PreferenceKeys.ConfigKeys.ACCESS_TOKEN)});
        // True only when a token is stored but the logged-in flag is false or absent.
        return !isNoToken && !KeyValueStore.getInstance(context).getBoolean(PreferenceKeys.LoginKeys.IS_LOGGED_IN, Boolean.valueOf(false));
    }

    public static boolean isOnline(Context context) {
        return UserData.isOnline(context);
    }

    public static void clearUserData(Context context) {
        KeyValueStore.getInstance(context).putSerializable(PreferenceKeys.LoginKeys.IS_LOGGED_IN, false);
        KeyValueStore.getInstance(context).putString(PreferenceKeys.LoginKeys.LOGIN_PHONE, "");
        KeyValueStore.getInstance(context).putString(PreferenceKeys.LoginKeys.LOGIN_USER_ID, "");
        KeyValueStore.getInstance(context).remove(PreferenceKeys.LoginKeys.LOGIN_USER_DATA);
        KeyValueStore.getInstance(context).putString(PreferenceKeys.LoginKeys.LOGIN_DATA, "");
        KeyValueStore.getInstance(context).putString(PreferenceKeys.ConfigKeys.ACCESS_TOKEN, "");
        KeyValueStore.getInstance(context).putSerializable(PreferenceKeys.RegistrationKeys.IS_SEND_SERVER, Boolean.valueOf(false));
        // Exceptions from the push calls are swallowed, so a push failure never undoes the
        // clearing done above or reaches the caller.
        try{
            if (PushManager.getInstance().isPushConnected(context)) {
                PushManager.getInstance().stopPush(context);
            }
        }catch(Exception e){}
    }
}
