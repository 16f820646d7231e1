/*
 * Handles a tap on a medicine category in the search screen. It reads the category name from the
 * tapped adapter row and reports it to the analytics and event-monitoring services. It opens
 * SearchResult with that name as the "type" extra. It also sets the name as fallbackTitle, clears
 * the search screen's results and starts a MedicalSearchLoadTask.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.analytics.agent.AnalyticsAgent;
import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

//药品分类条目点击事件监听
class CategoryItemClickListener implements AdapterView.OnItemClickListener {

    final MedicalSearch search;

    CategoryItemClickListener(MedicalSearch search) {
        this.search = search;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        @SuppressWarnings("unchecked")
        HashMap<String, Object> item = (HashMap<String, Object>) search.listAdapter.getItem(position);
        AnalyticsAgent.onEvent(search.activity,"medicinalSearchKeyword", (String)item.get("name"),1);// 统计接口
        EventHook.getInstance(search.activity).sendEventMsg("药品搜索-点击药品分类名称记录", search.userId, (String)item.get("name"));// 监控接口统计
        Intent intent = new Intent(search.activity, SearchResult.class);
        intent.putExtra("type", (String) item.get("name"));
        search.startActivity(intent);
        // The new name and the emptied result list are set before the load task is created, so
        // they are in place when it starts.
        search.fallbackTitle = (String) item.get("name");
        search.resultItems.clear();
        new MedicalSearchLoadTask(search).execute();// 异步加载
    }

}
