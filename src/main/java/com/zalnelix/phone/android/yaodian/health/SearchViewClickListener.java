/*
 * Reopens the suggestion dropdown when the search box is tapped while it already has focus; a tap
 * on an unfocused box does nothing here.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AutoCompleteTextView;

class SearchViewClickListener implements View.OnClickListener {
	final CrudeDrugs crudeDrugs;

	private final AutoCompleteTextView searchView;


    SearchViewClickListener(CrudeDrugs crudeDrugs, AutoCompleteTextView searchView) {
    	this.crudeDrugs = crudeDrugs;
        this.searchView = searchView;
    }
 
    public void onClick(View view) {
        if (searchView.isFocused()) {
        	searchView.showDropDown();
        }
    }
}
