/*
 * Auto-loads more symptom results while scrolling. It fires only when the "setting_auto_loadmore"
 * preference is on (default off), hasMore is true, the last row is in view, and the progress bar
 * is hidden.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ProgressBar;

class SymptomResultScrollListener implements OnScrollListener {
	private final ProgressBar	bar;
	final SymptomSearchResult result;
	
	SymptomResultScrollListener(SymptomSearchResult result, ProgressBar bar) {
		this.result = result;
		this.bar = bar;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		SharedPreferences	preferences	= PreferenceManager.getDefaultSharedPreferences(this.result);
		boolean				isAutoLM	= preferences.getBoolean("setting_auto_loadmore", false);
		// For example, 15 first plus 6 visible reaches a total of 21, so the end is in view. The
		// preference is read again on every scroll callback.
		if (isAutoLM && this.result.hasMore && (firstVisibleItem + visibleItemCount >= totalItemCount) && bar.getVisibility() != View.VISIBLE){
			new SymptomResultLoadTask(result).execute();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {}
}
