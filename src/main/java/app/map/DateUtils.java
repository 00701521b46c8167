/*
 * Turns "yyyy-MM-dd HH:mm:ss" strings into Chinese display text: a countdown to a departure time,
 * and day labels such as 今天(周一) 23:04 or 明天 10:14. formatDateTime chains the helpers. It parses
 * the string, renders month and day as M月d日, and lets toRelativeDay swap that for 今天/明天/后天 when it
 * matches. It then appends the weekday from getWeekdayName and the clock time. Parsing goes
 * through app.support.DateUtils, and each public formatter catches ParseException and returns a
 * fixed fallback instead of throwing.
 */
package app.map;

import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * A string that fails to parse leaves the view showing empty text, because formatDateTime
     * returns "" in that case.
     */
    public static void setFormattedDateText(TextView textView, String date) {
        textView.setText(formatDateTime(date));
    }

    /**
     * 根据时间大小设置时间描述格式
     *
     * @param offTime 出发时间
     * @return
     */
    public static String getDepartureCountdown(String offTime) {
        try {
            long offtime = app.support.DateUtils.parseToMillis(offTime, "yyyy-MM-dd HH:mm:ss");

            long now = System.currentTimeMillis();
            long costTime = now - offtime; //计算时间差
            // A departure already in the past reads as zero minutes left. When the departure
            // equals now exactly, costTime is 0, so the flow goes on and prints a red 距出发0分.
            if (costTime > 0) {
                return "距出发0分钟";
            } else {
                costTime = offtime - now;
            }

            // Integer division truncates, so 14 minutes 59 seconds counts as 14.
            long minutes = costTime / 1000 / 60;
            // Fifteen minutes or less returns font markup, so the caller must render the text as
            // HTML for the red colour to show.
            if (minutes <= 15) {
                return "<font color=red>距出发" + minutes + "分</font>";
            } else {
                String text = "";
                long hours = 0;
                // Only strictly more than 60 minutes is split into hours and minutes. 60 stays
                // 距出发60分, 90 gives hours 1 and minutes 30 (距出发1时30分), and 120 gives 2时0分.
                if (minutes > 60) {
                    hours = minutes / 60;
                    minutes = minutes % 60;

                    text = minutes + "分";

                    text = hours + "时" + text;

                } else {
                    text = minutes + "分";
                }
                return "距出发" + text;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only when the departure string fails to parse.
        return "距出发0分钟";
    }

    /**
     * 格式化日期时间 ,例如 今天(周一) 23:04
     *
     * @param date
     * @return
     */
    public static String formatDateTime(String date) {
        String dateTime = "";
        try {
            java.util.Date dat = app.support.DateUtils.parseDate(date, "yyyy-MM-dd HH:mm:ss");
            dateTime = app.support.DateUtils.formatDate(dat, "M月d日");
            dateTime = toRelativeDay(dateTime) + "(" + getWeekdayName(dat) + ")";
            dateTime += " " + app.support.DateUtils.formatDate(dat, "HH:mm");

        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return dateTime;
    }

    /**
     * @param dateTime 时间
     * @return 今天/明天 10：14
     */
    public static String formatDayAndTime(String dateTime) {
        Calendar calendar = Calendar.getInstance();
        String dateStr;
        try {
            // Cloned before setTime, so today keeps the current instant while calendar is moved to
            // the parsed date.
            Calendar today = (Calendar) calendar.clone();
            java.util.Date dat = app.support.DateUtils.parseDate(dateTime, "yyyy-MM-dd HH:mm:ss");
            calendar.setTime(dat);
            int destinationDay = calendar.get(Calendar.DAY_OF_MONTH);
            Calendar tomorrow = (Calendar) today.clone();
            tomorrow.add(Calendar.DAY_OF_YEAR, 1);
            // Year and day of year are compared, so month and year ends are handled.
            if (isSameDay(today, calendar)) {
                dateStr = "今天";
            } else if (isSameDay(tomorrow, calendar)) {
                dateStr = "明天";
            } else {
                // Calendar.MONTH counts from 0, hence the +1: March gives 3月.
                dateStr = (calendar.get(Calendar.MONTH) + 1) + "月" + destinationDay + "日";
            }
            String time = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
            dateStr += " " + time;
        } catch (ParseException e) {
            e.printStackTrace();
            // On a parse failure the input string is returned unchanged.
            return dateTime;
        }
        return dateStr;
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 将“3月10日”转换成“今天/明天/后天”
     *
     * @param date
     * @return
     */
    public static String toRelativeDay(String date) {
        Calendar calendar = Calendar.getInstance();
        // Only month and day are compared, as text. The input must already be in M月d日 form, e.g.
        // "3月10日"; any other text is returned as it is.
        SimpleDateFormat format = new SimpleDateFormat("M月d日");
        if (format.format(calendar.getTime()).equals(date))
            return "今天";
        Calendar calendar2 = Calendar.getInstance();
        calendar2.roll(Calendar.DAY_OF_YEAR, 1);
        if (format.format(calendar2.getTime()).equals(date))
            return "明天";
        Calendar calendar3 = Calendar.getInstance();
        calendar3.roll(Calendar.DAY_OF_YEAR, 2);
        if (format.format(calendar3.getTime()).equals(date))
            return "后天";
        else
            return date;
    }

    /**
     * @param date
     * @return 周日～周六
     */
    public static String getWeekdayName(java.util.Date date) {
        String mWay = "";
        // The day of week is read in the default time zone that Calendar.getInstance uses.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            mWay = "周日";
        } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            mWay = "周一";
        } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
            mWay = "周二";
        } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
            mWay = "周三";
        } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
            mWay = "周四";
        } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
            mWay = "周五";
        } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            mWay = "周六";
        }
        return mWay;
    }
}
