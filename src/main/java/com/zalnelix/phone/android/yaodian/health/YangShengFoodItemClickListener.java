/*
 * Handles taps on the YangSheng result list. A row without data triggers loading more results. Any
 * other row opens YangShengDetail with its data, after logging an event whose label depends on the
 * searchParams type.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

class YangShengFoodItemClickListener implements AdapterView.OnItemClickListener {

    final YangSheng yangSheng;
    private final ProgressBar progressBar;

    YangShengFoodItemClickListener(YangSheng owner, ProgressBar bar)
    {
        yangSheng = owner;
        progressBar = bar;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        HashMap item = ((HashMap)parent.getItemAtPosition(position));
        // A row with no data starts another load, but only while the progress bar is not visible.
        // This keeps loads from overlapping.
        if (item == null)
        {
            if (progressBar.getVisibility() != View.VISIBLE)
            {
                new LoadSearchResultTask(yangSheng).execute(new Void[0]);
            }
        }
        else
        {
            Intent intent = new Intent(yangSheng, YangShengDetail.class);
            // The flag is written into the adapter's own row map, so it stays on that row after
            // the tap.
            item.put("flag", "diet");
            // YangShengTypeClickListener makes searchParams a map whose type is "type". Any value
            // other than food or type logs no event but still opens the detail screen.
            if (yangSheng.searchParams.get("type").equals("food"))
            {
                EventHook.getInstance(yangSheng).sendEventMsg("养生之道-养生食谱-详细页名称记录", yangSheng.userId, (String)item.get("name"));
            }
            else
            {
                if (yangSheng.searchParams.get("type").equals("type"))
                {
                    EventHook.getInstance(yangSheng).sendEventMsg("养生之道-养生饮食-详细页名称记录", yangSheng.userId, (String)item.get("name"));
                }
            }

            intent.putExtra("data", item);
            intent.putExtra("from", "re");
            yangSheng.startActivity(intent);
        }
    }
}
