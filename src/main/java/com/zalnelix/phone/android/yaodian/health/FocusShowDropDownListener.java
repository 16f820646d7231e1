/*
 * Opens activity.searchInput's drop-down whenever that view gains focus. Losing focus leaves the
 * drop-down as it is.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

/**
 * 
 * 提取自BuyMedicine
 *
 */
class FocusShowDropDownListener implements View.OnFocusChangeListener {

	final BuyMedicine activity;

	FocusShowDropDownListener(BuyMedicine buyMedicine) {
		this.activity = buyMedicine;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.searchInput.showDropDown();
		}
	}

}
