/*
 * Starts another HealthSearchTask when the result list reaches its end, if auto load-more is on in
 * the default preferences and the activity has more results.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.AbsListView;
import android.widget.ProgressBar;

/**
 * 滚动监听
 */
class AutoLoadMoreScrollListener implements AbsListView.OnScrollListener {
    final HealthSearchResult activity;
    private final ProgressBar progressBar;

    AutoLoadMoreScrollListener(HealthSearchResult activity,
            ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        SharedPreferences pref = PreferenceManager
                .getDefaultSharedPreferences(activity);
        // For example, first 10 plus visible 5 is at least total 15 and triggers, while 10 plus 4
        // does not. The bar check stops repeated scroll callbacks from starting a second task
        // while the bar is shown.
        if (pref.getBoolean("setting_auto_loadmore", false) && activity.hasMore
                && firstVisibleItem + visibleItemCount >= totalItemCount
                && progressBar.getVisibility() != ProgressBar.VISIBLE)
            new HealthSearchTask(activity).execute();
    }
}
