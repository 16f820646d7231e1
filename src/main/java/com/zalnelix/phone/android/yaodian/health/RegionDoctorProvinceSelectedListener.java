/*
 * Reacts to a province pick. It marks the activity initialized so that the next task result
 * repositions the city spinner, and switches to province scope. It resets the city list to the
 * single entry "全部" at selection 0, empties the doctor list and starts a load.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

class RegionDoctorProvinceSelectedListener implements OnItemSelectedListener {
	final RegionDoctorListActivity activity;
	
	RegionDoctorProvinceSelectedListener(RegionDoctorListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
		AppLog.trace("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
	    activity.initialized = true;
	    activity.selectedProvince = (String) activity.provinceList.get(position);
	    activity.provinceKey = "province";
	    // The task copies this one-entry list when it is constructed and puts back the cities it
	    // fetched, so the spinner shows only this entry until the load finishes.
	    activity.cityList.clear();
	    activity.cityList.add("全部");
	    activity.citySpinner.setSelection(0);
	    activity.cityAdapter.notifyDataSetChanged();
	    activity.doctorList.clear();
	    activity.doctorAdapter.notifyDataSetChanged();

	    new RegionDoctorListTask(activity).execute();
	    parent.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {}
}
