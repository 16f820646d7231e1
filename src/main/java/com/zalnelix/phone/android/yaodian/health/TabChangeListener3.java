/*
 * On each tab change of the Health screen, restyles the tab icons and hides searchLayout. For the
 * tab whose tag matches tabTags[0], [1] or [2], it records the tag as currentTabTag, sets the
 * title from tabTitles and starts CategoryLoadTask with "ing", "per" or "cla". A load starts only
 * when that tab's item list is null or empty, so returning to a filled tab reuses its rows.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.TabHost;

class TabChangeListener3
    implements TabHost.OnTabChangeListener
{

    final Health health;


    public void onTabChanged(String s)
    {
        health.updateTabStyles(health.tabHost, health.tabWidget, health.tabIconsOn, health.tabIconsOff);
        if (health.searchLayout.getVisibility() == View.VISIBLE)
        {
            health.searchLayout.setVisibility(View.GONE);
        }
        // A tag matching none of the three changes only the tab styles and the search layout.
        if (s.equals(health.tabTags[0]))
        {
            health.currentTabTag = health.tabTags[0];
            health.titleText.setText(health.tabTitles[0]);
            // CategoryLoadTask appends to these lists, so a load is started only while the list
            // holds nothing.
            if (health.ingredientItems == null || health.ingredientItems.size() == 0)
            {
                (new CategoryLoadTask(health)).execute(new String[] {
                    "ing"
                });
            }
        } else
        if (s.equals(health.tabTags[1]))
        {
            health.currentTabTag = health.tabTags[1];
            health.titleText.setText(health.tabTitles[1]);
            if (health.performanceItems == null || health.performanceItems.size() == 0)
            {
                (new CategoryLoadTask(health)).execute(new String[] {
                    "per"
                });
            }
        } else
        if (s.equals(health.tabTags[2]))
        {
            health.currentTabTag = health.tabTags[2];
            health.titleText.setText(health.tabTitles[2]);
            if (health.classifiedItems == null || health.classifiedItems.size() == 0)
            {
                (new CategoryLoadTask(health)).execute(new String[] {
                    "cla"
                });
            }
        }
    }

    TabChangeListener3(Health _pcls)
    {
    	super();
    	health = _pcls;
    }
}
