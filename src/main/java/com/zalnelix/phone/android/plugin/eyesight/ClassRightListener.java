/*
 * Click handler for a ClassActivity button that starts the eye test for eye 1, the other on_eye
 * value, awaiting its result under ReadyActivity's request code.
 */
package com.zalnelix.phone.android.plugin.eyesight;

import android.content.Intent;
import android.view.View;

class ClassRightListener implements View.OnClickListener {

	ClassRightListener(ClassActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(activity, EyesightTestActivity.class);
		intent.putExtra("on_eye", 1);
		activity.startActivityForResult(intent, ReadyActivity.REQUEST_CODE);
	}

	final ClassActivity activity;
}
