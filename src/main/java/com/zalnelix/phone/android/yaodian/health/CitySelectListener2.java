/*
 * Records the picked city's name on UserAddressEdit and starts DistrictLoadTask with its
 * region_id. Each city change therefore reloads the district spinner.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class CitySelectListener2 implements AdapterView.OnItemSelectedListener {
	final UserAddressEdit activity;
	
	CitySelectListener2(UserAddressEdit activity) {
		this.activity = activity;
	}
	
	public void onItemSelected(AdapterView parent, View view, int position,
			long id) {
		// position indexes activity.cities directly, so the spinner items must stay in the same
		// order as that list.
		activity.cityName = ((HashMap<String, String>) activity.cities.get(position)).get("region_name");
		new DistrictLoadTask(activity).execute(((HashMap<String, String>) activity.cities
				.get(position)).get("region_id"));
	}

	public void onNothingSelected(AdapterView arg0) {
	}
}
