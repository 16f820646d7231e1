/*
 * Fetches the next page of search results, starting at offset items.size(), and appends any rows
 * to the adapter's items. A non-empty page sets hasMore true, and a null or empty one sets it
 * false, which stops the scroll listener from asking for more. Before the first load titleBar2 is
 * shown; later pages call showLoading.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

class SearchLoadMoreTask extends AsyncTask<Void, Void, ArrayList> {

    final ChildFAidSearch search;

    SearchLoadMoreTask(ChildFAidSearch search) {
        this.search = search;
    }

    @Override
    protected ArrayList doInBackground(Void... params) {
        // The offset is the number already loaded; with 40 items, the next page starts at 40.
        return search.dataManager.loadPage(search.keyword, search.items.size());
    }

    @Override
    protected void onPostExecute(ArrayList list) {
        super.onPostExecute(list);
        search.titleBar2.setVisibility(View.GONE);
        search.showLoadMore();
        if (list != null && list.size() != 0) {
            search.items.addAll(list);
            search.listAdapter.notifyDataSetChanged();
            search.setViewVisibility(search.listView, View.VISIBLE);
            search.hasMore = true;
        } else {
            search.hasMore = false;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        search.showLoadMore();
        if (search.items.size() == 0) {
            search.titleBar2.setVisibility(View.VISIBLE);
        } else {
            search.showLoading();
        }
    }

}
