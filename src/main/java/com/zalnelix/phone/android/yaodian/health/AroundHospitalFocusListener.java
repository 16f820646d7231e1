package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

/**
 * Opens the keyword suggestions when the search input gains focus.
 */
class AroundHospitalFocusListener implements View.OnFocusChangeListener {
	final AroundHospital hospital;

	AroundHospitalFocusListener(AroundHospital hospital) {
		this.hospital = hospital;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			hospital.searchInput.showDropDown();
		}
	}
}
