/*
 * Inherits all row binding from SimpleExpandableListAdapter for the body-part groups and only
 * keeps a reference to the owning Symptom.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Context;
import android.widget.SimpleExpandableListAdapter;

import java.util.List;

/**
 * 按身体部位的一级列表的Adapter
 */
class SymptomBodyAdapter
  extends SimpleExpandableListAdapter
{
  final Symptom symptom;
  
  /**
   * The third and fourth arguments reach SimpleExpandableListAdapter as its expanded and collapsed
   * group layouts, and childLayout2 is its child row layout, whatever the parameter names suggest.
   */
  SymptomBodyAdapter(Symptom symptom, Context context, List groups, int groupLayout, int childLayout, String[] groupData, int[] groupTo, List childLists, int childLayout2, String[] childData, int[] childTo)
  {
    super(context, groups, groupLayout, childLayout, groupData, groupTo, childLists, childLayout2, childData, childTo);
    this.symptom = symptom;
  }
}
