/*
 * Starts DetailLoadTask5 for the Symptom screen when three things hold: the auto load-more setting
 * is on, symptom.hasMore is set, and the last row is visible.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;

class SymptomScrollListener implements AbsListView.OnScrollListener {
	final Symptom symptom;
	private final ProgressBar progressBar;

	SymptomScrollListener(Symptom symptom, ProgressBar progressBar) {
		this.symptom = symptom;
		this.progressBar = progressBar;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (PreferenceManager.getDefaultSharedPreferences(symptom)
				.getBoolean("setting_auto_loadmore", false)
				&& symptom.hasMore
				&& (firstVisibleItem + visibleItemCount >= totalItemCount)) {
			// A visible progressBar is taken as a load already running, so no second task starts.
			// For example, 10 visible rows starting at row 20 of 30 meet the end test, since 20 +
			// 10 >= 30.
			if (progressBar.getVisibility() != View.VISIBLE) {
				new DetailLoadTask5(symptom).execute(new Void[0]);
			}
		}
	}
}
