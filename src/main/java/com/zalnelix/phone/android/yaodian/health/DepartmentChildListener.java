/*
 * Handles a tap on a city under a province group: it records two events, makes the city map the
 * search parameters, clears earlier results and starts CityHospitalLoadTask.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.ExpandableListView;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

class DepartmentChildListener implements ExpandableListView.OnChildClickListener {

	final HospitalIndex owner;

	DepartmentChildListener(HospitalIndex wherever) {
		owner = wherever;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View view,
			int groupPosition, int childPosition, long id) {
		int childrenCount = owner.diseaseAdapter.getChildrenCount(groupPosition);

		if (childrenCount > 0) {
			HashMap<String, String> city = (HashMap<String, String>) owner.diseaseAdapter
					.getChild(groupPosition, childPosition);
			// CityHospitalLoadTask reads this "type" entry as the third argument to getHospitals.
			city.put("type", "city");
			String province = (String) ((HashMap) owner.diseaseAdapter
					.getGroup(groupPosition)).get("name");
			EventHook.getInstance(owner).sendEventMsg("医院搜索-按医院-点击省一级分类名称记录",
					owner.userId14, province);
			EventHook.getInstance(owner).sendEventMsg("医院搜索-按医院-点击市一级分类名称记录",
					owner.userId14, city.get("name"));
			owner.paramMap = city;
			owner.resultItems.clear();
			owner.searchGroups.clear();
			// Runs after both clears, so the task sees an empty resultItems and starts from a
			// count of 0.
			new CityHospitalLoadTask(owner).execute();
		}

		// Returning false leaves the click unconsumed.
		return false;
	}
}
