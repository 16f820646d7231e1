/*
 * Turns a tap on an efficacy list entry into a new drug search: the tapped entry's map, tagged
 * with type "cure", becomes the Agentia search parameters, and AgentiaLoadTask2 reloads the list.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

/**
 * 功效主治列表点击监听器
 */
class AgentiaCureClickListener implements AdapterView.OnItemClickListener {
    final Agentia agentia;

    AgentiaCureClickListener(Agentia agentia) {
        this.agentia = agentia;
    }

    @Override
    @SuppressWarnings({"unchecked"})
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HashMap<String, String> data = (HashMap<String, String>) parent.getItemAtPosition(position);
        data.put("type", "cure");

        // 记录分类点击
        EventHook.getInstance(agentia).sendEventMsg("中药方剂-功效主治-分类名称记录", agentia.userId, data.get("name"));

        agentia.searchParams = data;
        // Emptied before the task starts, so the drugs of the previous search are gone when the
        // new load begins.
        agentia.drugItems.clear();
        new AgentiaLoadTask2(agentia).execute();
    }
}
