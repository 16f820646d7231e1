package com.zalnelix.phone.android.yaodian.health;

import android.widget.TabHost;

class HealthInforTabChangeListener implements TabHost.OnTabChangeListener {
    final HealthInfor infor;

    HealthInforTabChangeListener(HealthInfor healthinfor) {
        infor = healthinfor;
    }

    /**
     * Restyles the tabs, hides suggestions and sets the title for the chosen tab. A tab's list is
     * loaded on first visit only, while it is still empty.
     */
    public void onTabChanged(String s) {
        infor.updateTabStyles(infor.tabHost, infor.tabWidget, infor.tabIconsOn, infor.tabIconsOff);
        if (infor.suggestLayout.getVisibility() == 0)
            infor.suggestLayout.setVisibility(8);
        // Tags are matched by position 0 to 3, each tied to its own item list and load argument.
        // An unknown tag is only restyled.
        if (s.equals(infor.tabTags[0])) {
            infor.currentTab = infor.tabTags[0];
            infor.tabTitleView.setText(infor.tabTitles[0]);
            if (infor.socialItems.size() == 0 || infor.socialItems == null)
                (new HealthInforLoadTask(infor)).execute(new String[] {
                    "\u793E\u4F1A\u5173\u6CE8"
                });
        } else if (s.equals(infor.tabTags[1])) {
            infor.currentTab = infor.tabTags[1];
            infor.tabTitleView.setText(infor.tabTitles[1]);
            if (infor.regionItems.size() == 0 || infor.regionItems == null)
                (new HealthInforLoadTask(infor)).execute(new String[] {
                    "\u5404\u5730\u5065\u5EB7"
                });
        } else if (s.equals(infor.tabTags[2])) {
            infor.currentTab = infor.tabTags[2];
            infor.tabTitleView.setText(infor.tabTitles[2]);
            if (infor.frontierItems.size() == 0 || infor.frontierItems == null)
                (new HealthInforLoadTask(infor)).execute(new String[] {
                    "\u524D\u6CBF\u63A2\u7D22"
                });
        } else if (s.equals(infor.tabTags[3])) {
            infor.currentTab = infor.tabTags[3];
            infor.tabTitleView.setText(infor.tabTitles[3]);
            if (infor.safetyItems.size() == 0 || infor.safetyItems == null)
                (new HealthInforLoadTask(infor)).execute(new String[] {
                    "\u5B89\u5168\u8B66\u793A"
                });
        }
    }
}
