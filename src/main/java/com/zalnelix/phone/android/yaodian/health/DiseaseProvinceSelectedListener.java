/*
 * On a new province, resets the city choices to the single entry 全部, empties the doctor list and
 * starts LoadMoreDiseasesTask with provinceKey set to province.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;

class DiseaseProvinceSelectedListener implements
		AdapterView.OnItemSelectedListener {
	final DiseaseDetail diseaseDetail;

	DiseaseProvinceSelectedListener(DiseaseDetail diseasedetail) {
		diseaseDetail = diseasedetail;
	}

	@Override
	public void onItemSelected(AdapterView adapterview, View view, int i,
			long l) {
		// Selecting the same province again changes nothing.
		if (!diseaseDetail.selectedProvince.equals(diseaseDetail.provinceNames.get(i))) {
			// Setting filterApplied makes DiseaseCitySelectedListener ignore city selections,
			// including any raised by setSelection(0) below.
			diseaseDetail.filterApplied = true;
			diseaseDetail.selectedProvince = (String) diseaseDetail.provinceNames.get(i);
			diseaseDetail.provinceKey = "province";
			diseaseDetail.cityNames.clear();
			diseaseDetail.cityNames.add("全部");
			diseaseDetail.citySpinner.setSelection(0);
			diseaseDetail.cityAdapter.notifyDataSetChanged();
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
