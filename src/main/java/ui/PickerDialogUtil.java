/*
 * Shows the system date and time pickers. The chosen value is reported by a broadcast Intent with
 * DATE_SELECT_ACTION or TIME_SELECT_ACTION, carried in the date or time extra, instead of a direct
 * callback. Both pickers open at the current date or time, and each call resets the static
 * calendar.
 */
package ui;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.TimePicker;

import app.util.AppUtils;

import java.util.Calendar;

public class PickerDialogUtil {
	public static Calendar calendar;
	public static final String DATE_SELECT_ACTION = "com.fenbetra.driver.recever.DialogUtil.selectDate";
	public static final String TIME_SELECT_ACTION = "com.fenbetra.driver.recever.DialogUtil.selectTime";
	public static final long SAVED_STAMP = 1471228928;
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	public static void showDatePicker(final Context context) {
		calendar = Calendar.getInstance();
		DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker arg0, int arg1, int arg2, int arg3) {
				Intent i = new Intent();
				i.setAction(DATE_SELECT_ACTION);
				// DatePicker months are zero-based, hence the +1, so month index 2 becomes 3.
				// Nothing is zero-padded, so single-digit months and days stay one digit.
				i.putExtra("date", arg1 + "-" + (arg2 + 1) + "-" + arg3);
				context.sendBroadcast(i);
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		dialog.setTitle("日期选择");
		
			Calendar instance = Calendar.getInstance();
			// 这里是目前时间的年月日
			int currentYear = instance.get(Calendar.YEAR);
			int currentMonth = instance.get(Calendar.MONTH);
			int currentDay = instance.get(Calendar.DAY_OF_MONTH);
			int sdkVersion = AppUtils.getSdkVersion();
			// getDatePicker() exists only from API 11 on
			if (sdkVersion >= 11) {
				DatePicker datePicker = dialog.getDatePicker();
				// keep the selectable year within one year of the current one
				datePicker.init(currentYear, currentMonth, currentDay, new DatePicker.OnDateChangedListener() {
					
					@Override
					public void onDateChanged(DatePicker view, int year, int monthOfYear,
							int dayOfMonth) {
						// A year more than one past the current year Y is pulled back: choosing
						// Y+2 re-inits the picker at Y+1. A year below Y-1 is likewise reset to
						// Y-1.
						if (isYearTooHigh(view)) {
							// Passing this re-registers the same listener, so later changes are
							// still checked.
							view.init(currentYear + 1, 1, 1, this);
						}
						if (isYearTooLow(view)) {
							view.init(currentYear - 1, 1, 1, this);
						}
						
					}
					private boolean isYearTooLow(DatePicker view) {
						 return view.getYear() < currentYear -1; 
					}
					
					private boolean isYearTooHigh(DatePicker view) {
						return view.getYear() > currentYear + 1;
					}
				});
			}
			if (!dialog.isShowing()) {
				dialog.show();
			}
	}

	public static void showTimePicker(final Context context) {
		calendar = Calendar.getInstance();

		// Opens at the current hour and minute; the final true selects 24-hour mode.
		TimePickerDialog dialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker arg0, int arg1, int arg2) {
				Intent i = new Intent();
				i.setAction(TIME_SELECT_ACTION);
				// Minutes are not zero-padded and seconds are always 00, so hour 9 and minute 5
				// give 9:5:00.
				i.putExtra("time", arg1 + ":" + arg2 + ":" + "00");
				context.sendBroadcast(i);
			}
		}, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);

		if (!dialog.isShowing()) {
			dialog.show();
		}
	}
}
