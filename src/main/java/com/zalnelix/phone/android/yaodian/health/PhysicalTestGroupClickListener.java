/*
 * Loads second-level categories lazily when a group is tapped. If the group's children are missing
 * or still the loading placeholder, it stores the group index in pageIndex, logs an event and
 * starts PhysicalTestDataTask with "second" and "food". Returning false lets the list expand the
 * group as usual.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.ExpandableListView;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.ArrayList;
import java.util.HashMap;

class PhysicalTestGroupClickListener implements ExpandableListView.OnGroupClickListener
{
	final PhysicalTest outerInstance;

	PhysicalTestGroupClickListener( PhysicalTest outerInstance)
	{
		this.outerInstance = outerInstance;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
	{
		ArrayList list = (ArrayList) outerInstance.firstChildData.get(groupPosition);

		// The placeholder is recognized by comparing the first child's name with loadingText;
		// groups already filled expand without a new request.
		if (list == null || outerInstance.loadingText.equals(((HashMap) list.get(0)).get("name")))
		{
			// pageIndex is set before the task starts, so it holds the tapped group's index while
			// the load runs.
			outerInstance.pageIndex = groupPosition;
			 EventHook.getInstance(outerInstance).sendEventMsg("体检百科-体检项目-一级分类名称记录", outerInstance.userId19,(String) ((HashMap)outerInstance.firstGroupData.get(groupPosition)).get("name"));
			new PhysicalTestDataTask( outerInstance).execute("second", "food");
		}
		return false;// 展开二级
	}
}
