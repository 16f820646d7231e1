/*
 * Starts the next page load when the scroll state changes with the last row visible; onScroll does
 * nothing.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class RegionDoctorScrollListener implements OnScrollListener {
	final RegionDoctorListActivity activity;
	
	RegionDoctorScrollListener(RegionDoctorListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	    // loadingFlag keeps a second task from starting while one is still running.
	    if (view.getLastVisiblePosition() == view.getCount() - 1 && !activity.loadingFlag) {
	    	new RegionDoctorListTask(activity).execute();
	    }
	}
}
