/*
 * Picking a suggestion copies its text into the search input and then clicks the given image view,
 * so the suggestion goes through that view's click handling.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

// 搜索建议关键词点击监听
class SearchSuggestionClickListener implements AdapterView.OnItemClickListener {
	private final ImageView imageView;
	final HospitalIndex index;
	SearchSuggestionClickListener(HospitalIndex index, ImageView imageView) {
		this.index = index;
		this.imageView = imageView;
	}

	public void onItemClick(AdapterView<?> list, View view, int position, long key) {
		index.searchInput.setText((String)list.getItemAtPosition(position));
		imageView.performClick();
		
	}
}
