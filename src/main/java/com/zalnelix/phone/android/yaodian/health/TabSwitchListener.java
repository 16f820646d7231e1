/*
 * Each instance is bound to one page index and switches the HealthTools pager to that page when
 * clicked.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

/**
 * 切换Tab
 */
public class TabSwitchListener implements View.OnClickListener {
	private int position = 0;
	final HealthTools tools;

	public TabSwitchListener(HealthTools v, int position) {
		this.tools = v;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		tools.pager.setCurrentItem(position);
	}

}
