package com.zalnelix.phone.android.yaodian.health;

import android.app.Application;

import com.zalnelix.phone.android.yaodian.health.util.DiskCache;

/**
 * Application subclass that points the disk cache at the app's own cache folder.
 */
public class YdApp extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		DiskCache.root = getCacheDir();
	}
}
