/*
 * Puts the tapped suggestion string into the search box, then fires a click on the ImageView it
 * was given, so whatever click listener that view has runs with the new text.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

class DoctorSearchSuggestionClickListener implements android.widget.AdapterView.OnItemClickListener {
    final DoctorSearchActivity activity;
    private final ImageView imageView;

    DoctorSearchSuggestionClickListener(DoctorSearchActivity activity, ImageView imageView) {
        this.activity = activity;
		this.imageView = imageView;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        String s = (String)adapterview.getItemAtPosition(i);
        // The text must be set before performClick, because the click handler reads the box
        // contents.
        activity.searchInput.setText(s);
		imageView.performClick();
    }
}
