/*
 * Loads a western group's children the first time it is tapped in MedicalCare. If the group's
 * child list is null or still starts with the loadingText placeholder, CategoryChildLoadTask runs
 * with "xy", the group name and its position.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.ExpandableListView;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.ArrayList;
import java.util.HashMap;

class XyGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final MedicalCare medicalCare;

    XyGroupClickListener(MedicalCare medicalCare) {
        this.medicalCare = medicalCare;
    }

    @Override
    public boolean onGroupClick(ExpandableListView listView, View view, int groupPosition,
            long id) {
        AppLog.trace((String) ((HashMap) this.medicalCare.westernGroups.get(groupPosition)).get("name"));
        // tcmChildren here holds westernChildren's entry for the tapped group.
        ArrayList tcmChildren = (ArrayList) this.medicalCare.westernChildren.get(groupPosition);
        // Children still hold the loading placeholder, so fetch them
        if ((tcmChildren == null)
                || (this.medicalCare.loadingText.equals(((HashMap) tcmChildren.get(0)).get("name")))) {
            // The position is sent as decimal text, so group 2 becomes "2". CategoryChildLoadTask
            // parses it back to know which entry to replace.
            new CategoryChildLoadTask(this.medicalCare).execute(new String[] {
                    "xy", (String) ((HashMap) this.medicalCare.westernGroups.get(groupPosition)).get("name"),
                    new StringBuilder(String.valueOf(groupPosition)).toString()
            });
        }
        // Returning false lets the list expand the group anyway, so the placeholder row shows
        // until the load finishes.
        return false;
    }
}
