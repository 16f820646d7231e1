/*
 * Closes the edit screen after clearing UserAddress.needRefresh, the flag that SaveClickListener
 * sets before a save.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final UserAddressEdit activity;
	
	CancelClickListener(UserAddressEdit activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		UserAddress.needRefresh = false;
		activity.finish();
	}
}
