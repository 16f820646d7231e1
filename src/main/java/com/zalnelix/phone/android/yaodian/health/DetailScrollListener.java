/*
 * Starts a DetailLoadMoreTask when the scroll state changes while the last row of the KsDetail
 * list is visible, for example when the count is 21 and the last visible index is 20.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.widget.AbsListView;

class DetailScrollListener implements android.widget.AbsListView.OnScrollListener{
	
	final KsDetail detailActivity;

	DetailScrollListener(KsDetail detailActivity) {
		this.detailActivity = detailActivity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (view.getLastVisiblePosition() == view.getCount() - 1) {// listView.getLastVisiblePosition()可以知道到手机屏幕上可以看见的item的索引
			// execute() runs onPreExecute on this thread, and onPreExecute sets loading2 at once.
			// Because of that, a later state change, such as going from fling to idle, cannot
			// start a second task.
			if (!detailActivity.loading2) { // 如果当前不是在刷新数据的状态
				new DetailLoadMoreTask(detailActivity).execute();
			}
		}
	}
	 
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}
}
