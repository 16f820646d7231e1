/*
 * Inherits all binding from SimpleExpandableListAdapter for the common-disease groups and only
 * keeps a reference to the owning Symptom.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Context;
import android.widget.SimpleExpandableListAdapter;

import java.util.List;

class SymptomCommonAdapter
  extends SimpleExpandableListAdapter
{
  final Symptom symptom;
  
  /**
   * As SimpleExpandableListAdapter expects, the third and fourth arguments are the expanded and
   * collapsed group layouts, and childLayout2 is the child layout.
   */
  SymptomCommonAdapter(Symptom symptom, Context context, List groups, int groupLayout, int childLayout, String[] groupData, int[] groupTo, List childLists, int childLayout2, String[] childData, int[] childTo)
  {
    super(context, groups, groupLayout, childLayout, groupData, groupTo, childLists, childLayout2, childData, childTo);
    this.symptom = symptom;
  }
}
