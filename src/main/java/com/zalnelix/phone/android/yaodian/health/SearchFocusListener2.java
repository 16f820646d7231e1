/*
 * Opens the MedicalCheck search box's suggestion drop-down whenever the box gains focus; losing
 * focus does nothing.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.view.View.OnFocusChangeListener;

class SearchFocusListener2 implements OnFocusChangeListener {
	SearchFocusListener2(MedicalCheck checkActivity) {
		this.host = checkActivity;
	}

	final MedicalCheck host;

	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			host.searchInput.showDropDown();
		}
	}
}
