/*
 * Shows babyHugeLayout and pcosLayout when sexFalse is checked and hides them when sexTrue is;
 * with neither checked it changes nothing.
 */
package com.zalnelix.phone.android.plugin.evaluation;

import android.view.View;

class NoCheckoutToggleListener implements View.OnClickListener {
	final EvaluateNoCheckoutActivity activity;
	
	NoCheckoutToggleListener(EvaluateNoCheckoutActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		if (activity.sexTrue.isChecked()){
			// Hiding the rows leaves their boxes' check state as it was.
			activity.babyHugeLayout.setVisibility(View.GONE); 
			activity.pcosLayout.setVisibility(View.GONE);
		}else if (activity.sexFalse.isChecked()){
			activity.babyHugeLayout.setVisibility(View.VISIBLE);
			activity.pcosLayout.setVisibility(View.VISIBLE);
		}
		
	}
	

}
