/*
 * On a group tap, starts a DepartmentQueryTask for that group's second level when its entry in
 * thirdChildren is null, or when its first child's name equals loadingText (a placeholder row).
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;

class DoctorSearchDeptGroupClickListener implements android.widget.ExpandableListView.OnGroupClickListener {
    final DoctorSearchActivity activity;

    DoctorSearchDeptGroupClickListener(DoctorSearchActivity activity) {
        this.activity = activity;
    }

    public boolean onGroupClick(ExpandableListView expandablelistview, View view, int i, long l) {
        // thirdChildren is indexed by group position, the same index the child listener uses for
        // thirdGroups.
        ArrayList arraylist = (ArrayList)activity.thirdChildren.get(i);
        // children not loaded yet: fetch the second level for this group
        if (arraylist == null || activity.loadingText.equals(((HashMap)arraylist.get(0)).get("name"))) {
            DepartmentQueryTask todo = new DepartmentQueryTask(activity);
            // The group index is sent as a decimal string after "second"; for example group 3
            // gives {"second", "3"}.
            todo.execute(new String[]{"second", (new StringBuilder()).append(i).toString()});
        }
        // Returning false lets the list still expand or collapse the group as usual while the
        // query runs.
        return false;
    }
}
