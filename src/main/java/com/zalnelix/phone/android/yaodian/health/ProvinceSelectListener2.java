/*
 * Records the chosen province's name on UserAddressEdit and starts LoadRegionListTask with that
 * province's region_id, the same pattern CitySelectListener2 uses.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class ProvinceSelectListener2 implements AdapterView.OnItemSelectedListener {
	final UserAddressEdit activity;
	
	ProvinceSelectListener2(UserAddressEdit activity) {
		this.activity = activity;
	}
	
	public void onItemSelected(AdapterView parent, View view, int position,
			long id) {
		// position must follow the order of activity.provinces, which ProvinceLoadTask used to
		// build the spinner.
		activity.provinceName = ((HashMap<String, String>) activity.provinces.get(position)).get("region_name");
		new LoadRegionListTask(activity).execute(new String[] { ((HashMap<String, String>) activity.provinces
				.get(position)).get("region_id") });
	}

	public void onNothingSelected(AdapterView arg0) {
	}
}
