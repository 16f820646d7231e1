package com.zalnelix.phone.android.yaodian.health;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

/**
 * Opens the date picker beside the news search box; HealthInforDateSetListener keeps the picked
 * date in infor.dateText for the next search.
 */
class HealthInforDatePickerOwner implements View.OnClickListener {
	final HealthInfor infor;

	HealthInforDatePickerOwner(HealthInfor healthinfor) {
		infor = healthinfor;
	}

	@Override
	public void onClick(View view) {
		Calendar calendar = Calendar.getInstance();
		(new DatePickerDialog(infor, new HealthInforDateSetListener(this),
				calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH))).show();
	}
}
