/*
 * Static helpers for an Android driver app that turn raw order and device data into text, checks
 * and system actions. Distance text flows from setDistanceText, setDistanceHtml or
 * bindDistanceHtml through calcDistanceKm, which for order type 2 may scale the distance by the
 * list-show discount from the application's system config. Order speech is built by
 * buildOrderSpeakText, which handles type 2 itself and hands every other type to
 * buildNewOrderSpeak; formatDistance supplies the distance part. Push display settings are read
 * and written under the "push" preference file through PreferenceHelper. LocationCallback stops
 * the shared static locationClient, so that field must be assigned before any callback fires.
 */
package app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.fenbetra.driver.R;
import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.bean.EndAddressPushBean;
import com.fenbetra.driver.bean.data.OrderSuccessData;

import app.config.AppConstants;
import holder.DistanceViewHolder;
import route.distance.RouteRequest;
import driver.nav.SoundPlayer;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;
import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

public class AppUtils {

	/**
	 * Shared by every LocationCallback, which stops it after each non-null fix; nothing in this
	 * class assigns it, so callers must set it first.
	 */
	public static LocationClient locationClient;

	public static LocationClient getLocationClient() {
		return locationClient;
	}

	/**
	 * Each char above 128 becomes its first pinyin reading from pinyin4j, in lowercase and without
	 * tone; other chars are copied unchanged. For example "北京A" gives "beijingA".
	 */
	public static String toPinyin(String text) {
		char[] chars = text.toCharArray();
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		String result = "";
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] > 128) {
				try {
					String[] pinyinArr = PinyinHelper.toHanyuPinyinStringArray(chars[i], format);
					if (pinyinArr != null) {
						// A character with several readings always takes the first one in the
						// array.
						result += pinyinArr[0];
					} else {
						// Chars with no pinyin reading, such as full-width punctuation, are kept
						// as they are; a format exception drops the char and only prints the
						// trace.
						result += chars[i];
					}
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			} else {
				result += chars[i];
			}
		}
		return result;
	}

	/**
	 * Takes the text before the first ';' and returns what follows the first '=' in it, so
	 * "a=5;b=6" gives "5". A null value gives "". The value must contain ';'. Without '=', indexOf
	 * returns -1, so the whole first part is returned.
	 */
	public static String extractValue(String value) {
		String result = "";
		if (value != null) {
			String part = value.substring(0, value.indexOf(";"));
			result = part.substring(part.indexOf("=") + 1, part.length());
		}
		return result;
	}

	/**
	 * Uses pinyin4j's default format and keeps only the first letter of each char's first reading,
	 * so "北京" gives "bj". Chars with no reading, such as ASCII letters, are appended unchanged.
	 */
	public static String toPinyinInitials(String text) {
		String result = "";
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			String[] pinyinArr = PinyinHelper.toHanyuPinyinStringArray(c);
			if (pinyinArr != null) {
				result += pinyinArr[0].charAt(0);
			} else {
				result += c;
			}
		}
		return result;
	}

	/**
	 * Only the segment after the last '-' is examined. Its ';'-separated items are counted when
	 * they contain "路" or one of the two express-line names.
	 */
	public static boolean isTransitRoute(String directions) {
		boolean result = false;
		if (!TextUtils.isEmpty(directions) && directions.indexOf("-") != -1) {
			String[] tmpArr = directions.split("-");
			String tmp = tmpArr[tmpArr.length - 1];
			String[] child = tmp.split(";");
			int roadNum = 0;
			for (int j = 0; j < child.length; j++) {
				String item = child[j];
				if (item.indexOf("路") != -1 || item.indexOf("机场快线") != -1 || item.indexOf("空港快线") != -1) {
					roadNum++;
				}
			}
			// The threshold is five matching items, so "X-1路;2路;3路;4路;5路" is true and four such
			// items is false.
			if (roadNum >= 5) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * 是否为空
	 */
	public static boolean isNullOrEmpty(String str) {
		// Null and "" count as empty; a string of spaces does not.
		if (str == null) {
			return true;
		}
		if (str.equals("")) {
			return true;
		}
		return false;
	}

	/**
	 * Intent action and class name used to find and start the push service in
	 * getPushServicePackage and startPushService.
	 */
	public static final String PUSH_SERVICE_ACTION = "com.baidu.android.pushservice.action.PUSH_SERVICE";
	public static final String PUSH_SERVICE_CLASS = "com.baidu.android.pushservice.PushService";

	/**
	 * Matches exactly eleven digits and nothing else. A null phone throws inside the try, and the
	 * catch leaves the result false.
	 */
	public static boolean isElevenDigits(String phone) {
		boolean result = false;
		try {
			String power = "^\\d{11}$";

			Pattern phonePattern = Pattern.compile(power);
			result = phonePattern.matcher(phone).matches();
		} catch (Exception e) {
		}

		return result;

	}

	/**
	 * Splits on ',' and parses the part of each piece before its first ';'. For example
	 * "12;x,abc,7" gives [12, 0, 7]. An unparseable piece leaves 0 in its slot, and an empty or
	 * null input gives a zero-length array.
	 */
	public static int[] parseIntList(String orderIdList) {
		if (!TextUtils.isEmpty(orderIdList)) {
			String[] tmpArray = orderIdList.split(",");

			int[] result = new int[tmpArray.length];
			for (int i = 0; i < tmpArray.length; i++) {
				String[] _t = tmpArray[i].split(";");
				if (_t != null && _t.length > 0) {
					try {
						result[i] = Integer.parseInt(_t[0]);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
			}
			return result;
		}
		return new int[0];
	}

	public static boolean isKeyguardLocked(Context context) {
		// "keyguard" is the value of Context.KEYGUARD_SERVICE. The result is true while the lock
		// screen restricts input; isKeyguardUnlocked returns the negation of the same call.
		KeyguardManager keyguardmanager = (KeyguardManager) context.getSystemService("keyguard");
		return keyguardmanager.inKeyguardRestrictedInputMode();
	}

	/**
	 * Looks only at the top task and compares its top activity's package with this app's package.
	 * An empty task list gives false.
	 */
	public static boolean isAppForeground(Context context) {
		boolean result = false;
		ActivityManager mActivityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = mActivityManager
				.getRunningTasks(1);
		if (tasks.isEmpty()) {
			return result;
		}
		if (tasks.get(0).topActivity.getPackageName().equals(context.getPackageName())) {
			result = true;
		}
		return result;
	}

	public static boolean isGpsEnabled(Context context) {
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		if (gps) {
			return true;
		}
		return false;
	}

	/**
	 * A null context or no active network gives false; otherwise the active network's availability
	 * is returned.
	 */
	public static boolean isNetworkAvailable(Context context) {
		if (context != null) {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			if (networkInfo != null) {
				return networkInfo.isAvailable();
			}
		}
		return false;
	}

	public static final boolean isKeyguardUnlocked(Context context) {
		return !((KeyguardManager) context.getSystemService("keyguard")).inKeyguardRestrictedInputMode();
	}

	/**
	 * 设置音量为最大
	 */
	public static void setVoiceVolumeMax(Context context) {
		// Reads the "voice_num" value stored in "config" preferences, where -1 means nothing has
		// been stored yet.
		int voice_num = PreferenceHelper.getInt(context, "config", "voice_num",
				-1);

		AudioManager mAudioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);

		int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

		// Music and alarm volume are forced to maximum only while nothing has been stored; after
		// that, later calls only refresh the stored maximum and never change the volume. Flag 0
		// shows no volume UI.
		if (voice_num == -1) {
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);

			mAudioManager.setStreamVolume(AudioManager.STREAM_ALARM,
					mAudioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM),
					0);

			PreferenceHelper.putInt(context, "config", "voice_num", max);
		} else {
			if (voice_num != max) {
				PreferenceHelper.putInt(context, "config", "voice_num", max);
			}
		}

	}

	/**
	 * 启动推送服务
	 */
	public static void startPushService(Context context) {
		// Targets the package chosen by getPushServicePackage; any exception from building or
		// starting the intent is printed and then ignored.
		String pkg = getPushServicePackage(context);
		ComponentName pushService = new ComponentName(pkg,
				PUSH_SERVICE_CLASS);
		try {
			Intent intent = new Intent();
			intent.setComponent(pushService);
			context.startService(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 锁屏时点亮屏幕
	 */
	public static void wakeScreen(Context context) {
		// Runs only while the lock screen is up. ACQUIRE_CAUSES_WAKEUP turns the screen on when
		// the lock is acquired, and the immediate release then lets the screen time out as usual.
		if (!isKeyguardUnlocked(context)) {
			PowerManager _pm = (PowerManager) context
					.getSystemService(Context.POWER_SERVICE);
			PowerManager.WakeLock _wakeLock = _pm
					.newWakeLock((PowerManager.SCREEN_DIM_WAKE_LOCK
							| PowerManager.ACQUIRE_CAUSES_WAKEUP), "bright");
			_wakeLock.acquire();
			_wakeLock.release();
		}
	}

	public static boolean isTextEmpty(TextView t) {
		return isNullOrEmpty(t.getText().toString());
	}

	public static String getShowRangeLabel(Context context) {
		// Maps the stored range to a label: 3000, 6000 and 9000 give kilometre labels. Any other
		// value, including the default 0, gives "默认".
		int range = AppUtils.getOrderShowRange(context);
		String str = "默认";
		if (range == 3000) {
			str = "3公里";
		} else if (range == 9000) {
			str = "9公里";
		} else if (range == 6000) {
			str = "6公里";
		}
		return str;
	}

	/**
	 * An instance method, unlike the rest of this class, so it needs an AppUtils object. It crops
	 * a square from the bitmap and masks it into a circle; for example, a 200x100 bitmap gives a
	 * 100x100 output with source columns 50 to 150.
	 */
	public Bitmap toCircleBitmap(Bitmap bitmap) {
		Bitmap output;
		Rect src;
		Rect dst;
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		int newWidth = width;
		int newHeight = height;

		float roundPx;
		float left, top, right, bottom;

		// When the bitmap is tall or square, the square is taken from the top rows, not from the
		// vertical centre.
		if (width <= height) {
			// Integer division happens before the float conversion, so an odd width of 101 gives a
			// radius of 50.
			roundPx = width / 2;
			top = 0;
			bottom = width;
			left = 0;
			right = width;
			newHeight = newWidth;
		} else {
			roundPx = height / 2;
			// For a wide bitmap, equal margins are trimmed from the left and right, which centres
			// the crop horizontally.
			float clip = (width - height) / 2;
			left = clip;
			right = width - clip;
			top = 0;
			bottom = height;
			newWidth = newHeight;
		}

		output = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		src = new Rect((int) left, (int) top, (int) right, (int) bottom);
		dst = new Rect(0, 0, newWidth, newHeight);
		final RectF rectF = new RectF(dst);

		paint.setAntiAlias(true);

		// Clears the canvas to transparent so that pixels outside the circle stay see-through.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);

		// A rounded rectangle whose radius is half its side is a circle. Its colour only supplies
		// the alpha that SRC_IN uses next.
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		// SRC_IN keeps the source bitmap's pixels only where the circle was already drawn.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, src, dst, paint);
		return output;
	}

	public static int getPushShowType(Context context) {
		// Default 0; getOrderPushTypeLabel maps 1 and 2 to labels and treats every other value as
		// all types.
		return PreferenceHelper.getInt(context, "push", "push_show_type", 0);
	}

	/**
	 * Only MEDIA_MOUNTED counts, so storage that is mounted read-only gives false.
	 */
	public static boolean isSdCardMounted() {
		String state = Environment.getExternalStorageState();
		if (!state.equals(Environment.MEDIA_MOUNTED)) {
			return false;
		}
		return true;
	}

	public static void setPushShowType(Context context, int type) {
		PreferenceHelper.putInt(context, "push", "push_show_type", type);
	}

	/**
	 * Checks only the first running task and matches by substring, so a short className can match
	 * several activity names. The task list must not be empty.
	 */
	@SuppressWarnings("deprecation")
	public static boolean isTopActivityClass(Context context, String className) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.RunningTaskInfo cinfo = am.getRunningTasks(1).get(0);
		return cinfo.topActivity.getClassName().contains(className);
	}

	public static String getOrderNumLabel(Context context) {
		int num = AppUtils.getOrderShowNum(context);
		// Returns the stored count followed by "单", for example 2 gives "2单".
		return num + "单";
	}

	public static int getOrderShowRange(Context context) {
		// Default 0, which isWithinOrderRange treats as no range limit.
		return PreferenceHelper.getInt(context, "push", "order_show_range", 0);
	}

	public static void updateOrderShowRange(Context context, int range) {
		// Writes the same key as setOrderShowRange.
		PreferenceHelper.putInt(context, "push", "order_show_range", range);
	}

	public static String getOrderPushTypeLabel(Context context) {
		int type = AppUtils.getPushShowType(context);
		String str = "全部";
		if (type == 1) {
			str = "即时";
		} else if (type == 2) {
			str = "预约";
		}
		return str;
	}

	/**
	 * Scans at most 100 running services.
	 */
	public static boolean isServiceRunning(Context context, String className) {
		return isServiceRunning(context, className, 100);
	}

	/**
	 * 米转公里，保留一位小数
	 */
	public static double metersToKm(int meters) {
		// Divides by 1000 and rounds through roundToOneDecimal, so 1260 gives 1.3 and 0 gives 0.0.
		double d = meters;
		return roundToOneDecimal(d / 1000.0);
	}

	/**
	 * 取本机IP地址，wifi未连接时取第一个网络接口的地址
	 */
	public static String getIpAddress(Context context) {
		// A Wi-Fi address of 0 means Wi-Fi has no address. In that case the first interface from
		// NetworkInterface is used and all its non-link-local addresses are joined with no
		// separator.
		String ip = "";
		WifiInfo wifiInfo = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
		if (wifiInfo.getIpAddress() == 0) {
			try {
				Enumeration<InetAddress> addresses = NetworkInterface.getNetworkInterfaces().nextElement()
						.getInetAddresses();
				while (addresses.hasMoreElements()) {
					InetAddress address = addresses.nextElement();
					if (!address.isLinkLocalAddress()) {
						ip += address.getHostAddress();
					}
				}
			} catch (Exception e) {
				// Any failure, such as an empty interface enumeration, is printed, and the address
				// collected so far, possibly "", is returned.
				e.printStackTrace();
			}
		} else {
			// Converts the integer address from WifiInfo into dotted text.
			ip = Formatter.formatIpAddress(wifiInfo.getIpAddress());
		}
		return ip;
	}

	public static void setOrderShowRange(Context context, int range) {
		PreferenceHelper.putInt(context, "push", "order_show_range", range);
	}

	public static int getOrderShowNum(Context context) {
		// Default 2 when nothing has been stored.
		return PreferenceHelper.getInt(context, "push", "order_show_num", 2);
	}

	/**
	 * Compares each running service's full class name exactly and keeps scanning after a match;
	 * the result only records whether any service matched.
	 */
	public static boolean isServiceRunning(Context context, String className,
			int maxNum) {
		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> servicesList = activityManager
				.getRunningServices(maxNum);
		Iterator<ActivityManager.RunningServiceInfo> l = servicesList.iterator();
		while (l.hasNext()) {
			ActivityManager.RunningServiceInfo si = l
					.next();
			if (si.service.getClassName().toString().equals(className)) {
				isRunning = true;
			}
		}
		return isRunning;
	}

	/**
	 * Zero is returned unchanged. Other values are formatted to two decimals and parsed back, so
	 * 3.14159 gives 3.14. If the formatted text cannot be parsed, for example because the locale
	 * uses a comma as decimal separator, the input is returned unrounded.
	 */
	public static double roundToTwoDecimals(double d) {
		if (d == 0) {
			return d;
		}
		try {
			DecimalFormat df = new DecimalFormat("######0.00");
			return Double.parseDouble(df.format(d));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return d;
	}

	public static boolean isNullLong(Long status) {
		return status == null;
	}

	public static boolean isNullInteger(Integer status) {
		return status == null;
	}

	/**
	 * Scans up to 100 tasks and returns true as soon as a task's base activity has exactly this
	 * class name.
	 */
	@SuppressWarnings("deprecation")
	public static boolean isBaseActivityRunning(Context context, String baseActivity) {
		boolean flag = false;
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		@SuppressWarnings("rawtypes")
		List taskinfo;
		taskinfo = am.getRunningTasks(100);

		Iterator<ActivityManager.RunningTaskInfo> iterator = taskinfo.iterator();
		while (iterator.hasNext()) {
			ActivityManager.RunningTaskInfo task = iterator.next();
			if (baseActivity.equals(task.baseActivity.getClassName())) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	/**
	 * 设置距离文字
	 * 
	 * @param tv
	 *            TextView
	 * @param orderType
	 *            订单类型
	 * @param distance
	 *            距离
	 * @param isReach
	 *            是否显示距我的距离
	 */
	public static void setDistanceText(TextView tv, int orderType, int distance, boolean isReach) {
		// Delegates to formatDistanceText, which always returns non-empty text, so the view is
		// always set.
		String str = formatDistanceText(orderType, distance, isReach);
		tv.setText(str);
	}

	public static String formatDistanceText(int orderType, int distance, boolean isReach) {
		String distanceStr = "";
		// Under 1000 metres, the reach form shows metres; the trip form is always shown as
		// "行程1公里".
		if (distance > 0 && distance < 1000) {
			String s = "";
			if (isReach) {
				s = "距我";
			} else {
				s = "行程";
			}
			double meiter = distance;
			if (isReach) {
				distanceStr = (String.format(s + "%d米", (int) meiter));
			} else {
				distanceStr = (String.format(s + "%d公里", 1));
			}
		} else {
			// From 1000 metres upward the reach form shows one decimal, for example 2300 gives
			// "距我2.3公里". The trip form rounds up to whole kilometres, so 2300 gives "行程3公里".
			double kilometre = calcDistanceKm(orderType, isReach, distance);
			if (kilometre > 0) {
				String s = "";
				if (isReach) {
					s = "距我";
				} else {
					s = "行程";
				}
				if (isReach) {
					distanceStr = (String.format(s + "%.1f公里", kilometre));
				} else {
					distanceStr = (String.format(s + "%.0f公里", Math.ceil(kilometre)));
				}
			}
		}
		// A distance of zero or less makes calcDistanceKm return -1, which leaves the text empty,
		// so the unknown label is used.
		if (TextUtils.isEmpty(distanceStr)) {
			if (isReach) {
				distanceStr = "距我未知";
			} else {
				distanceStr = "行程未知";
			}
		}
		return distanceStr;
	}

	/**
	 * 设置距离，以html格式显示
	 * 
	 * @param tv
	 *            TextView控件
	 * @param orderType
	 *            订单类型
	 * @param distance
	 *            距离
	 * @param isReach
	 *            是否显示距我的距离
	 */
	public static void setDistanceHtml(TextView tv, int orderType, int distance, boolean isReach) {
		// The argument order differs here: buildDistanceHtml takes distance, isReach and then
		// orderType. A null result means the distance was zero or less.
		Spanned str = buildDistanceHtml(distance, isReach, orderType);
		if (str != null) {
			tv.setText(str);
		} else {
			tv.setText(isReach ? "距我未知" : "行程未知");
		}
	}

	public static double calcDistanceKm(int orderType, boolean isReach, int distance) {
		// -1 signals a distance below 1000 metres, which callers treat as not usable in
		// kilometres.
		double result = -1;
		if (distance >= 1000) {
			if (orderType == 2) {
				double _distance = distance;
				// Only the reach distance of type 2 orders is scaled. For example, 1500 metres
				// with a discount of 0.8 gives 1200, which is 1.2 km.
				if (isReach) {
					double listShowDiscount = ShareCarDriverApplication.getInstance().getSystemConfig()
							.getListShowDiscountMS();
					_distance = listShowDiscount * _distance;
				}
				// Metres are converted to kilometres and rounded half-up to two decimals;
				// formatters then narrow this further.
				result = new BigDecimal((_distance / 1000)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			} else {
				result = new BigDecimal(((double) distance / 1000)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			}
		}
		return result;
	}

	public static Spanned buildDistanceHtml(int distance, boolean isReach, int orderType) {
		String color = "#029700"; // 绿色
		if (orderType == 2) {
			color = "#ff6766"; // 红色
		}
		Spanned str = null;
		// Same cases as formatDistanceText, except that the reach form shows two decimals. The
		// number is wrapped in a font tag with the chosen colour, and the result stays null when
		// distance is zero or less.
		if (distance > 0 && distance < 1000) {
			if (isReach) {
				str = Html.fromHtml(String.format("距我 <font color='" + color + "'>%d</font> 米", (int) (double) distance));
			} else {
				str = Html.fromHtml(String.format("行程 <font color='" + color + "'>%d</font> 公里", 1));
			}
		} else {
			double kilometre = calcDistanceKm(orderType, isReach, distance);
			if (kilometre > 0) {
				if (isReach) {
					str = Html.fromHtml(String.format("距我 <font color='" + color + "'>%.2f</font> 公里", kilometre));
				} else {
					str = Html.fromHtml(String.format("行程 <font color='" + color + "'>%.0f</font> 公里", Math.ceil(kilometre)));
				}
			}
		}
		return str;
	}

	public static String getPushServicePackage(Context context) {
		Intent intent = new Intent(PUSH_SERVICE_ACTION);
		PackageManager pm = context.getPackageManager();
		// Collects every service that answers the push action on this device, which can include
		// other apps' copies of the same service.
		List<ResolveInfo> info = pm.queryIntentServices(intent, 0);
		String curPkg = context.getPackageName();
		String targetedPkg = "";
		long maxPriority = 0;
		for (ResolveInfo resolveInfo : info) {
			ServiceInfo serviceInfo = resolveInfo.serviceInfo;
			// Services that are not exported cannot be started from this app, so they are skipped.
			if (!serviceInfo.exported) {
				continue;
			}
			String packageName = serviceInfo.packageName;
			if (!serviceInfo.exported) {
				continue;
			}
			// Opens the other package's context to read its "<package>.push_sync" preferences;
			// packages that cannot be found are skipped.
			Context rivalContext = null;
			try {
				rivalContext = context.createPackageContext(packageName,
						Context.CONTEXT_IGNORE_SECURITY);
			} catch (PackageManager.NameNotFoundException ex) {
				continue;
			}
			SharedPreferences sharedPrefs = rivalContext
					.getSharedPreferences(packageName + ".push_sync",
							Context.MODE_WORLD_READABLE);
			// A package wins with a strictly higher "priority2" value. This app's own package also
			// wins on a tie, so it is chosen whenever its priority matches the highest, in any
			// order. If no package qualifies, "" is returned.
			long priority = sharedPrefs.getLong("priority2", 0);
			if (priority > maxPriority
					|| (curPkg.equals(packageName) && priority >= maxPriority)) {
				maxPriority = priority;
				targetedPkg = packageName;
			}
		}
		return targetedPkg;
	}

	/**
	 * 预估价格，html格式显示
	 */
	public static Spanned buildEstimateHtml(int orderType, int price) {
		// The price is shown as a whole number inside a coloured font tag; type 2 orders take the
		// second colour.
		String color = orderType == 2 ? "#ff6766" : "#029700";
		return Html.fromHtml(String.format("估 <font color='" + color + "'>%d</font> 元", price));
	}

	public static int roundKmUp(int distance) {
		// Any distance of zero or less stays -1.
		int kilometre = -1; // 无效距离
		// Anything up to 1000 metres counts as 1 km.
		if (distance <= 1000 && distance > 0) {
			kilometre = 1;
		} else if (distance > 1000) {
			// Whole kilometres, plus one when the remainder is more than 0.1 km. For example 2150
			// gives 3 and 2080 gives 2.
			kilometre = distance / 1000;
			double _a = (double) distance;
			double _km = (double) kilometre;
			double _kb = _a / 1000 - _km;
			if (_kb > 0.1) {
				kilometre += 1;
			}
		}
		return kilometre;
	}

	public static void setOrderShowNum(Context context, int num) {
		PreferenceHelper.putInt(context, "push", "order_show_num", num);
	}

	/**
	 * 设置地址文字，地址为空时显示无地址
	 * 
	 * @param addrArray
	 *            未使用
	 * @param addr
	 *            原始地址
	 * @param tv
	 *            TextView，为空时直接返回原始地址
	 * @return 地址文字
	 */
	public static String setAddressText(Context context, String[] addrArray, String addr, TextView tv) {
		// With a null TextView the address is returned untouched, even when empty;
		// buildOrderSpeakText and formatRouteRange rely on this. With a view, an empty address is
		// replaced by the no-address string, which is shown in gray and returned.
		if (tv != null) {
			try {
				int color = 0;
				if (!TextUtils.isEmpty(addr)) {
					color = context.getResources().getColor(R.color.text_333333);
				} else {
					addr = context.getResources().getString(R.string.no_address);
					color = context.getResources().getColor(R.color.text_gray);
				}
				tv.setText(addr);
				tv.setTextColor(color);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return addr;
	}

	public static String setAddressTextFormatted(Context context, String[] addrArray, String addr, TextView tv, String formatStr, int color) {
		// The color argument is a colour resource id, resolved in both branches. formatStr must
		// contain one %s for the address. The return value is the address, or the no-address
		// string, not the formatted text.
		if (tv != null) {
			try {
				if (!TextUtils.isEmpty(addr)) {
					color = context.getResources().getColor(color);
				} else {
					addr = context.getResources().getString(R.string.no_address);
					color = context.getResources().getColor(color);
				}
				tv.setText(String.format(formatStr, addr));
				tv.setTextColor(color);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return addr;
	}

	/**
	 * Same as roundToTwoDecimals with one decimal: 2.26 gives 2.3, and zero or unparseable output
	 * returns the input.
	 */
	public static double roundToOneDecimal(double d) {
		if (d == 0) {
			return d;
		}
		try {
			DecimalFormat df = new DecimalFormat("######0.0");
			return Double.parseDouble(df.format(d));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return d;
	}

	/**
	 * 毫秒转分钟，向上取整
	 */
	public static long millisToMinutesCeil(long millis) {
		// Rounds up to whole minutes: 61000 ms gives 2, 60000 gives 1 and 0 gives 0.
		double d = (double) millis / 1000 / 60;
		long l = 0;
		try {
			double ceil = Math.ceil(d);
			l = (long) ceil;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return l;
	}

	/**
	 * 初始化语音文字
	 * 
	 * @param context
	 * @param orderType
	 *            订单类型
	 * @param starttime
	 *            开始时间
	 * @param formAddr
	 *            起始地
	 * @param toAddr
	 *            目的地
	 * @param distance
	 *            距离，用来判断大于等于小于千米
	 * @param price
	 *            加价
	 * @param companyExt
	 *            为1时为企业单
	 * @param tripType
	 *            1、单程 2、往返
	 */
	public static String buildOrderSpeakText(Context context, int orderType, String starttime,
			String formAddr, String toAddr, int distance, float price, int companyExt,int tripType) {
		// With no context there are no resources, so an empty string is returned.
		if (context == null) {
			return "";
		}

		// Passing a null view returns the addresses unchanged, so empty addresses stay empty and
		// drive the branches below.
		formAddr = setAddressText(context, null, formAddr, null);
		toAddr = setAddressText(context, null, toAddr, null);

		Resources resources = context.getResources();

		// 价格后缀
		String priceStr = "";
		if (price > 0) {
			// A positive price adds the surcharge label, the float's text and "元 "; for example 5
			// gives "…5.0元 ".
			priceStr = context.getResources().getString(R.string.order_add_price) + price + "元 ";
		}

		String speakText = "";

		if (orderType == 2) {
			// For type 2 orders an empty start address leaves speakText empty, and the method
			// returns "".
			if (!TextUtils.isEmpty(formAddr)) {

				// orderType is used as an index, so ORDER_TYPE_NAMES must have an entry at that
				// position.
				String typeStr = AppConstants.ORDER_TYPE_NAMES[orderType];

				if (companyExt == 1) {
					typeStr = "企业" + typeStr;
				}

				if (!TextUtils.isEmpty(toAddr)) {
					// Distances of 1000 and above and distances of 0 to 999 use the same template.
					// Only a negative distance switches to the template without a distance slot.
					if (distance >= 1000) {
						// 按列表折扣换算距离
						if (orderType == 2) {
							double km = distance;
							double listShowDiscount = ShareCarDriverApplication.getInstance().getSystemConfig()
									.getListShowDiscountMS();
							km = km * listShowDiscount;
							// For example, 2500 metres with a discount of 0.8 becomes 2000, which
							// formatDistance speaks as "2.0公里".
							distance = (int) Math.floor(km);
						}

						// Template arguments in order: type name, distance text, start,
						// destination and price suffix.
						speakText = String.format(
								resources.getString(R.string.new_order_speak_222),
								typeStr,
								formatDistance(orderType, distance),
								formAddr,
								toAddr,
								priceStr
								);
					} else if (distance >= 0 && distance < 1000) {
						// A distance of 0 makes formatDistance return "", so the distance slot is
						// filled with empty text.
						speakText = String.format(
								resources.getString(R.string.new_order_speak_222),
								typeStr,
								formatDistance(orderType, distance),
								formAddr,
								toAddr,
								priceStr
								);
					} else {
						speakText = String.format(
								resources.getString(R.string.new_order_speak_2),
								typeStr,
								formAddr,
								toAddr,
								priceStr
								);
					}
				} else {
					// Without a destination the same distance rules apply, using templates that
					// have no destination slot.
					if (distance >= 1000) {
						// 按列表折扣换算距离
						if (orderType == 2) {
							double km = distance;
							double listShowDiscount = ShareCarDriverApplication.getInstance().getSystemConfig()
									.getListShowDiscountMS();
							km = km * listShowDiscount;
							distance = (int) Math.floor(km);
						}

						speakText = String.format(
								resources.getString(R.string.new_order_speak_111),
								typeStr,
								formatDistance(orderType, distance),
								formAddr,
								priceStr
								);
					} else if (distance >= 0 && distance < 1000) {
						speakText = String.format(
								resources.getString(R.string.new_order_speak_111),
								typeStr,
								formatDistance(orderType, distance),
								formAddr,
								priceStr
								);
					} else {
						speakText = String.format(
								resources.getString(R.string.new_order_speak_1),
								typeStr,
								formAddr,
								priceStr
								);
					}
				}

			}
		} else {
			// 以下是各种订单类型的处理
			speakText = buildNewOrderSpeak(resources, orderType, starttime, formAddr, toAddr, distance, priceStr, companyExt,
					tripType);
		}

		// 替换语音中的特定文字
		String searchText = context.getResources().getString(R.string.new_order_speak_0);
		// Swaps one resource phrase for another throughout the final text.
		if (speakText.contains(searchText)) {
			speakText = speakText.replace(searchText, context.getResources().getString(R.string.new_order_speak_0_1));
		}

		// String.format writes null arguments as "null"; removing them also removes the word
		// wherever else it appears.
		if (speakText.contains("null")) {
			speakText = speakText.replace("null", "");
		}
		return speakText;
	}

	/**
	 * 新单语音格式化
	 * 
	 * @param resources
	 * @param orderType
	 *            订单类型
	 * @param startTime
	 *            开始时间
	 * @param downAddr
	 *            起始地
	 * @param upAddr
	 *            目的地
	 * @param distance
	 *            距离，用来判断大于等于小于千米
	 * @param priceStr
	 *            价格文字
	 * @param companyExt
	 *            为1时为企业单
	 * @param tripType
	 *            1、单程 2、往返
	 */
	public static String buildNewOrderSpeak(Resources resources, int orderType, String startTime,
			String downAddr, String upAddr, int distance, String priceStr, int companyExt,int tripType) {
		// Returns "" when the start time or start address is missing. startTime must follow
		// "yyyy-MM-dd HH:mm:ss".
		String speakText = "";
		if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(downAddr)) {
			return speakText;
		}

		Date startDate = TimeUtil.parseDate(startTime, "yyyy-MM-dd HH:mm:ss");
		Date currentDate = new Date();

		// A non-empty price suffix gets an extra trailing space.
		if (!TextUtils.isEmpty(priceStr)) {
			priceStr += " ";
		} else {
			priceStr = "";
		}

		// 判断开始时间是否在3天内，否则按日期报
		if (startDate.getMonth() == currentDate.getMonth() && startDate.getDate() - currentDate.getDate() < 3) {
			String modeStr;
			// Types 1 and 10 and all other non-11 types each have their own template pair. Any
			// non-negative distance picks the template with a distance slot; a negative one picks
			// the template without.
			if (orderType == 1) {
				if (distance >= 1000) {
					modeStr = resources.getString(R.string.new_order_speak_777);
				} else if (distance >= 0 && distance < 1000) {
					modeStr = resources.getString(R.string.new_order_speak_777);
				} else {
					modeStr = resources.getString(R.string.new_order_speak_7);
				}
			} else if (orderType == 10) {
				if (distance >= 1000) {
					modeStr = resources.getString(R.string.new_order_speak_555);
				} else if (distance >= 0 && distance < 1000) {
					modeStr = resources.getString(R.string.new_order_speak_555);
				} else {
					modeStr = resources.getString(R.string.new_order_speak_5);
				}
			} else if (orderType == 11) {
				// 按有无目的地选择格式
				modeStr = TextUtils.isEmpty(upAddr) ? resources.getString(R.string.new_order_speak_1)
						: resources.getString(R.string.new_order_speak_2);
			} else if (distance >= 1000) {
				modeStr = resources.getString(R.string.new_order_speak_333);
			} else if (distance >= 0 && distance < 1000) {
				modeStr = resources.getString(R.string.new_order_speak_333);
			} else {
				modeStr = resources.getString(R.string.new_order_speak_3);
			}

			// 3天内显示为今天，明天，后天
			String dayText = "";
			// A difference of 0, 1 or 2 days gives the words for today, tomorrow and the day after
			// tomorrow; any other difference leaves dayText empty.
			if (startDate.getDate() - currentDate.getDate() == 0) {
				dayText = resources.getString(R.string.date_text_today);
			} else if (startDate.getDate() - currentDate.getDate() == 1) {
				dayText = resources.getString(R.string.date_text_tomorrow);
			} else if (startDate.getDate() - currentDate.getDate() == 2) {
				dayText = resources.getString(R.string.date_text_after_tomorrow);
			}

			// 在3天内的情况
			if (!TextUtils.isEmpty(dayText)) {
				String typeStr = AppConstants.ORDER_TYPE_NAMES[orderType];
				if (companyExt == 1) {
					typeStr = "企业" + typeStr;
				}

				// For type 11, trip type 1 or 2 appends a suffix to the type name. The time and
				// price are joined into one head argument, which is placed last.
				if (orderType == 11) {
					// tripType 1、单程 2、往返
					if (tripType == 1) {
						typeStr += "单程";
					} else if (tripType == 2) {
						typeStr += "往返";
					}
					String timeStr = String.format(
							resources.getString(R.string.string_time),
							dayText, startDate.getHours(),
							startDate.getMinutes());

					String speakHeadStr = timeStr + priceStr;

					if (TextUtils.isEmpty(upAddr)) {
						speakText = String.format(modeStr, typeStr, downAddr, speakHeadStr);
					} else {
						speakText = String.format(modeStr, typeStr,	downAddr, upAddr, speakHeadStr);
					}

				} else {
					if (distance >= 1000) {
						// Arguments in order: type name, distance, day word, hour, minute, start,
						// destination and price.
						speakText = String.format(
								modeStr, typeStr, formatDistance(orderType, distance),
								dayText, startDate.getHours(), startDate.getMinutes(), downAddr, upAddr, priceStr);
					} else if (distance >= 0 && distance < 1000) {
						speakText = String.format(
								modeStr, typeStr, formatDistance(orderType, distance),
								dayText, startDate.getHours(), startDate.getMinutes(), downAddr, upAddr, priceStr);
					} else {
						speakText = String.format(
								modeStr, typeStr, dayText,
								startDate.getHours(), startDate.getMinutes(), downAddr, upAddr, priceStr);
					}
				}
			}
		}

		// 不在3天内时按日期播报
		if (TextUtils.isEmpty(speakText)) {

			String modeStr;
			if (orderType == 1) {
				if (distance >= 1000) {
					modeStr = resources.getString(R.string.new_order_speak_888);
				} else if (distance >= 0 && distance < 1000) {
					modeStr = resources.getString(R.string.new_order_speak_888);
				} else {
					modeStr = resources.getString(R.string.new_order_speak_8);
				}
			} else if (orderType == 10) {
				if (distance >= 1000) {
					modeStr = resources.getString(R.string.new_order_speak_666);
				} else if (distance >= 0 && distance < 1000) {
					modeStr = resources.getString(R.string.new_order_speak_666);
				} else {
					modeStr = resources.getString(R.string.new_order_speak_6);
				}
			} else if (orderType == 11) {
				// 按有无目的地选择格式
				if (TextUtils.isEmpty(upAddr)) {
					modeStr = resources.getString(R.string.new_order_speak_1);
				} else {
					modeStr = resources.getString(R.string.new_order_speak_2);
				}
			} else if (distance >= 1000) {
				modeStr = resources.getString(R.string.new_order_speak_444);
			} else if (distance >= 0 && distance < 1000) {
				modeStr = resources.getString(R.string.new_order_speak_444);
			} else {
				modeStr = resources.getString(R.string.new_order_speak_4);
			}

			String typeStr = AppConstants.ORDER_TYPE_NAMES[orderType];
			if (companyExt == 1) {
				typeStr = "企业" + typeStr;
			}

			if (orderType == 11) {
				// tripType 1、单程 2、往返
				if (tripType == 1) {
					typeStr += "单程";
				} else if (tripType == 2) {
					typeStr += "往返";
				}
				// Date.getMonth is zero-based, so one is added for the spoken month.
				String timeStr = String
						.format(resources.getString(R.string.string_date_time),
								startDate.getMonth() + 1, startDate.getDate(),
								startDate.getHours(), startDate.getMinutes());

				String speakHeadStr = timeStr + priceStr;

				if (TextUtils.isEmpty(upAddr)) {
					speakText = String.format(modeStr, typeStr, downAddr, speakHeadStr);
				} else {
					speakText = String.format(modeStr, typeStr,	downAddr, upAddr, speakHeadStr);
				}
			} else {
				if (distance >= 1000) {
					speakText = String.format(
							modeStr, typeStr, formatDistance(orderType, distance),
							startDate.getMonth() + 1, startDate.getDate(),
							startDate.getHours(), startDate.getMinutes(), downAddr, upAddr, priceStr);
				} else if (distance >= 0 && distance < 1000) {
					speakText = String.format(
							modeStr, typeStr, formatDistance(orderType, distance),
							startDate.getMonth() + 1, startDate.getDate(),
							startDate.getHours(), startDate.getMinutes(), downAddr, upAddr, priceStr);
				} else {
					// The template without a distance slot takes the month, day, hour and minute
					// directly after the type name.
					speakText = String.format(
							modeStr, typeStr,
							startDate.getMonth() + 1, startDate.getDate(),
							startDate.getHours(), startDate.getMinutes(), downAddr, upAddr, priceStr);
				}
			}
		}
		return speakText;
	}

	public static String formatDistance(int orderType, int distance) {
		// Type 11 always gets "". Distances of zero or less also get "".
		String distanceStr = "";
		if (orderType != 11) {
			if (distance >= 1000) {
				double juli = ((double) distance) / 1000;
				BigDecimal b = new BigDecimal(juli);
				// Rounds half-up to one decimal and appends the double's text, so 2000 gives
				// "2.0公里". Distances of 1 to 999 give whole metres, for example "500米".
				juli = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
				distanceStr = juli + "公里";
			} else if (distance > 0 && distance < 1000) {
				distanceStr = distance + "米";
			}
		}
		return distanceStr;
	}

	public static String buildSuccessOrderSpeak(boolean hasFormattedStart, Context context, OrderSuccessData data) {
		// The start time must follow "yyyy-MM-dd HH:mm:ss"; Calendar copies of it and of the
		// current time are compared field by field.
		String startTime = data.getShangCheTime();
		Date startTimeDate = TimeUtil.parseDate(startTime, "yyyy-MM-dd HH:mm:ss");
		Calendar c = Calendar.getInstance();
		c.setTime(startTimeDate);

		Calendar now = Calendar.getInstance();
		now.setTime(new Date());

		Resources resources = context.getResources();

		// When hasFormattedStart is set, the second template is used and is filled with the
		// send-order price instead of a time.
		String modeStr = resources.getString(R.string.success_order_speak_1);
		if (hasFormattedStart) {
			modeStr = resources.getString(R.string.success_order_speak_2);
		}

		String timeStr = "";
		int myMonth = c.get(Calendar.MONTH);
		int nowMonth = now.get(Calendar.MONTH);

		// 判断是否为当天，3天内显示为当天，明天，后天
		String dayText = "";
		// A start in the same month and fewer than 3 days ahead uses a day word and a time. A
		// start in the same month on an earlier day gets no day word, so timeStr stays empty. Any
		// other month uses the full date.
		if (myMonth == nowMonth && c.get(Calendar.DAY_OF_MONTH) - now.get(Calendar.DAY_OF_MONTH) < 3) {
			// 在3天内的情况
			if (c.get(Calendar.DAY_OF_MONTH) - now.get(Calendar.DAY_OF_MONTH) == 0) {
				dayText = resources.getString(R.string.date_text_today);
			} else if (c.get(Calendar.DAY_OF_MONTH) - now.get(Calendar.DAY_OF_MONTH) == 1) {
				dayText = resources.getString(R.string.date_text_tomorrow);
			} else if (c.get(Calendar.DAY_OF_MONTH) - now.get(Calendar.DAY_OF_MONTH) == 2) {
				dayText = resources.getString(R.string.date_text_after_tomorrow);
			}

			if (!TextUtils.isEmpty(dayText)) {
				timeStr = String.format(resources.getString(R.string.string_time), dayText, startTimeDate.getHours(),
						startTimeDate.getMinutes());
			}
		} else {
			timeStr = String.format(resources.getString(R.string.string_date_time),
					startTimeDate.getMonth() + 1, startTimeDate.getDate(),
					startTimeDate.getHours(), startTimeDate.getMinutes());
		}

		int type = data.getOrigin();
		// Origin 30 speaks the last entry of the order address list and the list size, for example
		// the third address and "3". The list must not be empty.
		if (type == 30) {
			List<EndAddressPushBean> orderAddress = data.getOrderAddress();
			int size = orderAddress.size();
			EndAddressPushBean endAddressPushBean = orderAddress.get(size - 1);
			String addr = endAddressPushBean.getAddr();
			return String.format(resources.getString(R.string.success_order_speak_guangfa),
					data.getOrderAPrice(),
					timeStr,
					data.getShangChe(),
					addr,
					"" + size
					);
		} else {
			if (hasFormattedStart) {
				return String.format(modeStr, data.getSendOrderPrice());
			} else {
				// Without a time string the method returns "", so an earlier day in the same month
				// is not spoken.
				if (!TextUtils.isEmpty(timeStr)) {
					return String.format(modeStr, timeStr);
				} else {
					return "";
				}
			}
		}
	}

	public static String formatRouteRange(Context context, String formAddr, String toAddr) {
		// Null views leave the addresses unchanged; a null start becomes "".
		formAddr = setAddressText(context, null, formAddr, null);
		toAddr = setAddressText(context, null, toAddr, null);

		if (TextUtils.isEmpty(formAddr)) {
			formAddr = "";
		}

		// The destination is appended only when present and different, so "A","B" gives "A-B",
		// "A","A" gives "A", and "","B" gives "-B".
		if (!TextUtils.isEmpty(toAddr) && !formAddr.equals(toAddr)) {
			formAddr += "-" + toAddr;
		}

		return formAddr;
	}

	public static int[] sortInts(int[] numbers, boolean isAsc) {

		// Swaps in place by comparing each slot with every later one, so the caller's array is
		// changed and also returned; for example [3,1,2] ascending gives [1,2,3].
		for (int i = 0; i < numbers.length - 1; i++)
			for (int j = i + 1; j < numbers.length; j++) {
				if (isAsc) {
					if (numbers[i] > numbers[j]) {
						int t = numbers[i];
						numbers[i] = numbers[j];
						numbers[j] = t;
					}
				} else {
					if (numbers[i] < numbers[j]) {
						int t = numbers[i];
						numbers[i] = numbers[j];
						numbers[j] = t;
					}
				}
			}

		return numbers;
	}

	/**
	 * 验证手机号码格式
	 */
	public static boolean isMobileNumber(String phone) {
		// Accepts "1" followed by exactly ten digits. Null input throws inside the try and returns
		// false.
		boolean result = false;
		try {
			String power = "^1\\d{10}$";

			Pattern phonePattern = Pattern.compile(power);
			result = phonePattern.matcher(phone).matches();
		} catch (Exception e) {
		}
		return result;
	}

	public static int applyListDiscount(int price) {
		double listShowDiscountMS = ShareCarDriverApplication.getInstance().getSystemConfig().getListShowDiscountMS();
		// The product is truncated toward zero, so 99 with a discount of 0.5 gives 49.
		return (int) (price * listShowDiscountMS);
	}

	/**
	 * 取窗口可见区域的顶部位置
	 */
	public static int getStatusBarHeight(Activity activity) {
		// Returns the top of the decor view's visible frame, or 0 when there is no activity.
		int top = 0;
		if (activity != null) {
			Rect frame = new Rect();
			activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
			top = frame.top;
		}
		return top;
	}

	/**
	 * 在路线请求的 TextView 上显示测得的行程距离
	 */
	public static void updateDistanceView(RouteRequest request) {
		// Only the view and the distance come from the request. The order type and reach flag keep
		// whatever values a new holder has.
		DistanceViewHolder holder = new DistanceViewHolder();
		holder.distanceView = request.getLabel();
		holder.distance = request.getDistance();
		bindDistanceHtml(holder);
	}

	/**
	 * 在 holder 的 TextView 上显示距离
	 */
	public static void bindDistanceHtml(DistanceViewHolder holder) {
		// A null holder or null view does nothing. Below 1000 metres, both forms show metres with
		// "m". From 1000 up, both show one decimal with "km" and there is no rounding up. Zero or
		// less shows the unknown label.
		if (holder != null && holder.getDistanceView() != null) {
			Spanned str = null;
			String color = "#029700";
			if (holder.getOrderType() == 2) {
				color = "#ff6766";
			}
			if (holder.getDistance() > 0 && holder.getDistance() < 1000) {
				if (holder.isReach()) {
					double d = holder.getDistance();
					str = Html.fromHtml(String.format("距我 <font color='" + color + "'>%d</font> m", (int) d));
				} else {
					double d = holder.getDistance();
					str = Html.fromHtml(String.format("行程 <font color='" + color + "'>%d</font> m", (int) d));
				}
			} else {
				double kilometre = calcDistanceKm(holder.getOrderType(), holder.isReach(), holder.getDistance());
				if (kilometre > 0) {
					if (holder.isReach()) {
						str = Html.fromHtml(String.format("距我 <font color='" + color + "'>%.1f</font> km", kilometre));
					} else {
						str = Html.fromHtml(String.format("行程 <font color='" + color + "'>%.1f</font> km", kilometre));
					}
				}
			}
			if (str != null) {
				holder.getDistanceView().setText(str);
			} else if (holder.isReach()) {
				holder.getDistanceView().setText("距我未知");
			} else {
				holder.getDistanceView().setText("行程未知");
			}
		}
	}

	/**
	 * 将首尾字符之间的数字高亮显示，中间部分不是数字时按原文显示
	 */
	public static Spanned highlightNumber(int orderType, String text) {
		// Treats the first and last characters as prefix and suffix and colours the middle when it
		// parses as a float; for example "约12元" highlights "12". Text of one or two characters
		// makes the substring or parse throw, so the whole text is rendered as HTML. Empty text
		// returns null.
		Spanned str = null;
		if (!TextUtils.isEmpty(text)) {
			try {
				String prefix = text.substring(0, 1);
				String suffix = text.substring(text.length() - 1, text.length());
				String number = text.substring(prefix.length(), text.length() - suffix.length());
				String color = orderType == 2 ? "#ff6766" : "#029700";
				Float.parseFloat(number);
				str = Html.fromHtml(String.format(prefix + "<font color='" + color + "'>%s</font>" + suffix, number));
			} catch (Exception e) {
				str = Html.fromHtml(text);
			}
		}
		return str;
	}

	/**
	 * 预估价或加价，html格式显示
	 */
	public static Spanned buildPriceHtml(int orderType, boolean isEstimate, float price) {
		// The estimate is truncated to a whole number, so 12.9 shows 12. A surcharge shows two
		// decimals.
		String color = "#029700";
		if (orderType == 2) {
			color = "#ff6766";
		}
		if (isEstimate) {
			return Html.fromHtml(String.format("预估 <font color='" + color + "'>%d</font> 元", (int) price));
		}
		return Html.fromHtml(String.format("加价<font color='" + color + "'>%.2f</font> 元", price));
	}

	/**
	 * Forwards a location fix to the handler as a message with what = 1 and the BDLocation as obj,
	 * then stops the shared client, so each client start yields one delivered fix. handleLocation
	 * is an empty hook that onReceiveLocation does not call.
	 */
	public static class LocationCallback implements BDLocationListener {
		public Handler handler;

		public LocationCallback(Handler handler) {
			this.handler = handler;
		}

		public void handleLocation(BDLocation location) {

		}

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Counted for every callback, including null fixes.
			LocationStats.record();
			if (location == null) {
				// A null fix returns before stopping the client, so it keeps running until a real
				// fix arrives.
				return;
			}

			if (this.handler != null) {
				Message msg = new Message();
				msg.what = 1;
				msg.obj = location;
				this.handler.sendMessage(msg);
			}

			// Uses the static locationClient, which must have been assigned before this callback
			// runs.
			getLocationClient().stop();
		}

	}

	public static boolean isOutOfChinaBounds(double latitude, double longitude) {
		// True outside latitude 16 to 55 or longitude 71 to 136; the edge values count as inside,
		// so (30, 100) gives false.
		return latitude < 16 || latitude > 55
				|| longitude < 71 || longitude > 136;
	}

	public static boolean isWithinOrderRange(Context context, int orderType, double lat1, double lng1,
			double lat2, double lng2) {
		// Filtering applies only to type 2 orders while a positive range is stored. Every other
		// case passes.
		int orderShowRange = AppUtils.getOrderShowRange(context);
		if (orderShowRange > 0 && orderType == 2) {
			double d = GeoUtil.haversineDistance(lat1, lng1, lat2, lng2);
			// The result of GeoUtil.haversineDistance is compared directly with the stored range,
			// and only a strictly smaller value passes.
			if (d < orderShowRange) {
				return true;
			}
			return false;
		}
		return true;
	}

	public static Bitmap loadRawBitmap(Context context, int Id) {
		// RGB_565 uses two bytes per pixel and has no alpha channel. The raw stream is closed in
		// the finally block even if decoding throws; close errors are only printed.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		InputStream is = context.getResources().openRawResource(Id);
		try {
			return BitmapFactory.decodeStream(is, null, options);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static boolean isInTimeRange(Date date, String timeStart, String timeEnd) {
		// Missing input or any parse failure returns true, so the date is then treated as inside
		// the window.
		if (date == null || TextUtils.isEmpty(timeStart) || TextUtils.isEmpty(timeEnd)) {
			return true;
		}

		int curH;
		int curI;
		int blockStartH;
		int blockStartI;
		int blockEndH;
		int blockEndI;
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// Formatting to a fixed pattern puts the hour at offsets 11 to 13 and the minute at 14
			// to 16. timeStart and timeEnd must be in "HH:mm:ss" form.
			String dateStr = format.format(date);

			curH = Integer.parseInt(dateStr.substring(11, 13));
			curI = Integer.parseInt(dateStr.substring(14, 16));
			int curS = Integer.parseInt(dateStr.substring(17, 19));

			blockStartH = Integer.parseInt(timeStart.substring(0, 2));
			blockStartI = Integer.parseInt(timeStart.substring(3, 5));
			int blockStartS = Integer.parseInt(timeStart.substring(6, 8));

			blockEndH = Integer.parseInt(timeEnd.substring(0, 2));
			blockEndI = Integer.parseInt(timeEnd.substring(3, 5));
			int blockEndS = Integer.parseInt(timeEnd.substring(6, 8));
		} catch (Exception e) {
			return true;
		}

		// Hours and minutes are compared inclusively within one day. For a window of 08:30 to
		// 18:15, 08:45 and 12:00 give true and 18:20 gives false. A window whose end hour is
		// earlier than its start hour, such as 22:00 to 06:00, never matches.
		if (curH >= blockStartH && curH <= blockEndH) {
			if (curH == blockStartH && curI >= blockStartI) {
				return true;
			}

			if (curH == blockEndH && curI <= blockEndI) {
				return true;
			}

			if (curH > blockStartH && curH < blockEndH) {
				return true;
			}
		}

		return false;
	}
}
