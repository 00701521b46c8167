/*
 * Lets the user pick a date, hour and minute on three wheels and reports the pick as a text
 * timestamp. The date wheel lists 30 day labels. For today, the hour and minute lists are cut to
 * slots more than 10 minutes ahead, and the wheel listeners rebuild the lists and adapters
 * whenever the pick moves into or out of today or the current hour. The populate methods share
 * selectedDate, selectedHour and selectedMinute, so dates must be filled before hours, and hours
 * before minutes. Confirm parses the three labels into a year-month-day hour:minute:00 string for
 * the listener.
 */
package com.fenbetra.driver.activity.minibus.activity.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.minibus.activity.widget.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

import app.wheel.OnChangedListener;
import app.wheel.OnWheelScrollListener;
import wheeladapter.AbstractWheelAdapter;

/**
 *
 * 选择时间的对话框
 *
 */
public class ChangeDatePopwindow extends PopupWindow implements View.OnClickListener {

    /**
     * Label lists behind the three wheels; the populate methods clear and refill them in place,
     * and their sizes (24 hours, 12 minutes when full) tell the listeners whether a list is
     * trimmed.
     */
    public ArrayList<String> dateItems = new ArrayList<String>();
    public ArrayList<String> hourItems = new ArrayList<String>();
    public ArrayList<String> minuteItems = new ArrayList<String>();
    public WheelView dateWheel;
    public WheelView hourWheel;
    public WheelView minuteWheel;
    public StringWheelAdapter dateAdapter;
    public StringWheelAdapter hourAdapter;
    public StringWheelAdapter minuteAdapter;
    public Context context;
    /**
     * Text sizes for the centred label and for all other labels, passed to every adapter and used
     * by highlightSelected.
     */
    public int selectedTextSize = 16;
    public int unselectedTextSize = 12;
    public TextView confirmButton;
    public TextView cancelButton;
    /**
     * Current picks as label text, such as "3月5日(周二)", "9点" and "5分"; onClick parses these, so
     * they must keep those formats.
     */
    public String selectedDate;
    public String selectedHour;
    public String selectedMinute;
    /**
     * Receives the formatted string on confirm; while it is null, confirm only dismisses.
     */
    public DateSelectListener listener;

    public interface DateSelectListener {
        public void onDateSelected(String date);
    }

    public ChangeDatePopwindow(Context context) {
        super(context);
        this.context = context;
        View convertView = View.inflate(context,
                R.layout.sf_dialog_myinfo_change_date, null);

        this.dateWheel = (WheelView) convertView
                .findViewById(R.id.wv_birth_date);
        this.hourWheel = (WheelView) convertView
                .findViewById(R.id.wv_birth_hours);
        this.minuteWheel = (WheelView) convertView
                .findViewById(R.id.wv_birth_minute);
        this.confirmButton = (TextView) convertView
                .findViewById(R.id.btn_myinfo_sure);
        this.cancelButton = (TextView) convertView
                .findViewById(R.id.btn_myinfo_cancel);

        // The popup fills the screen and puts a translucent dark background behind the layout;
        // being focusable, it takes touches and key events while shown.
        setContentView(convertView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Order matters: populateHours reads selectedDate to decide whether to trim for today, and
        // populateMinutes reads selectedHour, which populateHours sets.
        populateDates();

        // The third argument 0 is the initially current index, matching setCurrentItem(0) below.
        dateAdapter = new StringWheelAdapter(context, dateItems, 0, selectedTextSize, unselectedTextSize);
        dateWheel.setVisibleItems(5);
        dateWheel.setViewAdapter(dateAdapter);
        dateWheel.setCurrentItem(0);

        populateHours();
        hourAdapter = new StringWheelAdapter(context, hourItems, 0, selectedTextSize, unselectedTextSize);
        hourWheel.setVisibleItems(5);
        hourWheel.setViewAdapter(hourAdapter);
        hourWheel.setCurrentItem(0);

        populateMinutes();
        minuteAdapter = new StringWheelAdapter(context, minuteItems, 0, selectedTextSize, unselectedTextSize);
        minuteWheel.setVisibleItems(5);
        minuteWheel.setViewAdapter(minuteAdapter);
        minuteWheel.setCurrentItem(0);

        // 设置监听
        dateWheel.addChangingListener(new OnChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                selectedDate = (String) dateAdapter.getItemText(wheel.getCurrentItem());
                highlightSelected(selectedDate, dateAdapter);

                // Rebuild the hour and minute wheels when today is picked, since hours are limited
                // to those still ahead. Also rebuild when an earlier pick trimmed the hours below
                // 24 or the minutes below 12, so a later day gets the full ranges back.
                if (selectedDate.equals(formatDate(0)) || hourItems.size() != 24
                        || minuteItems.size() != 12) {
                    populateHours();
                    selectedHour = hourItems.get(0);
                    hourAdapter = new StringWheelAdapter(context,
                            hourItems, 0, selectedTextSize,
                            unselectedTextSize);
                    hourWheel.setVisibleItems(5);
                    hourWheel.setViewAdapter(hourAdapter);
                    hourWheel.setCurrentItem(0);

                    // Minutes are rebuilt after the hours because populateMinutes compares the new
                    // selectedHour with the current hour.
                    populateMinutes();
                    selectedMinute = minuteItems.get(0);
                    minuteAdapter = new StringWheelAdapter(context,
                            minuteItems, 0, selectedTextSize,
                            unselectedTextSize);
                    minuteWheel.setVisibleItems(5);
                    minuteWheel.setViewAdapter(minuteAdapter);
                    minuteWheel.setCurrentItem(0);
                }
            }
        });

