package app.util;

import android.content.Context;

import java.util.Map;

/**
 * dp 与像素换算，以及从解析后的 json map 中取值。
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 取 map 中 key 的值，没有该 key 或值为 null 时返回 defaultValue。
     */
    @SuppressWarnings("unchecked")
    public static <T> T getValue(Map<String, Object> map, String key, T defaultValue) {
        if (map == null || !map.containsKey(key) || map.get(key) == null) {
            return defaultValue;
        }
        return (T) map.get(key);
    }
}
