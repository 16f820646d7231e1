/*
 * Loads a department group's children lazily when the group is tapped on KsIndex. It runs
 * DepartmentLoadTask with "second" and the group position.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;

import java.util.ArrayList;
import java.util.HashMap;

class DepartmentGroupClickListener implements OnGroupClickListener {
    final KsIndex host;

    DepartmentGroupClickListener(KsIndex ksIndex) {
        this.host = ksIndex;
    }

    public boolean onGroupClick(ExpandableListView parent, View view,
                                int position, long id) {
        ArrayList childItems = (ArrayList) host.expandableChildren.get(position);
        // A load runs when the group has no child list yet, or when its first child still carries
        // loadingText. DepartmentLoadTask places that placeholder under each first-level group.
        // Once real children are in, a tap only expands the group.
        if (childItems == null) {
            (new DepartmentLoadTask(host)).execute(new String[]{"second", (new StringBuilder(String.valueOf(position))).toString()});
        } else if (host.loadingText.equals(((HashMap) childItems.get(0)).get("name"))) {
            (new DepartmentLoadTask(host)).execute(new String[]{"second", (new StringBuilder(String.valueOf(position))).toString()});
        }
        // Returning false lets the ExpandableListView expand or collapse the group as usual.
        return false;
    }
}
