/*
 * Returns from the no-checkout questionnaire to StartActivity on click and finishes the
 * questionnaire so it is not left on the back stack.
 */
package com.zalnelix.phone.android.plugin.evaluation;

import android.content.Intent;
import android.view.View;

class NoCheckoutBackListener implements View.OnClickListener {
	final EvaluateNoCheckoutActivity activity;
	
	NoCheckoutBackListener(EvaluateNoCheckoutActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		Intent intent = new Intent(activity, StartActivity.class);		
		activity.startActivity(intent);
		activity.finish();
	}
}
