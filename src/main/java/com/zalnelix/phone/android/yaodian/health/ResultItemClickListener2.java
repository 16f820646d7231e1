/*
 * Handles taps on the search result list: a row whose item is null starts another
 * HealthSearchTask, and any other row opens HealthDetail with that row's map.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

// 列表项点击监听
class ResultItemClickListener2 implements AdapterView.OnItemClickListener {
    final HealthSearchResult activity;
    private final ProgressBar progressBar;

    ResultItemClickListener2(HealthSearchResult activity,
            ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(AdapterView parent, View view, int position,
            long id) {
        HashMap<String, String> data = (HashMap<String, String>) parent
                .getItemAtPosition(position);
        // A null item marks the load-more row; the bar check avoids starting a task while the bar
        // is shown.
        if (data == null) {
            if (progressBar.getVisibility() != ProgressBar.VISIBLE)
                new HealthSearchTask(activity).execute();
        } else {
            Intent intent = new Intent(activity, HealthDetail.class);
            // The whole map goes to the detail screen as the "data" extra.
            intent.putExtra("data", data);

            // Logs the opened item's name together with userId13 through EventHook before the
            // detail screen starts.
            EventHook hook = EventHook.getInstance(activity);
            hook.sendEventMsg("健康食品-详细页名称记录", activity.userId13,
                    data.get("name"));

            activity.startActivity(intent);
        }
    }
}
