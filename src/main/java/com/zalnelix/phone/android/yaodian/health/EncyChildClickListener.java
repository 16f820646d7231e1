/*
 * Handles a tap on a second-level entry of the medicine list in HealthEncy. It reads the entry's
 * name from medicineChildren at the group and child positions and records an event with it. It
 * then stores a map of that name and type "med" as ency.resultMap, clears the old results and
 * starts ListLoadTask. Finally it opens HealthEncyList with the same map as the "data" extra.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.zalnelix.phone.android.pull.common.EventHook;
import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.ArrayList;
import java.util.HashMap;

class EncyChildClickListener
    implements ExpandableListView.OnChildClickListener
{

    public boolean onChildClick (ExpandableListView expandablelistview, View view, int i, int j, long l)
    {
    	HashMap<String, String> stringSet = new HashMap<String, String>();
        AppLog.debug("food_list");
        Intent intent = new Intent(ency, HealthEncyList.class);
        
        stringSet.put("name", (String)((HashMap)((ArrayList)ency.medicineChildren.get(i)).get(j)).get("name"));
        stringSet.put("type", "med");
        intent.putExtra("data", stringSet);
        EventHook.getInstance(ency).sendEventMsg("\u5065\u5eb7\u767e\u79d1-\u533b\u5b66\u836f\u5b66-\u4e8c\u7ea7\u5206\u7c7b\u540d\u79f0\u8bb0\u5f55", ency.userId12, (String)((HashMap)((ArrayList)ency.medicineChildren.get(i)).get(j)).get("name"));
        ency.resultMap = stringSet;
        ency.resultItems.clear();
        (new ListLoadTask(ency)).execute(new Void[0]);
        ency.startActivity(intent);
        
        // Returning false leaves the click unconsumed, so the list's default child-click handling
        // still runs.
        return false;
    }

    EncyChildClickListener(HealthEncy ency)
    {
    	super();
        this.ency = ency;
    }
    
    final HealthEncy ency;
}