        dateWheel.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {

                // Repeats the highlight once a scroll ends, using the item the wheel settled on.
                String currentText = (String) dateAdapter
                        .getItemText(wheel.getCurrentItem());
                highlightSelected(currentText, dateAdapter);
            }
        });

        hourWheel.addChangingListener(new OnChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

                selectedHour = (String) hourAdapter.getItemText(wheel.getCurrentItem());
                highlightSelected(selectedHour, hourAdapter);
                Calendar calendar = Calendar.getInstance();
                // Today at the current hour, or at the next hour once the minute is past 50,
                // minutes start from now plus 10. Otherwise a list trimmed below 12 entries is
                // restored to 0–55.
                if (selectedDate.equals(formatDate(0))
                        && (selectedHour.equals(calendar.get(Calendar.HOUR_OF_DAY) + "点")
                        || (calendar.get(Calendar.MINUTE) > 50
                        && selectedHour.equals((calendar.get(Calendar.HOUR_OF_DAY) + 1) + "点")))) {
                    // For example, at 14:20 with today and 14点 picked, the rebuilt list starts at
                    // 35分.
                    populateMinutes();
                    minuteAdapter = new StringWheelAdapter(context,
                            minuteItems, 0, selectedTextSize,
                            unselectedTextSize);
                    minuteWheel.setVisibleItems(5);
                    minuteWheel.setViewAdapter(minuteAdapter);
                    minuteWheel.setCurrentItem(0);
                } else if (minuteItems.size() < 12) {
                    // Any other hour gets the full 0分 to 55分 list back; a list that is already
                    // full is left alone, which keeps the current minute pick.
                    populateMinutes();
                    minuteAdapter = new StringWheelAdapter(context,
                            minuteItems, 0, selectedTextSize,
                            unselectedTextSize);
                    minuteWheel.setVisibleItems(5);
                    minuteWheel.setViewAdapter(minuteAdapter);
                    minuteWheel.setCurrentItem(0);
                }
            }
        });

        hourWheel.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) hourAdapter
                        .getItemText(wheel.getCurrentItem());
                highlightSelected(currentText, hourAdapter);
            }
        });

        minuteWheel.addChangingListener(new OnChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) minuteAdapter.getItemText(wheel
                        .getCurrentItem());
                highlightSelected(currentText, minuteAdapter);
                // Only this changing listener records the minute pick; the scrolling listener
                // below only re-highlights.
                selectedMinute = (String) minuteAdapter.getItemText(wheel.getCurrentItem());
            }
        });
        minuteWheel.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) minuteAdapter
                        .getItemText(wheel.getCurrentItem());
                highlightSelected(currentText, minuteAdapter);
            }
        });
    }

    /**
     * Turns the picked labels into "yyyy-MM-dd HH:mm:00" and dismisses for either button. For
     * example, "3月5日(周二)", "9点" and "5分" give the current year followed by "-03-05 09:05:00".
     */
    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
            if (listener != null) {
                Calendar calendar = Calendar.getInstance();
                int currentYear = calendar.get(Calendar.YEAR);
                String dateStr = "";
                // The month is the digits before 月. A month earlier than the current one is taken
                // as next year, because the 30-day list can run past December; so in December,
                // "1月3日" gets the next year.
                int month = Integer.parseInt(selectedDate.substring(0, selectedDate.indexOf("月")));
                if (month < 10) {
                    dateStr = dateStr + "-0" + month;
                } else {
                    dateStr = dateStr + "-" + month;
                }
                if (month < calendar.get(Calendar.MONTH) + 1) {
                    dateStr = (currentYear + 1) + dateStr;
                } else {
                    dateStr = currentYear + dateStr;
                }
                // The day is the text between 月 and the first 日; indexOf finds that first 日 even
                // in a Sunday label ending "(周日)".
                int day = Integer.parseInt(selectedDate.substring(selectedDate.indexOf("月") + 1, selectedDate.indexOf("日")));
                if (day < 10) {
                    dateStr = dateStr + "-0" + day;
                } else {
                    dateStr = dateStr + "-" + day;
                }
                int hour = Integer.parseInt(selectedHour.replace("点", ""));
                if (hour < 10) {
                    dateStr = dateStr + " 0" + hour;
                } else {
                    dateStr = dateStr + " " + hour;
                }
                int minute = Integer.parseInt(selectedMinute.replace("分", ""));
                if (minute < 10) {
                    dateStr = dateStr + ":0" + minute;
                } else {
                    dateStr = dateStr + ":" + minute;
                }
                // Seconds are always 00 because the wheels pick minutes in steps of 5.
                dateStr = dateStr + ":00";
                listener.onDateSelected(dateStr);
            }

        }
        // Runs for any click, whether or not a listener was set.
        dismiss();
    }

    /**
     * This builds 30 labels starting with today, or with tomorrow once today has no slot left.
     */
    public void populateDates() {
        dateItems.clear();
        // From 23:45 no slot more than 10 minutes ahead is left today.
        Calendar now = Calendar.getInstance();
        // For example, at 23:50 first is 1, so the 30 labels run from tomorrow to 30 days ahead.
        int first = now.get(Calendar.HOUR_OF_DAY) == 23 && now.get(Calendar.MINUTE) + 10 >= 55 ? 1 : 0;
        for (int i = first; i < first + 30; i++) {
            dateItems.add(formatDate(i));
        }
        // The first label becomes the pick, which populateHours then compares with today.
        selectedDate = dateItems.get(0);
    }

    /**
     * This builds the label for today plus day days, for example "3月5日(周二)". The calendar rolls
     * over months and years, so the 28th of February plus 1 gives "3月1日".
     */
    public String formatDate(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, day);
        // DAY_OF_WEEK minus 1 maps Sunday to 0 through Saturday to 6, which matches weekdayName.
        return (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日("
                + weekdayName(calendar.get(Calendar.DAY_OF_WEEK) - 1) + ")";
    }

    /**
     * Maps 0 to 日 (Sunday) and 1 to 6 to 一 through 六, prefixed with 周; position % 7 folds 7 and
     * above into that range, so 8 gives 周一.
     */
    public String weekdayName(int position) {
        String weekday = "";
        switch (position % 7) {
            case 1:
                weekday = "一";
                break;
            case 2:
                weekday = "二";
                break;
            case 3:
                weekday = "三";
                break;
            case 4:
                weekday = "四";
                break;
            case 5:
                weekday = "五";
                break;
            case 6:
                weekday = "六";
                break;
            case 0:
                weekday = "日";
                break;

        }
        return "周" + weekday;
    }

    /**
     * Counts the days of the current month: from the 1st, rolling the day back by one wraps to the
     * month's last day without changing the month, so February in a leap year gives 29.
     */
    public int getDaysInMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.roll(Calendar.DAY_OF_MONTH, -1);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public void populateHours() {
        hourItems.clear();
        int begin = 0;
        // For today, hours start at the current hour. If minute + 10 is 55 or above, no 5-minute
        // slot more than 10 minutes ahead is left this hour, so the list starts at the next hour.
        // For example, 14:45 starts at 15点.
        if (!TextUtils.isEmpty(selectedDate) && selectedDate.equals(formatDate(0))) {
            Calendar calendar = Calendar.getInstance();
            begin = calendar.get(Calendar.HOUR_OF_DAY);
            if (calendar.get(Calendar.MINUTE) + 10 >= 55) {
                begin += 1;
            }
        }

        // At 14:30 the list runs from 14点 to 23点, ten items; on any other day it is the full 0点 to
        // 23点.
        for (int i = begin; i < 24; i++) {
            hourItems.add(i + "点");
        }
        // The earliest hour becomes the pick, which populateMinutes then reads.
        selectedHour = hourItems.get(0);
    }

    public void populateMinutes() {
        minuteItems.clear();
        int begin = 0;
        Calendar calendar = Calendar.getInstance();
        // Minutes are trimmed only for today, and only for the hour that holds the first free
        // slot: the current hour, or the next one once the minute is past 50.
        if (!TextUtils.isEmpty(selectedDate) && selectedDate.equals(formatDate(0))) {
            if (selectedHour.equals(calendar.get(Calendar.HOUR_OF_DAY) + "点")
                    || (calendar.get(Calendar.MINUTE) > 50
                    && selectedHour.equals((calendar.get(Calendar.HOUR_OF_DAY) + 1) + "点"))) {
                int minute = calendar.get(Calendar.MINUTE);
                minute = minute + 10;
                // begin is the index of the first 5-minute step after now plus 10. At 14:52, 62 %
                // 60 is 2, 2 / 5 is 0, plus 1 gives index 1, so 15点 starts at 5分; at 14:20 it
                // gives 7, which is 35分.
                begin = minute % 60 / 5 + 1;
            } else {
                begin = 0;
            }
        } else {
            begin = 0;
        }

        // A begin of 12 lies past the last index 11 and resets to the full list; for example,
        // 14:47 with 14点 gives 57 / 5 + 1 = 12.
        if (begin > 11) {
            begin = 0;
        }
        // Items run from 0分 to 55分 in steps of 5, so a full list has 12 entries.
        for (int i = begin; i < 12; i++) {
            minuteItems.add(i * 5 + "分");
        }
        selectedMinute = minuteItems.get(0);
    }

    public void setDateSelectListener(DateSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Compares currentText with the text of each item view the adapter returns, giving matches the
     * larger size and every other view the smaller one; every matching view is enlarged, not only
     * the first.
     */
    public void highlightSelected(String currentText,
                                  StringWheelAdapter adapter) {
        ArrayList<View> arrList = adapter.getItemViews();
        int size = arrList.size();
        TextView textvew = null;
        for (int i = 0; i < size; i++) {
            textvew = (TextView) arrList.get(i);
            String currentText2 = textvew.getText().toString();
            if (currentText.equals(currentText2)) {
                textvew.setTextSize(selectedTextSize);
            } else {
                textvew.setTextSize(unselectedTextSize);
            }

        }
    }

    /**
     * Wheel adapter over a list of labels, built on the layout sf_item_birth_year with its text in
     * tempValue. It holds the caller's list itself, not a copy.
     */
    public class StringWheelAdapter extends AbstractWheelAdapter {
        public ArrayList<String> items;

        public StringWheelAdapter(Context context, ArrayList<String> items,
                                  int current, int selectedTextSize, int unselectedTextSize) {
            super(context, R.layout.sf_item_birth_year, 0, current, selectedTextSize, unselectedTextSize);
            this.items = items;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public CharSequence getItemText(int index) {
            // Prefixing "" turns the element into a String; an index outside the list throws.
            return "" + items.get(index);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }
    }
}
