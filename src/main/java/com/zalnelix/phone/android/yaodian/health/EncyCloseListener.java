/*
 * Finishes the HealthEncy activity when clicked, which closes that screen; the listener keeps no
 * other state.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

class EncyCloseListener implements View.OnClickListener {
	final HealthEncy activity;

	EncyCloseListener(HealthEncy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
