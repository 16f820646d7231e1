/*
 * Handles taps on search results. A null item, as for a footer row, loads the next page unless the
 * visible progress bar shows a load is running. A real item logs an event with the user and
 * keyword, then opens ChildFAidDetail with the item's id and "list" as its origin.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.zalnelix.phone.android.pull.common.EventHook;

import java.util.HashMap;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

    private final ProgressBar progressBar;
    final ChildFAidSearch search;

    SearchItemClickListener(ChildFAidSearch search, ProgressBar progressBar) {
        this.search = search;
        this.progressBar = progressBar;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HashMap currentItem = (HashMap) parent.getItemAtPosition(position);
        if (currentItem == null) {
            if (progressBar.getVisibility() != View.VISIBLE) {
                new SearchLoadMoreTask(search).execute();
            }
        } else {
            Intent intent = new Intent(search, ChildFAidDetail.class);
            EventHook.getInstance(search).sendEventMsg("儿童急救-搜索",
                    search.userId6, search.keyword);
            intent.putExtra("id", (String) currentItem.get("id"));
            intent.putExtra("from", "list");
            search.startActivity(intent);
        }
    }

}
