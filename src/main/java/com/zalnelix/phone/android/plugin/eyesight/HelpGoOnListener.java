/*
 * Click handler that opens ReadyActivity from the help screen; the help screen is not finished, so
 * it stays beneath.
 */
package com.zalnelix.phone.android.plugin.eyesight;

import android.content.Intent;
import android.view.View;

class HelpGoOnListener implements View.OnClickListener {

	HelpGoOnListener(HelpActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.startActivity(new Intent(activity, ReadyActivity.class));
	}

	final HelpActivity activity;
}
