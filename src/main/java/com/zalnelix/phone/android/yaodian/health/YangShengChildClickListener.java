package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

/**
 * 【选择食品（食物的二级分类被点击时触发事件）】
 */
class YangShengChildClickListener implements ExpandableListView.OnChildClickListener {
    final YangSheng activity;

    YangShengChildClickListener(YangSheng paramYangSheng) {
        this.activity = paramYangSheng;
    }

    @Override
    public boolean onChildClick(ExpandableListView paramExpandableListView,
            View paramView, int paramInt1, int paramInt2, long paramLong) {
        HashMap localHashMap1 = (HashMap) activity.groupData.get(paramInt1);
        HashMap localHashMap2 = (HashMap) activity.groupAdapter.getChild(
                paramInt1, paramInt2);
        Intent localIntent = new Intent(activity, YangShengSearchResult.class);
        localHashMap2.put("first_name", (String) localHashMap1.get("name"));
        localHashMap2.put("second_name", (String) localHashMap2.get("name"));
        localHashMap2.put("type", "food");
        localIntent.putExtra("data", localHashMap2);

        EventHook eventHook = EventHook.getInstance(activity);
        eventHook.sendEventMsg("养生之道-养生食谱-二级分类名称记录",
                activity.userId, (String) localHashMap2.get("name"));

        activity.searchParams = localHashMap2;
        activity.resultData.clear();
        new LoadSearchResultTask(activity).execute(new Void[0]);
        activity.startActivity(localIntent);

        return false;
    }
}
