/*
 * Writes single typed values into any SharedPreferences it is given, and reads them back from a
 * Context's default preferences. savePreference picks the editor method from the value's exact
 * runtime class. Only boxed Boolean, Float, Integer and Long keep their type; any other object,
 * such as a Double, is stored as its toString() text. Each getter returns the supplied default
 * when the key is absent.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

/**
 * Preference helpers; the getters always read the default shared preferences.
 */
public class LoginPrefs {
	private static final String TAG = "PrefenceUtil";

	/**
	 * Writes one value and commits it synchronously.
	 */
	public static void savePreference(SharedPreferences preferences, String key,
			Object object) {
		Log.i(TAG, "update " + key + "=" + object);
		SharedPreferences.Editor editor = preferences.edit();
		// A null value removes the key.
		if (object == null) {
			editor.remove(key);
		} else if (object.getClass() == Boolean.class) {
			editor.putBoolean(key, (Boolean) object);
		} else if (object.getClass() == Float.class) {
			editor.putFloat(key, (Float) object);
		} else if (object.getClass() == Integer.class) {
			editor.putInt(key, (Integer) object);
		} else if (object.getClass() == Long.class) {
			editor.putLong(key, (Long) object);
		} else {
			editor.putString(key, object.toString());
		}
		// commit() finishes the write before it returns, so a getter called right afterwards sees
		// the new value when preferences is the default preferences.
		editor.commit();
	}

	/**
	 * Reading a key stored under another type throws ClassCastException, so each getter must match
	 * the type that was saved.
	 */
	public static String getString2(Context mContext, String key,
			String defaultValue) {
		
		// The default preferences are looked up on every call, so these getters keep no reference
		// between calls.
		SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		return defaultSharedPreferences.getString(key, defaultValue);
				
	}

	public static boolean getBoolean2(Context mContext, String key,
			boolean defaultValue) {
		SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		return defaultSharedPreferences.getBoolean(key, defaultValue);
	}

	public static float getFloat2(Context mContext, String key, float defaultValue) {
		SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		return defaultSharedPreferences.getFloat(key, defaultValue);
	}

	public static long getLong2(Context mContext, String key, long defaultValue) {
		SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		return defaultSharedPreferences.getLong(key, defaultValue);
	}

	public static int getInt2(Context mContext, String key, int defaultValue) {
		SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		return defaultSharedPreferences.getInt(key, defaultValue);
	}

}
