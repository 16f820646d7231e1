/*
 * Turns a tapped suggestion into a search. The chosen item, read as a String, is put into the
 * search box, and the search button is clicked in code. Whatever click listener that button has
 * then runs with the picked text.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

class SuggestionItemClickListener2 implements AdapterView.OnItemClickListener {
	final CrudeDrugs crudeDrugs;

	private final AutoCompleteTextView searchView;
	private final ImageView searchButton;


    SuggestionItemClickListener2(
    		CrudeDrugs crudeDrugs,
    		AutoCompleteTextView searchView, 
            ImageView searchButton) {
    	this.crudeDrugs = crudeDrugs;
        this.searchView = searchView;
        this.searchButton = searchButton;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        String keyword = (String) parent.getItemAtPosition(position);
    	
        searchView.setText(keyword);
        searchButton.performClick();
    }
}
