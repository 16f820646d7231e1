/*
 * Loads a food group's children when its header is tapped. The fetch runs only while the group's
 * child list is null or still starts with the loading placeholder that CategoryLoadTask2 added, so
 * already loaded groups do not fetch again.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.ExpandableListView;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.ArrayList;
import java.util.HashMap;

class FoodGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final HealthEncy ency;

	FoodGroupClickListener(final HealthEncy ency) {
		this.ency = ency;
	}

	@Override
	public boolean onGroupClick(final ExpandableListView parent,
			final View view, int groupPosition, long id) {
		ArrayList item = (ArrayList) ency.foodChildren.get(groupPosition);
		if (item == null
				|| ency.loadingText.equals(((HashMap) item.get(0)).get("name"))) {
			// pageNumber must be set before the task runs, because CategoryLoadTask2 uses it to
			// pick the group name and the child list to fill.
			ency.pageNumber = groupPosition;
			EventHook.getInstance(ency).sendEventMsg(
					"健康百科-健康食品-一级分类名称记录", ency.userId12,
					(String) ((HashMap) ency.foodGroups.get(groupPosition))
							.get("name"));
			new CategoryLoadTask2(ency)
					.execute(new String[] { "second", "food" });
		}

		// Returning false lets the list still expand or collapse the group.
		return false;
	}
}
