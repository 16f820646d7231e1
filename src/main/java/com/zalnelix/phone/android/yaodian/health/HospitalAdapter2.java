/*
 * Expandable list adapter that keeps its HospitalIndex and fills group and child rows just as
 * SimpleExpandableListAdapter does.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Context;
import android.widget.SimpleExpandableListAdapter;

import java.util.List;
import java.util.Map;

class HospitalAdapter2 extends SimpleExpandableListAdapter {
    final HospitalIndex host;

    HospitalAdapter2(HospitalIndex instance, Context context,
            List<? extends Map<String, ?>> groupData, int expandedGroupLayout, int collapsedGroupLayout,
            String[] groupFrom, int[] groupTo, List<? extends List<? extends Map<String, ?>>> childData,
            int childLayout, String[] childFrom, int[] childTo) {
        // Each groupFrom key fills the view whose id sits at the same index in groupTo; childFrom
        // and childTo pair likewise.
        super(context, groupData, expandedGroupLayout, collapsedGroupLayout, groupFrom, groupTo, childData,
                childLayout, childFrom, childTo);

        this.host = instance;
    }
}
