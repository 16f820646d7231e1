/*
 * Click handler that finishes its ReadyActivity and nothing else; no result is set before it
 * closes.
 */
package com.zalnelix.phone.android.plugin.eyesight;

import android.view.View;

class ReadyReloadListener implements View.OnClickListener {

	ReadyReloadListener(ReadyActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Back to the help screen.
		activity.finish();
	}

	final ReadyActivity activity;
}
