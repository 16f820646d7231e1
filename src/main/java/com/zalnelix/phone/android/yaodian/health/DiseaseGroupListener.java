/*
 * Starts a DiseaseGroupLoadTask for a group's children when the group is tapped. This happens when
 * the group's list in host.departmentChildren is null, or when its first entry's name equals the
 * host's loading text.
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
class DiseaseGroupListener implements ExpandableListView.OnGroupClickListener {
    final HospitalIndex host;

    DiseaseGroupListener(HospitalIndex instance) {
        this.host = instance;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        ArrayList<HashMap<String, Object>> children = (ArrayList<HashMap<String, Object>>) host.departmentChildren
                .get(groupPosition);
        // 如果分级数据为空或者等于加载提示文字，则进行数据加载
        if (children == null || host.loadingText.equals(children.get(0).get("name"))) {
            DiseaseGroupLoadTask task = new DiseaseGroupLoadTask(host);
            // The task gets the mode string and the position as text, e.g. {"second", "3"} for the
            // fourth group.
            task.execute(new String[]{"second", groupPosition + ""});
        }

        return false;
    }
}
