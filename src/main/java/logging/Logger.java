/*
 * Logging contract taking a tag and message, with an optional throwable on some levels; fatal,
 * alert and emergency always take one, and every call returns an int.
 */
package logging;

public interface Logger {

    int fatal(String tag, String message, Throwable throwable);

    int alert(String tag, String message, Throwable throwable);

    int emergency(String tag, String message, Throwable throwable);

    int d(String tag, String message);

    int d(String tag, String message, Throwable throwable);

    int e(String tag, String message);

    int e(String tag, String message, Throwable throwable);

    int i(String tag, String message);

    int v(String tag, String message);

    int w(String tag, String message);

}
