/*
 * Opens the search box's history drop-down when it gains focus; losing focus does nothing here.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

class SearchFocusChangeListener implements View.OnFocusChangeListener {
	final ChildFAid aid;

	SearchFocusChangeListener(ChildFAid a) {
		aid = a;
	}

	public void onFocusChange(View view, boolean hasFocus) {
		// 显示搜索历史
		if (hasFocus)
			aid.searchInput.showDropDown();
	}
}
