/*
 * On an efficacy tap, marks the row's map with its type and logs its name. It then makes the map
 * the activity's selectedItem, empties resultItems, runs a SearchResultLoadTask, and opens
 * HealthSearchResult with the map.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

class HealthFoodEfficacyClickListener implements android.widget.AdapterView.OnItemClickListener {
    final Health activity;

    HealthFoodEfficacyClickListener(Health activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        HashMap hashmap = (HashMap)adapterview.getItemAtPosition(i);
        // This writes into the list's own item map, so the "type" key persists on that row.
        hashmap.put("type", "食品功效");
        Intent intent = new Intent(activity, HealthSearchResult.class);
        intent.putExtra("data", hashmap);
        EventHook.getInstance(activity).sendEventMsg("健康食品-食品功效-一级分类名称记录", activity.userId, (String)hashmap.get("name"));
        activity.selectedItem = hashmap;
        // Clearing before execute means the load starts from an empty result list for the new
        // selection.
        activity.resultItems.clear();
        SearchResultLoadTask task = new SearchResultLoadTask(activity);
        task.execute(new Void[0]);
        activity.startActivity(intent);
    }
}
