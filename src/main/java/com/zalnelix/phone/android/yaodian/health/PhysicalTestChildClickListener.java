/*
 * When a second-level category is tapped, builds search parameters from the group and child names,
 * logs an event and reloads the item list for that category. The parameters are stored in
 * searchParams on the activity, where PhysicalTestItemClickListener later reads them. listData is
 * cleared before PhysicalTestListTask starts.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.ExpandableListView;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.ArrayList;
import java.util.HashMap;

class PhysicalTestChildClickListener implements ExpandableListView.OnChildClickListener
{
	final PhysicalTest outerInstance;

	PhysicalTestChildClickListener( PhysicalTest outerInstance)
	{
		this.outerInstance = outerInstance;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
	{
		HashMap params = new HashMap();

		// firstChildData is indexed first by group, then by child, and each child is a map with a
		// "name" key; the same lookup supplies the event value below.
		params.put("key_two", (String) ((HashMap) ((ArrayList) outerInstance.firstChildData.get(groupPosition)).get(childPosition)).get("name"));
		params.put("key_one", (String) ((HashMap) outerInstance.firstGroupData.get(groupPosition)).get("name"));
		// The type is fixed to "food", the value that search uses as currentTab for the first
		// category tab.
		params.put("type", "food");
		 EventHook.getInstance(outerInstance).sendEventMsg("体检百科-体检项目-二级分类名称记录", outerInstance.userId19,(String) ((HashMap)((ArrayList)outerInstance.firstChildData.get(groupPosition)).get(childPosition)).get("name"));

		outerInstance.searchParams = params;
		// Clearing listData first makes the new results replace the previous list instead of
		// extending it.
		outerInstance.listData.clear();
		new PhysicalTestListTask( outerInstance).execute();
		// Returning false leaves the click unconsumed, so the list still gives its normal
		// feedback.
		return false;// 点击体现某一项有效果
	}
}
