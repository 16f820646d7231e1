package com.zalnelix.phone.android.plugin.audition;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
