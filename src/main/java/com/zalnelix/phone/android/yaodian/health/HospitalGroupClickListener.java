/*
 * Starts loading a hospital group's children when that group is tapped and they are not loaded
 * yet.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;

class HospitalGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final HdfHospitalDetail detail;

	HospitalGroupClickListener(HdfHospitalDetail detail) {
		this.detail = detail;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		ArrayList<HashMap<String, String>> childList = (ArrayList<HashMap<String, String>>) detail.children.get(groupPosition);
		//子项尚未加载时加载数据
		if(childList == null || detail.loadingText.equals(childList.get(0).get("name"))) {
			new HdfDetailLoadTask(detail).execute(new String[]{"second", groupPosition + ""});
		}
		// Returning false lets the list expand or collapse the group as usual.
		return false;
	}
}
