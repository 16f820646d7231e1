/*
 * Switches the KsIndex view pager to the page index given at construction.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.view.View.OnClickListener;

public class TabClickListener3 implements OnClickListener {
	public TabClickListener3(KsIndex ksIndex, int i) {
		this.host = ksIndex;
		tabIndex = 0;
		tabIndex = i;
	}

	final KsIndex host;
	private int tabIndex;

	public void onClick(View v) {
		host.viewPager.setCurrentItem(tabIndex);
	}
}
