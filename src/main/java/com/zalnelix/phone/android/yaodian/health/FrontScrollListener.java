/*
 * Starts a SocialLoadTask for the next page of the frontier list in HealthInfor once it is
 * scrolled to its end.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;

class FrontScrollListener implements AbsListView.OnScrollListener {
	final HealthInfor activity;
	private final ProgressBar loadingBar;

	FrontScrollListener(HealthInfor activity, ProgressBar loadingBar) {
		this.activity = activity;
		this.loadingBar = loadingBar;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this.activity);
		boolean autoload = settings.getBoolean("setting_auto_loadmore", false);
		// Loads only if four things hold: setting_auto_loadmore is on (default off), hasMore is
		// set, the last row is visible (for example 10 + 5 >= 15), and the bar shows no load in
		// flight.
		if (autoload && this.activity.hasMore && firstVisibleItem + visibleItemCount >= totalItemCount && this.loadingBar.getVisibility() != View.VISIBLE) {
			new SocialLoadTask(this.activity).execute("前沿探索");
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
