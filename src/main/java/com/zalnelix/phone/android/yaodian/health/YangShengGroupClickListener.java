/*
 * Loads second-level food categories the first time a YangSheng group is opened. A group counts as
 * unloaded when it has no child list or its first child is still the placeholder named
 * loadingText. In that case the group name is logged and LoadFoodCategoriesTask runs with "second"
 * and the group position as text.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.ExpandableListView;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.ArrayList;
import java.util.HashMap;

class YangShengGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final YangSheng yangSheng;

    YangShengGroupClickListener(YangSheng owner)
    {
        super();
        yangSheng = owner;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id)
    {
        ArrayList children = ((ArrayList)yangSheng.groupChildData.get(groupPosition));
        if (children == null || yangSheng.loadingText.equals(((HashMap)children.get(0)).get("name")))
        {
            String groupName = (String)((HashMap)yangSheng.groupData.get(groupPosition)).get("name");
            EventHook.getInstance(yangSheng).sendEventMsg("养生之道-养生食谱-一级分类名称记录", yangSheng.userId, groupName);
            new LoadFoodCategoriesTask(yangSheng).execute(new String[] {"second", new StringBuilder(String.valueOf(groupPosition)).toString()});
        }

        // Returning false lets the list expand or collapse the group as usual.
        return false;
    }
}
