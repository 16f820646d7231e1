/*
 * A group click loads that group's children if they are not loaded yet. It always returns false,
 * so the list still expands or collapses the group as usual.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;

class GroupClickListener implements ExpandableListView.OnGroupClickListener{
    final HospitalIndex index;
    GroupClickListener(HospitalIndex index){

        this.index = index;
    }
    public boolean onGroupClick(ExpandableListView list, View view, int groupPosition, long id){

        ArrayList group = (ArrayList) index.searchChildren.get(groupPosition);
        // A missing child list counts as not loaded. So does a list whose first entry's name
        // equals loadingText.
        if(group == null || index.loadingText.equals(((HashMap)group.get(0)).get("name"))){
            index.firstTag = "second";
            new DiseaseSearchTask(index).execute(index.firstTag, ""+groupPosition);
            return false;
        }

        return false;
    }
}
