/*
 * Stores each new value of the double-click-exit setting under setting_double_click_exit_app and
 * returns true so the preference takes the new value.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.preference.Preference;

/**
 * 双击退出配置监听
 */
class DoubleClickExitPrefListener implements
		Preference.OnPreferenceChangeListener {
	final CouponPreferences preferences;

	DoubleClickExitPrefListener(CouponPreferences couponpreferences) {
		preferences = couponpreferences;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object obj) {
		preferences.savePreference("setting_double_click_exit_app", obj);
		return true;
	}
}
