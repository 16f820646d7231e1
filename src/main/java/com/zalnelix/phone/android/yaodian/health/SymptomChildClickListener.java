/*
 * Opens search results for a common symptom chosen in Symptom's expandable list. It logs the group
 * and child names through EventHook. It then copies them into the child's map as first_name and
 * second_name and sets type to common. Finally it sends that map to SymptomSearchResult and starts
 * DetailLoadTask5 with the map as currentItem.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

class SymptomChildClickListener
	implements android.widget.ExpandableListView.OnChildClickListener
{

	public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id)
	{
		// The group comes from commonGroups by position while the child comes from commonAdapter,
		// so both must index the same group order.
		HashMap parentItem = (HashMap)symptom.commonGroups.get(groupPosition);
		HashMap childItem = (HashMap)symptom.commonAdapter.getChild(groupPosition, childPosition);
		Intent intent = new Intent(symptom, com.zalnelix.phone.android.yaodian.health.SymptomSearchResult.class);
		EventHook.getInstance(symptom).sendEventMsg("\u75C7\u72B6\u81EA\u67E5-\u5E38\u89C1\u75C7\u72B6-\u4E00\u7EA7\u5206\u7C7B\u540D\u79F0\u8BB0\u5F55", symptom.userId, (String)parentItem.get("name"));
		EventHook.getInstance(symptom).sendEventMsg("\u75C7\u72B6\u81EA\u67E5-\u5E38\u89C1\u75C7\u72B6-\u4E8C\u7EA7\u5206\u7C7B\u540D\u79F0\u8BB0\u5F55", symptom.userId, (String)childItem.get("name"));
		childItem.put("first_name", (String)parentItem.get("name"));
		// second_name copies the child's name, so the map holds both levels' names under parallel
		// keys.
		childItem.put("second_name", (String)childItem.get("name"));
		childItem.put("type", "common");
		intent.putExtra("data", childItem);
		symptom.startActivity(intent);
		symptom.currentItem = childItem;
		symptom.resultItems.clear();
		(new DetailLoadTask5(symptom)).execute(new Void[0]);
		// Returning false reports the click as unhandled, which leaves ExpandableListView's
		// default child-click handling in effect.
		return false;
	}

	final Symptom symptom;

	SymptomChildClickListener(Symptom symptom)
	{
		this.symptom = symptom;
	}
}
