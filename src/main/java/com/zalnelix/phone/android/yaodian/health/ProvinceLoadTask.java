/*
 * Fetches the region list for the fixed argument "1", refills activity.provinces and builds the
 * province spinner from their names. When editing, it preselects the address's province.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

class ProvinceLoadTask extends AsyncTask<Void, Void, ArrayList> {
	final UserAddressEdit activity;

	ProvinceLoadTask(UserAddressEdit activity) {
		this.activity = activity;
	}

	@Override
	protected ArrayList doInBackground(Void... params) {
		return activity.fetchRegions("1");
	}

	@Override
	protected void onPreExecute() {
		// The dialog is created once, made cancelable, and reused through the same activity field
		// that DistrictLoadTask also uses.
		if (activity.progressDialog == null) {
			activity.progressDialog = ProgressDialog.show(activity, null, "读取数据...");
			activity.progressDialog.setCancelable(true);
		}
		if (!activity.progressDialog.isShowing()) {
			activity.progressDialog.show();
		}
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(ArrayList result) {
		super.onPostExecute(result);
		// An empty or failed fetch only closes the dialog and keeps the old provinces.
		if (result == null || result.size() == 0) {
			activity.dismissProgress();
			return;
		}
		activity.provinces.clear();
		activity.provinces.addAll(result);
		List<String> provinceList = new ArrayList<String>();
		int isSelected = 0;
		for (int i = 0; i < activity.provinces.size(); i++) {
			provinceList.add(((HashMap<String, String>) activity.provinces.get(i)).get("region_name"));
			// Edit mode selects the index whose name matches the "pro" extra, and the last match
			// wins; otherwise index 0 is kept. For example, names [A, B] with pro B select 1.
			if (activity.getIntent().getStringExtra("action").equals("edit")) {
				AppLog.trace(activity.getIntent().getStringExtra("action") + activity.getIntent().getStringExtra("pro"));
				if (((HashMap<String, String>) activity.provinces.get(i)).get("region_name").equals((String) activity.getIntent().getStringExtra("pro"))) {
					isSelected = i;
				}
			}
		}
		ArrayAdapter<String> provinceAdapter = new ArrayAdapter<String>(activity,
				android.R.layout.simple_spinner_item, provinceList);
		provinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		activity.provinceSpinner.setAdapter(provinceAdapter);
		activity.provinceSpinner.setSelection(isSelected);
	}
}
