/*
 * On a tap on a group of the beauty list, starts CategoryLoadTask2 with "second" and "fat" to
 * fetch that group's children. This happens only when the group has no child list yet or its first
 * child still shows the loading placeholder. Before the task starts, the tapped position goes into
 * ency.pageNumber and an event is recorded with the group's name.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.ExpandableListView;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.ArrayList;
import java.util.HashMap;

class EncyGroupClickListener
    implements ExpandableListView.OnGroupClickListener
{

    public boolean onGroupClick (ExpandableListView expandablelistview, View view, int i, long l)
    {
        ArrayList arraylist = (ArrayList)ency.beautyChildren.get(i);
        // Load the children only while the group still shows its placeholder
        if (arraylist == null || ency.loadingText.equals(((HashMap)arraylist.get(0)).get("name")))
        {
            ency.pageNumber = i;
            EventHook.getInstance(ency).sendEventMsg("\u5065\u5EB7\u767E\u79D1-\u7F8E\u5BB9\u51CF\u80A5-\u4E00\u7EA7\u5206\u7C7B\u540D\u79F0\u8BB0\u5F55", ency.userId12, (String)((HashMap)ency.beautyGroups.get(i)).get("name"));
            (new CategoryLoadTask2(ency)).execute(new String[] {
                "second", "fat"
            });
        }
        // Returning false lets the list expand or collapse the group as usual while the load runs.
        return false;
    }

    EncyGroupClickListener(HealthEncy ency)
    {
    	super();
        this.ency = ency;
    }
    final HealthEncy ency;
}
