/*
 * Opens the suggestion drop-down of the given AutoCompleteTextView when the bound view is clicked,
 * but only while that text view already has focus.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AutoCompleteTextView;

class AgentiaFocusClickListener implements View.OnClickListener {
	final Agentia agentia;
	private final AutoCompleteTextView view;

	AgentiaFocusClickListener(Agentia agentia,
			AutoCompleteTextView textView) {
		this.agentia = agentia;
		view = textView;
	}

	@Override
	public void onClick(View view) {
		// The click parameter shadows the field, so this.view is the text view given at
		// construction, not the clicked view.
		if (this.view.isFocused()) {
			this.view.showDropDown();
		}
	}
}
