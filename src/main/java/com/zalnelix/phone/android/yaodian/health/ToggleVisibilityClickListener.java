/*
 * Each click flips the xiang5 layout on the first-aid detail screen between gone and visible. An
 * invisible layout counts as shown and becomes gone.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.LinearLayout;

class ToggleVisibilityClickListener implements View.OnClickListener {
	final ChildFAidDetail detail;

	ToggleVisibilityClickListener(ChildFAidDetail d) {
		detail = d;
	}

	public void onClick(View view) {
		LinearLayout layout = (LinearLayout) detail.findViewById(R.id.xiang5);
		if (layout.getVisibility() == View.GONE)
			layout.setVisibility(View.VISIBLE);
		else {
			layout.setVisibility(View.GONE);
		}
	}
}
