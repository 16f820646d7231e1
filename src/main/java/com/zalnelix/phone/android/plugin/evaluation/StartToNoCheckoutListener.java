/*
 * Opens EvaluateNoCheckoutActivity from StartActivity on click and finishes StartActivity;
 * NoCheckoutBackListener starts it afresh when the user goes back.
 */
package com.zalnelix.phone.android.plugin.evaluation;

import android.content.Intent;
import android.view.View;

class StartToNoCheckoutListener implements View.OnClickListener {
	final StartActivity activity;
	
	StartToNoCheckoutListener(StartActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		Intent intent = new Intent(activity, EvaluateNoCheckoutActivity.class);		
		activity.startActivity(intent);
		activity.finish();
	}
}
