/*
 * Adds reminder events to a calendar of its own in the system Calendar provider and removes them
 * again by description. addEvent resolves the calendar id through getOrCreateCalendarId, which
 * looks the calendar up by CALENDAR_NAME and calls createCalendar only when none is found. It then
 * inserts a 15-minute event and an alert reminder attached to it. Each step fails quietly: a null
 * context, a missing calendar or a null insert result just returns.
 */
package app.util;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * @ClassName: 这是一个向系统添加和删除日历的类
 */
public class CalendarHelper {

    public static String CALENDARS_URI = "content://com.android.calendar/calendars";
    public static String EVENTS_URI    = "content://com.android.calendar/events";
    public static String REMINDERS_URI = "content://com.android.calendar/reminders";
    /**
     * queryCalendarId finds the calendar by this name. If it changes, an existing calendar is no
     * longer found and a second one is created.
     */
    public static String CALENDAR_NAME = "示例出行提醒";
    public static String ACCOUNT_NAME  = "示例出行";
    public static String ACCOUNT_TYPE  = "com.fenbetra.driver";
    public static String CALENDAR_DISPLAY_NAME = "示例出行提醒";
    
    public static long createCalendar(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(Calendars.NAME, CALENDAR_NAME);
        value.put(Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        value.put(Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE);
        value.put(Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_DISPLAY_NAME);
        value.put(Calendars.VISIBLE, 1);
        value.put(Calendars.CALENDAR_COLOR, 0xFF0000FF);
        value.put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER);
        value.put(Calendars.SYNC_EVENTS, 1);
        value.put(Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        value.put(Calendars.CAN_ORGANIZER_RESPOND, 0);
        Uri calendarUri = Uri.parse(CALENDARS_URI);
        // The provider accepts inserts into the Calendars table only from a sync adapter. The URI
        // therefore marks the caller as one and names the account that owns the new calendar.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(android.provider.CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE).build();
        Uri result = context.getContentResolver().insert(calendarUri, value);
        // The new row id is parsed from the returned URI, or -1 when the provider returned none.
        long id = result == null ? -1 : ContentUris.parseId(result);

        return id;
    }
    public static int getOrCreateCalendarId(Context context) {
        int resultId = queryCalendarId(context);
        if (resultId >= 0) {
            return resultId;
        } else {
            long addId = createCalendar(context);
            if (addId >= 0 ) {
                // After a successful insert the calendar is looked up again by name rather than
                // using the returned long id, because this method returns an int.
                return queryCalendarId(context);
            } else {
                return -1;
            }
        }
    }
    /**
     * 这个是获取日历的一个主键id
     *
     * @param context
     * @return
     */
    public static int queryCalendarId(Context context) {
        // When several calendars share the name, the first row of the cursor is used. The cursor
        // is closed in finally on every path.
        Cursor cursor = context.getContentResolver().query(Uri.parse(CALENDARS_URI), null, Calendars.NAME + " = ?", new String[]{CALENDAR_NAME}, null);
        try {
            if (cursor == null) { 
                return -1; 
            } else {
                int count = cursor.getCount();
                if (count > 0) {
                    cursor.moveToFirst();
                    int id = cursor.getInt(cursor.getColumnIndex(Calendars._ID));
                    return id;
                } else {
                    return -1;
                }
            }
        } finally {
            if (cursor != null) { 
                cursor.close(); 
            }
        }
    }

    public static void addEvent(Context context, String title, String des, long time, int minutes) {
        if (context == null) {
            return;
        }
        int calId = getOrCreateCalendarId(context);
        if (calId < 0) {
            return;
        }
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(time);

        java.util.Date date = mCalendar.getTime();
        // Setting and reading back the same millis leaves the value unchanged, so start equals
        // time.
        long start = date.getTime();

        // The event always lasts 15 minutes: end is time plus 1000*60*15 = 900,000 ms.
        mCalendar.setTimeInMillis(time + 1000 * 60 * 15);
        java.util.Date date2 = mCalendar.getTime();
        long end = date2.getTime();
        ContentValues event = new ContentValues();

        event.put(Events.TITLE, title);
        event.put(Events.DESCRIPTION, des);
        event.put(Events.CALENDAR_ID, calId);
        event.put(Events.DTSTART, start);
        event.put(Events.DTEND, end);
        event.put(Events.HAS_ALARM, 1);
        // The event time zone is fixed to Asia/Shanghai whatever the device zone; DTSTART and
        // DTEND are absolute UTC millis either way.
        event.put(Events.EVENT_TIMEZONE, "Asia/Shanghai");
        Uri newEvent = context.getContentResolver().insert(Uri.parse(EVENTS_URI), event);
        if (newEvent == null) {
            return;
        }

        ContentValues values = new ContentValues();
        // The reminder is linked through the id parsed from the new event URI. minutes is how long
        // before the start the alert fires.
        values.put(Reminders.EVENT_ID, ContentUris.parseId(newEvent));

        values.put(Reminders.MINUTES, minutes);
        values.put(Reminders.METHOD, Reminders.METHOD_ALERT);
        Uri uri = context.getContentResolver().insert(Uri.parse(REMINDERS_URI), values);
        if (uri == null) {
            return;
        }
    }
    
    public static void deleteEventsByDescription(Context context, String description) {
        if (context == null) {
            return;
        }
        // The query has no selection, so every event the provider exposes is scanned, across all
        // calendars, not only this class's calendar.
        Cursor eventCursor = context.getContentResolver().query(Uri.parse(EVENTS_URI), null, null, null, null);
        try {
            if (eventCursor == null) { // 查询返回空值
                return;
            }
            if (eventCursor.getCount() > 0) {
                eventCursor.moveToFirst();
                while (!eventCursor.isAfterLast()) {
                    String des = eventCursor.getString(eventCursor
                            .getColumnIndex(Events.DESCRIPTION));
                    // Only exact matches are deleted, and a null or empty description deletes
                    // nothing. Each match is deleted by its own id while the cursor keeps moving.
                    if (!TextUtils.isEmpty(description) && description.equals(des)) {
                        int id = eventCursor.getInt(eventCursor.getColumnIndex(Events._ID));
                        Uri deleteUri = ContentUris.withAppendedId(Uri.parse(EVENTS_URI), id);
                        int rows = context.getContentResolver().delete(deleteUri, null, null);
                        // A row count of -1 stops the scan and leaves any later matches in place.
                        if (rows == -1) { 
                            return;
                        }
                    }
                    eventCursor.moveToNext();
                }
            }
        } finally {
            if (eventCursor != null) {
                eventCursor.close();
            }
        }
    }
}
