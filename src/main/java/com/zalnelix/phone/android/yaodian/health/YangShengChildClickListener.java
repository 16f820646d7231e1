/*
 * Child click handler for the food category list. It takes the clicked child's map and adds
 * first_name from its group, second_name from its own name, and type "food". It sends a tracking
 * event, stores the map as searchParams and clears resultData. Then it runs LoadSearchResultTask
 * and opens YangShengSearchResult with the same map.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

/**
 * 【选择食品（食物的二级分类被点击时触发事件）】
 */
class YangShengChildClickListener implements ExpandableListView.OnChildClickListener {
    final YangSheng activity;

    YangShengChildClickListener(YangSheng activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent,
            View view, int groupPosition, int childPosition, long id) {
        HashMap group = (HashMap) activity.groupData.get(groupPosition);
        HashMap child = (HashMap) activity.groupAdapter.getChild(
                groupPosition, childPosition);
        Intent intent = new Intent(activity, YangShengSearchResult.class);
        child.put("first_name", (String) group.get("name"));
        child.put("second_name", (String) child.get("name"));
        child.put("type", "food");
        intent.putExtra("data", child);

        EventHook eventHook = EventHook.getInstance(activity);
        eventHook.sendEventMsg("养生之道-养生食谱-二级分类名称记录",
                activity.userId, (String) child.get("name"));

        // The map must be stored on the activity before the task starts, because
        // LoadSearchResultTask builds its getFoodList query from it.
        activity.searchParams = child;
        activity.resultData.clear();
        new LoadSearchResultTask(activity).execute(new Void[0]);
        activity.startActivity(intent);

        // Returning false tells the list that the click was not consumed.
        return false;
    }
}
