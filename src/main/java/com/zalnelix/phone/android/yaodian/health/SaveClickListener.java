/*
 * Validates the form first; only valid input sets UserAddress.needRefresh and starts
 * AddressSaveTask.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
	final UserAddressEdit activity;
	
	SaveClickListener(UserAddressEdit activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		if (activity.validateInput()) {
			UserAddress.needRefresh = true;

			new AddressSaveTask(activity).execute();

		}
	}
}
