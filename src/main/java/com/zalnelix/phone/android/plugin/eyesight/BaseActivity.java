package com.zalnelix.phone.android.plugin.eyesight;

import android.app.Activity;
import android.os.Bundle;

/**
 * Registers each eyesight screen with TestSession while it exists, so finishAll can close them.
 */
public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TestSession.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		TestSession.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
