/*
 * When a suggestion is picked, copies it into the text field and then clicks the given image view,
 * so choosing an item runs the same action as tapping that image.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

class CrudeDrugsSuggestClickListener implements
		AdapterView.OnItemClickListener {
	final CrudeDrugs crudeDrugs;
	private final AutoCompleteTextView textView;
	private final ImageView imageView;

	CrudeDrugsSuggestClickListener(CrudeDrugs crudedrugs,
			AutoCompleteTextView autocompletetextview, ImageView imageview) {
		crudeDrugs = crudedrugs;
		textView = autocompletetextview;
		imageView = imageview;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		// The adapter's items must be Strings; any other type throws ClassCastException.
		textView.setText((String) adapterview.getItemAtPosition(i));
		imageView.performClick();
	}
}
