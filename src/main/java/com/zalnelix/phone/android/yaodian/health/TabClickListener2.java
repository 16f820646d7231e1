/*
 * Switches the KsDetail ViewPager to the tab index fixed at construction, so each tab header needs
 * its own listener.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

public class TabClickListener2  implements View.OnClickListener {
    final KsDetail detailActivity;
	private int tabIndex = 0;

    public TabClickListener2(KsDetail detailActivity, int index) {
		this.detailActivity = detailActivity;
    	this.tabIndex = index;
    }

    @Override
    public void onClick(View view) {
		detailActivity.viewPager.setCurrentItem(tabIndex);
    };
}
