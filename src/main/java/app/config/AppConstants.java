package app.config;

/**
 * app 常量体.主要是一些配置
 */

public final class AppConstants {
    public static final String DEFAULT_VALUE = "1";
    /**
     * Five minutes: 5 * 60 * 1000 = 300000 milliseconds.
     */
    public static final int DEFAULT_TIMEOUT_MS = 5*60*1000;
}
