/*
 * Loads a page of results for MedicalCheckSearch in the background and appends it to that screen's
 * list. onPreExecute shows the full loading layout for the first page, or a loading footer for
 * later pages. doInBackground calls fetchResults. showResults appends the rows, refreshes the
 * adapter and sets firstLoad according to whether the page brought any items.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.ArrayList;

/**
 * 异步搜索
 */
class CheckSearchTask extends AsyncTask<String, Integer, ArrayList> {

    final MedicalCheckSearch search;

    CheckSearchTask(MedicalCheckSearch search) {
        this.search = search;
    }

    @Override
    protected ArrayList doInBackground(String[] params) {
        return query(params);
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        showResults(result);
    }

    protected ArrayList query(String... params) {
        // params needs at least two strings. The number of items already loaded is passed as the
        // third argument; for example, with 20 rows shown the call receives 20.
        return search.fetchResults(params[0], params[1], search.resultItems.size());
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (search.resultItems.size() == 0) {
            search.contentLayout.setVisibility(View.VISIBLE);
        } else {
            search.showLoadingFooter();
        }
    }

    protected void showResults(ArrayList results) {
        search.hideLoadingFooter();
        search.contentLayout.setVisibility(View.GONE);

        LinearLayout layout = (LinearLayout) search.findViewById(R.id.listbottombar);
        // When the fetch returns nothing and the list is still empty, only the bottom bar is shown
        // and the adapter is left alone.
        if ((results == null || results.size() == 0) && search.resultItems.size() == 0) {
            search.bottomBar.setVisibility(View.VISIBLE);
            return;
        }
        search.bottomBar.setVisibility(View.GONE);
        if (results != null) {
            search.resultItems.addAll(results);
        }
        search.listAdapter.notifyDataSetChanged();
        search.setViewVisibility(layout, View.VISIBLE);
        // firstLoad becomes false after an empty page and true after a page with items.
        if (results == null || results.size() == 0) {
            search.firstLoad = false;
        } else {
            search.firstLoad = true;
            AppLog.trace("onPostExecute");
        }
    }
}
