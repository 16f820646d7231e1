/*
 * Closes the BaseTabActivity it was built with when the view is clicked.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

class TabFinishClickListener implements View.OnClickListener {
	final BaseTabActivity activity;

	TabFinishClickListener(BaseTabActivity base) {
		activity = base;
	}

	public void onClick(View view) {
		this.activity.finish();
	}
}
