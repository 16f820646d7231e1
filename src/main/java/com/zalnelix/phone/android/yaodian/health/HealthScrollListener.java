/*
 * Loads more Health search results during scrolling. It starts a SearchResultLoadTask when the
 * auto-load preference is on, health.firstLoad is true, the list is scrolled to its last row and
 * the progress bar is hidden.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;

class HealthScrollListener implements AbsListView.OnScrollListener {
    final Health health;
    private final ProgressBar mProgressBar;

    HealthScrollListener(Health health, ProgressBar progressbar) {
        this.health = health;
        mProgressBar = progressbar;
    }

    public void onScroll(AbsListView abslistview, int i, int j, int k) {
        // The end test works like the doctor list's, e.g. first visible 15 plus 5 visible rows
        // reaches a total of 20.
        if (PreferenceManager.getDefaultSharedPreferences(health).getBoolean("setting_auto_loadmore", false) && health.firstLoad && i + j >= k && mProgressBar.getVisibility() != View.VISIBLE)
            (new SearchResultLoadTask(health)).execute(new Void[0]);
    }

    public void onScrollStateChanged(AbsListView abslistview, int i) {
    }
}
