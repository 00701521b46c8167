/*
 * Static helpers that convert between epoch seconds or milliseconds, text timestamps and display
 * strings, using SimpleDateFormat in the device's default time zone. The display formatters render
 * an hour:minute time and put a relative day label from describeDayRelative in front of it, and
 * describeDayRelative relies on daysBefore to count calendar days back from today. The parsing
 * helpers catch parse errors and return a fallback value instead of throwing. Each call builds its
 * own formatter, so no formatter state is shared between calls.
 */
package app.tracking;

import android.annotation.SuppressLint;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间相关工具类
 */
@SuppressLint("SimpleDateFormat")
public class TimeUtils {

    // 获取当前日期
    @SuppressLint("SimpleDateFormat")
    public static String currentDate() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(cal.getTime());
    }

    //从总秒数中格式化显示时间
    @SuppressLint("SimpleDateFormat")
    public static String formatDisplayTimeFromSeconds(String totalSeconds) {
        // The parse happens before the try, so a non-numeric string throws NumberFormatException
        // to the caller, while errors inside the try are only printed.
        int seconds = Integer.parseInt(totalSeconds);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeStr = null;
        try {
            Timestamp timestamp = new Timestamp(secondsToMillis(seconds));
            String date = sdf.format(timestamp);
            // In "yyyy-MM-dd HH:mm:ss", offsets 11-16 hold HH:mm, and 5-7, 8-10 and 0-4 hold
            // month, day and year. A result looks like "今天08:05", and if the label step fails the
            // bare HH:mm is returned.
            timeStr = date.substring(11, 16);
            String month = date.substring(5, 7);
            String day = date.substring(8, 10);
            String dateHint = describeDayRelative(Integer.parseInt(date.substring(0, 4)), month, day);
            timeStr = dateHint + timeStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeStr;
    }

    /**
     * 将按 regex 分隔的数字字符串按顺序填入长度为5的数组，不足按 0 填充。
     */
    public static int[] splitToInts(String text, String regex) {
        // The array always has length five. Null or empty text gives all zeros and fewer parts
        // leave trailing zeros, so "8:30" with ":" gives {8,30,0,0,0}. More than five parts throws
        // ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
        // regex is a regular expression, so "." must be escaped.
        int[] num = {0, 0, 0, 0, 0};
        if (text != null && text.length() > 0) {
            String[] times = text.split(regex);
            int index = 0;
            for (String v : times) {
                num[index] = Integer.valueOf(v);
                index++;
            }
        }
        return num;
    }

    //从总秒数中格式化显示时间
    public static String formatDisplayTime(int totalSeconds) {
        // Follows the same steps as formatDisplayTimeFromSeconds, but takes the seconds as an int
        // and so skips the string parse.
        int seconds = totalSeconds;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeStr = null;
        try {
            Timestamp timestamp = new Timestamp(secondsToMillis(seconds));
            String date = sdf.format(timestamp);
            timeStr = date.substring(11, 16);
            String month = date.substring(5, 7);
            String day = date.substring(8, 10);
            String dateHint = describeDayRelative(Integer.parseInt(date.substring(0, 4)), month, day);
            timeStr = dateHint + timeStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeStr;
    }

    /**
     * 解析中文时间到秒数
     * 输入格式：yyyy年MM月dd日HH时mm分ss秒
     */
    public static String parseChineseDateToSeconds(String text) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒", Locale.CHINA);
        // The date starts as the current time, so unparsable text yields the current seconds
        // instead of an error.
        Date date = new Date();
        try {
            date = sdf.parse(text);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Keeps the first ten digits of the millisecond value, which equal whole seconds while
        // that value has thirteen digits.
        return String.valueOf(date.getTime()).substring(0, 10);
    }

    //将时间戳转换成"13:14:06"这样的时间
    public static String formatTimeOfDay(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String str = null;
        try {
            str = sdf.format(new Date(timestamp));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    //将时间戳转换成"13:14:06"这样的时间
    @SuppressLint("SimpleDateFormat")
    public static String formatTimeOfDayFromText(String millisText) {
        // The text is parsed outside the try, so bad text throws; a formatting failure returns the
        // input text unchanged.
        long timestamp = Long.parseLong(millisText);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String str = null;
        try {
            Timestamp tss = new Timestamp(timestamp);
            str = sdf.format(tss);
        } catch (Exception e) {
            str = millisText;
            e.printStackTrace();
        }
        return str;
    }

    //将时间戳转换成"yyyy-MM-dd"格式的
    @SuppressLint("SimpleDateFormat")
    public static String formatDateFromMillis(long millis) {
        SimpleDateFormat sdfa = new SimpleDateFormat("yyyy-MM-dd");
        return sdfa.format(new Date(millis));
    }

    /**
     * Both calendars are cleared to midnight of their day, and rounding the division by 86400000
     * keeps the count whole across 23- or 25-hour days. Yesterday gives 1, and a future date gives
     * a negative number.
     */
    private static int daysBefore(int year, String monthTxt, String dayTxt) {
        Calendar now = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        today.clear();
        today.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        Calendar then = Calendar.getInstance();
        then.clear();
        then.set(year, Integer.parseInt(monthTxt) - 1, Integer.parseInt(dayTxt));
        return (int) Math.round((today.getTimeInMillis() - then.getTimeInMillis()) / 86400000.0);
    }

    //描述日期
    public static String describeDayRelative(int year, String monthTxt, String dayTxt) {
        String label;
        // The difference counts whole calendar days, and 0, 1 and 2 map to the three labels.
        int day = daysBefore(year, monthTxt, dayTxt);
        switch (day) {
            case 0:
                label = "今天";
                break;
            case 1:
                label = "昨天";
                break;
            case 2:
                label = "前天";
                break;
            default:
                // Negative counts also land here, and parseInt drops leading zeros, so month "03"
                // prints as 3.
                int month1 = Integer.parseInt(monthTxt);
                int day1 = Integer.parseInt(dayTxt);
                label = month1 + "月" + day1 + "日";
                break;
        }
        return label;
    }

    /**
     * 指定pattern格式获取时间
     **/
    public static long parseTimeToMillis(String t, String pattern) {
        // Returns 0 when the text does not match the pattern, when the pattern is invalid, or when
        // either argument is null.
        long timestamp = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            timestamp = sdf.parse(t).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    /**
     * 根据时间戳格式化日期
     */
    public static String formatDateTimeFromSeconds(long dt) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // The multiplication is done in long, so large second values do not overflow.
        Date date = new Date(dt * 1000);
        return sdf.format(date);
    }

    /**
     * 获取纯时间戳 秒级
     */
    public static String currentEpochSeconds() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * 计算毫秒的时候用
     */
    public static long secondsToMillis(int t) {
        // The long literal forces long multiplication, so 3,000,000 seconds gives 3,000,000,000
        // instead of wrapping past the int maximum.
        return t * 1000L;
    }
}
