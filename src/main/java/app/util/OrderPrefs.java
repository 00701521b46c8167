/*
 * Thin wrappers over the SharedPreferences file named "Order". They store an int "starting" value
 * plus string and long values under any key. Each method opens the preferences anew, and each
 * write uses commit(), which saves synchronously before returning; its boolean result is ignored.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class OrderPrefs {
	public static final String PREFS_NAME = "Order";
	public static final int ORDER_STATE_ZERO = 0;
	public static final int ORDER_STATE_ONE = 1;
	public static final int ORDER_STATE_TWO = 2;
	public static final int ORDER_STATE_THREE = 3;
	public static final String ORDER_ID_KEY = "order_id";
	public static final String ORDER_START_TIME_KEY = "ORDER_START_TIME";
	public static final String ORDER_START_TIME_LONG_KEY = "ORDER_START_TIME_LONG";

	public static void setStarting(Context act, int startState) {
		SharedPreferences settings = act.getSharedPreferences(PREFS_NAME,
				Context.MODE_APPEND);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("starting", startState);
		editor.commit();
	}

	public static String getOrderString(Context act, String OrderId) {
		SharedPreferences settings = act.getSharedPreferences(PREFS_NAME,
				Context.MODE_APPEND);
		// Keys that were never stored read as "".
		return settings.getString(OrderId, "");
	}

	public static int getStarting(Context act) {
		SharedPreferences settings = act.getSharedPreferences(PREFS_NAME,
				Context.MODE_APPEND);
		// Defaults to 0, the same value as ORDER_STATE_ZERO, when nothing has been stored.
		return settings.getInt("starting", 0);
	}

	public static void putOrderString(Context act, String Key, String value) {
		SharedPreferences settings = act.getSharedPreferences(PREFS_NAME,
				Context.MODE_APPEND);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(Key, value);
		editor.commit();
	}

	public static void putOrderLong(Context act, String Key, long value) {
		SharedPreferences settings = act.getSharedPreferences(PREFS_NAME,
				Context.MODE_APPEND);
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong(Key, value);
		editor.commit();
	}

	public static long getOrderLong(Context act, String Key) {
		SharedPreferences settings = act.getSharedPreferences(PREFS_NAME,
				Context.MODE_APPEND);
		// Keys that were never stored read as 0.
		return settings.getLong(Key, 0);
	}
}
