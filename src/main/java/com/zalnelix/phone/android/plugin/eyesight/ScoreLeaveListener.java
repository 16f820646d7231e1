package com.zalnelix.phone.android.plugin.eyesight;

import android.view.View;

class ScoreLeaveListener implements View.OnClickListener {

	public void onClick(View v) {
		// Leaves the eyesight test: clears both scores and closes all of its screens.
		TestSession.getInstance().finishAll();
	}
}
