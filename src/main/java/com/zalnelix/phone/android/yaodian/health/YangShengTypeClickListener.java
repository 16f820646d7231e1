/*
 * Starts a search for the tapped food category. The row map is marked with type "type", made the
 * screen's searchParams, and the old results are cleared. Then LoadSearchResultTask runs and
 * YangShengSearchResult opens with the same map.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

class YangShengTypeClickListener implements AdapterView.OnItemClickListener {

    final YangSheng yangSheng;

    YangShengTypeClickListener(YangSheng owner)
    {
        super();
        yangSheng = owner;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        HashMap item = ((HashMap)parent.getItemAtPosition(position));
        item.put("type", "type");
        Intent intent = new Intent(yangSheng, YangShengSearchResult.class);
        intent.putExtra("data", item);
        EventHook.getInstance(yangSheng).sendEventMsg("养生之道-养生食谱-一级分类名称记录", yangSheng.userId, (String)item.get("name"));
        // searchParams is set and resultData cleared before the task starts, so the load runs for
        // the new category with no earlier rows.
        yangSheng.searchParams = item;
        yangSheng.resultData.clear();
        new LoadSearchResultTask(yangSheng).execute(new Void[0]);
        yangSheng.startActivity(intent);
    }
}
