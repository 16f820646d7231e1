/*
 * Handles a tap on a second-level entry under a first-level group: it records both names as
 * events, stores them on the owner as firstName and secondName, clears earlier search groups and
 * results, and starts a DiseaseSearchTask in "first" mode.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.zalnelix.phone.android.pull.common.EventHook;
import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.HashMap;

class HospitalChildListener implements ExpandableListView.OnChildClickListener {

	final HospitalIndex owner;

	HospitalChildListener(HospitalIndex wherever) {
		owner = wherever;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View view,
			int groupPosition, int childPosition, long id) {
		// The first-level map comes from hospitalGroups by index, while the tapped child is taken
		// from the adapter.
		HashMap<String, String> firstDept = (HashMap<String, String>) owner.hospitalGroups
				.get(groupPosition);
		int childrenCount = owner.hospitalAdapter.getChildrenCount(groupPosition);

		if (childrenCount > 0) {
			HashMap<String, String> secondDept = (HashMap<String, String>) owner.hospitalAdapter
					.getChild(groupPosition, childPosition);
			Intent intent = new Intent(owner, DiseaseIndex.class);
			EventHook.getInstance(owner).sendEventMsg("医院搜索-按疾病-点击疾病一级分类名称记录",
					owner.userId14, firstDept.get("name"));
			EventHook.getInstance(owner).sendEventMsg("医院搜索-按疾病-点击疾病二级分类名称记录",
					owner.userId14, secondDept.get("name"));
			intent.putExtra("first_name", firstDept.get("name"));
			intent.putExtra("second_name", secondDept.get("name"));
			// DiseaseSearchTask reads these two fields in its background step, so they are set
			// before it is executed.
			owner.firstName = firstDept.get("name");
			owner.secondName = secondDept.get("name");
			owner.searchGroups.clear();
			owner.resultItems.clear();
			// "first" is both the mode passed to the task and the flag its onPreExecute checks
			// before showing the loading container.
			owner.firstTag = "first";
			new DiseaseSearchTask(owner).execute(owner.firstTag);
			AppLog.trace("开始查询疾病索引数据");
		}

		return false;
	}
}
