/*
 * Reloads the doctor list for a newly chosen city: clears doctors, refreshes their adapter and
 * starts LoadMoreDiseasesTask with provinceKey set to city.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;

class DiseaseCitySelectedListener implements
		AdapterView.OnItemSelectedListener {
	final DiseaseDetail diseaseDetail;

	DiseaseCitySelectedListener(DiseaseDetail diseasedetail) {
		diseaseDetail = diseasedetail;
	}

	@Override
	public void onItemSelected(AdapterView adapterview, View view, int i,
			long l) {
		// Re-selecting the same city does nothing, and so does any selection while filterApplied
		// is true, which DiseaseProvinceSelectedListener sets when it resets the city list.
		if (!diseaseDetail.selectedCity.equals(diseaseDetail.cityNames.get(i)) && !diseaseDetail.filterApplied) {
			diseaseDetail.provinceKey = "city";
			diseaseDetail.selectedCity = (String) diseaseDetail.cityNames.get(i);
			diseaseDetail.doctors.clear();
			diseaseDetail.doctorAdapter.notifyDataSetChanged();
			(new LoadMoreDiseasesTask(diseaseDetail)).execute(new Void[0]);
		}
		// The spinner stays shown after every selection.
		adapterview.setVisibility(View.VISIBLE);
	}

	@Override
	public void onNothingSelected(AdapterView adapterview) {
	}
}
