/*
 * Starts loading the next page of the PhysicalTest list when the user scrolls to its end. This
 * happens only if the auto-load-more setting is on and the activity reports more data. The
 * progress bar doubles as a busy flag, so a page that is already loading is not requested again.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;

class LoadMoreScrollListener9 implements AbsListView.OnScrollListener
{
	final PhysicalTest outerInstance;
	private final ProgressBar progress;

	LoadMoreScrollListener9( PhysicalTest outerInstance, ProgressBar progress)
	{
		this.outerInstance = outerInstance;
		this.progress = progress;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{

		// The setting is read on every scroll callback, so a change takes effect without
		// registering the listener again; it defaults to off.
		boolean autoLoading = PreferenceManager.getDefaultSharedPreferences( outerInstance).getBoolean(
				"setting_auto_loadmore", false);

		// Example: first 10, visible 6, total 16 gives 16 >= 16, so the end of the list has been
		// reached.
		if (autoLoading && outerInstance.hasMore && firstVisibleItem + visibleItemCount >= totalItemCount)
		{
			// While the progress bar shows, a load is taken to be running.
			if ( progress.getVisibility() != View.VISIBLE)
			{
				new PhysicalTestListTask( outerInstance).execute();
			}
		}

	}

}
