/*
 * Handles a tap on a second-level row of the body-part list. It records the parent and child names
 * as two events, marks the child row with its path and the "part" type, and opens
 * SymptomSearchResult with that row. It then starts a result load for it. The same row map becomes
 * Symptom.currentItem, which DetailLoadTask5 reads, so its keys must be set before the task runs.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

/**
 * 按身体部位ExpandedGridList中child的点击事件监听器
 * 通过EventHook记录一级、二级分类名称
 * <按症状自查-按身体部位-一级分类名称记录>
 */
class BodyChildClickListener
  implements ExpandableListView.OnChildClickListener
{
  
  final Symptom symptom;
  
  BodyChildClickListener(Symptom symptom)
  {
    this.symptom = symptom;
  }
  
  @Override
  public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id)
  {
    // parentMap is taken from bodyGroups by group index, while childMap comes from the adapter, so
    // both must describe the same group for the recorded names to match.
    HashMap parentMap = (HashMap)symptom.bodyGroups.get(groupPosition);
    HashMap childMap = (HashMap)symptom.bodyAdapter.getChild(groupPosition, childPosition);
    Intent intent = new Intent(symptom, SymptomSearchResult.class);
    EventHook.getInstance(symptom).sendEventMsg("\u75c7\u72b6\u81ea\u67e5-\u6309\u90e8\u4f4d-\u4e00\u7ea7\u5206\u7c7b\u540d\u79f0\u8bb0\u5f55", symptom.userId, (String)parentMap.get("name"));
    EventHook.getInstance(symptom).sendEventMsg("\u75c7\u72b6\u81ea\u67e5-\u6309\u90e8\u4f4d-\u4e8c\u7ea7\u5206\u7c7b\u540d\u79f0\u8bb0\u5f55", symptom.userId, (String)childMap.get("name"));
    // These puts change the list's own row map, so the keys stay on that row after the tap. With
    // type "part", DetailLoadTask5 searches by first_name and second_name.
    childMap.put("first_name", (String)parentMap.get("name"));
    childMap.put("second_name", (String)childMap.get("name"));
    childMap.put("type", "part");
    intent.putExtra("data", childMap);
    symptom.startActivity(intent);
    symptom.currentItem = childMap;
    // Clearing resultItems makes the task's offset, resultItems.size(), start at 0, and makes
    // onPreExecute show the hint layout rather than the loading footer.
    symptom.resultItems.clear();
    
    new DetailLoadTask5(symptom).execute(new Void[0]);
    return false;
  }
}
