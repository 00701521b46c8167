/*
 * Read-only accessors for state saved when an order is started. Order code, id and type come from
 * the start_order preference group, while a mileage order's pause flags come from
 * calculate_mileage. Each accessor returns a fixed default when its key is absent.
 */
package app.gps;

import android.content.Context;

import app.util.PreferenceHelper;

/**
 * 开始接单时，保存的状态值
 */
public class StartOrderPrefs {

    /**
     * 获取接单的code
     */
    public static String getOrderCode(Context context){
        return PreferenceHelper.getString(context, "start_order", "order_code", "");
    }

    /**
     * 获取接单的id
     */
    public static long getOrderId(Context context){
        return PreferenceHelper.getLong(context, "start_order", "order_id", 0L);
    }

    /**
     * 获取接单时的订单类型
     */
    public static int getOrderType(Context context){
        return PreferenceHelper.getInt(context, "start_order", "type", 0);
    }

    /**
     * 开始接单是否是计里程单
     */
    public static boolean isMileageOrder(Context context){
        return getOrderType(context) == 11;
    }

    /**
     * 计里程单暂停-恢复是否是自动的
     */
    public static boolean isAutoPause(Context context){
        return PreferenceHelper.getBoolean(context, "calculate_mileage", "is_auto_pause", false);
    }

    /**
     * 计里程单是否暂停
     */
    public static boolean isPaused(Context context){
        return PreferenceHelper.getBoolean(context, "calculate_mileage", "is_pause", false);
    }
}
