package com.zalnelix.phone.android.yaodian.health;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;

class ScrollLoadListener implements AbsListView.OnScrollListener {
    final AgentiaSearchResult activity;
    private final ProgressBar progressBar;

    ScrollLoadListener(AgentiaSearchResult agentiasearchresult,
                       ProgressBar progressbar) {
        activity = agentiasearchresult;
        progressBar = progressbar;
    }

    public void onScrollStateChanged(AbsListView abslistview, int i) {
    }

    /**
     * Loads the next page when auto-load is on, loading is enabled, and the last item is visible.
     * For example, first 5 plus visible 10 reaches total 15. No load starts while the progress
     * bar is showing.
     */
    public void onScroll(AbsListView abslistview, int first, int visible,
                         int total) {
        if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(
                "setting_auto_loadmore", false)
                && activity.loadEnabled && first + visible >= total
                && progressBar.getVisibility() != View.VISIBLE)
            (new LoadMoreTask4(activity)).execute(new Void[0]);
    }
}
