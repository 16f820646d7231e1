/*
 * Restyles the tabs on every switch, hides the no-result layout, and loads data for the chosen tab
 * only when its list is still empty, so each of the four tabs loads once until its list is
 * cleared.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.TabHost;

class CrudeDrugsTabChangeListener implements
		TabHost.OnTabChangeListener {
	final CrudeDrugs crudeDrugs;

	CrudeDrugsTabChangeListener(CrudeDrugs crudedrugs) {
		crudeDrugs = crudedrugs;
	}

	@Override
	public void onTabChanged(String s) {
		crudeDrugs.updateTabStyles(crudeDrugs.tabHost, crudeDrugs.tabWidget, crudeDrugs.tabIconsNormal, crudeDrugs.tabIconsSelected);
		if (crudeDrugs.noResultLayout.getVisibility() == View.VISIBLE)
			crudeDrugs.noResultLayout.setVisibility(View.GONE);
		// tabTags[0] to [3] pair with typeItems, cureItems, locationItems and spellItems;
		// currentTab is set before loadData so it names the tab being loaded.
		if (s.equals(crudeDrugs.tabTags[0])) {
			if (crudeDrugs.typeItems.size() == 0) {
				crudeDrugs.currentTab = crudeDrugs.tabTags[0];
				crudeDrugs.loadData(crudeDrugs.currentTab, new String[0]);
			}
		} else if (s.equals(crudeDrugs.tabTags[1])) {
			if (crudeDrugs.cureItems.size() == 0) {
				crudeDrugs.currentTab = crudeDrugs.tabTags[1];
				crudeDrugs.loadData(crudeDrugs.currentTab, new String[0]);
			}
		} else if (s.equals(crudeDrugs.tabTags[2])) {
			if (crudeDrugs.locationItems.size() == 0) {
				crudeDrugs.currentTab = crudeDrugs.tabTags[2];
				crudeDrugs.loadData(crudeDrugs.currentTab, new String[0]);
			}
		} else if (s.equals(crudeDrugs.tabTags[3]) && crudeDrugs.spellItems.size() == 0) {
			crudeDrugs.currentTab = crudeDrugs.tabTags[3];
			crudeDrugs.loadData(crudeDrugs.currentTab, new String[0]);
		}
	}
}
