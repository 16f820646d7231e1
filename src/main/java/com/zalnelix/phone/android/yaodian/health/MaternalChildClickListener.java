/*
 * Handles a tap on a second-level category in the "hea" tab. It reads the child's name from
 * ency.healthChildren and sends it through EventHook with ency.userId12. It then stores {name,
 * type "hea"} as ency.resultMap, empties resultItems, starts a ListLoadTask and opens
 * HealthEncyList with that map as its "data" extra.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.zalnelix.phone.android.pull.common.EventHook;
import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.ArrayList;
import java.util.HashMap;

class MaternalChildClickListener implements ExpandableListView.OnChildClickListener {
	final HealthEncy ency;

	MaternalChildClickListener(final HealthEncy ency) {
		this.ency = ency;

	}

	@Override
	public boolean onChildClick(final ExpandableListView parent,
			final View view, int groupPosition, int childPosition, long id) {
		AppLog.trace("food_list");
		Intent i = new Intent(ency, HealthEncyList.class);
		HashMap data = new HashMap();
		data.put("name", (String) ((HashMap) ((ArrayList) ency.healthChildren
				.get(groupPosition)).get(childPosition)).get("name"));
		data.put("type", "hea");
		i.putExtra("data", data);

		EventHook.getInstance(ency).sendEventMsg(
				"健康百科-母婴健康-二级分类名称记录", ency.userId12, (String) ((HashMap) ((ArrayList) ency.healthChildren
						.get(groupPosition)).get(childPosition)).get("name"));
		// ListLoadTask reads resultMap, so it must be set before the task starts.
		ency.resultMap = data;
		// Emptying resultItems makes the load start from offset zero.
		ency.resultItems.clear();

		ListLoadTask task = new ListLoadTask(ency);
		task.execute(new Void[0]);
		ency.startActivity(i);

		// Returning false reports the click as not consumed.
		return false;
	}
}
