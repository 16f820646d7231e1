/*
 * Wraps SimpleExpandableListAdapter for the two-level category lists of PhysicalTest and keeps a
 * reference to that activity. All data, layout and mapping arguments go unchanged to the
 * superclass.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Context;
import android.widget.SimpleExpandableListAdapter;

import java.util.List;

/**
 * 体检分类的二级列表适配器
 */
class PhysicalTestExpandableAdapter extends SimpleExpandableListAdapter
{
	final PhysicalTest outerInstance;

	PhysicalTestExpandableAdapter(PhysicalTest outerInstance, Context context,
			List groupData, int expandedGroupLayout, int collapsedGroupLayout,
			String[] groupFrom, int[] groupTo,
			List childData, int childLayout, int lastChildLayout,
			String[] childFrom, int[] childTo)
	{
		// groupFrom[i] names the map key whose value fills the view with id groupTo[i]; childFrom
		// and childTo pair up the same way.
		super(context, groupData, expandedGroupLayout, collapsedGroupLayout, groupFrom, groupTo, childData, childLayout, lastChildLayout, childFrom, childTo);
		this.outerInstance = outerInstance;
	}
}
