/*
 * Click handler on the ready screen for the other eye: the same launch as the left one, with 1
 * under eyeExtraKey and the same request code.
 */
package com.zalnelix.phone.android.plugin.eyesight;

import android.content.Intent;
import android.view.View;

class ReadyRightListener implements View.OnClickListener {

	ReadyRightListener(ReadyActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Tests the right eye (on_eye 1); it ends with result 1001.
		Intent intent = new Intent(activity, EyesightTestActivity.class);
		intent.putExtra(activity.eyeExtraKey, 1);
		activity.startActivityForResult(intent, ReadyActivity.REQUEST_CODE);
	}

	final ReadyActivity activity;
}
