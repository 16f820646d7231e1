/*
 * Suggestion list handler. The tapped item's text is copied into the search box, and the search
 * button is clicked programmatically. The search therefore runs through the same path as a manual
 * search, including keyword saving and history.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

class SearchSuggestItemClickListener implements
        AdapterView.OnItemClickListener {
    final YangSheng activity;
    private final ImageView searchButton;

    SearchSuggestItemClickListener(YangSheng yangSheng,
            ImageView searchButton) {
        this.activity = yangSheng;
        this.searchButton = searchButton;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        // Items in the suggestion adapter must be Strings, as the cast requires.
        this.activity.searchBox.setText((String) parent.getItemAtPosition(position));
        this.searchButton.performClick();
    }
}
