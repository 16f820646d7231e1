/*
 * Loads the next page of favorites when the list is scrolled to its end. This happens only if the
 * setting_auto_loadmore preference is on and FavoriteList.hasMore is set.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;

class LoadMoreScrollListener3 implements AbsListView.OnScrollListener {
    final FavoriteList list;
    private final ProgressBar progressBar;

    LoadMoreScrollListener3(final FavoriteList fragment, final ProgressBar progressBar) {
        list = fragment;
        this.progressBar = progressBar;
    }

    @Override
    public void onScroll(final AbsListView listView, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
        if (PreferenceManager.getDefaultSharedPreferences(list).getBoolean("setting_auto_loadmore", false)) {
            if (list.hasMore) {
                // This means the last visible row is at or past the end: first 5 plus 10 visible
                // reaches a total of 15.
                if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                    // only load when no load is already in progress
                    if (progressBar.getVisibility() != View.VISIBLE) {
                        final FavoriteList favoriteList = list;
                        // page grows by 10 on each trigger, for example 0 to 10 to 20, before
                        // loadData runs.
                        favoriteList.page += 10;
                        list.loadData();
                    }
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(final AbsListView listView, final int n) {
    }
}
