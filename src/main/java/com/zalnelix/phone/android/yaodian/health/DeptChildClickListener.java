/*
 * Handles a tap on a second-level row of the department list. It records the parent and child
 * names as events, marks the child row with its path and the "de" type, and opens
 * SymptomSearchResult with it. It then resets and reloads the shared results. The row map becomes
 * Symptom.currentItem for DetailLoadTask5, so the keys must be in place before the task starts.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.zalnelix.phone.android.pull.common.EventHook;
import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.HashMap;

/**
 * 按科室ExpandedGridList中child的点击事件监听器
 * 通过EventHook记录一级、二级分类名称
 * <按科室功能>
 */
class DeptChildClickListener
  implements ExpandableListView.OnChildClickListener
{
  
  final Symptom symptom;
  
  DeptChildClickListener(Symptom symptom)
  {
    this.symptom = symptom;
  }
  
  @Override
  public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id)
  {
    // The parent is looked up in deptGroups by the same group index the adapter uses for the
    // child, so both lists must stay aligned.
    HashMap parentMap = (HashMap)symptom.deptGroups.get(groupPosition);
    HashMap childMap = (HashMap)symptom.deptAdapter.getChild(groupPosition, childPosition);
    Intent intent = new Intent(symptom, SymptomSearchResult.class);
    EventHook.getInstance(symptom).sendEventMsg("\u75c7\u72b6\u81ea\u67e5-\u6309\u79d1\u5ba4-\u4e00\u7ea7\u5206\u7c7b\u540d\u79f0\u8bb0\u5f55", symptom.userId, (String)parentMap.get("name"));
    EventHook.getInstance(symptom).sendEventMsg("\u75c7\u72b6\u81ea\u67e5-\u6309\u79d1\u5ba4-\u4e8c\u7ea7\u5206\u7c7b\u540d\u79f0\u8bb0\u5f55", symptom.userId, (String)childMap.get("name"));
    // These keys are written into the list's own row map. Type "de" makes DetailLoadTask5 search
    // second_name with "de" as the type argument.
    childMap.put("first_name", (String)parentMap.get("name"));
    childMap.put("second_name", (String)childMap.get("name"));
    childMap.put("type", "de");
    
    intent.putExtra("data", childMap);
    symptom.startActivity(intent);
    symptom.currentItem = childMap;
    // Emptying resultItems restarts paging at offset 0 and makes onPreExecute show the hint
    // layout.
    symptom.resultItems.clear();
    
    /*加载该分类下的症状列表*/
    new DetailLoadTask5(symptom).execute(new Void[0]);
    
	// Logged after the task is started, whatever its outcome.
	AppLog.trace("second_desetOnChildClickListener");

    return false;
  }
}
