/*
 * Handles a tap on a second-level food category. It reads the child's name from ency.foodChildren
 * and sends it through EventHook with ency.userId12. It then stores {name, type "food"} as
 * ency.resultMap, empties resultItems, starts a ListLoadTask and opens HealthEncyList with the
 * same map as its "data" extra.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.zalnelix.phone.android.pull.common.EventHook;
import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.ArrayList;
import java.util.HashMap;

class FoodChildClickListener implements ExpandableListView.OnChildClickListener {
	final HealthEncy ency;

	FoodChildClickListener(final HealthEncy ency) {
		this.ency = ency;

	}

	@Override
	public boolean onChildClick(final ExpandableListView parent, final View v,
			int groupPosition, int childPosition, long id) {
		Intent i = new Intent(ency, HealthEncyList.class);
		HashMap data = new HashMap();
		data.put(
				"name",
				(String) ((HashMap) ((ArrayList) ency.foodChildren
						.get(groupPosition)).get(childPosition)).get("name"));
		data.put("type", "food");

		i.putExtra("data", data);
		EventHook.getInstance(ency).sendEventMsg(
				"健康百科-健康食品-二级分类名称记录", ency.userId12, (String) ((HashMap) ((ArrayList) ency.foodChildren
						.get(groupPosition)).get(childPosition)).get("name"));
		ency.resultMap = data;
		// Clearing resultItems makes ListLoadTask start at offset zero, because loadList passes
		// resultItems.size() as the start.
		ency.resultItems.clear();

		ListLoadTask task = new ListLoadTask(ency);
		task.execute(new Void[0]);
		ency.startActivity(i);

		AppLog.trace("food_list");

		// Returning false reports the click as not consumed.
		return false;
	}
}
