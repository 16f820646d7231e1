/*
 * Passes every layout and data argument unchanged to SimpleExpandableListAdapter, which binds
 * group and child maps to views by matching from-keys to view ids. The only addition is a stored
 * HealthEncy reference.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Context;
import android.widget.SimpleExpandableListAdapter;

import java.util.List;

class FirstExpandableAdapter extends SimpleExpandableListAdapter {
	final HealthEncy ency;

	FirstExpandableAdapter(final HealthEncy ency, final Context context,
			final List goups, final int groupExpandedLayout,
			final int groupLayout, final String[] groupFrom,
			final int[] groupTo, final List children,
			final int childExpendedLayout, final String[] childFrom,
			final int[] childTo) {
		super(context, goups, groupExpandedLayout, groupLayout, groupFrom,
				groupTo, children, childExpendedLayout, childFrom, childTo);
		this.ency = ency;
	}
}
