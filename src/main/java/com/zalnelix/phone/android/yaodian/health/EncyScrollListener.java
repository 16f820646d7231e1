/*
 * Loads the next encyclopedia page by itself while the list scrolls. This happens only when the
 * setting_auto_loadmore preference is on (default off) and list.hasMore is true.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;

class EncyScrollListener implements AbsListView.OnScrollListener {
	final HealthEncyList list;
	private final ProgressBar progressBar;

	EncyScrollListener(HealthEncyList encyList, ProgressBar bar) {
		this.list = encyList;
		progressBar = bar;
	}

	@Override
	public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		boolean flag = PreferenceManager.getDefaultSharedPreferences(list).getBoolean("setting_auto_loadmore", false);
		if (flag && list.hasMore) {
			// The load starts once the last visible row reaches the end. For example, first 12
			// plus 8 visible gives 20, which is at least the 20 total, so a load starts, unless
			// the progress bar is already visible.
			if (firstVisibleItem + visibleItemCount >= totalItemCount && progressBar.getVisibility() != View.VISIBLE) {
				new EncyLoadTask(list).execute(new Void[0]);
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
