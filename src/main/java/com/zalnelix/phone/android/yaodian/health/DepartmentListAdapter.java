/*
 * SimpleExpandableListAdapter for the KsIndex department list that keeps only a reference to its
 * KsIndex. Every other argument goes straight to the superclass: group and child data lists,
 * layouts, keys and view ids.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Context;
import android.widget.SimpleExpandableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class DepartmentListAdapter extends SimpleExpandableListAdapter {
    final KsIndex host;
    DepartmentListAdapter(KsIndex hash, Context context, List<HashMap<String, String>> groups, int i, int j, String as[], int ai[], List<ArrayList<HashMap<String, String>>> children, int k, String as1[], int ai1[]) {
        super(context, groups, i, j, as, ai, children, k, as1, ai1);
        this.host = hash;
    }
}
