/*
 * Starts a BusRouteQueryTask only when either the live location or the stored address is known,
 * since that task needs one of them as its start point. Otherwise it shows the no-location
 * message.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

/**
 * 
 * 提取自AroundMapMode
 *
 */
class RouteQueryClickListener implements View.OnClickListener {

	final AroundMapMode activity;

	RouteQueryClickListener(AroundMapMode activity2) {
		this.activity = activity2;
	}

	@Override
	public void onClick(View v) {
		AppLog.trace("currentLocation="
				+ activity.currentLocation);
		if (activity.currentLocation == null && activity.currentAddress == null) {
			activity.showToast(activity.getString(R.string.your_no_location));
		} else {
			new BusRouteQueryTask(activity)
					.execute();
		}
	}

}
