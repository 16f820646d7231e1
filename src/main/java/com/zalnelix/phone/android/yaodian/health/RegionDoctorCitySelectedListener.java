/*
 * Reacts to a pick in the city spinner. When the chosen entry differs from the activity's
 * selectedCity, it switches the query to city scope, stores the new city, empties and refreshes
 * the doctor list, and starts a new RegionDoctorListTask. In every case the spinner is left
 * visible.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

class RegionDoctorCitySelectedListener implements OnItemSelectedListener {
    final RegionDoctorListTask task;

	RegionDoctorCitySelectedListener(RegionDoctorListTask task) {
	    this.task = task;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	    if (!this.task.activity.selectedCity.equals(this.task.activity.cityList.get(position))) {
	    	this.task.activity.provinceKey = "city";
	    	this.task.activity.selectedCity = (String) this.task.activity.cityList.get(position);
	    	this.task.activity.doctorList.clear();
	    	this.task.activity.doctorAdapter.notifyDataSetChanged();
	    	new RegionDoctorListTask(this.task.activity).execute();
	    }
	    parent.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {}
}
