/*
 * Shows the search field's suggestion dropdown when it gains focus. On focus loss it only writes a
 * trace log line.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

class SearchFocusListener implements View.OnFocusChangeListener {
	final HealthInfor activity;

	SearchFocusListener(HealthInfor activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			this.activity.searchInput.showDropDown();
		} else {
			AppLog.trace("AAAAAAAAAA");
		}

	}
}
