/*
 * Reacts to a tap on a category row: it tags the row's map as a location search, logs the category
 * name, and starts a fresh load of drug items for that category.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

class CategoryClickListener2 implements AdapterView.OnItemClickListener
{
    CategoryClickListener2(Agentia activity)
    {
        this.activity = activity;
    }

    final Agentia activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
        long id)
    {
        HashMap curData = (HashMap) parent.getItemAtPosition(position);

        // This changes the adapter's own map object, which then becomes searchParams.
        curData.put("type", "location");
        EventHook.getInstance(activity).sendEventMsg("中药方剂-方剂出处-分类名称记录",
            activity.userId2, (String) curData.get("name"));
        activity.searchParams = curData;
        // Old results are cleared before the new load task starts.
        activity.drugItems.clear();
        new AgentiaLoadTask2(activity).execute();

    }

}
