/*
 * Binds group and child maps to expandable-list rows exactly as SimpleExpandableListAdapter does,
 * and also keeps a reference to its HealthEncy activity.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Context;
import android.widget.SimpleExpandableListAdapter;

import java.util.List;
import java.util.Map;

class EncyExpandableAdapter extends SimpleExpandableListAdapter {
	final HealthEncy activity;

	/**
	 * groupFrom keys map by index to groupTo view ids, and childFrom maps to childTo the same way,
	 * so each pair must have equal length.
	 */
	EncyExpandableAdapter(HealthEncy activity, Context context, List<? extends Map<String, ?>> groupData, int expandedGroupLayout, int collapsedGroupLayout, String[] groupFrom, int[] groupTo, List<? extends List<? extends Map<String, ?>>> childData, int childLayout, String[] childFrom, int[] childTo) {
		super(context, groupData, expandedGroupLayout, collapsedGroupLayout, groupFrom, groupTo, childData, childLayout, childFrom, childTo);
		this.activity = activity;
	}
}
