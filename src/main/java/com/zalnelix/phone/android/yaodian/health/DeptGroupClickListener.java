/*
 * Loads a department group's children when it is tapped while holding only its placeholder row.
 * Unlike the body and common listeners, it starts SymptomQueryTask directly with "second_de" and
 * the group index. A trace is logged on every tap.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.ExpandableListView;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * groupClick
 * <按科室功能>
 */
class DeptGroupClickListener
  implements ExpandableListView.OnGroupClickListener
{
  
  final Symptom symptom;
  
  DeptGroupClickListener(Symptom symptom)
  {
    this.symptom = symptom;
  }
  
  /* (non-Javadoc)
   * @see android.widget.ExpandableListView.OnGroupClickListener#onGroupClick(android.widget.ExpandableListView, android.view.View, int, long)
   */
  @Override
  public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id)
  {
    ArrayList childList = (ArrayList)symptom.deptChildLists.get(groupPosition);
    if ((childList == null) || (symptom.placeholderName.equals(((HashMap)childList.get(0)).get("name")))) {
      // The index travels as a string. queryItems parses it back into position, so applyItems
      // replaces that group's child list in place.
      new SymptomQueryTask(symptom).execute(new String[]{"second_de", String.valueOf(groupPosition)});
    }
	AppLog.trace("second_de");
    // Returning false leaves the default expand and collapse to the list.
    return false;
  }
}
