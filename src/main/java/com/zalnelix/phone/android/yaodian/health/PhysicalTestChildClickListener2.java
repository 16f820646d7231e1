/*
 * Handles a tap on a child row of PhysicalTest's second expandable list by turning the tapped
 * group and child names into a new query and reloading the result list from its first page.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.ExpandableListView;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.ArrayList;
import java.util.HashMap;

class PhysicalTestChildClickListener2 implements android.widget.ExpandableListView.OnChildClickListener {
    final PhysicalTest test;
    PhysicalTestChildClickListener2(PhysicalTest physicaltest1) {
        test = physicaltest1;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        HashMap hashmap = new HashMap();
        // The child and group names go in as key_two and key_one with type med, the keys
        // PhysicalTestListTask reads for a non-search query.
        hashmap.put("key_two", (String)((HashMap)((ArrayList)test.secondChildData.get(groupPosition)).get(childPosition)).get("name"));
        hashmap.put("key_one", (String)((HashMap)test.secondGroupData.get(groupPosition)).get("name"));
        hashmap.put("type", "med");
        EventHook.getInstance(test).sendEventMsg("体检百科-体检参考-二级分类名称记录", test.userId19,
        		(String) ((HashMap) ((ArrayList) test.secondChildData.get(groupPosition)).get(childPosition)).get("name"));
        test.searchParams = hashmap;
        // Clearing listData first makes the list task start at offset 0.
        test.listData.clear();
        new PhysicalTestListTask(test).execute(new Void[0]);
        // Returning false leaves the tap unconsumed.
        return false;
    }

}
