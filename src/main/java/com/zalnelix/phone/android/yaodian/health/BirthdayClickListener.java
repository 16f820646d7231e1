/*
 * Opens a date picker for the birthday and hands the picked date to BirthdaySetListener. When
 * profiles is non-null, the dialog starts from the date shown in birthdayView; otherwise it starts
 * from profile.calendar as it stands.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.DatePickerDialog;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class BirthdayClickListener implements View.OnClickListener {
	final HealthProfile profile;

	BirthdayClickListener(HealthProfile healthprofile) {
		profile = healthprofile;
	}

	@Override
	public void onClick(View view) {
		SimpleDateFormat DatetimeFormat = new SimpleDateFormat(
				"yyyy-MM-dd");
		if (profile.profiles != null) {
			try {
				// Text that does not parse as yyyy-MM-dd is only logged, and the calendar keeps
				// its current time, so the dialog opens on that date instead.
				Date date = DatetimeFormat.parse(profile.birthdayView
						.getText().toString());
				profile.calendar.setTime(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		(new DatePickerDialog(profile, new BirthdaySetListener(this),
				profile.calendar.get(Calendar.YEAR),
				profile.calendar.get(Calendar.MONTH),
				profile.calendar.get(Calendar.DAY_OF_MONTH))).show();
	}
}
