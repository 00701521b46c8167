/*
 * Wraps SharedPreferences in static read and write helpers, each taking a file name (pname) and a
 * key (item); the constants are those names and keys. Every helper goes through getPreferences or
 * getMultiProcessPreferences. Both fall back to the application context when context is null and
 * return null when the name or key is empty, so writes are then dropped and reads return the
 * caller's default. Lists are stored as one string with LIST_SEPARATOR before and after each item,
 * so the list helpers work by concatenation, replacement, substring search and split. Every write
 * uses commit, which writes to disk synchronously on the calling thread.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fenbetra.driver.ShareCarDriverApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * @ClassName: 工具类-SharedPreferences操作辅助类
 */
public class PreferenceHelper {

    //缓存、数据
    public static final String DATA = "data";
    /**
     * 配置信息
     */
    public static final String CONFIG = "config";
    /**
     * user信息
     */
    public static final String USER = "user";
    /**
     * 在线信息
     */
    public static final String ONLINE = "online";
    /**
     * 推送通知信息
     */
    public static final String PUSH = "push";
    /**
     * 标记出车Activity是否创建
     */
    public static final String START_ORDER = "start_order";

    /**
     * 缓存系统配置信息
     */
    public static final String SYS_CONFIG = "sys_config";

    /**
     * 一句话叫车配置文件名称
     */
    public static final String FENBETRA_TEST = "fenbetra_test";
    /**
     * 记录订单是否结束 true是没结束，false是结束
     */
    public static final String ORDER_SUCCESS = "order_success";
    /**
     * 记录里程是否超过阈值 true是不超过，false是超过
     */
    public static final String MILEAGE_ABNORMAL = "mileage_abnormal";
    /**
     * 计算当前订单里程 计算里程信息的文件
     */
    public static final String CALCULATE_MILEAGE = "calculate_mileage";

    /**
     * 缓存通知信息
     */
    public static final String NOTIFY = "notify";

    /**
     * List items must not contain this sequence. Otherwise readStringSet splits them apart, and
     * removeListItem and containsListItem can match across item boundaries.
     */
    public static final String LIST_SEPARATOR = ",@,";// 分隔符

    public final static String KEY_PUSH_STATUS_SAVE = "key_push_status_save";// 缓存push状态
    // "true"表示接通push，"false"表示断开push。
    public final static String ISPUSH = "ispush";// 缓存标识app是否接通push

    public final static String ISVOICE = "isvoice";// 缓存标识app是否接通播报语音功能

    public final static String ISSHAKE = "isshake";// 缓存标识app是否接通振铃功能

    public final static String VOICE_NUM = "voice_num";//语音播报次数，每天清空一次
    // 减少累机行驶
    public final static String ISRESTRICT = "isrestrict";// 缓存标识app是否接通减少累计行驶功能

    //语音提示
    public final static String ISTIPS = "istips";

    //语音通知
    public final static String ISNOTIFY = "isnotify";

