/*
 * When a drop-down suggestion is picked, writes it into the search box and triggers the search
 * button's click, so the same search path runs as for a typed keyword.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

class SuggestionClickListener implements AdapterView.OnItemClickListener {
    private final AutoCompleteTextView searchText;
    private final ImageView searchButton;
    final FirstAid firstAid;

    SuggestionClickListener(final FirstAid aid, final AutoCompleteTextView searchText, final ImageView searchButton) {
        firstAid = aid;
        this.searchText = searchText;
        this.searchButton = searchButton;
    }
    
    @Override
    public void onItemClick(
    	final AdapterView adapterView, 
    	final View view, 
    	final int n, 
    	final long n2) {
    	
    	final String s = (String)adapterView.getItemAtPosition(n);
    	
    	searchText.setText(s);
    	// performClick runs the button's listener right away, and that listener reads the text
    	// just set.
    	searchButton.performClick();
    }
}
