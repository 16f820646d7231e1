/*
 * On each spinner pick, it stores the entry as registration.patientName and starts a FirstLoadTask
 * with that same string as its only argument. A spinner also reports its initial selection, so
 * this load can run without user action.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

class RegistrationTypeSelectedListener implements OnItemSelectedListener {
	final Registration	registration;
	
	RegistrationTypeSelectedListener(Registration registration) {
		this.registration = registration;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		registration.patientName = (String)parent.getItemAtPosition(position);
		new FirstLoadTask(registration).execute(new String[] {(String)parent.getItemAtPosition(position)});
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {}
}
