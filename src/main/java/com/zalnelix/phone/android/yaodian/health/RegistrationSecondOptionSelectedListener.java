/*
 * Copies the picked spinner entry, cast to String, into registration.gender. When the selection is
 * cleared, nothing changes, so gender keeps its last value.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

class RegistrationSecondOptionSelectedListener implements OnItemSelectedListener {
	final Registration	registration;
	
	RegistrationSecondOptionSelectedListener(Registration registration) {
		this.registration = registration;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent,
			View view, int position, long id) {
		
		registration.gender = (String)parent.getItemAtPosition(position);
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
