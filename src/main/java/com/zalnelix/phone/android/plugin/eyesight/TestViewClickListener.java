/*
 * Click handler on the test screen that sets testToAnswerView visible and touches nothing else,
 * not even the answer state.
 */
package com.zalnelix.phone.android.plugin.eyesight;

import android.view.View;

class TestViewClickListener implements View.OnClickListener {

	TestViewClickListener(EyesightTestActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Shows the four letters to answer with.
		activity.testToAnswerView.setVisibility(View.VISIBLE);
	}

	final EyesightTestActivity activity;
}
