/*
 * Loads more results automatically when the list is scrolled to its end, if the user has turned on
 * that preference.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;

class ResultListScrollListener implements AbsListView.OnScrollListener {
	private final ProgressBar progressBar;

	final HospitalListResult owner;

	ResultListScrollListener(HospitalListResult wherever, ProgressBar pProgressBar) {
		owner = wherever;
		progressBar = pProgressBar;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		SharedPreferences setting = PreferenceManager
				.getDefaultSharedPreferences(owner);
		// Auto loading is off unless "setting_auto_loadmore" is true, and the preference is read
		// again on every scroll callback.
		if (setting.getBoolean("setting_auto_loadmore", false)) {
			// Example: first visible item 12 plus 8 visible reaches a total of 20, so the end is
			// in view.
			boolean lastPage = firstVisibleItem + visibleItemCount >= totalItemCount;

			if (lastPage) {
				if (progressBar.getVisibility() != View.VISIBLE) {
					new LoadResultTask(owner).execute();
				}
			}
		}
	}
}
