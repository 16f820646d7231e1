/*
 * Declares ids for two string resources, hello and app_name.
 */
package com.zalnelix.phone.android.plugin.bmi;

public final class R$string {
	
	public R$string() {
	}
	
	public static final int hello = 2131034112;
	public static final int app_name = 2131034113;

}
