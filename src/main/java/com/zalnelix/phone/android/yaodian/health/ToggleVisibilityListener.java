/*
 * Each click switches the detail activity's addition_panel between VISIBLE and GONE. Any state
 * other than VISIBLE, including INVISIBLE, becomes VISIBLE.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

/** 显示隐藏控件 */
class ToggleVisibilityListener implements View.OnClickListener {
	final HealthEncyDetail detail;

	ToggleVisibilityListener(final HealthEncyDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		View layout = detail.findViewById(R.id.addition_panel);
		if (layout.getVisibility() == View.VISIBLE) {
			layout.setVisibility(View.GONE);
		} else {
			layout.setVisibility(View.VISIBLE);
		}
	}
}
