/*
 * Opens MedicalCareList in "xy" mode for a tapped child in MedicalCare's westernGroups list. The
 * group's name goes as firstname and the child's name as secondname.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;

class XyChildClickListener implements ExpandableListView.OnChildClickListener {
    final MedicalCare medicalCare;

    XyChildClickListener(MedicalCare medicalCare) {
        this.medicalCare = medicalCare;
    }

    @Override
    public boolean onChildClick(ExpandableListView listView, View view, int groupPosition,
            int childPosition, long id) {
        Intent intent = new Intent(this.medicalCare, MedicalCareList.class);
        intent.putExtra("firstname",
                (String) ((HashMap) this.medicalCare.westernGroups.get(groupPosition)).get("name"));
        // If the group still holds its placeholder, the child name sent is loadingText itself.
        intent.putExtra(
                "secondname",
                (String) ((HashMap) ((ArrayList) this.medicalCare.westernChildren.get(groupPosition))
                        .get(childPosition)).get("name"));
        // ListLoadTask2 queries "xy" with both names at offset 0 and fills searchItems with
        // category rows.
        intent.putExtra("type", "xy");
        this.medicalCare.startActivity(intent);
        // Returning false reports the click as not handled, so the list's default handling still
        // runs.
        return false;
    }
}
