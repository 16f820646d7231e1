/*
 * Fetches a body-part group's children on a tap while that group still lacks them, by asking
 * Symptom.loadItems for "second_part" with the group index.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * groupClick
 * <按身体部位功能>
 */
class BodyGroupClickListener
  implements ExpandableListView.OnGroupClickListener
{
  
  final Symptom symptom;
  
  BodyGroupClickListener(Symptom symptom)
  {
    this.symptom = symptom;
  }
  
  @Override
  public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id)
  {
    ArrayList childList = (ArrayList)symptom.bodyChildLists.get(groupPosition);
    // A child list that still holds only the placeholder row added by SymptomQueryTask's
    // first_part step has never been loaded. Once real rows replace it, later taps skip the query.
    if ((childList == null) || (symptom.placeholderName.equals(((HashMap)childList.get(0)).get("name")))) {
      symptom.loadItems("second_part", new String[]{String.valueOf(groupPosition)});
    }
    
    // Returning false lets the list expand or collapse the group as usual.
    return false;
  }
}
