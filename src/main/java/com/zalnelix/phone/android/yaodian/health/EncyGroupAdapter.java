/*
 * SimpleExpandableListAdapter that passes its group and child data, layouts and key-to-view
 * mappings unchanged to the superclass and keeps a reference to HealthEncy.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Context;
import android.widget.SimpleExpandableListAdapter;

import java.util.List;

class EncyGroupAdapter extends SimpleExpandableListAdapter
{

    EncyGroupAdapter(HealthEncy ency, Context context, List list, int i, int j, String as[], int ai[], List 
            list1, int k, String as1[], int ai1[])
    {
    	super(context, list, i, j, as, ai, list1, k, as1, ai1);
        this.ency = ency;
    }
    final HealthEncy ency;
}
