/*
 * Loads the next page of YangSheng results when the user scrolls to the end, if auto-load is
 * enabled in settings.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;

class YangShengScrollListener implements AbsListView.OnScrollListener {

    final YangSheng yangSheng;
    private final ProgressBar progressBar;

    YangShengScrollListener(YangSheng owner, ProgressBar bar)
    {
        yangSheng = owner;
        progressBar = bar;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // All four conditions must hold: auto-load is on (off by default), firstLoad is set, the
        // last row is visible, and no load is showing its progress bar. For example, first 15, 5
        // visible and 20 total gives 20 >= 20 and loads. An empty list also passes this test,
        // since 0 >= 0.
        if (PreferenceManager.getDefaultSharedPreferences(yangSheng).getBoolean("setting_auto_loadmore", false) && yangSheng.firstLoad && ((firstVisibleItem + visibleItemCount) >= totalItemCount) && progressBar.getVisibility() != View.VISIBLE)
        {
            new LoadSearchResultTask(yangSheng).execute(new Void[0]);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
    }
}
