/*
 * Shows the autocomplete drop-down when the search box is tapped while it holds focus; an
 * unfocused box is left alone.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AutoCompleteTextView;

class SearchBoxClickListener implements View.OnClickListener {
    private final AutoCompleteTextView searchText;
    final FirstAid firstAid;
    SearchBoxClickListener(final FirstAid aid, final AutoCompleteTextView searchText) {
        firstAid = aid;
        this.searchText = searchText;
    }
    
    @Override
    public void onClick(final View view) {
        if (this.searchText.isFocused()) {
            this.searchText.showDropDown();
        }
    }
}
