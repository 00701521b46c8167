// Stand-in for the Baidu IM SDK (not served): the IM log switches (debug off, errors on) writing to Android's log.
package com.baidu.navisdk.util.common;

import android.util.Log;

public class NavLogHelper {

    public static class IMLog {
        private static final String TAG = "IMLog";

        public static boolean isDebugOpen() {
            return false;
        }

        public static boolean isErrorOpen() {
            return true;
        }

        public static void printDebug(String message) {
            Log.d(TAG, message);
        }

        public static void printError(String message) {
            Log.e(TAG, message);
        }
    }
}
