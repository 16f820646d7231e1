/*
 * Starts a SearchLoadTask for the next result page of HealthInforSearch once the list is scrolled
 * to its end.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;

class SearchScrollListener implements AbsListView.OnScrollListener {
	final HealthInforSearch activity;
	private final ProgressBar loadingBar;

	SearchScrollListener(HealthInforSearch activity, ProgressBar loadingBar) {
		this.activity = activity;
		this.loadingBar = loadingBar;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this.activity);
		boolean autoload = settings.getBoolean("setting_auto_loadmore", false);
		// Loads only if setting_auto_loadmore is on (default off), hasMore is set, and the last
		// row is visible (for example 15 + 5 >= 20). A visible loading bar means a load is already
		// running.
		if (autoload && this.activity.hasMore && firstVisibleItem + visibleItemCount >= totalItemCount && this.loadingBar.getVisibility() != View.VISIBLE) {
			new SearchLoadTask(this.activity).execute();
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
