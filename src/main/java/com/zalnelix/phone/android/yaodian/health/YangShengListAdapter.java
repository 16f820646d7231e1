/*
 * A plain SimpleExpandableListAdapter for the YangSheng group list. It only keeps a reference to
 * its YangSheng screen and leaves all binding to the base class.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Context;
import android.widget.SimpleExpandableListAdapter;

import java.util.List;

class YangShengListAdapter extends SimpleExpandableListAdapter {

    final YangSheng yangSheng;

    YangShengListAdapter(YangSheng owner, Context context, List groupData, int expandedGroupLayout, int collapsedGroupLayout, String[] groupFrom, int[] groupTo, List childData, int childLayout, String[] childFrom, int[] childTo)
    {
        super(context, groupData, expandedGroupLayout, collapsedGroupLayout, groupFrom, groupTo, childData, childLayout, childFrom, childTo);
        yangSheng = owner;
    }
}
