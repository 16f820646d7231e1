/*
 * Copies the tapped suggestion into the search box and then clicks the given ImageView, so that
 * view's own click listener acts on the new text.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

class HealthSearchSuggestionClickListener implements android.widget.AdapterView.OnItemClickListener {
    final Health activity;
    private final ImageView imageView;

    HealthSearchSuggestionClickListener(Health activity, ImageView imageView) {
        this.activity = activity;
		this.imageView = imageView;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        String s = (String)adapterview.getItemAtPosition(i);
        // Setting the text first matters, because the click handler reads the box contents.
        activity.searchInput.setText(s);
		imageView.performClick();
    }
}
