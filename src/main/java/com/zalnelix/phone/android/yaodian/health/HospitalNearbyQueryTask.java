/*
 * Loads the next page of nearby hospitals for the map screen. doInBackground calls
 * prefs.searchNearbyHospitals, appends the rows to activity.poiData and turns each row into a
 * PoiItem marker. onPostExecute replaces the marker overlay and focuses its first item.
 * PharmacyQueryTask follows the same flow, and NextButtonClickListener starts this task again
 * while hasMore is true.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.sydedex.mapapi.GeoPoint;
import com.sydedex.mapapi.PoiItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 附近医院搜索 提取自AroundMapMode
 * 
 */
class HospitalNearbyQueryTask extends AsyncTask<Void, Void, List> {

	final AroundMapMode activity;

	HospitalNearbyQueryTask(AroundMapMode activity2) {
		this.activity = activity2;
	}

	@Override
	protected List doInBackground(Void... params) {
		return queryNearbyHospitals(params);
	}

	@Override
	protected void onPostExecute(List result) {
		showNearbyHospitals(result);
	}

	@SuppressWarnings("unchecked")
	protected List queryNearbyHospitals(Void... arg0) {
		List poiList = null;
		String center = null;
		// The live location comes first, then the stored address. With neither, no query is made,
		// hasMore keeps its old value and null is returned.
		if (activity.currentLocation != null) {
			center = activity.currentLocation.getLatitude() + ","
					+ activity.currentLocation.getLongitude();
		} else if (activity.currentAddress != null) {
			center = activity.currentAddress.getLatitude() + ","
					+ activity.currentAddress.getLongitude();
		}
		AppLog.trace("center=" + center);
		if (center != null) {
			// The last argument is how many rows poiData already holds, a count that grows with
			// each page appended below.
			ArrayList<HashMap<String, String>> results = (ArrayList<HashMap<String, String>>) activity.prefs
					.searchNearbyHospitals(activity.currentLocation != null ? activity.currentLocation.getLatitude()
							: activity.currentAddress.getLatitude(),
							activity.currentLocation != null ? activity.currentLocation.getLongitude()
							: activity.currentAddress.getLongitude(),
							activity.searchRange, activity.poiData.size());
			if (results != null && results.size() > 0) {
				poiList = new ArrayList();
				activity.poiData.addAll(results);
				for (HashMap<String, String> h : results) {
					// coords is read as "latitude,longitude" in degrees and scaled to millionths,
					// so "39.91,116.40" gives 39910000 and 116400000. A value without a comma, or
					// one that is not a number, throws and the task fails.
					GeoPoint p = new GeoPoint((int) (Double
							.parseDouble(h.get("coords").split(",")[0]) * 1E6),
							(int) (Double.parseDouble(h.get("coords")
									.split(",")[1]) * 1E6));
					poiList.add(new PoiItem(h.get("id"), p, h.get("name"), h
							.get("address")));
					activity.poiCount++;
				}
				// A page whose size is a multiple of ten sets hasMore. For example, 10 or 20 rows
				// set it and 7 rows clear it, so tapping next at the last marker fetches more only
				// after a full page.
				if (poiList.size() % 10 == 0) {
					activity.hasMore = true;// 有更多数据
				} else {
					activity.hasMore = false;// 没有更多数据
				}
			} else {
				activity.hasMore = false;
			}
		}
		return poiList;
	}

	protected void onPreExecute() {
		super.onPreExecute();
		// If another search's progress dialog is visible, this task cancels itself and never
		// reaches onPostExecute. A second tap during a search therefore starts no extra query.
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
	};

	protected void showNearbyHospitals(List result) {
		super.onPostExecute(result);
		// The dialog is dismissed before the result is checked, so it also closes when the search
		// returned nothing.
		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		if (result != null && result.size() > 0) {
			// The old overlay is cleared, and a new one is built from this page's items only;
			// earlier pages remain in poiData. The camera then animates to the c() value of item
			// 0, and that item is shown.
			activity.poiOverlay.clear();
			activity.poiOverlay = new PoiMarkerOverlay(
					activity.markerIcon, result, activity);
			activity.poiOverlay.addToMap(activity.mapView);
			if (activity.poiOverlay.size() > 0) {
				activity.mapController.animateTo(((PoiItem) activity.poiOverlay
						.getItem(0)).c());
				activity.poiOverlay.showItem(0);
			} else {
				activity.showToast(activity
						.getString(R.string.search_data_had_showed_all));
			}
		}

		return;
	}

}
