/*
 * Opens the suggestion drop-down of an AroundHospital search box when it is clicked, but only
 * while that box already has focus.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

class FocusDropDownListener implements View.OnClickListener {
	final AroundHospital hospital;

	FocusDropDownListener(AroundHospital hospital) {
		this.hospital = hospital;
	}
	
	@Override
	public void onClick(View v) {
		if (hospital.searchInput.isFocused()) {
			hospital.searchInput.showDropDown();
		}
	}
}
