package com.zalnelix.phone.android.plugin.step;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.zalnelix.phone.android.plugin.evaluation.util.ResourceIdLoader;

/**
 * The pedometer's settings, kept in the default SharedPreferences that Pedometer reads.
 */
public class Settings extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(ResourceIdLoader.getResourceId(this, "xml", "step_preferences"));
	}
}
