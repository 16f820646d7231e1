/*
 * Passes every argument unchanged to SimpleExpandableListAdapter, so group and child maps are
 * bound to view ids by key; the owning DiseaseIndex is also kept in a final field.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Context;
import android.widget.SimpleExpandableListAdapter;

import java.util.List;

class DiseaseExpandableAdapter extends SimpleExpandableListAdapter {
    final DiseaseIndex diseaseIndex;

    DiseaseExpandableAdapter(final DiseaseIndex diseaseIndex, final Context context, final List list, final int n, final int n2, final String[] array, final int[] array2, final List list2, final int n3, final String[] array3, final int[] array4) {
        super(context, list, n, n2, array, array2, list2, n3, array3, array4);
        this.diseaseIndex = diseaseIndex;
    }
}
