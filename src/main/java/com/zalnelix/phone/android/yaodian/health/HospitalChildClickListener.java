/*
 * Opens the department detail screen when a child row of the hospital detail list is tapped, after
 * logging the tap through EventHook with the user id and the child's name.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

class HospitalChildClickListener implements ExpandableListView.OnChildClickListener {
	final HdfHospitalDetail detail;
	
	HospitalChildClickListener(HdfHospitalDetail detail) {
		this.detail = detail;
	}
	
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// The group map supplies first_name, and the child map is passed whole as data, with its
		// name as second_name.
		HashMap<String, String> map = (HashMap<String, String>) detail.groups.get(groupPosition);
		HashMap<String, String> child = (HashMap<String, String>)detail.expandableAdapter.getChild(
				groupPosition, childPosition);
		Intent intent = new Intent(detail, KsDetail.class);
		EventHook.getInstance(detail).sendEventMsg("医院搜索-按医院-科室详细页名称记录", detail.userId, child.get("name"));
		intent.putExtra("data", child);
		intent.putExtra("first_name", map.get("name"));
		intent.putExtra("second_name", child.get("name"));
		detail.startActivity(intent);
		// Returning false reports the click as unhandled to the list view.
		return false;
	}
}
