/*
 * Starts loading the children of a group in PhysicalTest's second expandable list the first time
 * that group is tapped.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.ExpandableListView;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.ArrayList;
import java.util.HashMap;

class PhysicalTestGroupClickListener2 implements android.widget.ExpandableListView.OnGroupClickListener {
    final PhysicalTest test;
    PhysicalTestGroupClickListener2(PhysicalTest physicaltest1) {
        test = physicaltest1;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        ArrayList childData = (ArrayList) test.secondChildData.get(groupPosition);
        // A group still needs loading when its child list is null or its first row is the
        // loadingText placeholder added by PhysicalTestDataTask; groups already filled skip the
        // query.
        if (childData == null || test.loadingText.equals(((HashMap) childData.get(0)).get("name"))) {
            // pageIndex tells PhysicalTestDataTask which group to fill when its result arrives.
            test.pageIndex = groupPosition;
            EventHook.getInstance(test).sendEventMsg("体检百科-体检参考-一级分类名称记录", test.userId19,
            		(String) ((HashMap) test.secondGroupData.get(groupPosition)).get("name"));
            new PhysicalTestDataTask(test).execute(new String[] {
                "second", "med"
            });
        }
        // Returning false lets the list expand or collapse the group as it normally would.
        return false;
    }

}
