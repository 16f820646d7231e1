/*
 * Opens the search box's suggestion dropdown each time the box gains focus, so suggestions appear
 * before any text is typed; losing focus does nothing.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AutoCompleteTextView;

class SearchFocusChangeListener2 implements View.OnFocusChangeListener {
	final CrudeDrugs crudeDrugs;

	private final AutoCompleteTextView searchView;


    SearchFocusChangeListener2(
    		CrudeDrugs crudeDrugs, 
    		AutoCompleteTextView searchView) {
    	this.crudeDrugs = crudeDrugs;
        this.searchView = searchView;
    }

    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
        	searchView.showDropDown();
        }
    }
}
