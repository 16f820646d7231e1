package com.zalnelix.phone.android.plugin.eyesight;

import android.view.View;

class TooSmallListener implements View.OnClickListener {

	TooSmallListener(EyesightTestActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Too small to read counts as a miss.
		activity.checkAnswer("");
	}

	final EyesightTestActivity activity;
}
