package com.zalnelix.phone.android.plugin.eyesight;

import android.content.Intent;
import android.view.View;

class ScoreRetestListener implements View.OnClickListener {

	ScoreRetestListener(ScoreActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Clears both scores and starts again from the right eye.
		TestSession.getInstance().reset();
		activity.startActivity(new Intent(activity, ReadyActivity.class));
		activity.finish();
	}

	final ScoreActivity activity;
}
