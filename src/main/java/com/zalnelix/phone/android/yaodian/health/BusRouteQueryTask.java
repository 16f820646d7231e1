/*
 * Computes a route in the background from the user's position to the marker selected in the
 * activity's POI overlay, and draws the first route returned. onPreExecute shows the shared
 * progress dialog, and doInBackground builds the start and end points and calls Route.a.
 * onPostExecute dismisses the dialog and swaps the route overlay. All state is read from and
 * written to fields on AroundMapMode: currentLocation, currentAddress, poiOverlay, progressDialog
 * and routeOverlay.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.sydedex.mapapi.GeoPoint;
import com.sydedex.mapapi.PoiItem;
import com.sydedex.mapapi.Route;
import com.sydedex.mapapi.Route.FromAndTo;
import com.sydedex.mapapi.RouteOverlay;

import java.io.IOException;
import java.util.List;

/**
 * 用于异步查询公交线路并显示 提取自AroundMapMode
 * 
 */
class BusRouteQueryTask extends AsyncTask<Void, Void, Route> {

	final AroundMapMode activity;

	BusRouteQueryTask(AroundMapMode activity2) {
		this.activity = activity2;
	}

	@Override
	protected Route doInBackground(Void... params) {
		return queryBusRoute(params);
	}

	protected Route queryBusRoute(Void... arg0) {
		Route route = null;
		int index = activity.poiOverlay.getSelectedIndex();
		// The lookup runs only when the overlay has markers and the selected index lies inside it.
		// Otherwise null is returned and the no-route toast is shown.
		if (activity.poiOverlay.size() != 0 && index < activity.poiOverlay.size()) {
			List<Route> routes = null;
			PoiItem poi = (PoiItem) activity.poiOverlay.getItem(index);

			GeoPoint gp = null;
			// The live location is preferred over the stored address. The address branch has no
			// null check and relies on RouteQueryClickListener starting this task only when one of
			// the two is set. Degrees are scaled to integer millionths, so 39.915 becomes
			// 39915000, and the cast drops any remaining fraction.
			if (activity.currentLocation != null) {
				gp = new GeoPoint(
						(int) (activity.currentLocation.getLatitude() * 1000000),
						(int) (activity.currentLocation.getLongitude() * 1000000));
			} else {
				gp = new GeoPoint((int) (activity.currentAddress.getLatitude() * 1000000),
						(int) (activity.currentAddress.getLongitude() * 1000000));
			}

			FromAndTo fromAndTo = new FromAndTo(gp, poi.c());
			try {
				routes = Route.a(activity, fromAndTo, 0);
			} catch (IOException e) {
				AppLog.errorCause("查询公交线路出错", e);
			}
			if (routes != null && routes.size() > 0) {
				route = routes.get(0);
			}
		}
		return route;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// If another search's dialog is already visible, this task cancels itself. A cancelled
		// AsyncTask does not reach onPostExecute, so only the running search dismisses the dialog.
		if (activity.progressDialog != null
				&& activity.progressDialog.isShowing()) {
			cancel(true);
		} else { // 显示提示信息
			if (activity.progressDialog == null) {
				activity.progressDialog = ProgressDialog
						.show(activity, activity
								.getString(R.string.search_data_waitting),
								activity.getString(R.string.search_data_do_searching));
			}
			if (!activity.progressDialog.isShowing()) {
				activity.progressDialog.show();
			}
		}
	}

	@Override
	protected void onPostExecute(Route result) {
		showBusRoute(result);
	}

	protected void showBusRoute(Route result) {
		super.onPostExecute(result);
		// The dialog is dismissed before the result is checked, so it also closes when no route
		// was found.
		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		if (result == null) {
			activity.showToast("没有查询到公交线路");
		} else {
			if (activity.routeOverlay != null) {
				activity.routeOverlay.b(activity.mapView);
			}
			activity.routeOverlay = new RouteOverlay(activity, result);
			activity.routeOverlay.a(activity.mapView);
		}
	}
}
