/*
 * Expandable list adapter for the first-aid category groups that keeps a reference to the task
 * that built it and otherwise behaves like SimpleExpandableListAdapter.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleExpandableListAdapter;

import java.util.List;
import java.util.Map;

class CategoryListAdapter extends SimpleExpandableListAdapter {
	final FirstAidCategoryTask owner;

	CategoryListAdapter(FirstAidCategoryTask owner, Context context,
			List<? extends Map<String, ?>> groupData, int groupLayout,
			int childLayout, String[] groupFrom, int[] groupTo,
			List<? extends List<? extends Map<String, ?>>> childData,
			int childLayout2, String[] childFrom, int[] childTo) {
		// By the superclass signature, the third and fourth arguments are the expanded and
		// collapsed group layouts, and childLayout2 is the child row layout.
		super(context, groupData, groupLayout, childLayout, groupFrom, groupTo,
				childData, childLayout2, childFrom, childTo);
		this.owner = owner;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		return super.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
	}
	
}
