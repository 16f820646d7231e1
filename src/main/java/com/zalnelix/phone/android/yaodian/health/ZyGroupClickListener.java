/*
 * Loads a tcmGroups group's children the first time it is tapped in MedicalCare. If the group's
 * child list is null or still starts with the loadingText placeholder, CategoryChildLoadTask runs
 * with "zy", the group name and its position. The group still expands right away and shows the
 * placeholder meanwhile.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.ExpandableListView;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.ArrayList;
import java.util.HashMap;

class ZyGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final MedicalCare medicalCare;

    ZyGroupClickListener(MedicalCare medicalCare) {
        this.medicalCare = medicalCare;
    }

    @Override
    public boolean onGroupClick(ExpandableListView listView, View view, int groupPosition,
            long id) {
        AppLog.trace((String) ((HashMap) this.medicalCare.tcmGroups.get(groupPosition)).get("name"));
        // This is the group's entry in tcmChildren. CategoryLoadTask3 gives every group the same
        // one-row placeholder list until its children arrive.
        ArrayList tcmChildren = (ArrayList) this.medicalCare.tcmChildren.get(groupPosition);
        // The trace is two booleans run together, whether the list is null and whether its first
        // row is the placeholder, so an unloaded group logs "falsetrue".
        AppLog.trace(new StringBuilder(String.valueOf(tcmChildren == null)).append(
                this.medicalCare.loadingText.equals(((HashMap) tcmChildren.get(0)).get("name"))).toString());
        // Children still hold the loading placeholder, so fetch them
        if ((tcmChildren == null)
                || (this.medicalCare.loadingText.equals(((HashMap) tcmChildren.get(0)).get("name")))) {
            // The position is sent as decimal text, so group 2 becomes "2". CategoryChildLoadTask
            // parses it back to know which entry to replace.
            new CategoryChildLoadTask(this.medicalCare).execute(new String[] {
                    "zy", (String) ((HashMap) this.medicalCare.tcmGroups.get(groupPosition)).get("name"),
                    new StringBuilder(String.valueOf(groupPosition)).toString()
            });
        }
        // Returning false lets the list expand the group anyway, so the placeholder row shows
        // until the load finishes.
        return false;
    }
}
