package app.util;

/**
 * Counts location callbacks and remembers when the last one came.
 */
public class LocationStats {

    private static int count;
    private static long lastTime;

    public static synchronized void record() {
        count++;
        lastTime = System.currentTimeMillis();
    }
}
