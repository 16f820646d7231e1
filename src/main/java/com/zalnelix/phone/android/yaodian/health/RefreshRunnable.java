/*
 * Hides the loading indicator of the BaseActivity it was built with when run.
 */
package com.zalnelix.phone.android.yaodian.health;

class RefreshRunnable implements Runnable {
	final BaseActivity activity;

	RefreshRunnable(BaseActivity base) {
		activity = base;
	}

	public void run() {
		this.activity.hideLoading();
	}
}
