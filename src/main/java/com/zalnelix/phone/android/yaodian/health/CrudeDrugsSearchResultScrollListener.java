/*
 * Starts the next page load when the result list is scrolled to its end. Two conditions must hold:
 * the user has turned on the "setting_auto_loadmore" preference, and the screen's hasMore is true.
 * A visible progress bar means a load is already running, and it blocks a second task.
 * Scroll-state changes are ignored.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;

/**
 * 中药药材搜索结果滚动事件监听器。
 * 
 * @category 中药药材
 */
class CrudeDrugsSearchResultScrollListener implements AbsListView.OnScrollListener {

    /** 当前中药药材搜索结果 */
    final CrudeDrugsSearchResult result;

    /** 当前中药药材搜索结果进度 */
    private final ProgressBar progressBar;

    /**
     * 创建一个中药药材搜索结果滚动事件监听器。
     * 
     * @param result
     *            当前中药药材搜索结果
     * @param progressBar
     *            当前中药药材搜索结果进度
     */
    CrudeDrugsSearchResultScrollListener(CrudeDrugsSearchResult result,
            ProgressBar progressBar) {
        this.result = result;
        this.progressBar = progressBar;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 不需要执行任何操作。
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // Read on every scroll callback, so a settings change takes effect at once. A preference
        // that was never set counts as off.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(result);
        boolean autoLoadMore = settings.getBoolean("setting_auto_loadmore", false);
        // End-of-list test. For example, first visible 15 plus 6 visible gives 21, which meets a
        // total of 21, so a load starts; with a total of 30 it does not.
        if (autoLoadMore && result.hasMore
                && (firstVisibleItem + visibleItemCount >= totalItemCount)) {
            if (progressBar.getVisibility() != View.VISIBLE) {
                new CrudeDrugsSearchResultLoadMoreTask(result).execute();
            }
        }
    }

}
