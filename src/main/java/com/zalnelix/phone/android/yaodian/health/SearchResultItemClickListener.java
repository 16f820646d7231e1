/*
 * Item click handler for the search result list. A row with no item behind it triggers loading of
 * the next page. Any other row opens KsIndex with the row map and its first and second names as
 * extras.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import java.util.HashMap;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    final KsSearchResult host;
    private final ProgressBar progressView;

    SearchResultItemClickListener(KsSearchResult instance, ProgressBar progressView) {
        this.host = instance;
        this.progressView = progressView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HashMap<String, Object> selectedItem = (HashMap<String, Object>) parent.getItemAtPosition(position);
        // For a row without data, a load starts only while the progress view is hidden, so
        // repeated taps during a load start no second task.
        if (selectedItem == null) {
            if (progressView.getVisibility() != View.VISIBLE) {
                // 加载更多
                SearchResultLoadMoreTask task = new SearchResultLoadMoreTask(host);
                task.execute();
            }
        } else {
            // 跳转到科室页面
            Intent intent = new Intent(host, KsIndex.class);
            intent.putExtra("data", selectedItem);
            intent.putExtra("first_name", (String) selectedItem.get("first_name"));
            intent.putExtra("second_name", (String) selectedItem.get("second_name"));
            host.startActivity(intent);
        }
    }
}
