/*
 * Picking a suggestion puts its text in the MedicalCheck search box, then clicks dropDownButton.
 * That button's own click handler therefore runs with the new text.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;

class SearchSuggestionClickListener2 implements OnItemClickListener {
	SearchSuggestionClickListener2(MedicalCheck checkActivity,
			ImageView is) {
		this.host = checkActivity;
		this.dropDownButton = is;
	}

	final MedicalCheck host;
	private final ImageView dropDownButton;

	public void onItemClick(AdapterView<?> adapterView, View view,
                            int position, long id) {
		String suggest = (String) adapterView.getItemAtPosition(position);
		host.searchInput.setText(suggest);
		dropDownButton.performClick();
	}
}
