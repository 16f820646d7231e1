/*
 * Click handler on the ready screen that starts the eye test, passing the eye number under the
 * activity's eyeExtraKey and awaiting the result by REQUEST_CODE.
 */
package com.zalnelix.phone.android.plugin.eyesight;

import android.content.Intent;
import android.view.View;

class ReadyLeftListener implements View.OnClickListener {

	ReadyLeftListener(ReadyActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Tests the left eye (on_eye 0); it ends in ScoreActivity.
		Intent intent = new Intent(activity, EyesightTestActivity.class);
		intent.putExtra(activity.eyeExtraKey, 0);
		activity.startActivityForResult(intent, ReadyActivity.REQUEST_CODE);
	}

	final ReadyActivity activity;
}
