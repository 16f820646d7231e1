/*
 * On click, only finishes the result activity; nothing is reloaded here.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

class ResultRefreshListener implements View.OnClickListener {
	final HospitalListResult owner;
	
	ResultRefreshListener(HospitalListResult wherever) {
		owner = wherever;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
