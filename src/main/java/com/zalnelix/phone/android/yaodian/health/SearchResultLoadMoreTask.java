/*
 * Background task that appends the next page of search results, queried by the search name, to the
 * host's result list. onPreExecute shows the loading state. onPostExecute restores the load-more
 * footer, shows the list instead of the empty layout, and appends any rows.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

/**
 * 科室搜索结果：分页加载更多
 * 
 */
public class SearchResultLoadMoreTask extends AsyncTask<Void, Void, ArrayList> {
    final KsSearchResult host;

    public SearchResultLoadMoreTask(KsSearchResult instance) {
        this.host = instance;
    }

    @Override
    protected ArrayList doInBackground(Void... params) {
        return loadMoreResults(params);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        host.showLoading();
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        showMoreSearchResults(result);
    }

    protected ArrayList loadMoreResults(Void... params) {
        // The current result count is the paging argument, e.g. 15 when fifteen results are shown.
        return host.manager.querySearchResults((String) host.searchData.get("name"), host.results.size());
    }

    protected void showMoreSearchResults(ArrayList result) {
        host.showLoadMore();

        host.setViewVisibility(host.emptyLayout, View.GONE);
        host.setViewVisibility(host.listView, View.VISIBLE);

        if (result != null && result.size() != 0) {
            host.results.addAll(result);

            host.adapter.notifyDataSetChanged();
        }
    }
}
