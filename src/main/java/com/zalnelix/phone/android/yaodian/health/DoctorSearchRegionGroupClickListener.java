/*
 * On a group tap, starts a ProvinceCityQueryTask for that group when its entry in firstChildren is
 * null, or when its first child's name equals loadingText.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;

class DoctorSearchRegionGroupClickListener implements android.widget.ExpandableListView.OnGroupClickListener {
    final DoctorSearchActivity activity;

    DoctorSearchRegionGroupClickListener(DoctorSearchActivity activity) {
        this.activity = activity;
    }

    public boolean onGroupClick(ExpandableListView expandablelistview, View view, int i, long l) {
        // firstChildren holds one child list per group position, or null before that group is
        // filled.
        ArrayList arraylist = (ArrayList)activity.firstChildren.get(i);
        // cities not loaded yet: fetch them for this province
        if (arraylist == null || activity.loadingText.equals(((HashMap)arraylist.get(0)).get("name"))) {
            ProvinceCityQueryTask task = new ProvinceCityQueryTask(activity);
            // The group index travels as a string after "city"; for example group 5 sends {"city",
            // "5"}.
            task.execute(new String[]{"city", (new StringBuilder()).append(i).toString()});
        }
        // false keeps the normal group expand and collapse.
        return false;
    }
}
