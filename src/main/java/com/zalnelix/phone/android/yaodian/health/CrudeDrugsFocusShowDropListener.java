/*
 * Opens the text field's suggestion drop-down as soon as it gains focus; losing focus triggers
 * nothing here.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AutoCompleteTextView;

/**
 * 获得焦点时显示下拉
 */
class CrudeDrugsFocusShowDropListener implements
		View.OnFocusChangeListener {
	final CrudeDrugs crudeDrugs;
	private final AutoCompleteTextView textView;

	CrudeDrugsFocusShowDropListener(CrudeDrugs crudedrugs,
			AutoCompleteTextView autocompletetextview) {
		crudeDrugs = crudedrugs;
		textView = autocompletetextview;
	}

	@Override
	public void onFocusChange(View view, boolean flag) {
		if (flag)
			textView.showDropDown();
	}
}
