/*
 * Puts the tapped auto-complete suggestion into the input view, then fires the image view's own
 * click handler so that handler acts on the new text.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

class AutoCompleteItemClickListener implements AdapterView.OnItemClickListener {
	private final AutoCompleteTextView inputView;
	private final ImageView imageView;

	final Agentia owner;

	AutoCompleteItemClickListener(Agentia agentia,
			AutoCompleteTextView pAutoCompleteTextView,
			ImageView pImageView) {
		owner = agentia;

		inputView = pAutoCompleteTextView;
		imageView = pImageView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter's items must be Strings; any other item type throws ClassCastException here,
		// before the click is forwarded.
		inputView.setText((String) parent.getItemAtPosition(position));
		imageView.performClick();
	}
}
