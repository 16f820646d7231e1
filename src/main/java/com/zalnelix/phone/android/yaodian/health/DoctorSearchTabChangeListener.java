/*
 * On a tab change, refreshes the tab styles and then handles the tag that matches one of the three
 * tabTags. It records that tag as currentTabName, and if that tab's group list is null or empty it
 * shows loadingLayout and starts that tab's first-level query: HospitalQueryTask3 with "first",
 * ProvinceCityQueryTask with "province", or DepartmentQueryTask with "first". When the groups are
 * already present it hides searchContainer instead, so each tab's top level is fetched only while
 * its list is still empty.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.TabHost;

class DoctorSearchTabChangeListener implements TabHost.OnTabChangeListener {
    final DoctorSearchActivity activity;

    DoctorSearchTabChangeListener(DoctorSearchActivity activity) {
        this.activity = activity;
    }

    public void onTabChanged(String s) {
        // Styles are refreshed before the tag is checked, so even a tag matching none of tabTags
        // gets restyled while currentTabName keeps its old value.
        activity.updateTabStyles(activity.tabHost, activity.tabWidget, activity.tabIconsNormal, activity.tabIconsSelected);
        if (s.equals(activity.tabTags[0])) {
            activity.currentTabName = activity.tabTags[0];
            // Null and empty both count as not loaded, so a list left empty by an earlier load
            // triggers a new query on the next visit.
            if (activity.secondGroups == null || activity.secondGroups.size() == 0) {
                activity.loadingLayout.setVisibility(View.VISIBLE);
                HospitalQueryTask3 task = new HospitalQueryTask3(activity);
                task.execute(new String[]{"first"});
            } else {
                activity.searchContainer.setVisibility(View.GONE);
            }
        } else if (s.equals(activity.tabTags[1])) {
            activity.currentTabName = activity.tabTags[1];
            // The second tab starts from provinces; cities are fetched per group later by the
            // region group listener.
            if (activity.firstGroups == null || activity.firstGroups.size() == 0) {
                activity.loadingLayout.setVisibility(View.VISIBLE);
                ProvinceCityQueryTask task2 = new ProvinceCityQueryTask(activity);
                task2.execute(new String[]{"province"});
            } else {
                activity.searchContainer.setVisibility(View.GONE);
            }
        } else if (s.equals(activity.tabTags[2])) {
            activity.currentTabName = activity.tabTags[2];
            if (activity.thirdGroups == null || activity.thirdGroups.size() == 0) {
                activity.loadingLayout.setVisibility(View.VISIBLE);
                DepartmentQueryTask todo = new DepartmentQueryTask(activity);
                todo.execute(new String[]{"first"});
            } else {
                activity.searchContainer.setVisibility(View.GONE);
            }
        }
    }
}
