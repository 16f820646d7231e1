/*
 * Loads more of AroundHospital's current tab once the list is scrolled to its end. It does so only
 * when the "setting_auto_loadmore" preference is on (default off), hasMore is set and the shared
 * progress bar is not showing.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;

class AroundHospitalScrollListener implements AbsListView.OnScrollListener {
	final AroundHospital hospital;

	private final ProgressBar progressBar;

	AroundHospitalScrollListener(AroundHospital hospital, ProgressBar progressBar) {
		this.hospital = hospital;
		this.progressBar = progressBar;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (!hospital.prefs.getBoolean("setting_auto_loadmore", false)) {
			return;
		}

		if (!hospital.hasMore) {
			return;
		}

		// Example: first 5, visible 5, total 10 gives 10 >= 10, so the end counts as visible.
		boolean lastItemVisibled = (firstVisibleItem + visibleItemCount >= totalItemCount);

		if (lastItemVisibled) {
			if (progressBar.getVisibility() != View.VISIBLE) {
				hospital.loadCurrentTab();
			}
		}
	}
}
