/*
 * Starts the next page of a YangShengSearchResult screen when its list is scrolled to the end. A
 * load starts only when four things hold: setting_auto_loadmore is on (default off), flag is true,
 * the last row is on screen, and the progress bar is not visible.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;

class SearchResultScrollListener2 implements AbsListView.OnScrollListener {
    final YangShengSearchResult result;
    private final ProgressBar progressBar;

    SearchResultScrollListener2(YangShengSearchResult result, ProgressBar p) {
        this.result = result;
        progressBar = p;
    }

    /**
     * @see AbsListView.OnScrollListener#onScrollStateChanged(AbsListView,
     *      int)
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * @see AbsListView.OnScrollListener#onScroll(AbsListView,
     *      int, int, int)
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The preference is read again on every scroll callback.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(result);
        boolean autoLoad = sp.getBoolean("setting_auto_loadmore", false);
        if (autoLoad) {
            if (result.flag) {
                // For example, with the first visible row at 5, 10 rows visible and 15 in total,
                // 15 >= 15, so the last row is on screen.
                if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                    // A visible bar blocks starting a second load.
                    if (progressBar.getVisibility() != View.VISIBLE) {
                        new SearchResultLoadTask2(result).execute();
                    }
                }
            }
        }
    }

}
