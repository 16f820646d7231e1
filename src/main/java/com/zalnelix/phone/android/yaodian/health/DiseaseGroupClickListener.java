/*
 * Handles a tap on a disease group. When that group's child list is missing or still starts with
 * the loading placeholder, it starts LoadDiseaseCategoriesTask at the "second" level, passing the
 * group position as a decimal string; that task later replaces the group's children.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;

class DiseaseGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final DiseaseIndex diseaseIndex;

    DiseaseGroupClickListener(final DiseaseIndex diseaseIndex) {
        this.diseaseIndex = diseaseIndex;
    }

    @Override
    public boolean onGroupClick(final ExpandableListView expandableListView, final View view, final int n, final long n2) {
        final ArrayList list = (ArrayList)diseaseIndex.children.get(n);
        // load the children when the group only holds the loading placeholder
        if (list == null || diseaseIndex.loadingText.equals(((HashMap)list.get(0)).get("name"))) {
            new LoadDiseaseCategoriesTask(diseaseIndex).execute(new String[] { "second", new StringBuilder(String.valueOf(n)).toString() });
        }
        // False lets the list expand or collapse the group as usual.
        return false;
    }
}
