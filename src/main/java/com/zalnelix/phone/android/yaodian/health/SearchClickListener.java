/*
 * On a click in the search box, opens its history drop-down, but only when the box already has
 * focus.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
	final ChildFAid aid;

	SearchClickListener(ChildFAid a) {
		aid = a;
	}

	public void onClick(View view) {
		// 显示搜索历史
		if (aid.searchInput.isFocused())
			aid.searchInput.showDropDown();
	}
}
