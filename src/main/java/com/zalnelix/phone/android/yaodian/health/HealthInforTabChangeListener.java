/*
 * Reacts to tab switches on the HealthInfor screen. It restyles the tab widgets and hides the
 * empty-state layout. It then records the new tab's tag in currentTag, shows that tab's title, and
 * starts a SocialLoadTask for the tab's category when the tab's data list is empty. Tags, titles
 * and data lists are matched by index 0 to 3 against tabTags. A tag matching none of them gets
 * only the restyling and the hidden empty layout.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.TabHost;

class HealthInforTabChangeListener implements TabHost.OnTabChangeListener {
    final HealthInfor infor;

    HealthInforTabChangeListener(HealthInfor healthinfor) {
        infor = healthinfor;
    }

    public void onTabChanged(String s) {
        // hasMore is shared by the four tabs, so a tab change lets the shown tab page on; a tab
        // whose list has ended asks once more and stops again.
        infor.hasMore = true;
        infor.updateTabStyles(infor.tabHost, infor.tabWidget, infor.tabIconsNormal, infor.tabIconsSelected);
        // The empty layout is hidden on every switch and stays hidden unless something sets it
        // visible again after this.
        if (infor.emptyLayout.getVisibility() == View.VISIBLE)
            infor.emptyLayout.setVisibility(View.GONE);
        // Each branch pairs a tab with its own list and the same category string that tab's item
        // click listener uses for paging.
        if (s.equals(infor.tabTags[0])) {
            infor.currentTag = infor.tabTags[0];
            infor.titleView.setText(infor.tabTitles[0]);
            // Only an empty list triggers a load, so returning to a tab that already has entries
            // keeps them without fetching again.
            if (infor.socialData.size() == 0 || infor.socialData == null)
                (new SocialLoadTask(infor)).execute(new String[] {
                    "\u793E\u4F1A\u5173\u6CE8"
                });
        } else if (s.equals(infor.tabTags[1])) {
            infor.currentTag = infor.tabTags[1];
            infor.titleView.setText(infor.tabTitles[1]);
            if (infor.placeData.size() == 0 || infor.placeData == null)
                (new SocialLoadTask(infor)).execute(new String[] {
                    "\u5404\u5730\u5065\u5EB7"
                });
        } else if (s.equals(infor.tabTags[2])) {
            infor.currentTag = infor.tabTags[2];
            infor.titleView.setText(infor.tabTitles[2]);
            if (infor.frontData.size() == 0 || infor.frontData == null)
                (new SocialLoadTask(infor)).execute(new String[] {
                    "\u524D\u6CBF\u63A2\u7D22"
                });
        } else if (s.equals(infor.tabTags[3])) {
            infor.currentTag = infor.tabTags[3];
            infor.titleView.setText(infor.tabTitles[3]);
            if (infor.safeData.size() == 0 || infor.safeData == null)
                (new SocialLoadTask(infor)).execute(new String[] {
                    "\u5B89\u5168\u8B66\u793A"
                });
        }
    }
}
