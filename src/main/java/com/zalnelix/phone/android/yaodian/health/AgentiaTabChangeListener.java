/*
 * On each tab switch, restyles the tab widget and hides the list container. It starts a search
 * only when the newly shown category's result list is still empty, so a tab that already has
 * results is shown without fetching again. Tabs match typeKeys 0 to 3 by position, each with its
 * own result list.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.TabHost;

class AgentiaTabChangeListener implements TabHost.OnTabChangeListener {

    final Agentia agentia;

    AgentiaTabChangeListener(Agentia agentia) {
        this.agentia = agentia;
    }

    public void onTabChanged(String tabId) {
        agentia.updateTabStyles(agentia.tabHost, agentia.tabWidget, agentia.tabIconsNormal, agentia.tabIconsSelected);
        // The container is hidden on every switch, before any new search starts.
        if (agentia.listContainer.getVisibility() == View.VISIBLE) {
            agentia.listContainer.setVisibility(View.GONE);
        }
        // currentType is set before search is called, so the search runs for the tab just
        // selected. A tab that already has results, or an id matching no key, starts nothing.
        if (tabId.equals(agentia.typeKeys[0]) && agentia.typeResults.size() == 0) {
            agentia.currentType = agentia.typeKeys[0];
            agentia.search(agentia.currentType, new String[]{});
        } else if (tabId.equals(agentia.typeKeys[1]) && agentia.cureResults.size() == 0) {
            agentia.currentType = agentia.typeKeys[1];
            agentia.search(agentia.currentType, new String[]{});
        } else if (tabId.equals(agentia.typeKeys[2]) && agentia.locationResults.size() == 0) {
            agentia.currentType = agentia.typeKeys[2];
            agentia.search(agentia.currentType, new String[]{});
        } else if (tabId.equals(agentia.typeKeys[3]) && agentia.spellResults.size() == 0) {
            agentia.currentType = agentia.typeKeys[3];
            agentia.search(agentia.currentType, new String[]{});
        }
    }

}
