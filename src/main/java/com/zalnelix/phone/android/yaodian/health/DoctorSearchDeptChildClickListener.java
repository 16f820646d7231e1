/*
 * Handles a tap on a child row by reading the group map from thirdGroups and the child map from
 * thirdAdapter. It logs both names through EventHook, then opens KsIndex with the child map as
 * "data" and the two names as "first_name" and "second_name".
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

class DoctorSearchDeptChildClickListener implements android.widget.ExpandableListView.OnChildClickListener {
    final DoctorSearchActivity activity;

    DoctorSearchDeptChildClickListener(DoctorSearchActivity activity) {
        this.activity = activity;
    }

    public boolean onChildClick(ExpandableListView expandablelistview, View view, int i, int j, long l) {
        // thirdGroups is read at the same group position the list reports, so it must stay in the
        // same order as the adapter's groups.
        HashMap hashmap = (HashMap)activity.thirdGroups.get(i);
        // The code only acts when group i has at least one child in the adapter; otherwise the tap
        // does nothing.
        if (activity.thirdAdapter.getChildrenCount(i) > 0) {
            HashMap hashmap1 = (HashMap)activity.thirdAdapter.getChild(i, j);
            Intent intent = new Intent(activity, KsIndex.class);
			EventHook.getInstance(activity).sendEventMsg("医院搜索-按科室-点击科室一级分类名称记录", activity.userId, (String)hashmap.get("name"));
			EventHook.getInstance(activity).sendEventMsg("医院搜索-按科室-点击科室二级分类名称记录", activity.userId, (String)hashmap1.get("name"));
            intent.putExtra("data", hashmap1);
            intent.putExtra("first_name", (String)hashmap.get("name"));
            intent.putExtra("second_name", (String)hashmap1.get("name"));
            activity.startActivity(intent);
        }
        // Returning false leaves the click unconsumed, so the list still runs its default
        // child-click handling.
        return false;
    }
}
