/*
 * Starts the next CrudeDrugs page while the list scrolls. It does so only when the
 * "setting_auto_loadmore" preference is on and the activity's autoLoadEnabled flag is true.
 * Scroll-state changes are ignored.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;

class CrudeDrugsScrollListener implements AbsListView.OnScrollListener {
	final CrudeDrugs crudeDrugs;
	private final ProgressBar progressBar;

    CrudeDrugsScrollListener(CrudeDrugs crudeDrugs, ProgressBar progressBar) {
    	this.crudeDrugs = crudeDrugs;
    	this.progressBar = progressBar;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    	
    }


    public void onScroll(AbsListView view, int firstVisible, int visibleCount, int total) {
    	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(crudeDrugs);
		Boolean isSetting = sp.getBoolean("setting_auto_loadmore", false);
    	if (isSetting && crudeDrugs.autoLoadEnabled) {
    		// only proceed for auto-load
        	boolean loadMore = (firstVisible + visibleCount) >= total;
            if (loadMore && progressBar.getVisibility() != View.VISIBLE) {
            	new CrudeDrugsSearchTask(crudeDrugs).execute(new Void[0]);
            }
    	}
    }
}