    public final static String KEY_ORDER_STARTING = "key_order_starting";// 缓存订单开始信息
    public final static String KEY_PUSH_ID = "key_push_id"; // 保存推送id
    public final static String ORDER_ID = "order_id"; // 保存推送获取的订单id
    public final static String ORDER_CODE = "order_code"; // 保存推送获取的订单code
    public final static String ORDER_SUCCESS_TIME = "order_success_time"; // 保存订单成功的时间
    public final static String ORDER_START_LAT = "order_start_lat"; // 保存开始接客位置的纬度
    public final static String IS_AUTO_PAUSE = "is_auto_pause"; // 保存是否是自动熄火的等待时间
    public final static String ORDER_START_LNG = "order_start_lng"; // 保存开始接客位置的经度
    public final static String IS_PAUSE = "is_pause"; // 保存等待状态
    public final static String ORDER_END_LAT = "order_end_lat"; // 保存结束位置的纬度
    public final static int CODE_ZERO = 0; // 热点公告的code为0
    public final static String ORDER_END_LNG = "order_end_lng"; // 保存结束位置的经度
    public final static int CODE_ONE = 1; // 热点公告的code为1
    public final static String CLEAR_ORDER_ID = "clear_order_id"; // 保存上次清除的订单Id
    public final static int CODE_TWO = 2;
    public final static String ORDER_START_TIME = "order_start_time"; // 保存接单的时间
    public final static int CODE_THREE = 3;
    public final static String ORDER_STATUS = "order_status"; // 保存订单的状态
    public final static String OPTION = "option"; // 保存期权订单
    public final static String ORDER_IS_SPEAK = "order_is_speak"; // 保存是否提醒司机端接回乘客
    public final static String OPTION_LIST = "option_list"; // 保存期权订单
    /**
     * The key ends in a space, so it must be read and written through this constant; a retyped
     * literal without the space names a different entry.
     */
    public final static String IS_ENGINE_INIT_SUCCESS = "is_engine_init_success ";
    public final static String BEHAVIOR_FLAG = "behavior_flag"; // 保存行为分析的表示
    public final static String FIRST_START_ORDER = "first_start_order"; // 保存 是否第一次
    public final static String CHECK_ORDER_TIME = "check_order_time"; // 保存判断订单进行的时间
    public final static String CHECK_ORDER_MILEAGE = "check_order_mileage"; // 保存判断订单进行的里程
    public final static String ORDER_TIME = "order_time"; // 保存订单开始的时间
    public final static String KEY_IN_NAVIGATION = "key_in_navigation";// 缓存是否启动导航，当前是否在导航中
    public final static String IS_FORCED = "is_forced"; // 是否需要强制接客，通知栏点击强制接客的时候进行强制接客，true为强制接客
    public final static String NOTIFY_NUM = "notify_num"; // 保存点击通知栏取消通知的次数
    public final static String IS_TWO_MIN = "is_two_min"; // 等待是否到2分钟
    public final static String IS_FIVE_MIN = "is_five_min"; // 等待是否到5分钟
    public final static String IS_RESTART = "is_restart"; // 保存是否重新启动了 1 代表启动过 0 未启动过
    public final static String IS_SHOW_NEW_NAVIGATION = "is_show_new_navigation"; // 是否第一次进入
    public final static String IS_SHOW_NEW_ROUTE_NAVIGATION = "is_show_new_route_navigation"; // 是否第一次进入带阳光规划
    public final static String DRIVER_POSITION_LAT = "driver_position_lat"; // 司机定位的纬度
    public final static String DRIVER_POSITION_LNG = "driver_position_lng"; // 司机定位的经度
    public final static String DRIVER_POSITION_ADDR = "driver_position_addr"; // 司机定位到的详细地址
    public final static String DRIVER_POSITION_TIME = "driver_position_time"; // 司机定位到详细地址的日期
    public final static String DRIVER_POSITION_TIME_MILLIS = "driver_position_time_millis"; // 司机定位到详细地址的时间
    public final static String PUSH_ORDER_CURRENT_STATUS = "push_order_current_status"; // 推送订单到当前的时间戳
    public final static String PHONE_CURRENT_STATUS = "phone_current_status"; // 司机手机当时当前的时间戳
    public final static String IS_SHOW_NEW_ORDER = "is_show_new_order"; // 是否第一次进入新的订单页面
    public final static String CURRENT_SHOW_TYPE = "current_show_type"; // 接单界面的加锁还是底部片段显示
    public final static String CHECK_VERSION_NAME = "check_version_name"; // 当前的版本版本Id
    public final static String CHECK_VERSION_TIME = "check_version_time"; // 检查版本的时间
    /**
     * 缓存系统配置信息
     */
    public static final String SYS_CONFIG_JSON = "sys_config_json";
    /**
     * 系统配置信息上次更新时间
     */
    public static final String SYS_CONFIG_UPDATE_TIME = "sys_config_update_time";

