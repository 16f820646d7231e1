/*
 * Stores the chosen district's name and region_id on UserAddressEdit. regionId comes from this
 * last of the three pickers.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

class DistrictSelectListener implements AdapterView.OnItemSelectedListener {
	final UserAddressEdit activity;
	
	DistrictSelectListener(UserAddressEdit activity) {
		this.activity = activity;
	}
	
	public void onItemSelected(AdapterView parent, View view, int position,
			long id) {

		// position indexes activity.districts, which DistrictLoadTask fills in the same order as
		// the spinner items.
		activity.districtName = ((HashMap<String, String>) activity.districts.get(position)).get("region_name");
		activity.regionId = ((HashMap<String, String>) activity.districts.get(position)).get("region_id");
		AppLog.trace("dis" + position);
	}

	public void onNothingSelected(AdapterView arg0) {

	}
}
