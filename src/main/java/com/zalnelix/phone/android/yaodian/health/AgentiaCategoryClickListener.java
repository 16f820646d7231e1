/*
 * Turns a tap on a category row into a fresh drug search. The row's map becomes the Agentia
 * screen's search parameters, the old drug list is emptied, and AgentiaLoadTask2 loads the new
 * results.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

class AgentiaCategoryClickListener implements OnItemClickListener {
    AgentiaCategoryClickListener(Agentia a) {
        this.agentia = a;
    }

    final Agentia agentia;

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        HashMap type = (HashMap) parent.getItemAtPosition(position);
        // Adds the "type" key before the map is stored as searchParams, so the stored search
        // parameters carry it.
        type.put("type", "type");
        EventHook.getInstance(agentia).sendEventMsg("中药方剂-作用类别-分类名称记录", agentia.userId2, (String) type.get("name"));
        agentia.searchParams = type;
        agentia.drugItems.clear();
        new AgentiaLoadTask2(agentia).execute(new Void[0]);
    }
}
