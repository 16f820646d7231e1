/*
 * Stores the picked spinner entry, cast to String, in registration.doctorName. When the selection
 * is cleared, nothing changes, so the previous value stays in place.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

class RegistrationOptionSelectedListener implements OnItemSelectedListener {
	final Registration	registration;
	
	RegistrationOptionSelectedListener(Registration registration) {
		this.registration = registration;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> arg0, View v, int p, long arg3) {
		registration.doctorName = (String)arg0.getItemAtPosition(p);
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {}
}
