/*
 * Holds one app-wide Context in a static field, null until assigned.
 */
package com.zalnelix.phone.android.plugin.step;

import android.content.Context;

public class AppContextHolder {
	public static Context appContext = null;
}
