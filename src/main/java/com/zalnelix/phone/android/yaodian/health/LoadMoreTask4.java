/*
 * Fetches the next page of search results for an AgentiaSearchResult screen in the background and
 * merges it into the screen's list. The offset is the number of results already held, so each run
 * continues where the last one ended. onPreExecute picks a loading indicator. onLoaded appends
 * rows, switches views and sets loadEnabled, which gates further automatic loads.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

class LoadMoreTask4 extends AsyncTask {
    final AgentiaSearchResult activity;

    @Override
    protected Object doInBackground(Object aobj[]) {
        // Callers execute with a Void array, so this cast holds; another array type would throw.
        return loadMore((Void[]) aobj);
    }

    @Override
    protected void onPostExecute(Object obj) {
        onLoaded((ArrayList) obj);
    }

    LoadMoreTask4(AgentiaSearchResult agentiasearchresult) {
        super();
        activity = agentiasearchresult;
    }

    protected ArrayList loadMore(Void... avoid) {
        // Name and type come from searchParams; e.g. with 20 rows already held, results are
        // requested from position 20.
        return activity.dataManager.loadDrugs((String) activity.searchParams
                .get("name"), (String) activity.searchParams
                .get("type"), activity.results.size());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // An empty list shows the full loading layout; otherwise showLoading is used.
        if (activity.results.size() == 0)
            activity.loadingLayout2.setVisibility(View.VISIBLE);
        else
            activity.showLoading();
    }

    protected void onLoaded(ArrayList arraylist) {
        // These two calls run first for every result, null included.
        activity.showLoadMore();
        activity.setViewVisibility(activity.loadingLayout2, View.GONE);
        // A non-empty page hides the empty-state layout, appends the rows and re-enables loading.
        // A null or empty page clears loadEnabled. It shows the empty state only when nothing has
        // been loaded at all.
        if (arraylist != null && arraylist.size() != 0) {
            activity.contentLayout.setVisibility(View.GONE);
            activity.results.addAll(arraylist);
            activity.resultAdapter.notifyDataSetChanged();
            activity.setViewVisibility(activity.resultList, View.VISIBLE);
            if (arraylist != null && arraylist.size() != 0)
                activity.loadEnabled = true;
            else
                activity.loadEnabled = false;
        } else {
            activity.loadEnabled = false;
            if (activity.results.size() == 0)
                activity.contentLayout.setVisibility(View.VISIBLE);
        }
    }
}
