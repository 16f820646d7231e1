/*
 * Closes ResultActivity when its view is clicked, returning to whatever screen lies below it.
 */
package com.zalnelix.phone.android.plugin.evaluation;

import android.view.View;

class ResultFinishListener implements View.OnClickListener {
	final ResultActivity activity;
	
	ResultFinishListener(ResultActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.finish();
	}
}
