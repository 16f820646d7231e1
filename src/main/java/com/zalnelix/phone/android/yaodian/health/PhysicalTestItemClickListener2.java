/*
 * Turns a tap on an item of PhysicalTest's flat list into a hea query keyed by that item's name
 * and reloads the result list.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.HashMap;

class PhysicalTestItemClickListener2 implements android.widget.AdapterView.OnItemClickListener {
    final PhysicalTest test;
    PhysicalTestItemClickListener2(PhysicalTest physicaltest1) {
        test = physicaltest1;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        HashMap hashmap = new HashMap();
        hashmap.put("type", "hea");
        hashmap.put("key_one", (String)((HashMap)test.flatData.get(position)).get("name"));
        AppLog.trace((new StringBuilder("注意事项 ")).append(hashmap.toString()).toString());
        AppLog.trace((new StringBuilder("注意事项 ")).append(test.flatData.toString()).toString());
        // Only type and key_one are set, so the list task passes null for key_two.
        test.searchParams = hashmap;
        // Clearing listData restarts paging at offset 0.
        test.listData.clear();
        (new PhysicalTestListTask(test)).execute(new Void[0]);
    }

}
