/*
 * Handles a tap on a child row of the disease index's expandable list. It reads the child's data
 * map and its group's name from the activity's adapter, then sends two analytics events, one with
 * the group name and one with the child name. Finally it opens DiseaseDetail with the child's map
 * passed as the "data" extra.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

class DiseaseChildClickListener implements ExpandableListView.OnChildClickListener {
    final DiseaseIndex diseaseIndex;

    DiseaseChildClickListener(final DiseaseIndex diseaseIndex) {
        this.diseaseIndex = diseaseIndex;
    }

    @Override
    public boolean onChildClick(final ExpandableListView expandableListView, final View view, final int n, final int n2, final long n3) {
        final HashMap map = (HashMap)diseaseIndex.adapter.getChild(n, n2);
        final Intent intent = new Intent(diseaseIndex, DiseaseDetail.class);
        final String s = (String)((HashMap)diseaseIndex.adapter.getGroup(n)).get("name");
        EventHook.getInstance(diseaseIndex).sendEventMsg("医院搜索-按疾病-点击疾病三级分类名称记录", diseaseIndex.userId, s);
        EventHook.getInstance(diseaseIndex).sendEventMsg("医院搜索-按疾病-疾病详细页名称记录", diseaseIndex.userId, (String)map.get("name"));
        intent.putExtra("data", map);
        diseaseIndex.startActivity(intent);
        // Returning false leaves the click unconsumed by this listener.
        return false;
    }
}
