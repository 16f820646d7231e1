/*
 * Passes every layout and data argument unchanged to SimpleExpandableListAdapter and keeps the
 * owning HospitalIndex.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Context;
import android.widget.SimpleExpandableListAdapter;

import java.util.List;
import java.util.Map;

class HospitalExpandableAdapter extends SimpleExpandableListAdapter {
	final HospitalIndex index;

	HospitalExpandableAdapter(HospitalIndex index, Context context,
			List<? extends Map<String, ?>> groupData, int groupLayout,
			int childLayout, String[] from, int[] groupTo,
			List<? extends List<? extends Map<String, ?>>> childData,
			int childLayout1, String[] childFrom, int[] childTo) {
		// By position, the fourth argument fills the collapsed-group layout slot, and childLayout1
		// is the layout used for child rows.
		super(context, groupData, groupLayout, childLayout, from, groupTo,
				childData, childLayout1, childFrom, childTo);
		this.index = index;

	}

}
