/*
 * Picking a suggestion copies its text into the search box and clicks the search button in code,
 * so the search runs through that button's own click handler.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

class SuggestionItemClickListener implements AdapterView.OnItemClickListener {
	final ChildFAid aid;
	private final ImageView searchButton;

	SuggestionItemClickListener(ChildFAid a, ImageView ib) {
		aid = a;
		searchButton = ib;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String text = (String) parent.getItemAtPosition(position);
		aid.searchInput.setText(text);
		searchButton.performClick();
	}
}
