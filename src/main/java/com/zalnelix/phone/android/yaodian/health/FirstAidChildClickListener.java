/*
 * Handles a tap on a first-aid child row. It takes the group name and the child name, cuts each at
 * its first full-width opening parenthesis, logs a trace, sends two analytics events and opens
 * SearchResult with those names. It also sets search state on FirstAid, clears its items and
 * starts MedicinalSearchTask, so the activity's own list reloads alongside the new screen.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.zalnelix.phone.android.pull.common.EventHook;
import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.HashMap;

class FirstAidChildClickListener implements ExpandableListView.OnChildClickListener {
    final FirstAid firstAid;
    FirstAidChildClickListener(final FirstAid aid) {
        firstAid = aid;
    }
    
    @Override
    public boolean onChildClick(final ExpandableListView expandableListView, final View view, final int n, final int n2, final long n3) {
        // Without an adapter there is no row data to read, so the tap is ignored.
        if (this.firstAid.expandableAdapter == null) {
            return false;
        }
        final HashMap hashMap = (HashMap)this.firstAid.expandableAdapter.getChild(n, n2);
        final String s = (String)((HashMap)this.firstAid.expandableAdapter.getGroup(n)).get("name");
        AppLog.trace("FirstAid-" + s);
        final Intent intent = new Intent(this.firstAid.activity, SearchResult.class);
        // Splitting on the full-width parenthesis keeps only the text before it, so X（Y） gives X;
        // a name without one stays whole.
        final String[] split = s.split("\\（");
        final String childName = (String)hashMap.get("name");
        final String[] split2 = childName.split("\\（");
        final EventHook instance = EventHook.getInstance(this.firstAid.activity);
        final String firstLevelEvent = "急救知识-一级分类名称记录";
        final String userId = this.firstAid.userId;
        final String groupName = split[0];
        instance.sendEventMsg(firstLevelEvent, userId, groupName);
        EventHook.getInstance(this.firstAid.activity).sendEventMsg("急救知识-二级分类名称记录", this.firstAid.userId, split2[0]);
        intent.putExtra("groupname", groupName);
        intent.putExtra("pull_flag", "jjzs");
        intent.putExtra("type", split2[0]);
        intent.putExtra("jijiu", 1);
        intent.putExtra("group", n);
        this.firstAid.startActivity(intent);
        this.firstAid.resultType = 2;
        this.firstAid.fallbackTitle = split2[0];
        this.firstAid.searchText = groupName;
        this.firstAid.extraText = "jjzs";
        this.firstAid.openMode = 1;
        this.firstAid.items.clear();
        new MedicinalSearchTask(this.firstAid).execute(new Void[0]);
        System.out.println("tag1..............");
        // True marks the click as consumed.
        return true;
    }
}
