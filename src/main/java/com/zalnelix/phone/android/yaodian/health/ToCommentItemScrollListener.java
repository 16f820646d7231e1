/*
 * Starts a PendingCommentLoadTask from onScroll when list.isEmpty is true, the
 * "pref_auto_loadmore" setting (default true) is on, and the footer is not loading.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

class ToCommentItemScrollListener implements OnScrollListener {
	final ToCommentItemList list;
	
	ToCommentItemScrollListener(ToCommentItemList list) {
		this.list = list;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		boolean	autoLM	= LoginPrefs.getBoolean2(this.list, "pref_auto_loadmore", true);
		// The end test has a one-row margin: for example, 10 first plus 9 visible satisfies 19 >=
		// 20 - 1 and triggers the load.
		if (this.list.isEmpty && autoLM && (firstVisibleItem + visibleItemCount >= totalItemCount - 1) && !this.list.footerView.isLoading()) {
			new PendingCommentLoadTask(this.list).execute();
			AppLog.trace("OrderList loadmore.");
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {}
}
