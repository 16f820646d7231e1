/*
 * Fetches a common-disease group's children on a tap while that group still lacks them, by asking
 * Symptom.loadItems for "second_common" with the group index.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * groupClick
 * <按常见疾病功能>
 */
class CommonGroupClickListener
  implements ExpandableListView.OnGroupClickListener
{
  
  final Symptom symptom;
  
  CommonGroupClickListener(Symptom symptom)
  {
    this.symptom = symptom;
  }
  
  @Override
  public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id)
  {
    ArrayList childList = (ArrayList)symptom.commonChildLists.get(groupPosition);
    // Only the placeholder row from SymptomQueryTask's first_common step, or no list, triggers the
    // query. Loaded groups are expanded without refetching.
    if ((childList == null) || (symptom.placeholderName.equals(((HashMap)childList.get(0)).get("name")))) {
      symptom.loadItems("second_common", new String[]{String.valueOf(groupPosition)});
    }
    
    // Returning false keeps the default expand and collapse behaviour.
    return false;
  }
}
