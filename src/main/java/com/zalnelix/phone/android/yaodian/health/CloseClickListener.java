/*
 * Click listener that finishes the HealthEncyList activity it was built with, closing that screen.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

/** 点击关闭本页面 */
class CloseClickListener implements View.OnClickListener {
	final HealthEncyList activity;

	CloseClickListener(final HealthEncyList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
