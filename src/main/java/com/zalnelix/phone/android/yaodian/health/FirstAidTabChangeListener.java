/*
 * Restyles the tabs on every switch but does more only when the first tab is chosen. In that case
 * it records that tab as currentTitle. It then hides tabContainer when history entries exist, or
 * otherwise shows the search bar and starts FirstAidCategoryTask.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.TabHost;

class FirstAidTabChangeListener implements TabHost.OnTabChangeListener {
    final FirstAid firstAid;

    FirstAidTabChangeListener(final FirstAid firstAid) {
        this.firstAid = firstAid;
    }

    @Override
    public void onTabChanged(final String s) {
        this.firstAid.updateTabStyles(this.firstAid.tabHost, this.firstAid.tabWidget, this.firstAid.tabIcons, this.firstAid.tabIconsSelected);
        if (s.equals(this.firstAid.tabTags[0])) {
            this.firstAid.currentTitle = this.firstAid.tabTags[0];
            // A null history is treated the same as an empty one.
            if (this.firstAid.historyList != null && this.firstAid.historyList.size() != 0) {
                this.firstAid.tabContainer.setVisibility(View.GONE);
            }
            else {
                this.firstAid.searchBar.setVisibility(View.VISIBLE);
                new FirstAidCategoryTask(this.firstAid).execute(new Void[0]);
            }
        }
    }
}
