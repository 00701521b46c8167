/*
 * Parses and formats dates with a new SimpleDateFormat on each call, using the default locale and
 * time zone.
 */
package app.support;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 按给定格式解析和格式化日期
 */
public class DateUtils {

    public static Date parseDate(String date, String format) throws ParseException {
        // A new formatter per call means no SimpleDateFormat is shared between threads; text that
        // does not match the pattern throws ParseException.
        return new SimpleDateFormat(format).parse(date);
    }

    public static String formatDate(Date date, String format) {
        return new SimpleDateFormat(format).format(date);
    }

    public static long parseToMillis(String date, String format) throws ParseException {
        return parseDate(date, format).getTime();
    }

    /** 时刻按格式截断后的日期，例如 "yyyy-MM-dd" 得到当天零点 */
    public static Date dateFromMillis(long millis, String format) throws ParseException {
        // Truncates by formatting to text and parsing it back; with "yyyy-MM-dd HH", 14:37:05
        // becomes 14:00:00 of the same day.
        return parseDate(formatDate(new Date(millis), format), format);
    }
}
