/*
 * Loads one page of pharmacies near the current location for AroundHospital. doInBackground
 * queries the data source with the selected range and turns each result into a row map held in
 * rows. onPostExecute then appends rows to drugstoreItems, refreshes the adapter and sets hasMore.
 * onPreExecute shows a full-screen tip for the first load and a footer spinner for later pages.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.zalnelix.phone.android.yaodian.hd.bean.Pharmacy;

import java.util.ArrayList;
import java.util.HashMap;

public class PharmacyLoadTask extends AsyncTask<Void, Void, Pharmacy[]> {
	final AroundHospital hospital;
	// rows of this page, added to the list on the UI thread
	ArrayList rows = new ArrayList();

	public PharmacyLoadTask(AroundHospital hospital) {
		super();
		this.hospital = hospital;
	}

	protected Pharmacy[] queryPharmacies(Void... params) {
		Pharmacy[] pharmacies = null;
		// 定位成功了
		if (hospital.currentAddress != null) {
			try {
				// The count of rows already loaded is passed as the last argument.
				pharmacies = hospital.dataSource.findNearbyPharmacies(
						"北京",
						hospital.currentAddress.getLatitude(),
						hospital.currentAddress.getLongitude(),
						AroundHospital.RANGE_OPTIONS[hospital.selectedRangeIndex],
						"", hospital.drugstoreItems.size());
			} catch (Exception e) {
				// A failed query is only logged, and pharmacies stays null.
				Log.e("AroundHospital", e.getMessage(), e);
			}
			if (pharmacies != null && pharmacies.length > 0) {
				for (Pharmacy pharmacy : pharmacies) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("id", pharmacy.id);
					map.put("name", pharmacy.name);
					map.put("district", pharmacy.district);
					map.put("bussdist", pharmacy.bussdist);
					map.put("address", pharmacy.address);
					map.put("contact", pharmacy.contact);
					map.put("coords", pharmacy.coords);
					map.put("distance", pharmacy.bbdtek_distance);
					// coords is split on the comma into latitude, then longitude, as in
					// "39.9,116.4". Each part is parsed and turned back into a string, and this
					// parsing sits outside the try.
					map.put("latitude",
							Double.parseDouble(pharmacy.coords.split(",")[0])
									+ "");
					map.put("longitude",
							Double.parseDouble(pharmacy.coords.split(",")[1])
									+ "");
					map.put("show_distance", "距离：" + pharmacy.bbdtek_distance
							+ " 千米");
					map.put("show_address", "地址：" + pharmacy.address);
					rows.add(map);
				}
			}
		}
		return pharmacies;
	}

	/**
	 * Runs on the UI thread. The "no results" hint appears only when nothing was ever loaded; an
	 * empty page clears hasMore.
	 */
	protected void showPharmacies(Pharmacy[] pharmacies) {
		super.onPostExecute(pharmacies);
		hospital.tipLayout.setVisibility(View.GONE);
		hospital.showLoadMoreFooter();
		if (null == pharmacies || pharmacies.length == 0) {
			hospital.hasMore = false;
			if (hospital.drugstoreItems.size() == 0) {
				hospital.hintLayout.setVisibility(View.VISIBLE);
			}
		} else {
			hospital.hintLayout.setVisibility(View.GONE);
			if (pharmacies != null && pharmacies.length > 0) {
				hospital.drugstoreItems.addAll(rows);
				Log.i("AroundHospital", hospital.drugstoreItems.toString());
				hospital.drugstoreAdapter.notifyDataSetChanged();
				hospital.hasMore = true;
			} else {
				hospital.hasMore = false;
			}

			// The view switches to the list only when this page had results.
			hospital.showCurrentList();
		}
	}

	@Override
	protected Pharmacy[] doInBackground(Void... params) {
		return this.queryPharmacies(params);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (hospital.drugstoreItems.size() == 0) {
			// 首次加载时的提示
			hospital.tipLayout.setVisibility(View.VISIBLE);
		} else {
			// 正在读取更多
			hospital.showLoadingFooter();
		}
	}

	@Override
	protected void onPostExecute(Pharmacy[] result) {
		showPharmacies(result);
	}

}
