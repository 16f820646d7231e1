/*
 * Starts an AgentiaLoadTask2 to fetch more rows when the list has been scrolled to its end. It
 * only does so while the auto-load-more preference is on, the Agentia activity's loadEnabled flag
 * is set, and the progress bar passed in is not visible, so a visible bar holds back a second
 * load.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ProgressBar;

class AgentiaScrollListener implements OnScrollListener {
    final Agentia agentia;
	private final ProgressBar progressBar;

    AgentiaScrollListener(Agentia agentia, ProgressBar progress) {
        this.agentia = agentia;
		progressBar = progress;
    }

    public void onScrollStateChanged(AbsListView abslistview, int i) {
    }

    public void onScroll(AbsListView abslistview, int i, int j, int k) {
        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(agentia);
		// The preference is read again on every scroll callback and defaults to false, so nothing
		// loads automatically until the user turns it on.
		boolean flag = sharedpreferences.getBoolean("setting_auto_loadmore", false);
        // i is the first visible row, j the number of visible rows and k the total row count; for
        // example 10 + 8 >= 18 means the last row is on screen.
        if (flag && agentia.loadEnabled && i + j >= k && progressBar.getVisibility() != View.VISIBLE) {
            AgentiaLoadTask2 agentialoadtask = new AgentiaLoadTask2(agentia);
            agentialoadtask.execute(new Void[0]);
        }
    }
}
