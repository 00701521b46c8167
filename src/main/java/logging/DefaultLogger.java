/*
 * Maps each logger call onto android.util.Log and returns Log's result, the number of bytes
 * written. Three levels without a direct Log counterpart are mapped to the nearest one: fatal and
 * emergency go to Log.wtf, and alert goes to Log.e.
 */
package logging;

import android.util.Log;

/**
 * The logger LoggerHolder starts with: hands every call on to android.util.Log.
 */
public class DefaultLogger implements Logger {

    @Override
    public int fatal(String tag, String message, Throwable throwable) {
        // wtf is Android's "should never happen" level.
        return Log.wtf(tag, message, throwable);
    }

    @Override
    public int alert(String tag, String message, Throwable throwable) {
        // Logged as an error, because Log has no separate alert level.
        return Log.e(tag, message, throwable);
    }

    @Override
    public int emergency(String tag, String message, Throwable throwable) {
        // Handled exactly like fatal.
        return Log.wtf(tag, message, throwable);
    }

    @Override
    public int d(String tag, String message) {
        return Log.d(tag, message);
    }

    @Override
    public int d(String tag, String message, Throwable throwable) {
        return Log.d(tag, message, throwable);
    }

    @Override
    public int e(String tag, String message) {
        return Log.e(tag, message);
    }

    @Override
    public int e(String tag, String message, Throwable throwable) {
        return Log.e(tag, message, throwable);
    }

    @Override
    public int i(String tag, String message) {
        return Log.i(tag, message);
    }

    @Override
    public int v(String tag, String message) {
        return Log.v(tag, message);
    }

    @Override
    public int w(String tag, String message) {
        return Log.w(tag, message);
    }
}
