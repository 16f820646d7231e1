/*
 * Saves each new value of the automatic version check setting under setting_auto_version_check and
 * returns true so the preference keeps the change.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.preference.Preference;

/**
 * 检查版本更新设置项监听
 */
class AutoVersionCheckPrefListener implements
		Preference.OnPreferenceChangeListener {
	final CouponPreferences preferences;

	AutoVersionCheckPrefListener(CouponPreferences couponpreferences) {
		preferences = couponpreferences;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object obj) {
		preferences.savePreference("setting_auto_version_check", obj);
		return true;
	}
}
