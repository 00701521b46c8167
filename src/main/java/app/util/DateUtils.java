/*
 * Static helpers that turn dates into display strings and back, mostly built around the
 * "yyyy-MM-dd HH:mm:ss" text form. Most parsing methods create a fresh SimpleDateFormat, print the
 * stack trace on a ParseException and leave the Date null. The label builders (formatDateLabel,
 * formatHtmlDateTime, formatDateLabelText, formatRelativeDay, formatWeekdayTime) call
 * daysBetween(new Date(), parsed) and turn the signed day count into a word such as 今天 or 明天, or
 * else into month and day. The duration and "time ago" helpers work on plain second or minute
 * counts and do no calendar arithmetic. Every formatter and calendar here uses the device's
 * default time zone and locale.
 */
package app.util;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtils {

    /**
     * 格式化日期
     * 2015-09-15 09:15:21
     *
     * @param date
     * @return
     */
    public static String formatDateTime(Date date) {
        // HH is the 24-hour field, so 9:15 PM on 15 Sep 2015 comes out as "2015-09-15 21:15:21".
        return newDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    /**
     * 格式化当前日期
     * 2015-09-15 09:15:21
     *
     * @param
     * @return
     */
    public static String formatNow() {
        // Reads the clock at the moment of the call, to second precision.
        return formatDateTime(new Date());
    }

    /**
     * 格式化日期
     *
     * @param date
     * @return
     */
    public static String formatDate(Date date) {
        // Drops the time part; the date is taken in the default time zone, so the same instant can
        // give different dates in different zones.
        SimpleDateFormat sDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd");
        return sDateFormat.format(date);
    }

    /**
     * 计算日期(date1 - date0)之间相差几天
     *
     * @param date0
     * @param date1
     * @return
     */
    public static int daysBetween(Date date0, Date date1) {
        // Returns the calendar-day difference date1 minus date0; time of day is ignored because
        // only DAY_OF_YEAR is compared. The label methods pass now as date0, so a positive result
        // means a future day.
        Calendar cal0 = new GregorianCalendar();
        cal0.setTime(date0);
        Calendar cal1 = new GregorianCalendar();
        cal1.setTime(date1);

        // set1的年
        int year0 = cal1.get(Calendar.YEAR);

        // Starts from the difference within a year; for example, 31 Dec 2023 (day 365) to 1 Jan
        // 2024 (day 1) gives -364 before the year correction.
        int diffDays = cal1.get(Calendar.DAY_OF_YEAR) - cal0.get(Calendar.DAY_OF_YEAR);

        int maxDays = 0;

        // 先判断是否同年
        if (cal0.get(Calendar.YEAR) < year0) {
            // Each pass adds the full length of date0's current year and moves date0 on by one
            // year. For the example above, 2023 has 365 days, so -364 + 365 = 1. The loop stops
            // once the total exceeds 5, so wider gaps return some value above 5 rather than the
            // exact count; the label methods here only compare with -1 to 2.
            do {
                // 获取前一个日期的最大天数
                maxDays = cal0.getActualMaximum(Calendar.DAY_OF_YEAR);
                diffDays = diffDays + maxDays;
                cal0.add(Calendar.YEAR, 1); // 以上一个日期的年来计算
                // 相差超过5天即退出
            } while (diffDays <= 5 && (cal0.get(Calendar.YEAR) != year0)); // 判断两个日期是否同年
        } else if (cal0.get(Calendar.YEAR) > year0) {
            // date1 lies in an earlier year, so the length of date1's year is subtracted instead.
            do {
                // Mirror case: date0 on 1 Jan 2024 and date1 on 31 Dec 2023 start at 365 - 1 =
                // 364, and subtracting 2023's 365 days gives -1. The loop quits once the total
                // drops below -5.
                maxDays = cal1.getActualMaximum(Calendar.DAY_OF_YEAR);
                diffDays = diffDays - maxDays;
                cal1.add(Calendar.YEAR, 1);
            } while (diffDays >= -5 && (cal1.get(Calendar.YEAR) != cal0.get(Calendar.YEAR)));
        }

        // Dates in the same year skip both loops and return the plain day-of-year difference.
        return diffDays;
    }

    /**
     * 显示为“今天 ”或“X月X日 ”
     *
     * @param date
     * @return
     */
    public static String formatDateLabel(String date) {
        // Null or empty input returns null, and so does an unparseable string, because day stays
        // null and time is never set.
        if (TextUtils.isEmpty(date)) return null;

        SimpleDateFormat sDateFormat = newDateFormat("yyyy-MM-dd HH:mm:ss");
        Date day = null;
        try {
            day = sDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String time = null;
        if (day != null) {
            // 计算相差天数
            int days = DateUtils.daysBetween(new Date(), day);
            // 按天显示时间
            if (days == 0) { // show day时
                // Only today gets a word; yesterday and tomorrow fall through to the month-day
                // form.
                time = "今天 ";
            } else {
                // 显示日期
                Integer month = day.getMonth() + 1;
                // Date.getMonth is zero-based, hence the +1. Month and day are not zero-padded, so
                // 2 May shows as "5月2日 " with a trailing space.
                time = month + "月";
                time += day.getDate() + "日 ";
            }
        }
        return time;
    }


    /**
     * 组合格式化输出时间
     * 08:30:00 => 8小时30分钟
     *
     * @param date 时间字符串
     * @return
     */
    public static String formatClockDuration(String date) {
        // Reads an HH:mm:ss clock string as a duration. "00:45:10" gives "45分钟"; seconds are
        // dropped and a zero hour or minute part is left out, so "00:00:30" gives an empty string.
        String result = "";
        try {
            if (!TextUtils.isEmpty(date)) {
                SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
                Date dt = format.parse(date);
                int hours = dt.getHours();
                if (hours > 0) {
                    result = hours + "小时";
                }
                int minutes = dt.getMinutes();
                if (minutes > 0) {
                    result += minutes + "分钟";
                }
            }
        } catch (Exception e) {
            // Any failure is printed, and whatever was built so far is returned, which is "" when
            // parsing fails.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 05月02日 10:00
     *
     * @param date
     * @return
     */
    public static String formatMonthDayTime(String date) {
        // Null or empty input comes back unchanged rather than as null.
        if (TextUtils.isEmpty(date)) return date;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = null;
        try {
            d = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Output is zero-padded and 24-hour; the input must be in the full date-time form, for
        // example "2015-05-02 10:00:00".
        SimpleDateFormat m = new SimpleDateFormat("MM月dd日 HH:mm");
        return m.format(d);
    }


    /**
     * 2012-12-01
     *
     * @param date
     * @return
     */
    public static String formatDateOnly(String date) {
        // Keeps only the date part, so "2012-12-01 08:30:00" becomes "2012-12-01". The input must
        // be in the full date-time form because that is what the parser expects.
        if (TextUtils.isEmpty(date)) return date;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = null;
        try {
            d = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat m = new SimpleDateFormat("yyyy-MM-dd");
        return m.format(d);
    }

    /**
     * 解析时间字符串格式，并转成毫秒
     *
     * @param date 时间字符串
     * @return 时间毫秒
     */
    public static long parseToMillis(String date) {
        // Reads the string in the default time zone and returns epoch milliseconds; seconds are
        // kept and the millisecond part is 0.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = null;
        try {
            d = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(d);

        return cal.getTimeInMillis();
    }

    public static String reformatDateTime(String origin, String format) {
        // Only null short-circuits; an empty string goes on to the parser.
        if (origin == null) return origin;

        SimpleDateFormat sDateFormat = newDateFormat("yyyy-MM-dd HH:mm:ss");
        Date day = null;
        try {
            day = sDateFormat.parse(origin);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // format is any SimpleDateFormat pattern; for example, "HH:mm" turns "2015-09-15 09:15:21"
        // into "09:15".
        SimpleDateFormat m = new SimpleDateFormat(format);
        return m.format(day);
    }

    public static String addMinutesToDateString(String origin, int minutes) {
        if (origin == null) return origin;

        // The same formatter both parses and prints, so the result keeps the input layout.
        SimpleDateFormat sDateFormat = newDateFormat("yyyy-MM-dd HH:mm:ss");
        Date day = null;
        try {
            day = sDateFormat.parse(origin);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar c1 = Calendar.getInstance();
        c1.setTime(day);
        // Calendar.add carries into hours and days and accepts negative values, so "2015-09-15
        // 23:50:00" plus 15 gives "2015-09-16 00:05:00".
        c1.add(Calendar.MINUTE, minutes);
        return sDateFormat.format(c1.getTime());
    }

    /*
     *
     * @params int minutes
     */
    public static Date dateAfterMinutes(int minutes) {
        // Now plus the given minutes; a negative count gives a time in the past.
        Calendar c1 = Calendar.getInstance();
        c1.add(Calendar.MINUTE, minutes);

        return c1.getTime();
    }

    /**
     * 秒--》yyyy-MM-dd HH:mm:ss
     */
    public static String formatTimestamp(long time) {
        // time is in seconds since the epoch and is scaled to milliseconds; Timestamp extends
        // Date, so formatDateTime accepts it. For example, 60 prints one minute after the epoch,
        // shown in local time.
        Timestamp t = new Timestamp(time * 1000);
        return formatDateTime(t);

    }

    /**
     * 计算两个日期相差的分钟数(date0 - date1)
     */
    public static long minutesBetween(Date date0, Date date1) {
        long minutes = 0;
        try {
            // Integer division truncates toward zero: 90 seconds apart gives 1, and -90 seconds
            // gives -1. Any exception, such as one from a null date, leaves the result at 0.
            minutes = (date0.getTime() - date1.getTime()) / 60000;
        } catch (Exception e) {
        }
        return minutes;
    }

    public static String toDateTimeString(Date date) {
        // Gives the same output as formatDateTime.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    public static String dateStringAfterMinutes(int minutes) {
        // Current time plus minutes, as text; for example, -30 gives the time half an hour ago.
        return formatDateTime(dateAfterMinutes(minutes));
    }

    public static SimpleDateFormat newDateFormat(String formatStr) {
        // Returns a new instance on every call, so callers never share a SimpleDateFormat, which
        // is not thread-safe.
        return new SimpleDateFormat(formatStr);
    }

    public static Date currentDate() {
        // Gives the same instant as new Date().
        return Calendar.getInstance().getTime();
    }

    public static Date parseDateTime(String str) {
        // Returns null for null input or for an unparseable string; empty input reaches the parser
        // and fails there.
        if (str == null) return null;

        SimpleDateFormat sDateFormat = newDateFormat("yyyy-MM-dd HH:mm:ss");
        Date day = null;
        try {
            day = sDateFormat.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return day;
    }

    public static String formatDuration(long time) {
        // time is in seconds. Anything under one minute, including negative values, reads as 0
        // minutes.
        if (time < 60) {
            return "用时0分钟";
        } else if (time >= 60 && time < 3600) {
            return "用时" + time / 60 + "分钟";
        } else if (time >= 3600 && time < 86400) {
            // Hours plus leftover minutes, with seconds dropped: 3725 gives "用时1小时2分钟".
            return "用时" + time / 3600 + "小时" + time % 3600 / 60 + "分钟";
        } else if (time >= 86400) {
            // Days are not split out, so the hour count keeps growing: 90000 gives "用时25小时0分钟".
            return "用时" + time / 3600 + "小时" + time % 3600 / 60 + "分钟";

        }
        return "";
    }

    public static long ceilMinutes(long time) {
        // Converts seconds to minutes by adding one to the count of whole minutes. So 0–59 give 1,
        // 60–119 give 2 and 120 gives 3; negative values give 1.
        return time < 60 ? 1 : (1 + time / 60);
    }


    /**
     * 刚刚，X分钟前，X小时前，X天前
     *
     * @param date
     * @return
     */
    public static String describeTimeAgo(Date date) {

        if (date == null) return null;

        String time = null;
        Calendar cal = Calendar.getInstance();
        // Whole seconds from date to now; a future date gives a negative value and ends in the 刚刚
        // branch.
        long totalDiff = (cal.getTimeInMillis() - date.getTime()) / 1000;

        // Every threshold is strict, and a year is a flat 365 days. Exactly 3600 s reads "60分钟前",
        // 7200 s reads "2小时前", and exactly 60 s reads 刚刚.
        if (totalDiff > (365 * 86400)) // 超过1年
        {
            time = (int) (totalDiff / (365 * 86400)) + "年前";
        } else if (totalDiff > 86400) // 超过1天
        {
            time = (int) (totalDiff / (86400)) + "天前";
        } else if (totalDiff > 3600) // 超过1小时
        {
            time = (int) (totalDiff / (3600)) + "小时前";
        } else if (totalDiff > 60) // 超过1分钟
        {
            time = (int) (totalDiff / 60) + "分钟前";
        } else {
            time = "刚刚";
        }

        return time;

    }

    public static String timeAgoFromMillis(long timeMillis) {

        // 0 means no time and returns null. Otherwise the bands match describeTimeAgo, except that
        // minutes end in 分前 instead of 分钟前.
        if (timeMillis == 0) return null;

        String time = null;
        Calendar cal = Calendar.getInstance();
        long totalDiff = (cal.getTimeInMillis() - timeMillis) / 1000;

        if (totalDiff > (365 * 86400)) // 超过1年
        {
            time = (int) (totalDiff / (365 * 86400)) + "年前";
        } else if (totalDiff > 86400) // 超过1天
        {
            time = (int) (totalDiff / (86400)) + "天前";
        } else if (totalDiff > 3600) // 超过1小时
        {
            time = (int) (totalDiff / (3600)) + "小时前";
        } else if (totalDiff > 60) // 超过1分钟
        {
            time = (int) (totalDiff / 60) + "分前";
        } else {
            time = "刚刚";
        }

        return time;

    }


    public static Spanned formatHtmlDateTime(String date, String color) {
        // Null or empty input returns null, and so does text that does not parse.
        if (TextUtils.isEmpty(date)) return null;

        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date day = null;
        try {
            day = sDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Spanned styledTime = null;
        if (day != null) {
            // 计算相差天数
            int days = DateUtils.daysBetween(new Date(), day);
            // days counts calendar days from today, so 1 and 2 mean tomorrow and the day after;
            // past days, including yesterday, fall back to the date.
            String dateStr = null;
            // 按天显示时间
            if (days == 0) { // show day时
                dateStr = "今天 ";
            } else if (days == 1) {
                dateStr = "明天 ";
            } else if (days == 2) {
                dateStr = "后天 ";
            } else {
                // 显示日期
                Integer month = day.getMonth() + 1;
                // Month and day are zero-padded by hand, so 2 May gives "05月02日 ".
                if (month > 0 && month < 10) {
                    dateStr = "0" + month + "月";
                } else {
                    dateStr = month + "月";
                }

                Integer mDay = day.getDate();
                if (mDay > 0 && mDay < 10) {
                    dateStr += "0" + mDay + "日 ";
                } else {
                    dateStr += mDay + "日 ";
                }

            }
            Integer hours = day.getHours();
            String hourStr = null;
            // Hours and minutes are padded the same way, giving HH:mm.
            if (hours >= 0 && hours < 10) {
                hourStr = "0" + hours;
            } else {
                hourStr = hours + "";
            }

            Integer minutes = day.getMinutes();
            if (minutes >= 0 && minutes < 10) {
                hourStr += ":" + "0" + minutes;
            } else {
                hourStr += ":" + minutes;
            }
            // hourStr is joined into the pattern outside the font tag, so only the day label is
            // coloured. Tomorrow at 9:05 with color "#ff0000" builds "<font color='#ff0000'>明天
            // </font>09:05". hourStr holds only digits and a colon, so it adds no format
            // specifiers.
            String htmlText = String.format("<font color='" + color + "'>%s</font>" + hourStr, dateStr);
            styledTime = Html.fromHtml(htmlText);
        }
        return styledTime;
    }

    public static String formatDateLabelText(String date, String color) {
        if (TextUtils.isEmpty(date)) return null;

        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date day = null;
        try {
            day = sDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String styledTime = null;
        if (day != null) {
            // 计算相差天数
            int days = DateUtils.daysBetween(new Date(), day);
            String dateStr = null;
            // 按天显示时间
            if (days == 0) { // show day时
                dateStr = "今天 ";
            } else if (days == 1) {
                dateStr = "明天 ";
            } else if (days == 2) {
                dateStr = "后天 ";
            } else {
                // 显示日期
                Integer month = day.getMonth() + 1;
                if (month > 0 && month < 10) {
                    dateStr = "0" + month + "月";
                } else {
                    dateStr = month + "月";
                }

                Integer mDay = day.getDate();
                if (mDay > 0 && mDay < 10) {
                    dateStr += "0" + mDay + "日 ";
                } else {
                    dateStr += mDay + "日 ";
                }

            }
            Integer hours = day.getHours();
            String hourStr = null;
            if (hours >= 0 && hours < 10) {
                hourStr = "0" + hours;
            } else {
                hourStr = hours + "";
            }

            Integer minutes = day.getMinutes();
            if (minutes >= 0 && minutes < 10) {
                hourStr += ":" + "0" + minutes;
            } else {
                hourStr += ":" + minutes;
            }
            // Gives the same labels as formatHtmlDateTime but as plain text, such as "明天 09:05" or
            // "05月02日 21:30".
            styledTime = dateStr + hourStr;
        }
        return styledTime;
    }

    /*日期  同上格式*/

    public static String formatRelativeDay(String date) {
        if (TextUtils.isEmpty(date)) return null;

        SimpleDateFormat sDateFormat = newDateFormat("yyyy-MM-dd HH:mm:ss");
        Date day = null;
        try {
            day = sDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String styledTime = null;
        if (day != null) {
            // 计算相差天数
            int days = DateUtils.daysBetween(new Date(), day);
            String dateStr = null;
            // 按天显示时间
            if (days == -1) {
                dateStr = "昨天 ";
            } else if (days == 0) { // show day时
                dateStr = "今天 ";
            } else if (days == 1) {
                dateStr = "明天 ";
            } else if (days == 2) {
                dateStr = "后天 ";
            } else {
                // 显示日期
                Integer month = day.getMonth() + 1;
                // Month and day are not padded here, so 2 May at 9:05 gives "5月2日 09:05".
                dateStr = month + "月";

                dateStr += day.getDate() + "日 ";

            }
            Integer hours = day.getHours();
            String hourStr = null;
            if (hours >= 0 && hours < 10) {
                hourStr = "0" + hours;
            } else {
                hourStr = hours + "";
            }

            Integer minutes = day.getMinutes();
            if (minutes >= 0 && minutes < 10) {
                hourStr += ":" + "0" + minutes;
            } else {
                hourStr += ":" + minutes;
            }
            styledTime = dateStr + hourStr;
        }
        return styledTime;
    }
    /* 显示日期、时间及星期 */
    public static String formatWeekdayTime(String date) {
        if (TextUtils.isEmpty(date)) return null;

        SimpleDateFormat sDateFormat = newDateFormat("yyyy-MM-dd HH:mm:ss");
        Date day = null;
        try {
            day = sDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String styledTime = null;
        if (day != null) {
            // 计算相差天数
            int days = DateUtils.daysBetween(new Date(), day);
            String dateStr = null;
            // 按天显示时间
            if (days == 0) { // show day时
                dateStr = "今天 ";
            } else if (days == 1) {
                dateStr = "明天 ";
            } else if (days == 2) {
                dateStr = "后天 ";
            } else {
                // 显示日期
                Integer month = day.getMonth() + 1;
                // Uses a slash form without padding, such as "5/2 ".
                dateStr = month + "/";

                dateStr += day.getDate() + " ";

            }
            Integer hours = day.getHours();
            String hourStr = null;
            if (hours >= 0 && hours < 10) {
                hourStr = "0" + hours;
            } else {
                hourStr = hours + "";
            }

            Integer minutes = day.getMinutes();
            if (minutes >= 0 && minutes < 10) {
                hourStr += ":" + "0" + minutes;
            } else {
                hourStr += ":" + minutes;
            }
            // EEEE is the full weekday name in the default locale. It is added after a space, so
            // the result looks like "5/2 09:05 " followed by the weekday name.
            SimpleDateFormat sDateFormata = newDateFormat("EEEE");
            String weekdayStr = " " + sDateFormata.format(day);
            styledTime = dateStr + hourStr + weekdayStr;
        }
        return styledTime;
    }

    public static String formatMinutes(int minutes) {
        String result = "";
        // Sub-hour and negative counts print as plain minutes: 45 gives "45分钟".
        if (minutes < 60) {
            result = minutes + "分钟";
        } else {
            // 90 gives "1小时30分钟"; a zero remainder is left out, so 120 gives "2小时".
            result += String.valueOf(minutes / 60) + "小时";
            int lastMinute = (minutes % 60);
            if (lastMinute > 0) {
                result += String.valueOf(lastMinute) + "分钟";
            }
        }

        return result;
    }

}
