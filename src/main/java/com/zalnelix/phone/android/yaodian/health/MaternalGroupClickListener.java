/*
 * Loads the children of a "hea" group when its header is tapped. The fetch runs only while the
 * group's child list is null or still starts with the loading placeholder, so already loaded
 * groups do not fetch again.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.ExpandableListView;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.ArrayList;
import java.util.HashMap;

class MaternalGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final HealthEncy ency;

	MaternalGroupClickListener(final HealthEncy ency) {
		this.ency = ency;
	}

	@Override
	public boolean onGroupClick(final ExpandableListView parent,
			final View view, int groupPosition, long id) {
		ArrayList item = (ArrayList) ency.healthChildren.get(groupPosition);

		if (item == null
				|| ency.loadingText.equals(((HashMap) item.get(0)).get("name"))) {
			// Must be set before the task runs, because CategoryLoadTask2 uses pageNumber to pick
			// both the group name and the child list to fill.
			ency.pageNumber = groupPosition;

			// 对用户点击一级分类名称的行为进行记录
			EventHook.getInstance(ency)
					.sendEventMsg(
							"健康百科-母婴健康-一级分类名称记录",
							ency.userId12,
							(String) ((HashMap) ency.healthGroups
									.get(groupPosition)).get("name"));
			new CategoryLoadTask2(ency)
					.execute(new String[] { "second", "hea" });
		}

		// Returning false lets the list still expand or collapse the group.
		return false;
	}
}
