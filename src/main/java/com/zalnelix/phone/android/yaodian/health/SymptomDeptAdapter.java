/*
 * Inherits all binding from SimpleExpandableListAdapter for the department groups and only keeps a
 * reference to the owning Symptom.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Context;
import android.widget.SimpleExpandableListAdapter;

import java.util.List;

/**
 * 按疾病科室Adapter
 */
class SymptomDeptAdapter
  extends SimpleExpandableListAdapter
{
  final Symptom symptom;
  
  /**
   * Arguments pass through in SimpleExpandableListAdapter order, where the third is the expanded
   * and the fourth the collapsed group layout, and childLayout is the child row layout.
   */
  SymptomDeptAdapter(Symptom symptom, Context context, List params1, int collapsedGroupLayout, int expandedGroupLayout, String[] groupData, int[] groupLayout, List childLists, int childLayout, String[] childData, int[] childLayout2)
  {
    super(context, params1, collapsedGroupLayout, expandedGroupLayout, groupData, groupLayout, childLists, childLayout, childData, childLayout2);
    this.symptom = symptom;
  }
}
