/*
 * Shows or hides the check_detail_top section of the detail screen on each click, switching
 * between VISIBLE and GONE.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

class CheckDetailToggleListener implements View.OnClickListener {
	final MedicalcheckDetail outerInstance;

	CheckDetailToggleListener(MedicalcheckDetail outerInstance) {
		this.outerInstance = outerInstance;
	}

	@Override
	public void onClick(View v) {
		View historyView = outerInstance.findViewById(R.id.check_detail_top);
		// INVISIBLE counts as hidden here, so a click from INVISIBLE makes the section visible.
		if (historyView.getVisibility() == View.VISIBLE) {
			historyView.setVisibility(View.GONE);
		} else {
			historyView.setVisibility(View.VISIBLE);
		}
	}
}
