/*
 * Handles time arithmetic and date text. The to* methods divide milliseconds by fixed unit
 * constants, treating a month as 30 days and a year as 365. formatTimeOfDay chains them to peel
 * off larger units before formatting the remainder as HH:mm:ss. toLocalDayNumber and isSameDay
 * compare calendar days in the default time zone, the date methods build a SimpleDateFormat per
 * call, and the file helpers wrap FileUtil while discarding its IOExceptions.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.fenbetra.driver.utils.FileUtil;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * TimeUtil
 * 在毫秒和时间单位之间转换
 */
public class TimeUtil {

    public final static long MILLIS_PER_DAY = 24 * 3600 * 1000;// 毫秒/天
    public final static long MILLIS_PER_HOUR = 3600 * 1000;// 毫秒/小时
    public final static long MILLIS_PER_MINUTE = 60 * 1000;// 毫秒/分钟
    public final static long MILLIS_PER_SECOND = 1000;// 毫秒/秒
    public final static long MILLIS_PER_DAY_ALT = 24 * 60 * 60 * 1000;// 毫秒/天
    public final static int SECONDS_PER_DAY = 24 * 60 * 60;// 秒/天
    /**
     * The L suffix forces long arithmetic: 30 days is 2,592,000,000 ms, above the int maximum, and
     * the year value is larger still.
     */
    public final static long MILLIS_PER_MONTH = 30L * 24 * 3600 * 1000;// 毫秒/30天
    public final static long MILLIS_PER_YEAR = 365L * 24 * 3600 * 1000;// 毫秒/365天

    /**
     * Returns "" when FileUtil throws IOException, so an empty result does not tell a failure
     * apart from an empty file.
     */
    public static String readFile(Context context, String filename) {
        FileUtil fu = new FileUtil(context);
        String s = "";
        try {
            s = fu.readFile(filename);
        } catch (IOException e) {
        }
        return s;
    }

    /**
     * IOExceptions are swallowed; callers get no signal that the write failed.
     */
    public static void writeFile(Context context, String filename, String content) {
        FileUtil fu = new FileUtil(context);
        try {
            fu.writeFile(filename, content);
        } catch (IOException e) {
        }
    }


    /**
     * Division truncates toward zero and the result is cast to int: 5,400,000 ms gives 1 hour.
     */
    public static int toHours(long milli) {
        return (int) (milli / MILLIS_PER_HOUR);
    }


    public static int toMinutes(long milli) {
        return (int) (milli / MILLIS_PER_MINUTE);
    }


    public static int toDays(long milli) {
        return (int) (milli / MILLIS_PER_DAY);
    }

    public static int toSeconds(long milli) {
        return (int) (milli / MILLIS_PER_SECOND);
    }


    public static int toYears(long mills) {
        return (int) (mills / MILLIS_PER_YEAR);
    }


    public static int toMonths(long mills) {
        return (int) (mills / MILLIS_PER_MONTH);
    }

    /**
     * Uses the default locale and time zone, so the same timestamp can give different dates on
     * different devices.
     */
    public static String formatDate(long ts) {
        final SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(ts);
        return sdf.format(cal.getTime());
    }

    public static String formatDateTime(long ts) {
        final SimpleDateFormat sdf = new SimpleDateFormat(TimeUtil.DATETIME_PATTERN);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(ts);
        return sdf.format(cal.getTime());
    }

    public static long toLocalDayNumber(long timestampMillis) {
        TimeZone timeZone = TimeZone.getDefault();
        // The offset for this instant includes daylight saving, so days are counted between local
        // midnights.
        int offset = timeZone.getOffset(timestampMillis);
        long localTimestamp = timestampMillis + offset;
        // At UTC+8, 17:00 UTC gains 8 hours to become 01:00 local, which lands in the next day
        // number.
        return localTimestamp / MILLIS_PER_DAY_ALT;
    }

    /**
     * 从毫秒时间戳获取 "HH:mm:ss" 格式字符串
     */
    public static String formatTimeOfDay(long timeInMillis) {
        // Whole years and months come off first, then whole days. The day remainder is taken in
        // UTC, with no zone offset. For 3,723,000 ms the result is "01:02:03".
        long years = toYears(timeInMillis);
        timeInMillis = timeInMillis - years * MILLIS_PER_YEAR;
        long months = toMonths(timeInMillis);
        timeInMillis = timeInMillis - months * MILLIS_PER_MONTH;
        int d = toDays(timeInMillis);
        timeInMillis = timeInMillis - d * MILLIS_PER_DAY;
        // [0, 24)
        int hours = toHours(timeInMillis);
        timeInMillis = timeInMillis - hours * MILLIS_PER_HOUR;
        int minutes = toMinutes(timeInMillis);
        // [0 ,60)
        timeInMillis = timeInMillis - minutes * MILLIS_PER_MINUTE;
        int seconds = toSeconds(timeInMillis);

        // Each field gets a leading zero below 10; hours stay under 24 once whole days are
        // removed.
        String s = "";
        if (hours < 10) {
            s += "0" + hours + ":";
        } else {
            s += hours + ":";
        }
        if (minutes < 10) {
            s += "0" + minutes + ":";
        } else {
            s += minutes + ":";
        }
        if (seconds < 10) {
            s += "0" + seconds;
        }
        else {
            s += seconds;
        }
        return s;

    }

    /**
     * An instance method, unlike the rest; it delegates to FileUtil for the given name.
     */
    public boolean fileExists(Context context, String filename) {
        FileUtil fileUtil = new FileUtil(context);
        return fileUtil.fileExists(filename);
    }



    /**
     * Returns date format string
     * yyyy-MM-dd
     */
    public static final String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * Returns datetime format string
     * yyyy-MM-dd HH:mm:ss
     */
    public static final String DATETIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static Date parseDate(String dateStr, String pattern){
        if (TextUtils.isEmpty(dateStr) || TextUtils.isEmpty(pattern)) {
            // Empty text or an empty pattern yields the current time, while a parse failure yields
            // null, so callers must handle both outcomes.
            return new Date();
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            date = format.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 获取格式
     */
    public static String formatDateWith(Date date,String pattern){
        // Returns "" for a null date, an empty pattern or any formatting exception, such as one
        // from an invalid pattern.
        if (date == null || TextUtils.isEmpty(pattern)) {
            return "";
        }
        String str = "";
        try {
            SimpleDateFormat sdf=new SimpleDateFormat(pattern);
            str = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 是否是同一天
     * @param currentTimeMillis  当前
     * @param oldTimeMillis  旧
     * @return  true,相同
     */
    public static boolean isSameDay(long currentTimeMillis, long oldTimeMillis) {
        // The gap must be under one day in either direction before day numbers are compared; two
        // instants 23 hours apart across local midnight still return false.
        if (currentTimeMillis - oldTimeMillis  < MILLIS_PER_DAY && currentTimeMillis - oldTimeMillis > -MILLIS_PER_DAY) {
            long dayNum1 = toLocalDayNumber(currentTimeMillis);
            long dayNum2 = toLocalDayNumber(oldTimeMillis);
            if (dayNum1 == dayNum2) {
                return true;
            }
        }
        return false;
    }
}
