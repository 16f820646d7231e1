/*
 * Handles a tap on a second-level entry of the beauty list in HealthEncy. It reads the entry's
 * name from beautyChildren at the group and child positions and records an event with it. It then
 * stores a map of that name and type "fat" as ency.resultMap, clears resultItems, starts
 * ListLoadTask and opens HealthEncyList with the map as "data".
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.ArrayList;
import java.util.HashMap;

class EncyFatChildClickListener
    implements ExpandableListView.OnChildClickListener
{

    public boolean onChildClick (ExpandableListView expandablelistview, View view, int i, int j, long l)
    {
        Intent intent = new Intent(ency, HealthEncyList.class);
        HashMap hashmap = new HashMap();
        hashmap.put("name", (String)((HashMap)((ArrayList)ency.beautyChildren.get(i)).get(j)).get("name"));
        hashmap.put("type", "fat");
        intent.putExtra("data", hashmap);
        EventHook.getInstance(ency).sendEventMsg("\u5065\u5EB7\u767E\u79D1-\u7F8E\u5BB9\u51CF\u80A5-\u4E8C\u7EA7\u5206\u7C7B\u540D\u79F0\u8BB0\u5F55", ency.userId12, (String)((HashMap)((ArrayList)ency.beautyChildren.get(i)).get(j)).get("name"));
        ency.resultMap = hashmap;
        ency.resultItems.clear();
        (new ListLoadTask(ency)).execute(new Void[0]);
        ency.startActivity(intent);
        
        // Returning false leaves the click unconsumed, so the list still handles the child click
        // itself.
        return false;
    }

    EncyFatChildClickListener(HealthEncy ency)
    {
    	super();
        this.ency = ency;
    }
    final HealthEncy ency;
}
