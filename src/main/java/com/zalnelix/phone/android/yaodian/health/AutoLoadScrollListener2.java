/*
 * Starts loading another page of the medicine search list when the user scrolls to the bottom, but
 * only if the auto-load setting is on. On each scroll callback it reads the default shared
 * preferences and checks the search screen's firstLoad flag and whether the last row is on screen.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;

// 自动加载更多（滑动到底部后自动加载）
class AutoLoadScrollListener2 implements AbsListView.OnScrollListener {

    private final ProgressBar progressBar;
    final MedicalSearch search;

    AutoLoadScrollListener2(MedicalSearch search, ProgressBar progressBar) {
        this.search = search;
        this.progressBar = progressBar;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(search);
        boolean autoLoadMore = prefs.getBoolean("setting_auto_loadmore", false);
        // Example: firstVisibleItem 10 plus visibleItemCount 8 is at least totalItemCount 18, so
        // the last row is visible.
        if (autoLoadMore && search.firstLoad && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // A visible progress bar blocks a new task, so a burst of scroll events does not start
            // duplicate loads.
            if (progressBar.getVisibility() != View.VISIBLE) {
                new MedicalSearchLoadTask(search).execute();// 异步加载
            }
        }
    }

}
