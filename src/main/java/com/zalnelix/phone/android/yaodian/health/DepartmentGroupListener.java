/*
 * Starts loading a province's cities when its group is tapped, using the group position as the
 * index into diseaseGroups and diseaseChildren.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;

class DepartmentGroupListener implements ExpandableListView.OnGroupClickListener {

	final HospitalIndex owner;

	DepartmentGroupListener(HospitalIndex wherever) {
		owner = wherever;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View view,
			int groupPosition, long id) {
		ArrayList<HashMap<String, String>> province = (ArrayList<HashMap<String, String>>) owner.diseaseChildren
				.get(groupPosition);

		// Load the cities while the group still holds only its placeholder child
		if (province == null
				|| owner.loadingText.equals(province.get(0).get("name"))
				) {
			// The position is sent as a string because RegionLoadTask parses params[1] back to an
			// int to pick the group and its child list.
			new RegionLoadTask(owner).execute("city",
					String.valueOf(groupPosition));
		}

		// False lets the list expand or collapse the group as usual.
		return false;
	}
}
