/*
 * Loads the next first-aid page automatically as the list scrolls. This happens only when the
 * "setting_auto_loadmore" preference (default false) is on, ChildFAid.hasMore is set, the progress
 * bar isn't visible and the last item is on screen.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;

class ChildAidScrollListener implements AbsListView.OnScrollListener {
	final ChildFAid aid;
	private final ProgressBar progressBar;

	ChildAidScrollListener(ChildFAid a, ProgressBar pb) {
		aid = a;
		progressBar = pb;
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		boolean bAutoLoadMore = false;
		SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(aid);
		// The setting is read on every scroll event, so a change applies at once. With
		// firstVisibleItem 10 and 5 of 15 items visible, 10 + 5 >= 15 counts as reaching the end.
		bAutoLoadMore = pre.getBoolean("setting_auto_loadmore", false);
		// 自动加载更多
		if (bAutoLoadMore && aid.hasMore
				&& firstVisibleItem + visibleItemCount >= totalItemCount
				&& progressBar.getVisibility() != View.VISIBLE)
			new LoadMoreAidTask(aid).execute();
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
