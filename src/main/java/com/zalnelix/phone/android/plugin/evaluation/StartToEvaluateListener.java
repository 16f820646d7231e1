/*
 * Opens EvaluateActivity from StartActivity on click and finishes StartActivity, so back from the
 * questionnaire does not return to it.
 */
package com.zalnelix.phone.android.plugin.evaluation;

import android.content.Intent;
import android.view.View;

class StartToEvaluateListener implements View.OnClickListener {
	final StartActivity activity;
	
	StartToEvaluateListener(StartActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		Intent intent = new Intent(activity, EvaluateActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
