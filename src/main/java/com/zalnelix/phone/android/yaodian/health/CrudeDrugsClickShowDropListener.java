/*
 * Reopens the suggestion drop-down of the given text field on a click, but only while the field
 * already has focus; clicks on an unfocused field do nothing.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AutoCompleteTextView;

/**
 * 点击时若已获得焦点则显示下拉
 */
class CrudeDrugsClickShowDropListener implements android.view.View.OnClickListener {

	final CrudeDrugs crudeDrugs;
	private final AutoCompleteTextView textView;

	CrudeDrugsClickShowDropListener(CrudeDrugs crudedrugs,
			AutoCompleteTextView autocompletetextview) {
		crudeDrugs = crudedrugs;
		textView = autocompletetextview;
	}

	@Override
	public void onClick(View view) {
		if (textView.isFocused())
			textView.showDropDown();
	}
}