    /**
     * 系统数据字典缓存key值
     */
    public static final String SYS_PUSH_TYPE_CONFIG_JSON = "sys_push_type_config_json";
    /**
     * 系统数据字典更新时间缓存key值
     */
    public static final String SYS_PUSH_TYPE_CONFIG_UPDATE_TIME = "sys_push_type_config_update_time";
    /**
     * 当前司机类型缓存key值
     */
    public static final String SYS_PUSH_TYPE_CONFIG_CURRENT = "sys_push_type_config_current";
    /**
     * 最新订单类型字符串
     */
    public static final String JOIN_DRIVER_JSON = "join_driver_json";

    /**
     * 缓存回度系统配置信息
     */
    public static final String SYS_HUIDU_UPDATE_TIME = "sys_huidu_update_time";
    public static final String SYS_HUIDU_JSON = "sys_huidu_json";
    /**
     * 通用配置信息
     */
    public static final String SYSTEM_PARAMS = "system_params";
    public static final String SYSTEM_PARAMS_UPDATE_TIME = "system_params_update_time";
    //定制版主题标记
    public static final String CUSTOM_THEME_SET = "custom_theme_set";
    //上次显示的主题名称
    public static final String LAST_THEME_SHOW = "last_theme_show";
    //推送信息展示数量
    public static final String PUSH_SHOW_TYPE = "push_show_type";
    //抢单范围
    public static final String ORDER_SHOW_RANGE = "order_show_range";
    //显示订单数
    public static final String ORDER_SHOW_NUM = "order_show_num";
    //上次页面
    public static final String LAST_PAGE = "last_page";

    //标记是否在个人信息页面
    public static final String IN_MY_MAIN = "in_my_main";
    //标记是否留在接单页面
    public static final String IN_PUSH_MAIN = "in_push_main";
    //类型
    public static final String TYPE = "type";
    //通知删除列表
    public static final String NOTIFY_DEL_LIST = "notify_del_list";

    /**
     * 获取SharedPreferences，name或tag为空时返回null
     */
    public static SharedPreferences getPreferences(Context context, String name, String tag) {
        // A null context is replaced by the application instance's context, so these helpers work
        // from code that holds no context.
        if (context == null) {
            context = ShareCarDriverApplication.getInstance().getApplicationContext();
        }

        SharedPreferences prefs = null;

        // tag is only checked for being non-empty; the file is chosen by name alone. Every caller
        // in this class passes its key as tag.
        if (context != null && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(tag))
            prefs = context.getSharedPreferences(name, Context.MODE_APPEND);
        return prefs;
    }

    /**
     * 以多进程模式获取SharedPreferences，name或tag为空时返回null
     */
    public static SharedPreferences getMultiProcessPreferences(Context context, String name, String tag) {
        if (context == null) {
            context = ShareCarDriverApplication.getInstance().getApplicationContext();
        }

        SharedPreferences prefs = null;

        // MODE_MULTI_PROCESS makes the platform recheck the file for changes made by other
        // processes whenever the preferences are fetched. putMultiProcessBoolean and
        // getMultiProcessBoolean are the only helpers here that use this mode.
        if (context != null && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(tag))
            prefs = context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
        return prefs;
    }

    /**
     * 插入字符串小项，插入非空值
     *
     * @param context
     * @param pname
     * @param item
     * @param value
     */
    public static void appendListItem(Context context, String pname, String item, String value) {

        SharedPreferences preferences = getPreferences(context, pname, item);

        if (preferences != null) {
            if (!TextUtils.isEmpty(value)) {

                // Example: with nothing stored, appending "a" stores ",@,a,@,", and appending "b"
                // then stores ",@,a,@,b,@,". A value already present is appended again.
                String old = preferences.getString(item, "");

                if (TextUtils.isEmpty(old)) {
                    // An empty stored value starts the list with one separator, so the first item
                    // also has a separator on each side.
                    old = LIST_SEPARATOR;
                }
                SharedPreferences.Editor editor = preferences.edit();

                value = old + value + LIST_SEPARATOR;

                editor.putString(item, value);
                editor.commit();
            }
        }
    }

