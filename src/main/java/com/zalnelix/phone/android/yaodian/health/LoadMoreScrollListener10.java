/*
 * Starts the next page of SearchResult's list once the user scrolls to its end, but only when the
 * auto-load-more preference is on.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;

class LoadMoreScrollListener10
	implements android.widget.AbsListView.OnScrollListener
{
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(searchResult);
		// The preference defaults to false, so with no stored value scrolling never loads more.
		if(!prefs.getBoolean("setting_auto_loadmore", false))
		{
			return;
		} else
		{
			if(!(searchResult.hasMore))
				return;
			// Continues only when the last visible row is the last row. For example, first 10 +
			// visible 8 = 18 of 18 total loads, while 17 of 18 returns.
			if(firstVisibleItem + visibleItemCount < totalItemCount)
				return;
			// A visible progress bar marks a page already loading, so repeated onScroll calls at
			// the end start no second task.
			if(progressBar.getVisibility() != View.VISIBLE)
				(new CouponSearchTask(searchResult)).execute(new Void[0]);
			return;
		}
	}

	public void onScrollStateChanged(AbsListView absListView, int scrollState)
	{
		
		
	}

	final SearchResult searchResult;
	private final ProgressBar progressBar;

	LoadMoreScrollListener10(SearchResult searchResult, ProgressBar progressBar)
	{
		this.searchResult = searchResult;
		this.progressBar = progressBar;
	}
}
