/*
 * Saves each new value of the automatic load-more setting under the key setting_auto_loadmore,
 * then returns true so the preference accepts the change.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.preference.Preference;

/**
 * 自动加载数据设置项监听
 */
class AutoLoadMorePrefListener implements
		Preference.OnPreferenceChangeListener {
	final CouponPreferences preferences;

	AutoLoadMorePrefListener(CouponPreferences couponpreferences) {
		preferences = couponpreferences;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object obj) {
		preferences.savePreference("setting_auto_loadmore", obj);
		return true;
	}
}
