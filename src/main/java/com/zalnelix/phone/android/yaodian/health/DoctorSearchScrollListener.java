/*
 * Starts a LocationCityTask when the list is scrolled to its last row, provided the auto-load-more
 * preference is on and the progress bar is hidden. Unlike the Agentia listener, no separate
 * loading flag on the activity is checked.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ProgressBar;

class DoctorSearchScrollListener implements OnScrollListener {
    final DoctorSearchActivity activity;
	private final ProgressBar progressBar;

    DoctorSearchScrollListener(DoctorSearchActivity activity, ProgressBar progress) {
        this.activity = activity;
		progressBar = progress;
    }

    public void onScrollStateChanged(AbsListView abslistview, int i) {
    }

    public void onScroll(AbsListView abslistview, int i, int j, int k) {
        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(activity);
		// The preference defaults to false, so automatic loading stays off until it is set.
		boolean flag = sharedpreferences.getBoolean("setting_auto_loadmore", false);
        // With first visible i, visible count j and total k, for example 0 + 12 >= 12, a list that
        // fits entirely on screen also triggers a load.
        if (flag && i + j >= k && progressBar.getVisibility() != View.VISIBLE) {
            LocationCityTask locationcitytask = new LocationCityTask(activity);
            locationcitytask.execute(new Void[0]);
        }
    }
}
