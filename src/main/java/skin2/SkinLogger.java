/*
 * Writes debug log lines under the tag Skin while enabled is true.
 */
package skin2;

import android.util.Log;

// 日志收集
public class SkinLogger {
    public static boolean enabled = true;
    public static final String TAG = "Skin";

    public static void log(String message) {
        if(enabled) {
            Log.d(TAG, message);
        }
    }

}
