/*
 * Converts between Date, epoch milliseconds and strings, building a new SimpleDateFormat from the
 * caller's pattern on every call. formatMillis and millisToDate round-trip a value through its
 * formatted text, so a pattern that cannot parse its own output surfaces as ParseException.
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化工具
 */
public class DateFormatUtil {

    public static String formatDate(Date date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    public static String formatMillis(long millis, String pattern) throws ParseException {
        Date date = millisToDate(millis, pattern);
        return formatDate(date, pattern);
    }

    public static Date parseDate(String dateString, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern).parse(dateString);
    }

    public static long parseToMillis(String dateString, String pattern) throws ParseException {
        Date date = parseDate(dateString, pattern);
        if (date == null) {
            return 0L;
        } else {
            return toMillis(date);
        }
    }

    public static long toMillis(Date date) {
        return date.getTime();
    }

    /**
     * Formats and then reparses, which drops every field the pattern leaves out: with
     * "yyyy-MM-dd", any instant maps to local midnight of its day.
     */
    public static Date millisToDate(long millis, String pattern) throws ParseException {
        return parseDate(formatDate(new Date(millis), pattern), pattern);
    }
}
