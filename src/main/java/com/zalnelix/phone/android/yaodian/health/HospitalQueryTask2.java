/*
 * Fetches the next page of nearby hospitals for the AroundHospital list. onPreExecute shows the
 * first-load tip and the loading footer. doInBackground queries dataSource with the stored
 * address, the selected range and the number of rows already listed. onPostExecute appends the
 * rows to hospitalItems, refreshes the adapter and restores the load-more footer.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * 提取自AroundHospital
 *
 */
public class HospitalQueryTask2 extends
		AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {

	final AroundHospital activity;

	public HospitalQueryTask2(AroundHospital activity) {
		this.activity = activity;
	}

	@Override
	protected ArrayList<HashMap<String, String>> doInBackground(Void... params) {
		return queryHospitals(params);
	}

	protected ArrayList<HashMap<String, String>> queryHospitals(
			Void... arg0) {
		ArrayList<HashMap<String, String>> data = null;

		// Only the stored address is used. Without it, data stays null, which onPostExecute treats
		// as an empty page.
		if (activity.currentAddress != null) {
			data = activity.dataSource.searchNearbyHospitals(
					activity.currentAddress.getLatitude(),
					activity.currentAddress.getLongitude(),
					activity.RANGE_OPTIONS[activity.selectedRangeIndex],
					activity.hospitalItems.size());
		}
		return data;
	}

	@Override
	protected void onPostExecute(ArrayList<HashMap<String, String>> results) {
		showHospitals(results);
	}

	protected void showHospitals(
			ArrayList<HashMap<String, String>> results) {
		super.onPostExecute(results);
		activity.tipLayout.setVisibility(View.GONE);
		activity.showLoadMoreFooter();
		// On an empty result, the hint appears only if nothing has been loaded yet. hasMore is
		// set false on this path.
		if (results == null || results.size() == 0) {
			activity.hasMore = false;// 没有更多数据
			if (activity.hospitalItems.size() == 0) {
				activity.hintLayout.setVisibility(View.VISIBLE);
			} else {
				activity.hintLayout.setVisibility(View.GONE);
			}
		} else {// 成功获取数据
			activity.hintLayout.setVisibility(View.GONE);

			if (results != null && results.size() > 0) { // 此次获得了数据
				activity.hospitalItems.addAll(results);
				activity.hospitalAdapter.notifyDataSetChanged();
				// Any non-empty page sets hasMore, unlike the map tasks, which require a multiple
				// of ten rows. Paging here stops only after an empty page.
				activity.hasMore = true;// 有更多数据
			} else { // 并没有数据返回，说明不能再获取更多数据
				activity.hasMore = false;// 没有更多数据
			}
			activity.showCurrentList();
		}
		return;
	}

	protected void onPreExecute() {
		super.onPreExecute();
		// The full-screen tip appears only while the list is still empty. Later pages show just
		// the loading footer.
		if (activity.hospitalItems.size() == 0) {
			activity.tipLayout.setVisibility(View.VISIBLE);
		}
		activity.showLoadingFooter();
	};
}
