/*
 * Scroll listener on the drugstore list. It asks AroundHospital to load the current tab when the
 * last row is reached, auto-load is enabled in preferences, hasMore is set and no load is running.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;

class AutoLoadScrollListener implements AbsListView.OnScrollListener {
	private final ProgressBar loadingBar;
	final AroundHospital hospital;

	AutoLoadScrollListener(AroundHospital aroundHospital, ProgressBar bar) {
		hospital = aroundHospital;
		loadingBar = bar;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Load the next page when the end of the list is reached and no load is running
		boolean autoLoadMore = hospital.prefs.getBoolean("setting_auto_loadmore", false);
		// For example, 8 first visible plus 5 visible reaches 13 total, so the last row (the
		// footer) is on screen; the preference defaults to off.
		if (autoLoadMore && hospital.hasMore
				&& (firstVisibleItem + visibleItemCount >= totalItemCount)) {
			// The footer bar is visible while a page loads, so this check keeps every scroll
			// callback from starting a duplicate load.
			if (loadingBar.getVisibility() != View.VISIBLE) {
				hospital.loadCurrentTab();
			}
		}
	}

}
