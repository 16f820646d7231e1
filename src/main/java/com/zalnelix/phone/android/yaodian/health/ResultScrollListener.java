/*
 * Loads the next page of search results automatically during scrolling. This happens only when the
 * "setting_auto_loadmore" preference (default false) is on, CareSearchResult.hasMore is set, the
 * progress bar isn't visible and the last row is on screen.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;

class ResultScrollListener implements AbsListView.OnScrollListener {
	final CareSearchResult result;

	private final ProgressBar progressBar;

	ResultScrollListener(CareSearchResult r, ProgressBar pb) {
		result = r;
		progressBar = pb;
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		boolean bAutoLoadMore = false;
		SharedPreferences pre = PreferenceManager
				.getDefaultSharedPreferences(result);
		// The setting is read on each scroll event, so a change applies at once. For example,
		// first item 12 plus 8 visible is at least 20 total, so a load fires.
		bAutoLoadMore = pre.getBoolean("setting_auto_loadmore", false);
		// 自动加载更多
		if (bAutoLoadMore && result.hasMore
				&& firstVisibleItem + visibleItemCount >= totalItemCount
				&& progressBar.getVisibility() != View.VISIBLE)
			new LoadMoreResultTask(result).execute();
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
