/*
 * Loads the next search page once the list is scrolled to its end. All three conditions must hold:
 * auto-load is on in settings (off by default), more results are expected, and the progress bar is
 * hidden, which keeps a running load from being requested again.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;

class LoadMoreScrollListener2 implements AbsListView.OnScrollListener {

    final ChildFAidSearch search;
    private final ProgressBar progressBar;

    LoadMoreScrollListener2(ChildFAidSearch search, ProgressBar progressBar) {
        this.search = search;
        this.progressBar = progressBar;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With first visible 15, 5 visible and 20 in total, 15 + 5 ≥ 20, so the end counts as
        // reached.
        if (PreferenceManager.getDefaultSharedPreferences(search).getBoolean("setting_auto_loadmore", false)
                && search.hasMore && (firstVisibleItem + visibleItemCount >= totalItemCount)
                && progressBar.getVisibility() != View.VISIBLE) {
            new SearchLoadMoreTask(search).execute();
        }
    }

}
