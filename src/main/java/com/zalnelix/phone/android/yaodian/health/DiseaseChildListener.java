/*
 * Handles a tap on a department subcategory in the expandable list. It looks up the tapped group
 * and child maps from the host screen, logs two statistics events with the user id, and opens
 * KsIndex with the child map and both names as extras.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

/**
 * 按科室：点击科室分类监听器，打开科室页面
 * 
 */
class DiseaseChildListener implements ExpandableListView.OnChildClickListener {
    final HospitalIndex host;

    DiseaseChildListener(HospitalIndex instance) {
        this.host = instance;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
            long id) {
        // The group entry comes from host.departmentGroups by position, so that list must stay in
        // the same order as the adapter's groups.
        HashMap<String, Object> group = (HashMap<String, Object>) host.departmentGroups.get(groupPosition);

        int count = host.departmentAdapter.getChildrenCount(groupPosition);
        // Nothing is logged or opened when the group has no children.
        if (count > 0) {
            // 根据点击结果获取指定科室子分类
            HashMap<String, Object> child = (HashMap<String, Object>) host.departmentAdapter.getChild(
                    groupPosition, childPosition);

            Intent intent = new Intent(host, KsIndex.class);
            HashMap<String, Object> group1 = (HashMap<String, Object>) host.diseaseAdapter.getGroup(groupPosition);
            // 添加统计事件
            String groupName = (String) group1.get("name");
            EventHook.getInstance(host).sendEventMsg("医院搜索-按科室-点击科室一级分类名称记录", host.userId14,(String) group.get("name"));
            EventHook.getInstance(host).sendEventMsg("医院搜索-按科室-点击科室二级分类名称记录", host.userId14,(String) child.get("name"));
            // 将点击结果保存到intent中并跳转到科室页面
            intent.putExtra("data", child);
            intent.putExtra("first_name", (String) group.get("name"));
            intent.putExtra("second_name", (String) child.get("name"));
            host.startActivity(intent);
        }

        // Returning false reports the click as not consumed by this listener.
        return false;
    }
}
