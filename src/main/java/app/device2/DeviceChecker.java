/*
 * Provides static checks for a rooted device and for an emulator. isRooted looks for an su file in
 * fixed system directories and caches the outcome in the shared rootState field, so only the first
 * call touches the file system. isEmulator reads the telephony device ID and the build model on
 * every call and keeps no state.
 */
package app.device2;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.File;

public class DeviceChecker {

    /**
     * The cached answer is returned once rootState holds STATE_YES or STATE_NO. While it is
     * STATE_UNKNOWN the probe runs, and it leaves one of those two values behind even when the
     * probe throws an exception.
     */
    public static boolean isRooted() {
        if (rootState == STATE_YES)
            return true;
        if (rootState == STATE_NO)
            return false;
        try {
            String[] paths = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};
            for (String pth : paths) {
                File f = new File(pth + "su");
                if(f.exists()) {
                    rootState = STATE_YES;
                    return true;
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        rootState = STATE_NO;
        return false;
    }

    public static boolean isEmulator(final Context paramContext) {

        // check stays false unless a break sets it. The do-while(false) exists only so that break
        // can skip the remaining tests.
        boolean check = false;
        //noinspection ConstantConditions
        do {
            try {
                final String imei = ((TelephonyManager) paramContext.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                if ((imei != null) && (imei.equals("000000000000000"))) {
                    check = true;
                    break;
                }

                if (Build.MODEL.equals("sdk") || Build.MODEL.equals("google_sdk")) {
                    check = true;
                    break;
                }
            } catch (Exception localException) {
                check = false;
            }
        } while (false);

        return check;
    }

    public static final int STATE_UNKNOWN = -1;
    public final static int STATE_NO = 0;
    public final static int STATE_YES = 1;

    public static int rootState = STATE_UNKNOWN;
}
