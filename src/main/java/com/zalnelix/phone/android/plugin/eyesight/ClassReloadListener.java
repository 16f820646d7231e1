/*
 * Click handler that finishes its ClassActivity, so the screen beneath it in the task comes back.
 */
package com.zalnelix.phone.android.plugin.eyesight;

import android.view.View;

class ClassReloadListener implements View.OnClickListener {

	ClassReloadListener(ClassActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}

	final ClassActivity activity;
}