    public static void putStringValue(Context context, String pname, String item, String value) {
        SharedPreferences preferences = getPreferences(context, pname, item);

        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            // A null value is allowed. SharedPreferences treats putString with null the same as
            // removing the key.
            editor.putString(item, value);
            editor.commit();

        }
    }

    /**
     * 移除字符串小项
     *
     * @param context
     * @param pname
     * @param item
     * @param value
     */
    public static void removeListItem(Context context, String pname, String item, String value) {

        SharedPreferences preferences = getPreferences(context, pname, item);

        if (preferences != null) {
            if (!TextUtils.isEmpty(value)) {

                String old = preferences.getString(item, "");

                // Only a stored string that contains the separator is rewritten, so a missing
                // entry or a plain value stays untouched.
                if (!TextUtils.isEmpty(value) && old.indexOf(LIST_SEPARATOR) >= 0) {
                    value = LIST_SEPARATOR + value + LIST_SEPARATOR;

                    // Example: removing "a" from ",@,a,@,b,@," replaces ",@,a,@," with ",@," and
                    // stores ",@,b,@,". Matches are replaced without overlap, so ",@,a,@,a,@,"
                    // becomes ",@,a,@," and one of two adjacent copies remains.
                    String newValue = old.replace(value, LIST_SEPARATOR);

                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString(item, newValue);
                    editor.commit();
                }
            }
        }
    }

    /**
     * 读取以分隔符保存的字符串集合
     *
     * @param context
     * @param pname
     * @param item
     * @param map
     * @return
     */
    public static Set<String> readStringSet(Context context, String pname, String item, Set<String> map) {

        SharedPreferences preferences = getPreferences(context, pname, item);

        if (preferences != null) {
            String old = preferences.getString(item, "");
            if (!TextUtils.isEmpty(old)) {
                // split takes a regex, but the separator has no special characters and splits
                // literally. ",@,a,@,b,@," gives "", "a" and "b", and the empty leading piece is
                // skipped below.
                String[] nodes = old.split(LIST_SEPARATOR);

                // When the caller passes a set, the items are added to that same set and it is
                // returned. Null is returned when map was null and nothing is stored.
                if (map == null) {
                    map = new HashSet<String>();
                }

                for (String node : nodes) {
                    if (!TextUtils.isEmpty(node)) {
                        map.add(node);
                    }
                }
            }
        }
        return map;
    }

    public static boolean containsListItem(Context context, String pname, String item, String value) {

        SharedPreferences preferences = getPreferences(context, pname, item);

        boolean found = false;

        if (preferences != null && !TextUtils.isEmpty(value)) {
            String old = preferences.getString(item, "");
            // Wrapping the value in separators prevents partial matches: "a" is not found in
            // ",@,ab,@," but is found in ",@,ab,@,a,@,".
            value = LIST_SEPARATOR + value + LIST_SEPARATOR;
            if (!TextUtils.isEmpty(value) && old.contains(value)) {
                found = true;
            }
        }

        return found;
    }

    public static void putMultiProcessBoolean(Context context, String pname, String item, boolean value) {
        SharedPreferences preferences = getMultiProcessPreferences(context, pname, item);

        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(item, value);
            editor.commit();
        }
    }

    public static void remove(Context context, String pname, String item) {
        SharedPreferences preferences = getPreferences(context, pname, item);

        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            // This removes only this key; clearPreferences empties the whole file.
            editor.remove(item);
            editor.commit();
        }
    }

    public static void putStringSet(Context context, String pname, String item, Set<String> map) {
        SharedPreferences preferences = getPreferences(context, pname, item);

        // A null or empty set leaves the stored list as it was instead of clearing it.
        if (preferences != null && map != null && map.size() > 0) {
            // The stored list is replaced entirely, with items in the set's iteration order. For
            // example, {a, b} may be stored as ",@,a,@,b,@," or as ",@,b,@,a,@,".
            String value = LIST_SEPARATOR;
            for (String key : map) {
                value = value + key + LIST_SEPARATOR;
            }

            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(item, value);
            editor.commit();
        }
    }

    /**
     * Stored String value for 'item'
     *
     * @param context
     * @param pname        the preferences file name
     * @param item         the key of the stored value
     * @param default_item default value when 'item' does not exist
     */
    public static String getString(Context context, String pname, String item,
                                   String default_item) {
        SharedPreferences preferences = getPreferences(context, pname, item);

        String value = default_item;

        if (preferences != null) {
            value = preferences.getString(item, default_item);
        }

        return value;
    }

    public static void putBoolean(Context context, String pname, String item,
                                  boolean value) {
        SharedPreferences preferences = getPreferences(context, pname, item);

        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(item, value);
            editor.commit();
        }
    }

    /**
     * Returns 'value' in default
     *
     * @param value
     * @return
     */
    public static boolean getBoolean(Context context, String pname, String item, boolean value) {
        SharedPreferences preferences = getPreferences(context, pname, item);

        boolean result = value;

        if (preferences != null) {
            // SharedPreferences throws ClassCastException when the key holds a value of another
            // type, so each key must keep one type across its put and get helpers.
            result = preferences.getBoolean(item, value);
        }

        return result;
    }

    public static float getFloat(Context context, String pname, String item, float value) {
        SharedPreferences preferences = getPreferences(context, pname, item);
        float result = value;

        if (preferences != null) {
            result = preferences.getFloat(item, value);
        }

        return result;
    }

    /**
     * Returns 'value' in default
     *
     * @param value
     * @return
     */
    public static boolean getMultiProcessBoolean(Context context, String pname, String item, boolean value) {
        SharedPreferences preferences = getMultiProcessPreferences(context, pname, item);
        boolean result = value;

        if (preferences != null) {
            result = preferences.getBoolean(item, value);
        }

        return result;
    }

    public static int getInt(Context context, String pname, String item, int value) {
        SharedPreferences preferences = getPreferences(context, pname, item);
        int result = value;

        if (preferences != null) {
            result = preferences.getInt(item, value);
        }

        return result;
    }

    public static void putFloat(Context context, String pname, String item,
                                float value) {
        SharedPreferences preferences = getPreferences(context, pname, item);

        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putFloat(item, value);
            editor.commit();
        }
    }

    public static long getLong(Context context, String pname, String item, long value) {
        SharedPreferences preferences = getPreferences(context, pname, item);
        long result = value;

        if (preferences != null) {
            result = preferences.getLong(item, value);
        }

        return result;
    }

    public static double getDouble(Context context, String pname, String item, double value) {
        double result = value;

        SharedPreferences preferences = getPreferences(context, pname, item);
        if (preferences != null) {
            // A missing key reads as "0", so the result is 0.0 rather than the passed default. The
            // default is kept only when no preferences are available or the stored text fails to
            // parse.
            String string_value = preferences.getString(item, "0");

            try {
                result = Double.parseDouble(string_value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public static void putInt(Context context, String pname, String item,
                              int value) {
        SharedPreferences preferences = getPreferences(context, pname, item);

        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(item, value);
            editor.commit();
        }
    }

    public static void clearPreferences(Context context, String pname) {
        if (context == null) {
            // This uses the same null-context fallback as getPreferences but needs no key.
            context = ShareCarDriverApplication.getInstance().getApplicationContext();
        }

        if (context != null && !TextUtils.isEmpty(pname)) {
            // The file is opened with MODE_PRIVATE, and every entry in it is cleared in one
            // commit.
            SharedPreferences preferences = context.getSharedPreferences(pname, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.commit();
        }
    }

    public static void putLong(Context context, String pname, String item, long value) {

        SharedPreferences preferences = getPreferences(context, pname, item);


        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(item, value);
            editor.commit();
        }
    }

    public static void putDouble(Context context, String pname, String item, double value) {

        SharedPreferences preferences = getPreferences(context, pname, item);

        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            // SharedPreferences has no double type, so the value is stored as its String.valueOf
            // text, for example 31.2304 as "31.2304", which getDouble parses back.
            editor.putString(item, String.valueOf(value));
            editor.commit();
        }
    }
}
