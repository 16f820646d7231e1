/*
 * Closes StartActivity when its view is clicked, leaving whatever screen lies below it.
 */
package com.zalnelix.phone.android.plugin.evaluation;

import android.view.View;

class StartFinishListener implements View.OnClickListener {
	final StartActivity activity;
	
	StartFinishListener(StartActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.finish();
	}
}
