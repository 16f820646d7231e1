/*
 * Copies the tapped suggestion into the search box and clicks the search button, so it runs the
 * same path as a typed search.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

class EncySuggestionClickListener implements AdapterView.OnItemClickListener {
	final HealthEncy activity;
	private final ImageView searchButton;

	EncySuggestionClickListener(HealthEncy activity, ImageView searchButton) {
		this.activity = activity;
		this.searchButton = searchButton;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Suggestion items must be Strings for this cast to succeed.
		this.activity.searchBox.setText((String)parent.getItemAtPosition(position));
		this.searchButton.performClick();
	}
}
