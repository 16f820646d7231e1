/*
 * Click handler for a ClassActivity button that starts the eye test for eye 0 and waits for its
 * result under ReadyActivity's request code.
 */
package com.zalnelix.phone.android.plugin.eyesight;

import android.content.Intent;
import android.view.View;

class ClassLeftListener implements View.OnClickListener {

	ClassLeftListener(ClassActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(activity, EyesightTestActivity.class);
		intent.putExtra("on_eye", 0);
		activity.startActivityForResult(intent, ReadyActivity.REQUEST_CODE);
	}

	final ClassActivity activity;
}
