/*
 * Location marker overlay that also feeds the map screen. Each fix is stored as
 * activity.currentLocation, which the query tasks and RouteQueryClickListener check before the
 * stored address. The map is then animated to the fix, and after that the parent class handles it.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Context;
import android.location.Location;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.hd.views.LocationMarkerOverlay;
import com.sydedex.mapapi.GeoPoint;
import com.sydedex.mapapi.MapView;

/**
 * 
 * 提取自AroundMapMode
 *
 */
class MapLocationListener extends LocationMarkerOverlay{

	final AroundMapMode activity;

	MapLocationListener(AroundMapMode activity, Context context, MapView view) {
		super(context, view);
		this.activity = activity;
	}
	@Override
	public void onLocationChanged(Location location) {
		activity.currentLocation = location;
		AppLog.trace("currentLocation="
				+ activity.currentLocation);
		// Degrees become integer millionths, so 31.2304 becomes 31230400.
		activity.mapController.animateTo(new GeoPoint(
				(int) (location.getLatitude() * 1e6), (int) (location
						.getLongitude() * 1e6)));
		super.onLocationChanged(location);
	}
	
}
