/*
 * Opens the search result screen for a tapped category on the Health screen and starts loading
 * that category's results at the same time.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

class HealthCategoryClickListener implements AdapterView.OnItemClickListener
{

    HealthCategoryClickListener(Health health)
    {
        this.health = health;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        HashMap hashmap = (HashMap)adapterview.getItemAtPosition(i);
        // The map comes straight from the adapter, so the adapter's own entry also gains the
        // "type" key.
        hashmap.put("type", "\u8425\u517B\u6210\u5206");
        Intent intent = new Intent(health, HealthSearchResult.class);
        intent.putExtra("data", hashmap);
        EventHook.getInstance(health).sendEventMsg("\u5065\u5EB7\u98DF\u54C1-\u8425\u517B\u6210\u5206-\u4E00\u7EA7\u5206\u7C7B\u540D\u79F0\u8BB0\u5F55", health.userId, (String)hashmap.get("name"));
        // The old results are cleared and the new selection is stored on the Health screen before
        // the load task and the result activity start.
        health.selectedItem = hashmap;
        health.resultItems.clear();
        (new SearchResultLoadTask(health)).execute(new Void[0]);
        health.startActivity(intent);
    }

    final Health health;
}
