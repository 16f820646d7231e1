/*
 * Handles a tab switch in HealthEncy. It restyles the tabs and hides contentLayout, then matches
 * tabId against tabKeys to set currentType and the title. If that tab's category list is still
 * empty, it starts a CategoryLoadTask2 for the tab.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.TabHost;

class EncyTabChangeListener implements TabHost.OnTabChangeListener {
	final HealthEncy activity;

	EncyTabChangeListener(HealthEncy activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChanged(String tabId) {
		this.activity.updateTabStyles(this.activity.tabHost, this.activity.tabWidget, this.activity.tabIconsSelected, this.activity.tabIconsNormal);
		// contentLayout is hidden on every switch, so nothing shown in it for the previous tab
		// stays up.
		if (this.activity.contentLayout.getVisibility() == View.VISIBLE) {
			this.activity.contentLayout.setVisibility(View.GONE);
		}

		// tabKeys, tabTitles and the four group lists line up by index. Index 0 is food, 1 is hea,
		// 2 is med and 3 is fat; these type codes go to the loader with "first".
		if (tabId.equals(this.activity.tabKeys[0])) {
			this.activity.currentType = this.activity.tabKeys[0];
			this.activity.titleText.setText(this.activity.tabTitles[0]);
			// A null or empty list means the tab was never loaded. Once the list is filled, coming
			// back to the tab reuses it with no new request. An unmatched tabId changes only
			// styles and visibility.
			if (this.activity.foodGroups == null || this.activity.foodGroups.size() == 0) {
				(new CategoryLoadTask2(this.activity)).execute(new String[] { "first", "food" });
			}
		} else if (tabId.equals(this.activity.tabKeys[1])) {
			this.activity.currentType = this.activity.tabKeys[1];
			this.activity.titleText.setText(this.activity.tabTitles[1]);
			if (this.activity.healthGroups == null || this.activity.healthGroups.size() == 0) {
				(new CategoryLoadTask2(this.activity)).execute(new String[] { "first", "hea" });
			}
		} else if (tabId.equals(this.activity.tabKeys[2])) {
			this.activity.currentType = this.activity.tabKeys[2];
			this.activity.titleText.setText(this.activity.tabTitles[2]);
			if (this.activity.medicineGroups == null || this.activity.medicineGroups.size() == 0) {
				(new CategoryLoadTask2(this.activity)).execute(new String[] { "first", "med" });
			}
		} else if (tabId.equals(this.activity.tabKeys[3])) {
			this.activity.currentType = this.activity.tabKeys[3];
			this.activity.titleText.setText(this.activity.tabTitles[3]);
			if (this.activity.beautyGroups == null || this.activity.beautyGroups.size() == 0) {
				(new CategoryLoadTask2(this.activity)).execute(new String[] { "first", "fat" });
			}
		}

	}
}
