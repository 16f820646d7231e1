/*
 * Opens the search box's suggestion drop-down, but only while the box has focus.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.view.View.OnClickListener;

class SearchClickListener5 implements OnClickListener {
	SearchClickListener5(MedicalCheck checkActivity) {
		this.host = checkActivity;
	}

	final MedicalCheck host;

	public void onClick(View v) {
		if (host.searchInput.isFocused()) {
			host.searchInput.showDropDown();
		}
	}
}
