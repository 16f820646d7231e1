/*
 * Loads the districts under a given region id in the background. It then replaces
 * activity.districts and rebuilds the district spinner from their names.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 加载区列表
 * 
 * 
 */
class DistrictLoadTask extends AsyncTask<String, Void, ArrayList> {
	final UserAddressEdit activity;
	
	DistrictLoadTask(UserAddressEdit activity) {
		this.activity = activity;
	}
	
	@Override
	protected ArrayList doInBackground(String... params) {
		return activity.fetchRegions(params[0]);
	}

	@Override
	protected void onPreExecute() {

		if (activity.progressDialog == null) {
			activity.progressDialog = ProgressDialog.show(activity, null, "读取数据...");
		}
		if (!activity.progressDialog.isShowing()) {
			activity.progressDialog.show();
		}
		
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(ArrayList result) {
		super.onPostExecute(result);
		// The dialog closes before the empty check, so an empty or failed fetch leaves the
		// previous districts and spinner in place.
		activity.dismissProgress();
		if (result == null || result.size() == 0) {
			return;
		}
		activity.districts.clear();
		activity.districts.addAll(result);
		int isSelected = 0;
		List<String> districtList = new ArrayList<String>();
		for (int i = 0; i < activity.districts.size(); i++) {
	
			districtList.add(((HashMap<String, String>) activity.districts.get(i)).get("region_name"));
	
			// In edit mode, the index whose name equals the "dis" extra is selected; with no match
			// it stays 0, and if names repeat the last match wins. For example, names [A, B, C]
			// with dis B select 1.
			if (activity.getIntent().getStringExtra("action").equals("edit") && ((HashMap<String, String>) activity.districts.get(i)).get("region_name").equals((String) activity.getIntent().getStringExtra("dis"))) {
				isSelected = i;
			}
		}
		ArrayAdapter<String> districtAdapter = new ArrayAdapter<String>(
				activity, android.R.layout.simple_spinner_item,
				districtList);
		districtAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		activity.districtSpinner.setAdapter(districtAdapter);
		activity.districtSpinner.setPrompt("请选择");
		activity.districtSpinner.setSelection(isSelected);	
	}

}
