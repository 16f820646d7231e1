/*
 * Handles tab switches in AroundHospital. It resets paging, restyles the tabs and hides the hint.
 * It then sets the title and either loads the tab's list when it is empty or keeps the items
 * already loaded. It reads and writes AroundHospital's fields directly, and each branch sets
 * currentTabType before any loadCurrentTab call.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.TabHost;

class TabChangeListener implements TabHost.OnTabChangeListener {

    final AroundHospital aroundHospital;
    
    TabChangeListener(AroundHospital aroundHospital) {
        this.aroundHospital = aroundHospital;
    }

    @Override
    public void onTabChanged(String tabId) {
        // hasMore is shared by the three tabs, so each tab may page on until its own list ends.
        aroundHospital.hasMore = true;
        // Restyles every tab so that only the newly selected one uses its selected icon.
        aroundHospital.updateTabStyles(aroundHospital.tabHost, aroundHospital.tabWidget, aroundHospital.TAB_ICONS, aroundHospital.TAB_ICONS_SELECTED);
        if(aroundHospital.hintLayout.getVisibility() == View.VISIBLE) {
            aroundHospital.hintLayout.setVisibility(View.GONE);
        }
        
        // The tab id is compared against TAB_TYPES. An id matching none of them leaves
        // currentTabType, the title and the view visibility unchanged.
        if(tabId.equals(aroundHospital.TAB_TYPES[0])) {
            aroundHospital.currentTabType = tabId;
            aroundHospital.titleView.setText("周边药店");
            // An empty list means nothing has been loaded for this tab yet. A non-empty list is
            // reused without reloading.
            if(aroundHospital.drugstoreItems.size() == 0) {
                aroundHospital.loadCurrentTab();
            } else {
                aroundHospital.hintLayout.setVisibility(View.GONE);
            }
            // The drugstore and hospital tabs hide contentLayout and show the refresh button. The
            // doctor tab does the reverse.
            aroundHospital.setViewVisibility(aroundHospital.contentLayout, View.GONE);
            aroundHospital.setViewVisibility(aroundHospital.refreshButton, View.VISIBLE);
            
        } else if(tabId.equals(aroundHospital.TAB_TYPES[1])) {
            aroundHospital.currentTabType = tabId;
            aroundHospital.titleView.setText("周边医院");
            if(aroundHospital.hospitalItems.size() == 0) {
                aroundHospital.loadCurrentTab();
            } else {
                aroundHospital.hintLayout.setVisibility(View.GONE);
            }
            aroundHospital.setViewVisibility(aroundHospital.refreshButton, View.VISIBLE);
            aroundHospital.setViewVisibility(aroundHospital.contentLayout, View.GONE);
        } else if(tabId.equals(aroundHospital.TAB_TYPES[2])) {
            aroundHospital.currentTabType = tabId;
            aroundHospital.titleView.setText("周边大夫");
            // Unlike the other two tabs, visibility here is set before any load begins.
            aroundHospital.setViewVisibility(aroundHospital.contentLayout, View.VISIBLE);
            aroundHospital.setViewVisibility(aroundHospital.refreshButton, View.GONE);
            if(aroundHospital.doctorItems.size() == 0) {
                aroundHospital.loadCurrentTab();
            } else {
                aroundHospital.hintLayout.setVisibility(View.GONE);
            }
        }
    }
}
