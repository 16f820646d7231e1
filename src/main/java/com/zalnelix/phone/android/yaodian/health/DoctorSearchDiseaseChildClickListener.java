/*
 * Handles a tap on a child row by taking the group map from secondGroups and the child map from
 * secondAdapter. It logs both names through EventHook and opens DiseaseIndex with the two names as
 * extras.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

class DoctorSearchDiseaseChildClickListener implements android.widget.ExpandableListView.OnChildClickListener {
    final DoctorSearchActivity activity;

    DoctorSearchDiseaseChildClickListener(DoctorSearchActivity activity) {
        this.activity = activity;
    }

    public boolean onChildClick(ExpandableListView expandablelistview, View view, int i, int j, long l) {
        HashMap hashmap = (HashMap)activity.secondGroups.get(i);
        // A group with no children in the adapter makes the tap a no-op.
        if (activity.secondAdapter.getChildrenCount(i) > 0) {
            HashMap hashmap1 = (HashMap)activity.secondAdapter.getChild(i, j);
            Intent intent = new Intent(activity, DiseaseIndex.class);
			EventHook.getInstance(activity).sendEventMsg("医院搜索-按疾病-点击疾病一级分类名称记录", activity.userId, (String)hashmap.get("name"));
			EventHook.getInstance(activity).sendEventMsg("医院搜索-按疾病-点击疾病二级分类名称记录", activity.userId, (String)hashmap1.get("name"));
            // Unlike the department listener, the child map itself is not passed on; only
            // "first_name" and "second_name" reach DiseaseIndex.
            intent.putExtra("first_name", (String)hashmap.get("name"));
            intent.putExtra("second_name", (String)hashmap1.get("name"));
            activity.startActivity(intent);
        }
        // false keeps the list's default child-click handling in effect.
        return false;
    }
}
