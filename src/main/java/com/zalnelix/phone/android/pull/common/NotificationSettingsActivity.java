/*
 * Builds its preference screen in code with a single checkbox stored under
 * SETTINGS_NOTIFICATION_ENABLED. That is the key GlobalUtil.isNotificationEnabled reads, also
 * defaulting to true. Each change goes to NotificationSettingsChangeListener, which receives this
 * Activity and so its service_name.
 */
package com.zalnelix.phone.android.pull.common;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import com.zalnelix.phone.android.pull.util.GlobalUtil;
import com.zalnelix.phone.android.pull.util.LogUtil;

/**
 * 通知设置：一个开关（pull_client_preferences 里的 SETTINGS_NOTIFICATION_ENABLED），切换时启停推送服务
 */
public class NotificationSettingsActivity extends PreferenceActivity {
	static final String LOGTAG = LogUtil.makeLogTag(NotificationSettingsActivity.class);
	String service_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before any preference is read or created. Otherwise SERVICE_NAME and the
		// checkbox would use the default preferences file instead of pull_client_preferences.
		getPreferenceManager().setSharedPreferencesName("pull_client_preferences");
		service_name = getPreferenceManager().getSharedPreferences().getString("SERVICE_NAME", "");
		PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
		CheckBoxPreference enabled = new CheckBoxPreference(this);
		enabled.setKey("SETTINGS_NOTIFICATION_ENABLED");
		enabled.setDefaultValue(true);
		enabled.setWidgetLayoutResource(GlobalUtil.getInstance().getResid(this, "layout", "preference_checkbox_label"));
		// Adding the checkbox to the screen attaches it and loads its stored value, or the default
		// true. That is why isChecked below reports the real setting when choosing the title.
		screen.addPreference(enabled);
		enabled.setTitle(GlobalUtil.getInstance().getResid(this, "string",
				enabled.isChecked() ? "Pull_Notifications_Enabled" : "Pull_Notifications_Disabled"));
		enabled.setOnPreferenceChangeListener(new NotificationSettingsChangeListener(this));
		setPreferenceScreen(screen);
	}
}
