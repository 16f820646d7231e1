package com.zalnelix.phone.android.plugin.eyesight;

import android.content.Intent;
import android.view.View;

class TestReloadListener implements View.OnClickListener {

	TestReloadListener(EyesightTestActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Same as the back key: back to the eye choice.
		activity.startActivity(new Intent(activity, ReadyActivity.class));
		activity.finish();
	}

	final EyesightTestActivity activity;
}
