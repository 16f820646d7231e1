/*
 * Click handler that finishes the HelpActivity passed to it when the view is tapped.
 */
package com.zalnelix.phone.android.plugin.eyesight;

import android.view.View;

class HelpReloadListener implements View.OnClickListener {

	HelpReloadListener(HelpActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Back: leaves the tool.
		activity.finish();
	}

	final HelpActivity activity;
}
