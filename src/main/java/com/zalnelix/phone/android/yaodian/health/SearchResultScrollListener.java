/*
 * Loads more search results automatically when three things hold: the auto-load preference is on,
 * the last list row is on screen, and no load is already showing progress.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;

class SearchResultScrollListener implements AbsListView.OnScrollListener {
    final KsSearchResult host;

    private final ProgressBar progressView;

    SearchResultScrollListener(KsSearchResult instance, ProgressBar progressView) {
        this.host = instance;
        this.progressView = progressView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The preference is read on every scroll callback, so changing the setting takes effect
        // without rebuilding the listener.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(host);
        // 开启自动加载且滚动到底部时加载更多
        if (settings.getBoolean("setting_auto_loadmore", false)) {
            // E.g. first visible 12 plus 8 visible reaches a total of 20, so the end counts as
            // reached.
            if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                if (progressView.getVisibility() != View.VISIBLE) {
                    // 加载更多
                    SearchResultLoadMoreTask task = new SearchResultLoadMoreTask(host);
                    task.execute();
                }
            }
        }
    }

}
