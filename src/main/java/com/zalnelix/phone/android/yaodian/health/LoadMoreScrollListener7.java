/*
 * Loads the next page of JBListResult automatically when the user scrolls to the end, but only if
 * the setting_auto_loadmore preference is on.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;

class LoadMoreScrollListener7 implements android.widget.AbsListView.OnScrollListener{
	
	LoadMoreScrollListener7(JBListResult listActivity, ProgressBar bar) {
		this.listActivity = listActivity;
		this.loadingBar = bar;
	}

	final JBListResult listActivity;
	
	private final ProgressBar loadingBar;
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// onScroll fires on every scroll step, so the preference is read each time. It defaults to
		// false, which leaves automatic loading off until the setting is turned on.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(listActivity);
        if(!prefs.getBoolean("setting_auto_loadmore", false)) {
            return; //如果没有设置自动加载更多，则跳过
        }
        // Example: firstVisibleItem 15 plus visibleItemCount 5 gives 20, which is at least the
        // total of 20, so a task starts unless the progress bar is showing.
        if (firstVisibleItem + visibleItemCount >= totalItemCount && this.loadingBar.getVisibility() != View.VISIBLE) {
            //滚动到底部且没有在加载数据的时候才加载
            new LoadMoreTask2(listActivity).execute();
        }
	}


}
