/*
 * Handles a tap on a disease entry in the search list. It reads the child and its group from
 * host.searchAdapter, and logs the group name and the child name as two statistics events with the
 * user id. It then opens DiseaseDetail with the child map as the data extra.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

/**
 * 按疾病：点击疾病分类监听器，打开疾病详情
 * 
 */
class SearchChildListener implements ExpandableListView.OnChildClickListener {
    final HospitalIndex host;

    SearchChildListener(HospitalIndex instance) {
        this.host = instance;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
            long id) {
        HashMap<String, Object> child = (HashMap<String, Object>) host.searchAdapter.getChild(groupPosition,
                childPosition);

        Intent intent = new Intent(host, DiseaseDetail.class);
        HashMap<String, Object> group = (HashMap<String, Object>) host.searchAdapter.getGroup(groupPosition);
        // 添加统计事件
        String groupName = (String) group.get("name");
        EventHook.getInstance(host).sendEventMsg("医院搜索-按疾病-点击疾病三级分类名称记录", host.userId14, groupName);
        EventHook.getInstance(host).sendEventMsg("医院搜索-按疾病-疾病详细页名称记录", host.userId14, (String) child.get("name"));

        intent.putExtra("data", child);
        host.startActivity(intent);
        // Returning false reports the click as not consumed by this listener.
        return false;
    }
}
