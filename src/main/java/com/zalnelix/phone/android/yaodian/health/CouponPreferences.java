/*
 * Hosts the settings screen: it loads the preference entries from an XML resource, reads the app's
 * default SharedPreferences and attaches a change listener to each of five checkbox entries found
 * by key. Each listener gets this activity, so it can write values back through savePreference.
 * The Back key closes the screen with RESULT_OK.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;

/**
 * 需要注意的是，Preference的初始化必须在addPreferencesFromResource之后调用
 */
public class CouponPreferences extends PreferenceActivity {
    public static final String TAG = "CouponPreferences";

    public static final String KEY_AUTO_VERSION_CHECK = "setting_auto_version_check";

    public static final String KEY_AUTO_LOADMORE = "setting_auto_loadmore";

    public static final String KEY_SHOW_LIST_PIC = "setting_show_list_pic";

    public static final String KEY_LOAD_DETAIL_IMAGE = "setting_load_detail_image";

    public static final String KEY_CLEAN_SEARCH_HISTORY = "setting_clean_search_history";

    public static final String KEY_DOUBLE_CLICK_EXIT_APP = "setting_double_click_exit_app";

    private SharedPreferences prefs = null;

    private CheckBoxPreference autoVersionCheckPref = null;

    private CheckBoxPreference autoLoadMorePref = null;

    private CheckBoxPreference showListPicPref = null;

	private CheckBoxPreference loadDetailImagePref = null;

    private CheckBoxPreference cleanSearchHistoryPref = null;

    private CheckBoxPreference doubleClickExitPref = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addPreferencesFromResource(R.xml.conpreferences);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		// The casts assume each key names a CheckBoxPreference in the loaded resource. Another
		// preference type throws ClassCastException here, and a missing key returns null, which
		// fails at the listener calls below.
		autoVersionCheckPref = (CheckBoxPreference) findPreference(KEY_AUTO_VERSION_CHECK);
		autoLoadMorePref = (CheckBoxPreference) findPreference(KEY_AUTO_LOADMORE);
		showListPicPref = (CheckBoxPreference) findPreference(KEY_SHOW_LIST_PIC);
		cleanSearchHistoryPref = (CheckBoxPreference) findPreference(KEY_CLEAN_SEARCH_HISTORY);
		doubleClickExitPref = (CheckBoxPreference) findPreference(KEY_DOUBLE_CLICK_EXIT_APP);

		doubleClickExitPref
				.setOnPreferenceChangeListener(new DoubleClickExitPrefListener(CouponPreferences.this));
		autoVersionCheckPref
				.setOnPreferenceChangeListener(new AutoVersionCheckPrefListener(CouponPreferences.this));
		autoLoadMorePref.setOnPreferenceChangeListener(new AutoLoadMorePrefListener(CouponPreferences.this));
		showListPicPref.setOnPreferenceChangeListener(new ShowListPicPrefListener(CouponPreferences.this));
		cleanSearchHistoryPref
				.setOnPreferenceChangeListener(new CleanSearchHistoryPrefListener(CouponPreferences.this));
	}

	/**
	 * Picks the typed put method by the value's exact runtime class: Boolean.TRUE goes to
	 * putBoolean, while a Double 1.5 or any String falls through to putString as "1.5". A null
	 * value throws at getClass. prefs is fetched again if onCreate has not set it yet.
	 */
	final void savePreference(String key, Object value) {
		if (prefs == null) {
			prefs = PreferenceManager.getDefaultSharedPreferences(this);
		}
		Log.i(TAG, "update " + key + "=" + value);
		SharedPreferences.Editor editor = prefs.edit();
		if (value.getClass() == Boolean.class) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value.getClass() == Float.class) {
			editor.putFloat(key, (Float) value);
		} else if (value.getClass() == Integer.class) {
			editor.putInt(key, (Integer) value);
		} else if (value.getClass() == Long.class) {
			editor.putLong(key, (Long) value);
		} else {
			editor.putString(key, value.toString());
		}
		// commit writes to storage synchronously on the calling thread before returning.
		editor.commit();
	}

	/**
	 * Back sets RESULT_OK so the starting activity sees a success result, then finishes. Reporting
	 * the key as handled keeps the default Back handling from running as well. Other keys go to
	 * the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			setResult(RESULT_OK);
			finish();
			handled = true;
			break;
		}
		return handled || super.onKeyDown(keyCode, event);
	}
}
