/*
 * Opens MedicalCareList in "zy" mode for a tapped child in MedicalCare's tcmGroups list. The
 * group's name goes as firstname and the child's name as secondname.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;

class ZyChildClickListener implements ExpandableListView.OnChildClickListener {
    final MedicalCare medicalCare;

    ZyChildClickListener(MedicalCare medicalCare) {
        this.medicalCare = medicalCare;
    }

    @Override
    public boolean onChildClick(ExpandableListView listView, View view, int groupPosition,
            int childPosition, long id) {
        Intent intent = new Intent(this.medicalCare, MedicalCareList.class);
        intent.putExtra("firstname", (String) ((HashMap) this.medicalCare.tcmGroups.get(groupPosition)).get("name"));
        // If the group still holds its placeholder, the child name sent is loadingText itself.
        intent.putExtra("secondname",
                (String) ((HashMap) ((ArrayList) this.medicalCare.tcmChildren.get(groupPosition)).get(childPosition))
                        .get("name"));
        // ListLoadTask2 queries "zy" with both names at offset 0 and fills searchItems with
        // category rows.
        intent.putExtra("type", "zy");
        this.medicalCare.startActivity(intent);
        // Returning false reports the click as not handled, so the list's default handling still
        // runs.
        return false;
    }
}
