/*
 * Click handler that swaps the score screen for a new ReadyActivity: it starts that one, then
 * finishes itself.
 */
package com.zalnelix.phone.android.plugin.eyesight;

import android.content.Intent;
import android.view.View;

class ScoreReloadListener implements View.OnClickListener {

	ScoreReloadListener(ScoreActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Same as the back key.
		activity.startActivity(new Intent(activity, ReadyActivity.class));
		activity.finish();
	}

	final ScoreActivity activity;
}
