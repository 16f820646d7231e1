/*
 * Starts a DiseaseIndexLoadTask when a group is tapped and its children in host.hospitalChildren
 * are null or begin with an entry whose name equals the loading text. This fills placeholder
 * groups with real data the first time they are opened.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 点击分组时，如子分类尚未加载则加载子分类
 * 
 */
class HospitalGroupListener implements ExpandableListView.OnGroupClickListener {
    final HospitalIndex host;

    HospitalGroupListener(HospitalIndex instance) {
        this.host = instance;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // 根据分类主索引获取分类子索引
        ArrayList<HashMap<String, Object>> children = (ArrayList<HashMap<String, Object>>) host.hospitalChildren
                .get(groupPosition);
        // 如果分级数据为空或者等于加载提示文字，则进行数据加载
        if (children == null || host.loadingText.equals(children.get(0).get("name"))) {
            DiseaseIndexLoadTask task = new DiseaseIndexLoadTask(host);
            // 执行数据加载
            task.execute(new String[]{"second", groupPosition + ""});
        }

        // False leaves the click unconsumed, so the list's own expand and collapse handling still
        // runs.
        return false;
    }
}
