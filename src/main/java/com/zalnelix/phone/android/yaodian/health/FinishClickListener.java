/*
 * Closes the BaseActivity it was built with when the view is clicked.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final BaseActivity activity;

	FinishClickListener(BaseActivity base) {
		activity = base;
	}

	public void onClick(View view) {
		this.activity.finish();
	}
}
