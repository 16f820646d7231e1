/*
 * Scroll listener for AroundHospital that calls loadCurrentTab when the bottom of the list is
 * reached, if automatic loading is enabled.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;

/**
 * 当滚动时自动加载更多的监听器
 */
class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final AroundHospital activity;
	private final ProgressBar loadingBar;

	LoadMoreScrollListener(AroundHospital act, ProgressBar loadingBar) {
		this.activity = act;
		this.loadingBar = loadingBar;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// do nothing
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// All four checks must pass: the setting_auto_loadmore preference (off by default),
		// hasMore, the last row being visible, and the loading bar being hidden, which stops
		// repeat calls while it shows. For example, 10 + 8 >= 18 triggers a load; totalItemCount
		// includes footer views.
		if (activity.prefs.getBoolean("setting_auto_loadmore", false) && activity.hasMore && (firstVisibleItem + visibleItemCount >= totalItemCount) && loadingBar.getVisibility() != View.VISIBLE) {
			activity.loadCurrentTab();
		}
	}
}
