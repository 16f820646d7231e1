/*
 * Holds one compile-time debug flag, set to true.
 */
package com.zalnelix.phone.android.plugin.bmi;

public final class AppConfig
{
	public static final boolean debugEnabled = true;
	
}
