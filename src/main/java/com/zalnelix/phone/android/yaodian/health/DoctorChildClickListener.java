/*
 * Opens RegionDoctorListActivity when a child row of firstAdapter's expandable list is tapped. The
 * group's name goes in as province_name and the child's name as city_name, after both are logged
 * through EventHook.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.zalnelix.phone.android.pull.common.EventHook;
import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.HashMap;

class DoctorChildClickListener
  implements ExpandableListView.OnChildClickListener
{
  final DoctorSearchActivity activity;

  DoctorChildClickListener(DoctorSearchActivity activity)
  {
    this.activity = activity; } 
  public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
    // Returning false reports the click as not handled. This holds both for a group without
    // children and after starting the activity.
    if (this.activity.firstAdapter.getChildrenCount(groupPosition) <= 0) return false;

    // Both the child and the group are read as HashMaps keyed by "name".
    Object object = this.activity.firstAdapter.getChild(groupPosition, childPosition);
    HashMap record = (HashMap)object;

    Object object1 = this.activity.firstAdapter.getGroup(groupPosition);
    HashMap record1 = (HashMap)object1;
    String groupName = (String)record1.get("name");

    EventHook.getInstance(this.activity).sendEventMsg("医院搜索-按医院-点击省一级分类名称记录", this.activity.userId, groupName);
    EventHook.getInstance(this.activity).sendEventMsg("医院搜索-按医院-点击市一级分类名称记录", this.activity.userId, (String)record.get("name"));

    Intent intent = new Intent(this.activity, RegionDoctorListActivity.class);
    intent.putExtra("province_name", groupName);
    intent.putExtra("city_name", (String)record.get("name"));
    AppLog.trace(record.toString());

    this.activity.startActivity(intent); return false;
  }
}
