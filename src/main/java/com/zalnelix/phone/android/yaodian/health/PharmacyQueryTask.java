/*
 * Loads the next page of nearby pharmacies for the map screen. doInBackground asks
 * prefs.findNearbyPharmacies for Pharmacy records, copies each record into a string map in
 * activity.poiData and builds a PoiItem marker. onPostExecute swaps the marker overlay for one
 * built from this page and focuses its first item. The task shares progressDialog, poiData,
 * poiCount and hasMore with HospitalNearbyQueryTask through the same activity.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.zalnelix.phone.android.yaodian.hd.bean.Pharmacy;
import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.sydedex.mapapi.GeoPoint;
import com.sydedex.mapapi.PoiItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 获取附近药店 提取自AroundMapMode
 * 
 */
class PharmacyQueryTask extends AsyncTask<Void, Void, List> {

	final AroundMapMode activity;

	PharmacyQueryTask(AroundMapMode activity2) {
		this.activity = activity2;
	}

	@Override
	protected List doInBackground(Void... params) {
		return queryPharmacies(params);
	}

	@Override
	protected void onPostExecute(List result) {
		showPharmacies(result);
	}

	@SuppressWarnings("unchecked")
	protected List queryPharmacies(Void... arg0) {
		List poiList = null;
		String center = null;
		// The live location comes first, then the stored address. With neither, no query is made,
		// hasMore is left as it was and null is returned.
		if (activity.currentLocation != null) {
			center = activity.currentLocation.getLatitude() + ","
					+ activity.currentLocation.getLongitude();
		} else if (activity.currentAddress != null) {
			center = activity.currentAddress.getLatitude() + ","
					+ activity.currentAddress.getLongitude();
		}
		AppLog.trace("center=" + center);
		if (center != null) {
			// The region argument is fixed to this string, whatever the coordinates are.
			String searchRegion = "北京";
			Pharmacy[] phas = activity.prefs.findNearbyPharmacies(searchRegion,
					activity.currentLocation != null ? activity.currentLocation.getLatitude()
							: activity.currentAddress.getLatitude(),
					activity.currentLocation != null ? activity.currentLocation.getLongitude()
							: activity.currentAddress.getLongitude(),
					activity.searchRange, "", activity.poiCount);
			if (phas != null && phas.length > 0) {
				poiList = new ArrayList();
				for (Pharmacy pha : phas) {
					HashMap<String, String> item = new HashMap<String, String>();
					item.put("id", pha.id);
					item.put("name", pha.name);
					item.put("district", pha.district);
					item.put("bussdist", pha.bussdist);
					item.put("address", pha.address);
					item.put("contact", pha.contact);
					item.put("coords", pha.coords);
					item.put("distance", pha.bbdtek_distance);
					// latitude and longitude are stored as re-printed doubles, so "39.900" becomes
					// "39.9". Their text can therefore differ from the coords string.
					item.put(
							"latitude",
							Double.parseDouble(pha.coords.split(",")[0]) + "");
					item.put(
							"longitude",
							Double.parseDouble(pha.coords.split(",")[1]) + "");
					activity.poiData.add(item);
					// coords is split as "latitude,longitude" and scaled to millionths, so 116.40
					// gives 116400000. A malformed coords string throws and ends the task.
					GeoPoint p = new GeoPoint(
							(int) (Double.parseDouble(pha.coords.split(",")[0]) * 1E6),
							(int) (Double
									.parseDouble(pha.coords.split(",")[1]) * 1E6));
					poiList.add(new PoiItem(pha.id, p, pha.name, pha.address));
					activity.poiCount++;
				}// end for
				// Ten, twenty or any other multiple of ten rows sets hasMore, so
				// NextButtonClickListener asks for another page. Any other count, such as 7, ends
				// paging.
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
		// If another search's dialog is visible, the task cancels itself and onPostExecute is
		// skipped, so the running search stays the one that closes the dialog.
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

	protected void showPharmacies(List result) {
		super.onPostExecute(result);
		// Dismissing first closes the dialog even when the search returned nothing.
		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		if (result != null && result.size() > 0) {
			// The previous overlay is cleared, and its replacement holds only this page; earlier
			// rows remain in poiData.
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
