/*
 * Handles a tap on a first-aid group. It looks up that group's child list in FirstAid.listData. If
 * the list holds only the loading placeholder, it records the group as pageIndex and starts
 * SearchTask with the group name cut at its first full-width opening parenthesis.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;

class FirstAidGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final FirstAid firstAid;

    FirstAidGroupClickListener(final FirstAid firstAid) {
        this.firstAid = firstAid;
    }

    @Override
    public boolean onGroupClick(final ExpandableListView expandableListView, final View view, final int pageIndex, final long n) {
        final String s = ((String)((HashMap)this.firstAid.expandableAdapter.getGroup(pageIndex)).get("name")).split("\\（")[0];
        final ArrayList list = (ArrayList)this.firstAid.listData.get(pageIndex);
        // the group still only holds the loading placeholder, so fetch its children
        if (list.size() == 1 && ((HashMap)list.get(0)).get("name") == "加载数据中...") {
            this.firstAid.expandableAdapter.notifyDataSetChanged();
            this.firstAid.pageIndex = pageIndex;
            new SearchTask(this.firstAid).execute(new String[] { s });
        }
        // False keeps the list's normal expand and collapse.
        return false;
    }
}
