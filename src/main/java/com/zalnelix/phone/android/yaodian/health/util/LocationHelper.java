/*
 * Starts from the last fix of the named provider and compares it with the last fix of every
 * enabled provider through LocationUtil.isBetterLocation, keeping whichever wins. The result is
 * null when no provider has a stored fix.
 */
package com.zalnelix.phone.android.yaodian.health.util;

import android.location.Location;
import android.location.LocationManager;

import com.zalnelix.phone.android.yaodian.health.AroundHospital;

/**
 * 取得当前位置：指定的定位方式和其他已打开的定位方式最近一次的位置中较好的一个
 */
public class LocationHelper {
	final AroundHospital activity;

	public LocationHelper(AroundHospital activity) {
		this.activity = activity;
	}

	public Location getLocation(String provider, LocationManager manager) {
		Location location = manager.getLastKnownLocation(provider);
		for (String name : manager.getProviders(true)) {
			Location other = manager.getLastKnownLocation(name);
			if (other != null && LocationUtil.isBetterLocation(other, location)) {
				location = other;
			}
		}
		return location;
	}
}
