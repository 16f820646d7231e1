/*
 * Saves each new value of the show-list-picture setting under setting_show_list_pic and returns
 * true so the preference accepts the change.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.preference.Preference;

/**
 * 显示列表配图设置项监听
 */
class ShowListPicPrefListener implements
		Preference.OnPreferenceChangeListener {
	final CouponPreferences preferences;

	ShowListPicPrefListener(CouponPreferences couponpreferences) {
		preferences = couponpreferences;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object obj) {
		preferences.savePreference("setting_show_list_pic", obj);
		return true;
	}
}
