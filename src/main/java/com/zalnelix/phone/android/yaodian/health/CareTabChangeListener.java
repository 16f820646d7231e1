/*
 * Handles tab switches on the MedicalCare screen. It restyles all tabs first. For the one of the
 * four tab ids that matches, it records that tab as the current tab name and type. It then either
 * hides the result layout when that tab's list is already filled, or starts a CategoryLoadTask3
 * with that tab's code string to fetch the list.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.TabHost.OnTabChangeListener;

class CareTabChangeListener implements OnTabChangeListener {

    final MedicalCare care;

    CareTabChangeListener(MedicalCare care) {
        this.care = care;
    }

    @Override
    public void onTabChanged(String tabName) {
        // Restyling comes before the data check, so the tab icons update even when cached data
        // makes the method return early.
        care.updateTabStyles(care.tabHost, care.tabWidget, care.tabIcons, care.tabIconsActive);
        if (tabName.equals(care.tabIds[0])) {
            care.currentTabName = care.tabIds[0];
            care.currentType = care.tabIds[0];
            // A non-empty list from an earlier load is reused and no task is started.
            if (care.tcmChildren != null && care.tcmChildren.size() != 0) {
                care.resultLayout.setVisibility(View.GONE);
            } else {
                new CategoryLoadTask3(care).execute("zy");// 异步加载
            }
        }

        if (tabName.equals(care.tabIds[1])) {
            care.currentTabName = care.tabIds[1];
            care.currentType = care.tabIds[1];
            if (care.westernChildren != null && care.westernChildren.size() != 0) {
                care.resultLayout.setVisibility(View.GONE);
            } else {
                // Each tab id is paired with its own list and its own code string, so tabIds must
                // stay in the same order as these branches.
                new CategoryLoadTask3(care).execute("xy");// 异步加载
            }
        }
        if (tabName.equals(care.tabIds[2])) {
            care.currentTabName = care.tabIds[2];
            care.currentType = care.tabIds[2];
            if (care.localItems != null && care.localItems.size() != 0) {
                care.resultLayout.setVisibility(View.GONE);
            } else {
                new CategoryLoadTask3(care).execute("zb");// 异步加载
            }
        }
        if (tabName.equals(care.tabIds[3])) {
            care.currentTabName = care.tabIds[3];
            care.currentType = care.tabIds[3];
            if (care.paymentItems != null && care.paymentItems.size() != 0) {
                care.resultLayout.setVisibility(View.GONE);
            } else {
                new CategoryLoadTask3(care).execute("zf");// 异步加载
            }
        }

    }

}
