// Stand-in for the Baidu IM SDK (not served): writes the IM log lines to Android's log.
package com.baidu.android.imsdk.utils;

import android.util.Log;

public class LogUtils {

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
