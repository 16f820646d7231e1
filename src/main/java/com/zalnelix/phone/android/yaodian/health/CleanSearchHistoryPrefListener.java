/*
 * Passes each change of the clean-search-history setting to CouponPreferences.savePreference under
 * setting_clean_search_history, returning true so the preference accepts the new value.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.preference.Preference;

/**
 * 清理搜索历史设置项监听
 */
class CleanSearchHistoryPrefListener implements
		Preference.OnPreferenceChangeListener {
	final CouponPreferences preferences;

	CleanSearchHistoryPrefListener(CouponPreferences couponpreferences) {
		preferences = couponpreferences;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object obj) {
		preferences.savePreference("setting_clean_search_history", obj);
		return true;
	}
}
