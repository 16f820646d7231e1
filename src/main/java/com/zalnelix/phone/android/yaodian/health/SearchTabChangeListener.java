/*
 * Handles tab switches on MedicalSearch and restyles the tabs every time. When the first tab is
 * selected, it records that tab as current. It then either hides the top layout if the category
 * list is already filled, or shows the search bar and loads categories with
 * MedicalSearchCategoryTask. Other tabs are only restyled.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.TabHost.OnTabChangeListener;

class SearchTabChangeListener implements OnTabChangeListener {
    final MedicalSearch search;

    SearchTabChangeListener(MedicalSearch search) {
        this.search = search;
    }

    @Override
    public void onTabChanged(String tabName) {
        search.updateTabStyles(search.tabHost, search.tabWidget, search.tabIcons, search.tabSelectedIcons);
        if (tabName.equals(search.tabTags[0])) {
            search.currentTabName = search.tabTags[0];
            if (search.dataList != null && search.dataList.size() != 0) {
                search.topLayout.setVisibility(View.GONE);
                return;
            }
            search.searchBarLayout.setVisibility(View.VISIBLE);
            new MedicalSearchCategoryTask(search).execute();// 异步加载
        }
    }
}
