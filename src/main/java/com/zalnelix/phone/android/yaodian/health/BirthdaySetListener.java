/*
 * Applies the date picked in the birthday dialog. It acts only when the date differs from
 * profile.date: it updates calendar and date, shows the date as yyyy-MM-dd in birthdayView and
 * passes it to userSession.sendProfileUpdate under birthday.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class BirthdaySetListener implements DatePickerDialog.OnDateSetListener {
	final BirthdayClickListener owner;

	BirthdaySetListener(BirthdayClickListener clickListener) {
		owner = clickListener;
	}

	@Override
	public void onDateSet(DatePicker dateperpicker, int year, int month, int dayOfMonth) {
		// Date.getYear counts from 1900 and getMonth from 0, which is the month base DatePicker
		// uses. For example, 1990-03-05 is held as year 90, month 2 and day 5, so picking 1990, 2,
		// 5 matches and nothing is sent.
		if (owner.profile.date.getYear() + 1900 != year
				|| owner.profile.date.getMonth() != month
				|| owner.profile.date.getDate() != dayOfMonth) {
			int currentYear = owner.profile.calendar.get(Calendar.YEAR);
			int currentMonth = owner.profile.calendar.get(Calendar.MONTH);
			int currentDay = owner.profile.calendar.get(Calendar.DAY_OF_MONTH);
			new Date();
			owner.profile.calendar.set(year, month, dayOfMonth);
			// date is refreshed from the calendar, so the next pick is compared against the new
			// value.
			owner.profile.date = owner.profile.calendar.getTime();
			SimpleDateFormat DatetimeFormat = new SimpleDateFormat(
					"yyyy-MM-dd");
			String birthday = DatetimeFormat.format(owner.profile.date);
			owner.profile.birthdayView.setText(birthday);
			owner.profile.userSession.sendProfileUpdate(owner.profile.userId,
					birthday, "birthday");
		}
	}
}
