/*
 * Starts the next ListLoadTask page when the result list is scrolled to its end. This needs the
 * "setting_auto_loadmore" preference, which defaults to false, and ency.autoLoad, which
 * ListLoadTask sets after a non-empty page.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;

class LoadMoreScrollListener4 implements AbsListView.OnScrollListener {
	final HealthEncy ency;

	private final ProgressBar progressBar;

	LoadMoreScrollListener4(final HealthEncy ency, final ProgressBar progressBar) {
		this.ency = ency;
		this.progressBar = progressBar;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// We don't need to take action after scrolling stops.
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The preference is read again on every scroll callback, so a change takes effect without
		// rebuilding the listener.
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ency);
		boolean autoLoadMore = sharedPreferences.getBoolean("setting_auto_loadmore", false);

		if (!autoLoadMore) {
			return;
		}

		if (!ency.autoLoad) {
			return;
		}

		// The end check: e.g. first 12, visible 8 and total 20 give 20 >= 20, so the last row is
		// on screen.
		if ((firstVisibleItem + visibleItemCount) >= totalItemCount) {

			// Load the next page only while the progress bar is not shown.

			if (progressBar.getVisibility() != View.VISIBLE) {
				ListLoadTask task = new ListLoadTask(ency);
				task.execute(new Void[0]);
			}
		}
	}
}
