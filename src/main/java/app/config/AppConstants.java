/*
 * Holds app-wide settings: a default timeout, the logging switch, order type names indexed by type
 * code, the driving route policy, speech synthesis credentials, external storage folders, and two
 * mutable paging counters.
 */
package app.config;

import android.os.Environment;

import com.baidu.mapapi.search.route.DrivingRoutePlanOption;

/**
 * app 常量体.主要是一些配置
 */

public final class AppConstants {
    public static final String DEFAULT_VALUE = "1";
    /**
     * 5*60*1000 = 300000 ms, which is five minutes.
     */
    public static final int DEFAULT_TIMEOUT_MS = 5*60*1000;

    /** 是否输出日志 */
    public static final boolean LOG_ENABLED = true;

    /** 订单类型名称，下标为订单类型（2 即时单，11 包车，12 顺风车） */
    public static final String[] ORDER_TYPE_NAMES = {"专车", "预约", "即时", "接机", "送机", "专车", "专车", "专车",
            "专车", "专车", "专车", "包车", "顺风车"};

    /** 驾车路线规划策略 */
    public static final DrivingRoutePlanOption.DrivingPolicy ROUTE_POLICY = DrivingRoutePlanOption.DrivingPolicy.ECAR_TIME_FIRST;

    /** 百度语音合成的应用标识（在语音开发者平台注册后填写） */
    public static final String APP_ID_SELECTED = "";
    public static final String API_KEY_SELECTED = "";
    public static final String APP_SECRET_SELECTED = "";

    public static class StoragePaths {
        /**
         * Built once, when the class loads, from the external storage directory; the data,
         * download and image folders sit directly under it.
         */
        public static final String ROOT_DIR = Environment.getExternalStorageDirectory() + "/fenbetra";
        public static final String DATA_DIR = ROOT_DIR + "/data";
        public static final String DOWNLOAD_DIR = ROOT_DIR + "/download";
        public static final String IMAGE_DIR = ROOT_DIR + "/image";
    }

    public static class PageState {
        /**
         * Unlike the other members these are non-final statics shared by the whole process, and
         * they start at 0.
         */
        public static int CURRENT_PAGE;
        public static int PAGE_COUNT;
    }
}
