package com.zalnelix.phone.android.plugin.audition.resource;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class AuditionRecord {

	/**
	 * True when a running service of this process or another has the given class name.
	 */
	public static boolean isServiceRunning(Context context, String serviceClassName) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List services = manager.getRunningServices(Integer.MAX_VALUE);
		for (int i = 0; i < services.size(); i++) {
			if (((ActivityManager.RunningServiceInfo) services.get(i)).service.getClassName().equals(serviceClassName)) {
				return true;
			}
		}
		return false;
	}
}
